/** Stand-in for AndroidX core's OnApplyWindowInsetsListener (used only by TypedWrapper). */
package viewcompat;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
