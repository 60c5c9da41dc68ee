/** Stand-in for Play Core's completion listener that drops a finished task source from its connection's pending list. */
package com.google.android.play.core.internal;

import tasks.OnCompleteListener;
import tasks.TaskImpl;

public final class RemovePendingTaskListener implements OnCompleteListener {
    private final ServiceConnector connection;
    private final Object source;

    public RemovePendingTaskListener(ServiceConnector connection, Object source, int kind) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(TaskImpl task) {
        synchronized (connection.lock) {
            connection.pendingTasks.remove(source);
        }
    }
}
