/*
 * Builds an 88-key piano layout: 36 black keys in 8 octave rows and 52 white keys in 9 rows, each
 * row a PianoKey array stored in blackKeys or whiteKeys. Horizontal positions are counted in
 * white-key widths, with A0 starting at 0. A white key covers one width, and a black key is
 * centred on the edge between two white keys. Heights are scaled, while widths stay at the
 * drawables' intrinsic size. White keys get touch rectangles from createKeyRects that leave out
 * the parts overlapped by black keys; black keys and C8 use their whole image bounds.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;

import app.util.Helpers;

import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;

import support.ContextHelper;

public final class PianoKeyboard {
    public final Context context;
    /**
     * Each element is a PianoKey[] for one octave: row 0 holds a single key, and rows 1 to 7 hold
     * five each.
     */
    public final ArrayList blackKeys;
    /**
     * Each element is a PianoKey[]: row 0 has two keys (A0, B0), rows 1 to 7 have seven, and row 8
     * has one (C8).
     */
    public final ArrayList whiteKeys;
    /**
     * Widths are the drawables' intrinsic widths, unscaled. Heights are the intrinsic heights
     * times scale, truncated to int.
     */
    public int blackKeyHeight;
    public int blackKeyWidth;
    /**
     * Grows by whiteKeyWidth for every white key, so after construction it is 52 times
     * whiteKeyWidth, the right edge of C8.
     */
    public int currentX;
    public int whiteKeyHeight;
    public int whiteKeyWidth;

    public PianoKeyboard(Context context, float scale) {
        this.context = context;
        this.blackKeys = new ArrayList(8);
        this.whiteKeys = new ArrayList(9);
        this.currentX = 0;
        // A scale that is zero, negative or NaN leaves both lists empty and every size and
        // currentX at 0.
        if (!(scale > 0.0f)) {
            return;
        }
        Object lock = ContextHelper.lock;
        Drawable blackDrawable = ContextHelper.load(context, R.drawable.black_piano_key);
        Drawable whiteDrawable = ContextHelper.load(context, R.drawable.white_piano_key);
        this.blackKeyWidth = blackDrawable.getIntrinsicWidth();
        this.blackKeyHeight = (int) (blackDrawable.getIntrinsicHeight() * scale);
        this.whiteKeyWidth = whiteDrawable.getIntrinsicWidth();
        this.whiteKeyHeight = (int) (whiteDrawable.getIntrinsicHeight() * scale);
        for (int octave = 0; octave < 8; octave++) {
            // Octave 0 has only the black key between A0 and B0; the other octaves have five.
            PianoKey[] blackRow = new PianoKey[octave != 0 ? 5 : 1];
            for (int index = 0; index < blackRow.length; index++) {
                PianoKey key = new PianoKey();
                blackRow[index] = key;
                key.keyType = 1;
                key.octave = octave;
                key.index = index;
                // Sound resources are named b, then octave, then index, e.g. b13 for octave 1
                // index 3. getIdentifier gives 0 when no raw resource has that name.
                String resName = "b" + octave + index;
                Context appContext = this.context;
                key.soundResId = appContext.getResources().getIdentifier(resName, "raw", appContext.getPackageName());
                blackRow[index].pressed = false;
                ScaleDrawable scaled = new ScaleDrawable(ContextHelper.load(context, R.drawable.black_piano_key), 0, 1.0f, scale);
                // The setBounds below centres the key at (octave*7 - 4 + index) white widths, plus
                // 5 in octave 0 and plus 1 for indexes 2 to 4 to skip the E–F edge. Octave 1 gives
                // 3, 4, 6, 7, 8: the edges C1|D1, D1|E1, F1|G1, G1|A1, A1|B1. Octave 0 gives 1,
                // the A0|B0 edge.
                blackRow[index].image = scaled.getDrawable();
                // a black key is centred on the edge between two white keys
                blackRow[index].image.setBounds((((octave * 7) - 4 + (octave == 0 ? 5 : 0) + ((index == 2 || index == 3 || index == 4) ? 1 : 0) + index) * this.whiteKeyWidth) - (this.blackKeyWidth / 2), 0, (((octave * 7) - 4 + (octave == 0 ? 5 : 0) + ((index == 2 || index == 3 || index == 4) ? 1 : 0) + index) * this.whiteKeyWidth) + (this.blackKeyWidth / 2), this.blackKeyHeight);
                // A black key's touch area is its whole image rectangle.
                Rect[] bounds = {blackRow[index].image.getBounds()};
                blackRow[index].hitRects = bounds;
                if (octave == 0) {
                    break;
                }
            }
            this.blackKeys.add(blackRow);
        }
        for (int octave = 0; octave < 9; octave++) {
            PianoKey[] whiteRow = new PianoKey[octave != 0 ? octave != 8 ? 7 : 1 : 2];
            for (int index = 0; index < whiteRow.length; index++) {
                PianoKey key = new PianoKey();
                whiteRow[index] = key;
                key.keyType = 2;
                key.octave = octave;
                key.index = index;
                // Same naming scheme with w, e.g. w10 for C1.
                String resName = "w" + octave + index;
                Context appContext = this.context;
                key.soundResId = appContext.getResources().getIdentifier(resName, "raw", appContext.getPackageName());
                whiteRow[index].pressed = false;
                ScaleDrawable scaled = new ScaleDrawable(ContextHelper.load(context, R.drawable.white_piano_key), 0, 1.0f, scale);
                whiteRow[index].image = scaled.getDrawable();
                // The right edge is (octave*7 - 4 + index) white widths, plus 5 in octave 0: A0
                // ends at 1, B0 at 2, C1 at 3, C8 at 52. The left edge passes the same terms to
                // Helpers.sum with -5.
                whiteRow[index].image.setBounds(Helpers.sum(octave * 7, -5, octave == 0 ? 5 : 0, index) * this.whiteKeyWidth, 0, ((octave * 7) - 4 + (octave == 0 ? 5 : 0) + index) * this.whiteKeyWidth, this.whiteKeyHeight);
                this.currentX += this.whiteKeyWidth;
                // In octaves 1 to 7 the shape follows the note: C and F have a black key only on
                // the right (3), E and B only on the left (1), and D, G and A on both sides (2).
                if (octave != 0) {
                    if (octave != 8) {
                        switch (index) {
                            case 0:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 3);
                                whiteRow[index].noteName = "C" + octave;
                                break;
                            case 1:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 2);
                                whiteRow[index].noteName = "D" + octave;
                                break;
                            case 2:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 1);
                                whiteRow[index].noteName = "E" + octave;
                                break;
                            case 3:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 3);
                                whiteRow[index].noteName = "F" + octave;
                                break;
                            case 4:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 2);
                                whiteRow[index].noteName = "G" + octave;
                                break;
                            case 5:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 2);
                                whiteRow[index].noteName = "A" + octave;
                                break;
                            case 6:
                                whiteRow[index].hitRects = createKeyRects(octave, index, 1);
                                whiteRow[index].noteName = "B" + octave;
                                break;
                        }
                    } else {
                        // No black key is centred on either edge of C8, so its whole image is its
                        // touch area.
                        Rect[] bounds = {whiteRow[index].image.getBounds()};
                        whiteRow[index].hitRects = bounds;
                        whiteRow[index].noteName = "C8";
                    }
                } else if (index == 0) {
                    // A0 has a black key on its right (3); B0 has one only on its left (1).
                    whiteRow[index].hitRects = createKeyRects(octave, index, 3);
                    whiteRow[index].noteName = "A0";
                } else if (index == 1) {
                    whiteRow[index].hitRects = createKeyRects(octave, index, 1);
                    whiteRow[index].noteName = "B0";
                }
            }
            this.whiteKeys.add(whiteRow);
        }
    }

    // Hit areas of a white key around its black neighbours:
    // shape 1 = black key on the left, 2 = on both sides, 3 = on the right.
    public final Rect[] createKeyRects(int octave, int index, int shape) {
        // The octave 0 shift of 5 matches the constructor, so A0 and B0 start at 0 and 1 white
        // widths.
        int offset;
        if (octave == 0) {
            offset = 5;
        } else {
            offset = 0;
        }
        // Shape 0 throws a NullPointerException. Any other value outside 1 to 3 returns null.
        if (shape == 0) {
            throw null;
        }
        int shapeIndex = shape - 1;
        if (shapeIndex != 0) {
            if (shapeIndex != 1) {
                if (shapeIndex != 2) {
                    return null;
                }
                // Shape 3: a full-height rectangle up to half a black width before the right edge,
                // plus a strip below blackKeyHeight that reaches the right edge.
                Rect[] rects = new Rect[2];
                int base = octave * 7;
                int leftSlot = Helpers.sum(base, -5, offset, index);
                int width = this.whiteKeyWidth;
                int rightSlot = Helpers.sum(base, -4, offset, index);
                rects[0] = new Rect(leftSlot * width, 0, width * rightSlot - this.blackKeyWidth / 2, this.whiteKeyHeight);
                int right = rightSlot * this.whiteKeyWidth;
                rects[1] = new Rect(right - this.blackKeyWidth / 2, this.blackKeyHeight, right, this.whiteKeyHeight);
                return rects;
            }
            // Shape 2: strips half a black width wide at both edges, starting below
            // blackKeyHeight, around a full-height middle. For example, a key spanning 300 to 400
            // with blackKeyWidth 60 and blackKeyHeight 200 gets strips 300..330 and 370..400 from
            // y 200, and a middle of 330..370 at full height.
            Rect[] rects = new Rect[3];
            int base = octave * 7;
            int leftSlot = Helpers.sum(base, -5, offset, index);
            int left = this.whiteKeyWidth * leftSlot;
            rects[0] = new Rect(left, this.blackKeyHeight, this.blackKeyWidth / 2 + left, this.whiteKeyHeight);
            int width = this.whiteKeyWidth;
            int halfBlack = this.blackKeyWidth / 2;
            int rightSlot = Helpers.sum(base, -4, offset, index);
            rects[1] = new Rect(leftSlot * width + halfBlack, 0, width * rightSlot - halfBlack, this.whiteKeyHeight);
            int right = rightSlot * this.whiteKeyWidth;
            rects[2] = new Rect(right - this.blackKeyWidth / 2, this.blackKeyHeight, right, this.whiteKeyHeight);
            return rects;
        }
        // Shape 1: a strip half a black width wide at the left edge below blackKeyHeight, plus a
        // full-height rectangle from there to the right edge.
        Rect[] rects = new Rect[2];
        int base = octave * 7;
        int leftSlot = Helpers.sum(base, -5, offset, index);
        int left = this.whiteKeyWidth * leftSlot;
        rects[0] = new Rect(left, this.blackKeyHeight, this.blackKeyWidth / 2 + left, this.whiteKeyHeight);
        int width = this.whiteKeyWidth;
        rects[1] = new Rect(this.blackKeyWidth / 2 + leftSlot * width, 0, (base - 4 + offset + index) * width, this.whiteKeyHeight);
        return rects;
    }
}
