/** Stand-in for AppCompat's MenuBuilder.Callback (used only by TypedWrapper). */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
