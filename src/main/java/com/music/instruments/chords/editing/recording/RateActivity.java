/*
 * Shows a rating screen, counts how many times it has been opened, and hands the close and rate
 * buttons to RateClickListener. The count is stored in the default shared preferences under
 * "posi": each onCreate reads it, keeps the old value in openCount and writes it back plus one.
 */
package com.music.instruments.chords.editing.recording;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import util.NullChecks;

import app.playback.RateClickListener;

public final class RateActivity extends Activity {
    public ImageView closeButton;
    public RelativeLayout rateButton;
    public RatingBar ratingBar;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int openCount;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.activity_rate);
        closeButton = (ImageView) this.findViewById(R.id.dia_close);
        rateButton = (RelativeLayout) this.findViewById(R.id.rate_button);
        ratingBar = this.findViewById(R.id.ratingBar);

        // The orientation request is made only below API 26.
        if (Build.VERSION.SDK_INT < 26) {
            this.setRequestedOrientation(-1);
        }

        try {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            NullChecks.checkNotNull(this.prefs);
            // On the first open nothing is stored, so 0 is read and 1 is written; on the third
            // open 2 is read and 3 is written, and openCount keeps the value before the increment.
            openCount = this.prefs.getInt("posi", DEFAULT_POSITION);
            SharedPreferences sharedPrefs = this.prefs;
            NullChecks.checkNotNull(sharedPrefs);
            this.prefsEditor = sharedPrefs.edit();
            NullChecks.checkNotNull(this.prefsEditor);
            this.prefsEditor.putInt("posi", openCount + 1);
            SharedPreferences.Editor editor = this.prefsEditor;
            NullChecks.checkNotNull(editor);
            // commit writes to storage before returning, so the new count is saved even if the
            // screen closes right away.
            editor.commit();
        } catch (Exception e) {
            // Any failure while reading or saving the count is only logged; the buttons below are
            // still wired.
            e.printStackTrace();
        }

        if (closeButton != null){
            // Both buttons share RateClickListener and are told apart only by the number passed, 0
            // for close and 1 for rate.
            closeButton.setOnClickListener(new RateClickListener(this, 0));
        }
        if (rateButton !=null){
            rateButton.setOnClickListener(new RateClickListener(this, 1));
        }
    }
}
