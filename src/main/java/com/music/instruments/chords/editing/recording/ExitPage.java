/*
 * Shows an exit confirmation screen with yes and no buttons, each handled by an
 * ExitPageClickListener told apart by the codes 0 and 1. Back either sends the user to the home
 * screen and ends the process, or opens RateActivity, depending on exitAttempts.
 */
package com.music.instruments.chords.editing.recording;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import base.BaseActivity;

import app.playback.ExitPageClickListener;

public final class ExitPage extends BaseActivity {
   public static final int INITIAL_VALUE = 0;
   /**
    * Starts at 0 and is not changed in this class, so back opens RateActivity unless it reaches 5.
    */
   public int exitAttempts;
   public RelativeLayout noButton;
   public RelativeLayout yesButton;
   public SharedPreferences preferences;

   @Override
   public final void onBackPressed() {
      int attempts = this.exitAttempts;
      // The first test is implied by the second. Only values of 5 and above take this path.
      if (attempts >= 0 && attempts >= 5) {
         Intent homeIntent = new Intent("android.intent.action.MAIN");
         homeIntent.addCategory("android.intent.category.HOME");
         homeIntent.setFlags(268435456);
         this.startActivity(homeIntent);

         try {
            // Ends this app's own process. Any exception is ignored, so finish still gets its
            // turn.
            Process.killProcess(Process.myPid());
         } catch (Exception ignored) {
         }

         this.finish();
      } else {
         this.startActivity(new Intent(this, RateActivity.class));
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.exit_page);
      this.yesButton = this.findViewById(R.id.yes);
      this.noButton = this.findViewById(R.id.no);
      // Loaded from the app's default preferences file.
      this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
      RelativeLayout button = this.yesButton;
      if (button != null) {
         button.setOnClickListener(new ExitPageClickListener(this, 0));
      }

      button = this.noButton;
      if (button != null) {
         button.setOnClickListener(new ExitPageClickListener(this, 1));
      }
   }
}
