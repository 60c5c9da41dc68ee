/** Stand-in for AndroidX core's ContentInfoCompat.Compat interface (used only by TypedWrapper). */
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface LayoutInfo {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
