/** Stand-in for AndroidX ContextCompat: its lock and getDrawable. */
package support;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextHelper {
    public static final Object lock = new Object();

    /** ContextCompat.getDrawable(context, id). */
    public static Drawable load(Context context, int id) {
        return context.getDrawable(id);
    }
}
