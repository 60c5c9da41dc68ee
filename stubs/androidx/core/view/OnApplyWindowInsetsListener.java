/** Stand-in for AndroidX core's OnApplyWindowInsetsListener (implemented only by TypedWrapper). */
package androidx.core.view;

import android.view.View;

import viewcompat.WindowInsetsCompat;

public interface OnApplyWindowInsetsListener {
    /**
     * Uses viewcompat.WindowInsetsCompat, whereas the AndroidX interface uses
     * androidx.core.view.WindowInsetsCompat.
     */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
