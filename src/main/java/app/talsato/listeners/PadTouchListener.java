/*
 * Turns touches on one drum pad into a visual press and a sound. The padIndex chosen at
 * construction picks which of the activity's pad views, optional icon and sound id to use. A press
 * (ACTION_DOWN) swaps the pad to its pressed background, swaps the icon where the pad has one, and
 * plays the sound through the activity's shared SoundPool with the activity's current volume and
 * rate. A release (ACTION_UP) restores the idle images. All shared state lives on the activity and
 * is read on each touch, so the activity's changes to volume, rate or sounds apply on the next
 * tap.
 */
package app.talsato.listeners;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;

import util.NullChecks;

/**
 * Serves one pad per instance; each pad view needs its own listener with a distinct padIndex.
 */
public final class PadTouchListener implements View.OnTouchListener {

    /**
     * Cases 0 to 10 each name a pad, and any other value, such as 11 or a negative, falls to the
     * default crash1Button pad.
     */
    public final int padIndex;

    /**
     * Source of the pad views, icons, SoundPool, sound ids, volumes and rate, all read fresh
     * inside onTouch rather than copied here.
     */
    public final TalsaToActivity activity;

    public PadTouchListener(TalsaToActivity talsaToActivity, int padIndex) {
        this.padIndex = padIndex;
        this.activity = talsaToActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int padIndex = this.padIndex;
        // Never reassigned, so it is the false result returned for every action other than down
        // and up.
        boolean handled = false;
        TalsaToActivity activity = this.activity;
        // Action 0 is ACTION_DOWN (press and play), action 1 is ACTION_UP (release)
        switch (padIndex) {
            // Pad 0 is snareButton with soundIdPad10; it has no icon, so only the background
            // toggles. Pads 0 to 2 use sound id index plus 10.
            case 0:
                int action = event.getAction();
                // Any action other than down lands here; only an up is acted on, and others, such
                // as a move or a second finger's pointer-down (whose raw value is never 0), return
                // false with no visual change.
                if (action != 0) {
                    if (action != 1) 
                        return handled;

                    View view = activity.snareButton;
                    if (view != null) {
                        // Release only restores the idle pad_1 background; nothing stops the
                        // sound, so the sample plays to its end after the finger lifts.
                        view.setBackgroundResource(R.drawable.pad_1);
                    }
                } else {
                    View view2 = activity.snareButton;
                    // A missing view skips the highlight, but the sound below still plays.
                    if (view2 != null) {
                        view2.setBackgroundResource(R.drawable.pad_2);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    // Priority 0 and loop 0 play the sample once at the lowest priority. The
                    // volumes are 0.0 to 1.0 channel gains, and playbackRate is a speed factor
                    // SoundPool keeps within 0.5 to 2.0, so a rate of 1.0 plays at normal pitch.
                    // The stream id is discarded, so fast taps start overlapping streams, up to
                    // the pool's stream limit.
                    soundPool.play(activity.soundIdPad10, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                // Returning true consumes the down, which keeps the view delivering the rest of
                // the gesture, including the up that restores the pad.
                return true;
            // Pad 1 is crash2Button with soundIdPad11, background only.
            case 1:
                int action2 = event.getAction();
                if (action2 != 0) {
                    if (action2 != 1) {
                        return handled;
                    }
                    View crash2_button = activity.crash2Button;
                    if (crash2_button != null) {
                        crash2_button.setBackgroundResource(R.drawable.pad_1);
                    }
                } else {
                    View crash2Button = activity.crash2Button;
                    if (crash2Button != null) {
                        crash2Button.setBackgroundResource(R.drawable.pad_2);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad11, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Pad 2 is crash3Button with soundIdPad12, background only; it is the last pad without
            // an icon.
            case 2:
                int action3 = event.getAction();
                if (action3 != 0) {
                    if (action3 != 1) {
                        return handled;
                    }
                    View crash_3_button = activity.crash3Button;
                    if (crash_3_button != null) {
                        crash_3_button.setBackgroundResource(R.drawable.pad_1);
                    }
                } else {
                    View crash3Button = activity.crash3Button;
                    if (crash3Button != null) {
                        crash3Button.setBackgroundResource(R.drawable.pad_2);
                    }

                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad12, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Pads 3 to 10 also swap an icon and use the icon and sound id numbered index minus 2,
            // so here hat1Button goes with pad1Icon and soundIdPad1.
            case 3:
                int action4 = event.getAction();
                if (action4 != 0) {
                    if (action4 != 1) {
                        return handled;
                    }
                    View view3 = activity.hat1Button;
                    if (view3 != null) {
                        view3.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView = activity.pad1Icon;
                    if (imageView != null) {
                        // padicon_N is the idle icon restored on release; padicon_N_1 is the
                        // pressed icon set on the down branch.
                        imageView.setImageResource(R.drawable.padicon_1);
                    }
                } else {
                    View view4 = activity.hat1Button;
                    if (view4 != null) {
                        view4.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView2 = activity.pad1Icon;
                    if (imageView2 != null) {
                        // The icon and background are swapped before the sound starts, so the
                        // press shows even if playback is slow to begin.
                        imageView2.setImageResource(R.drawable.padicon_1_1);
                    }

                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad1, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Pad 4 is rimButton with pad2Icon and soundIdPad2 (4 minus 2).
            case 4:
                int action5 = event.getAction();
                if (action5 != 0) {
                    if (action5 != 1) {
                        return handled;
                    }
                    View view5 = activity.rimButton;
                    if (view5 != null) {
                        view5.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView3 = activity.pad2Icon;
                    if (imageView3 != null) {
                        imageView3.setImageResource(R.drawable.padicon_2);
                    }
                } else {
                    View view6 = activity.rimButton;
                    if (view6 != null) {
                        view6.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView4 = activity.pad2Icon;
                    if (imageView4 != null) {
                        imageView4.setImageResource(R.drawable.padicon_2_1);
                    }

                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad2, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Worked example: padIndex 5 on a down sets hat2Button to pad_2, sets pad3Icon to
            // padicon_3_1 and plays soundIdPad3; the matching up restores pad_1 and padicon_3.
            case 5:
                int action6 = event.getAction();
                if (action6 != 0) {
                    if (action6 != 1) {
                        return handled;
                    }
                    View view7 = activity.hat2Button;
                    if (view7 != null) {
                        view7.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView5 = activity.pad3Icon;
                    if (imageView5 != null) {
                        imageView5.setImageResource(R.drawable.padicon_3);

                    }
                } else {
                    View view8 = activity.hat2Button;
                    if (view8 != null) {
                        view8.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView6 = activity.pad3Icon;
                    if (imageView6 != null) {
                        imageView6.setImageResource(R.drawable.padicon_3_1);

                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad3, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Pad 6 is hat3Button with pad4Icon and soundIdPad4.
            case 6:
                int action7 = event.getAction();
                if (action7 != 0) {
                    if (action7 != 1) {
                        return handled;
                    }
                    View view9 = activity.hat3Button;
                    if (view9 != null) {
                        view9.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView7 = activity.pad4Icon;
                    if (imageView7 != null) {
                        imageView7.setImageResource(R.drawable.padicon_4);
                    }
                } else {
                    View view10 = activity.hat3Button;
                    if (view10 != null) {
                        view10.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView8 = activity.pad4Icon;
                    if (imageView8 != null) {
                        imageView8.setImageResource(R.drawable.padicon_4_1);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad4, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Pad 7 is sdstl1Button with pad5Icon and soundIdPad5.
            case 7:
                int action8 = event.getAction();
                if (action8 != 0) {
                    if (action8 != 1) {
                        return handled;
                    }
                    View view11 = activity.sdstl1Button;
                    if (view11 != null) {
                        view11.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView9 = activity.pad5Icon;
                    if (imageView9 != null) {
                        imageView9.setImageResource(R.drawable.padicon_5);
                    }
                } else {
                    View view12 = activity.sdstl1Button;
                    if (view12 != null) {
                        view12.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView10 = activity.pad5Icon;
                    if (imageView10 != null) {
                        imageView10.setImageResource(R.drawable.padicon_5_1);

                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad5, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);

                }
                return true;
            // Pad 8 is sdstl2Button with pad6Icon and soundIdPad6.
            case 8:
                int action9 = event.getAction();
                if (action9 != 0) {
                    if (action9 != 1) {
                        return handled;
                    }
                    View view13 = activity.sdstl2Button;
                    if (view13 != null) {
                        view13.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView11 = activity.pad6Icon;
                    if (imageView11 != null) {
                        imageView11.setImageResource(R.drawable.padicon_6);
                    }
                } else {
                    View view14 = activity.sdstl2Button;
                    if (view14 != null) {
                        view14.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView12 = activity.pad6Icon;
                    if (imageView12 != null) {
                        imageView12.setImageResource(R.drawable.padicon_6_1);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad6, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);
                }
                return true;
            // Pad 9 is sdstl3Button with pad7Icon and soundIdPad7.
            case 9:
                int action10 = event.getAction();
                if (action10 != 0) {
                    if (action10 != 1) {
                        return handled;
                    }
                    View view15 = activity.sdstl3Button;
                    if (view15 != null) {
                        view15.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView13 = activity.pad7Icon;
                    if (imageView13 != null) {
                        imageView13.setImageResource(R.drawable.padicon_7);

                    }
                } else {
                    View view16 = activity.sdstl3Button;
                    if (view16 != null) {
                        view16.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView14 = activity.pad7Icon;
                    if (imageView14 != null) {
                        imageView14.setImageResource(R.drawable.padicon_7_1);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad7, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);
                }
                return true;
            // Pad 10 is sdstl4Button with pad8Icon and soundIdPad8, the highest numbered icon and
            // the last of the index-minus-2 pads.
            case 10:
                int action11 = event.getAction();
                if (action11 != 0) {
                    if (action11 != 1) {
                        return handled;
                    }
                    View view17 = activity.sdstl4Button;
                    if (view17 != null) {
                        view17.setBackgroundResource(R.drawable.pad_1);
                    }
                    ImageView imageView15 = activity.pad8Icon;
                    if (imageView15 != null) {
                        imageView15.setImageResource(R.drawable.padicon_8);
                    }
                } else {
                    View view18 = activity.sdstl4Button;
                    if (view18 != null) {
                        view18.setBackgroundResource(R.drawable.pad_2);
                    }
                    ImageView imageView16 = activity.pad8Icon;
                    if (imageView16 != null) {
                        imageView16.setImageResource(R.drawable.padicon_8_1);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    soundPool.play(activity.soundIdPad8, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);
                }
                return true;
            // Every index without a case lands here, so a wrong padIndex still makes sound, as
            // crash1Button with soundIdPad9, instead of being ignored.
            default:
                int action12 = event.getAction();
                if (action12 != 0) {
                    if (action12 != 1) {
                        return handled;
                    }
                    View view19 = activity.crash1Button;
                    if (view19 != null) {
                        view19.setBackgroundResource(R.drawable.pad_1);
                    }
                } else {
                    View view20 = activity.crash1Button;
                    if (view20 != null) {
                        view20.setBackgroundResource(R.drawable.pad_2);
                    }
                    SoundPool soundPool = activity.soundPool;
                    NullChecks.checkNotNull(soundPool);
                    // soundIdPad9 is the one id not reached by the index-plus-10 or index-minus-2
                    // patterns, and it belongs only to this default pad.
                    soundPool.play(activity.soundIdPad9, activity.leftVolume, activity.rightVolume, 0, 0, activity.playbackRate);
                }
                // As in every case, both down and up are consumed so the release reaches this
                // branch to restore pad_1.
                return true;
        }
    }
}
