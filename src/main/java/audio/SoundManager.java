/*
 * Owns a SoundPool built for music playback and tracks its samples. load queues one asynchronous
 * load per distinct key sound. The pool reports each result to onLoadComplete, which forwards
 * start, error and finish to the LoadAudioListener. play looks up the sample by the key's resource
 * id.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.ArrayList;

import app.keyboard.PianoKey;
import app.keyboard.PianoKeyboard;
import com.music.instruments.chords.editing.recording.keyboard.view.LoadAudioListener;

/**
 * The piano's sounds: one SoundPool sample per key, loaded from the key's raw resource
 * (PianoKey.soundResId). PianoActivity releases the pool and clears the maps in onDestroy.
 */
public final class SoundManager implements SoundPool.OnLoadCompleteListener {
    public final Context context;
    public LoadAudioListener listener;
    public SoundPool soundPool;
    /** Sample id of each sound, by raw resource id. */
    public SparseIntArray soundIds;
    /** Stream each sample last played on, by sample id. */
    public SparseIntArray streamIds;
    /**
     * Successful loads so far; failed ones are not counted.
     */
    public int loadedCount;

    public SoundManager(Context context, int maxStreams, LoadAudioListener listener) {
        this.context = context;
        this.listener = listener;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        this.soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
        this.soundPool.setOnLoadCompleteListener(this);
        this.soundIds = new SparseIntArray();
        this.streamIds = new SparseIntArray();
    }

    /** Loads the sound of every black and white key; keys without a raw resource (0) are skipped. */
    public void load(PianoKeyboard keyboard) {
        if (listener != null) {
            listener.loadPianoAudioStart();
        }
        for (ArrayList rows : new ArrayList[]{keyboard.blackKeys, keyboard.whiteKeys}) {
            for (Object row : rows) {
                for (PianoKey key : (PianoKey[]) row) {
                    // Keys that share a resource load it once, so soundIds.size matches the number
                    // of load callbacks expected.
                    if (key.soundResId != 0 && soundIds.indexOfKey(key.soundResId) < 0) {
                        // load returns at once; a sample is ready only after its onLoadComplete,
                        // and playing it before then gives no sound.
                        soundIds.put(key.soundResId, soundPool.load(context, key.soundResId, 1));
                    }
                }
            }
        }
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        if (listener == null) {
            return;
        }
        // A failed sample is reported but never counted, so finish is reported only when every
        // sample loaded.
        if (status != 0) {
            listener.loadPianoAudioError(sampleId);
        } else if (++loadedCount == soundIds.size()) {
            listener.loadPianoAudioFinish();
        }
    }

    /** Plays the key's sound once at full volume. */
    public void play(PianoKey key) {
        // SparseIntArray.get gives 0 for a resource never loaded, so such a key plays nothing.
        int sampleId = soundIds.get(key.soundResId);
        if (sampleId != 0) {
            // Stores the new stream id, replacing the one the sample played on before.
            streamIds.put(sampleId, soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f));
        }
    }
}
