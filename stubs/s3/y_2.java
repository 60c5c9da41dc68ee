/** Stand-in for Play Core review's logger (R8 names kept): `a` the tag, `a(...)` logs at info, `b(...)` formats a line. */
package s3;

import android.util.Log;

import java.util.Locale;

public final class y_2 {
    public final String a;

    public y_2(String tag) {
        this.a = "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + tag;
    }

    public static String b(String tag, String message, Object[] args) {
        if (args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return tag + " : " + message;
    }

    public void a(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", b(a, message, args));
        }
    }
}
