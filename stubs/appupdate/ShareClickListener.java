/** Stand-in for Play Core in-app update's component holder (AppUpdateManagerFactory's static, R8-merged name kept): the one UpdateComponent of the process. */
package appupdate;

import components.UpdateComponent;

public final class ShareClickListener {
    public static UpdateComponent instance;
}
