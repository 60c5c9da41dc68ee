/** Stand-in for AndroidX ContextCompat.checkSelfPermission (also under compat./app.permission.PermissionChecker and app.permissions.PermissionHelper). */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        // Checks only the grant and never app ops, so it never gives PERMISSION_DENIED_APP_OP (-2)
        // as AndroidX's PermissionChecker can.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int check(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int checkSelf(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
