/** Stand-in for Play Core's review client (R8 names kept): `c` its logger, `b` the package name, `a` the service connection, which is null as on a device without the Play Store. */
package c5;

import android.content.Context;

public final class f_2 {
    public static final s3.y_2 c = new s3.y_2("ReviewService");
    public final d5.i_2 a;
    public final String b;

    public f_2(Context context) {
        this.b = context.getPackageName();
        this.a = null;
    }
}
