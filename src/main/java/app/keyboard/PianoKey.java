/*
 * Holds one key's image, sound resource, pressed state and touch areas. hitTest is true when the
 * point lies in any non-null rectangle of hitRects, which must be set before it is called.
 */
package app.keyboard;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class PianoKey {
    public Drawable image;
    public int index;
    public int keyType;
    public int octave;
    public int pointerId = -1;
    public boolean pressed;
    public Rect[] hitRects;
    public int soundResId;
    public String noteName;

    public final boolean hitTest(int x, int y) {
        for (Rect rect : this.hitRects) {
            if (rect != null && rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
