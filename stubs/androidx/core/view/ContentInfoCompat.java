/** Stand-in for AndroidX core's ContentInfoCompat, only for its Compat interface (implemented only by TypedWrapper). */
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public class ContentInfoCompat {
    public interface Compat {
        ClipData getClip();

        int getFlags();

        int getSource();

        ContentInfo getWrapped();
    }
}
