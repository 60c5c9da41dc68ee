/*
 * Plays one drum sound per pad click. The mode picks both the pad view to animate with the kit's
 * shared pressAnimation and the index into kit.soundIds of the SoundPool sample to play. The
 * listener's volume is used for both channels, with priority 1, no loop and normal rate. The kit's
 * soundPool and soundIds must be set before any click, and soundIds needs at least 11 entries,
 * since modes 0 to 4 reach indices 6 to 10.
 */
package app.ads;

import android.media.SoundPool;
import android.view.View;

import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;

import util.NullChecks;

public final class PadClickListener implements View.OnClickListener {
    /**
     * Mapping from mode to sound index: 0 to 4 give 6 to 10, 5 and 6 give 0 and 1, 7 to 9 give 2
     * to 4, and any other value gives 5.
     */
    public final int mode;

    public final DrumKit kit;

    /**
     * Passed as both left and right volume to SoundPool.play, which expects 0.0 to 1.0.
     */
    public final float volume;

    public PadClickListener(DrumKit kit, float volume, int mode) {
        this.mode = mode;
        this.kit = kit;
        this.volume = volume;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                float v = volume;
                DrumKit kit = this.kit;
                // A missing view only skips the animation; the sound still plays.
                View view2 = kit.rightMidTomButton;
                if (view2 != null) {
                    view2.startAnimation(kit.pressAnimation);
                }
                SoundPool soundPool = kit.soundPool;
                // Unlike the view, the pool and the id table are not optional here and must
                // already be loaded by the kit.
                NullChecks.requireNonNull(soundPool);
                int[] iArr = kit.soundIds;
                NullChecks.requireNonNull(iArr);
                // SoundPool.play arguments after the id are left volume, right volume, priority 1,
                // loop 0 (play once) and rate 1.0 (normal pitch).
                soundPool.play(iArr[6], v, v, 1, 0, 1.0f);
                return;
            }
            case 1: {
                float v2 = volume;
                DrumKit kit2 = this.kit;
                View view3 = kit2.rightFloorTomButton;
                if (view3 != null) {
                    view3.startAnimation(kit2.pressAnimation);
                }
                SoundPool soundPool2 = kit2.soundPool;
                NullChecks.requireNonNull(soundPool2);
                int[] iArr2 = kit2.soundIds;
                NullChecks.requireNonNull(iArr2);
                soundPool2.play(iArr2[7], v2, v2, 1, 0, 1.0f);
                return;
            }
            case 2: {
                float v3 = volume;
                DrumKit kit3 = this.kit;
                View view4 = kit3.rightCymbal1Button;
                if (view4 != null) {
                    view4.startAnimation(kit3.pressAnimation);
                }
                SoundPool soundPool3 = kit3.soundPool;
                NullChecks.requireNonNull(soundPool3);
                int[] iArr3 = kit3.soundIds;
                NullChecks.requireNonNull(iArr3);
                soundPool3.play(iArr3[8], v3, v3, 1, 0, 1.0f);
                return;
            }
            case 3: {
                float v4 = volume;
                DrumKit kit4 = this.kit;
                View view5 = kit4.rightCymbal2Button;
                if (view5 != null) {
                    view5.startAnimation(kit4.pressAnimation);
                }
                SoundPool soundPool4 = kit4.soundPool;
                NullChecks.requireNonNull(soundPool4);
                int[] iArr4 = kit4.soundIds;
                NullChecks.requireNonNull(iArr4);
                soundPool4.play(iArr4[9], v4, v4, 1, 0, 1.0f);
                return;
            }
            case 4: {
                float v5 = volume;
                DrumKit kit5 = this.kit;
                View view6 = kit5.rightMaracasButton;
                if (view6 != null) {
                    view6.startAnimation(kit5.pressAnimation);
                }
                SoundPool soundPool5 = kit5.soundPool;
                NullChecks.requireNonNull(soundPool5);
                int[] iArr5 = kit5.soundIds;
                NullChecks.requireNonNull(iArr5);
                soundPool5.play(iArr5[10], v5, v5, 1, 0, 1.0f);
                return;
            }
            case 5: {
                float v6 = volume;
                DrumKit kit6 = this.kit;
                View view7 = kit6.middleBassButton;
                if (view7 != null) {
                    view7.startAnimation(kit6.pressAnimation);
                }
                SoundPool soundPool6 = kit6.soundPool;
                NullChecks.requireNonNull(soundPool6);
                int[] iArr6 = kit6.soundIds;
                NullChecks.requireNonNull(iArr6);
                soundPool6.play(iArr6[0], v6, v6, 1, 0, 1.0f);
                return;
            }
            // Modes 5 and 6 animate the same view, middleBassButton, but play ids 0 and 1
            // respectively.
            case 6: {
                float v7 = volume;
                DrumKit kit7 = this.kit;
                View view8 = kit7.middleBassButton;
                if (view8 != null) {
                    view8.startAnimation(kit7.pressAnimation);
                }
                SoundPool soundPool7 = kit7.soundPool;
                NullChecks.requireNonNull(soundPool7);
                int[] iArr7 = kit7.soundIds;
                NullChecks.requireNonNull(iArr7);
                soundPool7.play(iArr7[1], v7, v7, 1, 0, 1.0f);
                return;
            }
            case 7: {
                float v8 = volume;
                DrumKit kit8 = this.kit;
                View view9 = kit8.leftHighTomButton;
                if (view9 != null) {
                    view9.startAnimation(kit8.pressAnimation);
                }
                SoundPool soundPool8 = kit8.soundPool;
                NullChecks.requireNonNull(soundPool8);
                int[] iArr8 = kit8.soundIds;
                NullChecks.requireNonNull(iArr8);
                soundPool8.play(iArr8[2], v8, v8, 1, 0, 1.0f);
                return;
            }
            case 8: {
                float v9 = volume;
                DrumKit kit9 = this.kit;
                View view10 = kit9.leftSnareButton;
                if (view10 != null) {
                    view10.startAnimation(kit9.pressAnimation);
                }
                SoundPool soundPool9 = kit9.soundPool;
                NullChecks.requireNonNull(soundPool9);
                int[] iArr9 = kit9.soundIds;
                NullChecks.requireNonNull(iArr9);
                soundPool9.play(iArr9[3], v9, v9, 1, 0, 1.0f);
                return;
            }
            case 9: {
                float v10 = volume;
                DrumKit kit10 = this.kit;
                View view11 = kit10.leftCymbal1Button;
                if (view11 != null) {
                    view11.startAnimation(kit10.pressAnimation);
                }
                SoundPool soundPool10 = kit10.soundPool;
                NullChecks.requireNonNull(soundPool10);
                int[] iArr10 = kit10.soundIds;
                NullChecks.requireNonNull(iArr10);
                soundPool10.play(iArr10[4], v10, v10, 1, 0, 1.0f);
                return;
            }
            // Reached by mode 10 and any value not listed above, each playing index 5 on
            // leftCymbal2Button.
            default: {
                float v11 = volume;
                DrumKit kit11 = this.kit;
                View view12 = kit11.leftCymbal2Button;
                if (view12 != null) {
                    view12.startAnimation(kit11.pressAnimation);
                }
                SoundPool soundPool11 = kit11.soundPool;
                NullChecks.requireNonNull(soundPool11);
                int[] iArr11 = kit11.soundIds;
                NullChecks.requireNonNull(iArr11);
                soundPool11.play(iArr11[5], v11, v11, 1, 0, 1.0f);
                return;
            }
        }
    }
}
