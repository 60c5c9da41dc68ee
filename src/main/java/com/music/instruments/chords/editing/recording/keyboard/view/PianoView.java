/*
 * Draws the keyboard and turns touches into key presses. onSizeChanged rebuilds the PianoKeyboard
 * for the new height, refills keys and, the first time, creates the SoundManager. seekTo sets the
 * horizontal scroll that onDraw and keyAt both apply. Touches go through keyAt to press and
 * release, which keep each key's pressed flag and pointer id, so a finger holds at most one key
 * and a key is released only by the finger that holds it.
 */
package com.music.instruments.chords.editing.recording.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;

import app.keyboard.PianoKey;
import app.keyboard.PianoKeyboard;
import audio.SoundManager;

/**
 * The 88-key keyboard. Once the view knows its size it lays out a PianoKeyboard whose keys are as
 * high as the view, and loads their sounds. The keyboard is wider than the view; seekTo scrolls it.
 * Each finger (pointer id) presses the key under it: the key is drawn pressed and its sound plays.
 */
public class PianoView extends View {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] RELEASED = {};

    public SoundManager soundManager;
    public PianoKeyboard piano;
    /** Black keys first, then white: black keys lie on top, so a touch tries them first. */
    public final ArrayList<PianoKey> keys = new ArrayList<>();
    /**
     * Read only when the SoundManager is created, so it must be set before the first layout with
     * keys.
     */
    public int maxStreams = 10;
    public PianoListener pianoListener;
    public AutoPlayListener autoPlayListener;
    /**
     * Also captured when the SoundManager is created; setting it later does not reach the loader.
     */
    public LoadAudioListener loadAudioListener;
    /** Seek bar progress (0-100) and the scroll in px it gives. */
    public int progress;
    public int scrollOffset;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoundPollMaxStream(int maxStreams) {
        this.maxStreams = maxStreams;
    }

    public void setPianoListener(PianoListener listener) {
        this.pianoListener = listener;
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        this.autoPlayListener = listener;
    }

    public void setLoadAudioListener(LoadAudioListener listener) {
        this.loadAudioListener = listener;
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    /** 52 white keys wide; 0 before the keys are laid out. */
    public int getPianoWidth() {
        return piano == null ? 0 : piano.currentX;
    }

    /** Scrolls to progress percent of the part of the keyboard that does not fit in the view. */
    public void seekTo(int progress) {
        this.progress = progress;
        // Multiplies before dividing: a 5,200 px keyboard in a 1,080 px view at 50 scrolls (5,200
        // - 1,080) * 50 / 100 = 2,060 px, and a keyboard that fits scrolls 0.
        this.scrollOffset = Math.max(0, getPianoWidth() - getLayoutWidth()) * progress / 100;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The key drawables' height is scaled to the view's height; their width stays.
        float scale = (float) h / getContext().getDrawable(R.drawable.white_piano_key).getIntrinsicHeight();
        // Every size change builds a new keyboard, so pressed state is lost; the SoundManager
        // keeps working because it looks sounds up by resource id.
        piano = new PianoKeyboard(getContext(), scale);
        keys.clear();
        for (ArrayList rows : new ArrayList[]{piano.blackKeys, piano.whiteKeys}) {
            for (Object row : rows) {
                for (PianoKey key : (PianoKey[]) row) {
                    keys.add(key);
                }
            }
        }
        // The sounds are loaded once, with the first size that has keys.
        if (soundManager == null && !keys.isEmpty()) {
            soundManager = new SoundManager(getContext(), maxStreams, loadAudioListener);
            soundManager.load(piano);
        }
        // Reapplies the stored percent, since the scroll in px depends on the new widths.
        seekTo(progress);
        if (pianoListener != null) {
            pianoListener.onPianoInitFinish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(-scrollOffset, 0);
        // White keys first, so the black keys are drawn over them.
        for (int i = keys.size() - 1; i >= 0; i--) {
            keys.get(i).image.draw(canvas);
        }
        canvas.restore();
    }

    /** The key under a point of the view, or null. */
    public PianoKey keyAt(float x, float y) {
        for (PianoKey key : keys) {
            // Touches arrive in view coordinates, so scrollOffset is added to reach keyboard
            // coordinates.
            if (key.hitTest((int) x + scrollOffset, (int) y)) {
                return key;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On a move, a finger that slid onto another key releases the old one and presses the new.
                int first = event.getActionMasked() == MotionEvent.ACTION_MOVE ? 0 : event.getActionIndex();
                int last = event.getActionMasked() == MotionEvent.ACTION_MOVE ? event.getPointerCount() - 1 : first;
                for (int i = first; i <= last; i++) {
                    int pointerId = event.getPointerId(i);
                    PianoKey key = keyAt(event.getX(i), event.getY(i));
                    // A finger still on its own key is skipped, so moving within a key does not
                    // replay it.
                    if (key != null && key.pointerId == pointerId) {
                        continue;
                    }
                    // Releasing first keeps each finger on at most one key; a finger that left the
                    // keys just releases.
                    release(pointerId);
                    if (key != null) {
                        press(key, pointerId);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                release(event.getPointerId(event.getActionIndex()));
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel releases every held key; release skips keys that are not pressed.
                for (PianoKey key : keys) {
                    release(key.pointerId);
                }
                return true;
            default:
                // Other actions are still consumed, so the gesture keeps reaching this view.
                return true;
        }
    }

    public void press(PianoKey key, int pointerId) {
        key.pressed = true;
        key.pointerId = pointerId;
        key.image.setState(PRESSED);
        // keyAt finds a key only after a layout with keys, and that layout creates soundManager.
        soundManager.play(key);
        if (pianoListener != null) {
            // Passed as keyType, octave and index, which PianoListener receives as type, group and
            // position.
            pianoListener.onPianoClick(key.keyType, key.octave, key.index);
        }
        invalidate();
    }

    /** Releases the key that this finger holds, if any. */
    public void release(int pointerId) {
        for (PianoKey key : keys) {
            // Only the key held by this pointer matches; MotionEvent pointer ids are never
            // negative, so -1 marks a free key.
            if (key.pressed && key.pointerId == pointerId) {
                key.pressed = false;
                key.pointerId = -1;
                key.image.setState(RELEASED);
                invalidate();
            }
        }
    }
}
