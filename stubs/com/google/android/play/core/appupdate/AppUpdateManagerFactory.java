/** Stand-in for the static state behind Play Core's AppUpdateManagerFactory.create: the one UpdateComponent of the process. */
package com.google.android.play.core.appupdate;

public final class AppUpdateManagerFactory {
    public static UpdateComponent instance;
}
