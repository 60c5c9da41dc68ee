/** Stand-in for Play services Tasks.await (R8 name kept: b), used only by InstrumentRouter's fetchInstallationIds: the task's result. */
package com.google.android.gms.internal.measurement;

import tasks.TaskImpl;

public final class i4_2 {
    public static Object b(TaskImpl task) {
        return task.getResult();
    }
}
