/*
 * Reacts to interstitial ad events for TablaActivity, with mode choosing between two variants of
 * each reaction. Mode 0 ends by finishing the activity and logs Home_Activity bundles under
 * guitar_* event names. Every other mode opens Tabla_RecordList and logs Tabla_Activity bundles
 * under tabla_* names. Clicks and dismissals store the current time under install_time in the
 * activity's preferences, and TablaButtonClickListener compares the time since that value with
 * minInstallAge to decide whether the next action goes through an ad at all. Impression and show
 * events only log to Firebase analytics.
 */
package app.tabla.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.Helpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;

import util.NullChecks;

public final class TablaAdCallback extends FullScreenContentCallback {
    /**
     * AdDelayRunnable passes 0 for its action 0 and 2 for any other action; any value except 0
     * behaves like 2.
     */
    public final int mode;
    public final TablaActivity activity;

    public TablaAdCallback(TablaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        int i = this.mode;
        TablaActivity tablaActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdClicked();
                Bundle bundle = new Bundle();
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = tablaActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                // The stored value is the time of this click, so install_time ends up holding the
                // latest ad interaction. The back and list buttons then skip ads until
                // minInstallAge has passed again.
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                // The event carries a single parameter whose key and value are the same screen
                // name.
                bundle.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = tablaActivity.firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_click");
                break;
            default:
                super.onAdClicked();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = tablaActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                Bundle bundle2 = new Bundle();
                bundle2.putString("Tabla_Activity", "Tabla_Activity");
                FirebaseAnalytics firebaseAnalytics2 = tablaActivity.firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "tabla_full_click");
                break;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int i = this.mode;
        TablaActivity tablaActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdDismissedFullScreenContent();
                // Resetting install_time before leaving means the next back or list tap shows no
                // ad until minInstallAge has passed.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = tablaActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                // In mode 0 the screen ends only after the ad is closed, so the ad sits between
                // the back tap and the actual exit.
                tablaActivity.finish();
                break;
            default:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = tablaActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                // The new intent is also stored with setIntent, so getIntent() afterwards returns
                // the list intent instead of the one that started TablaActivity.
                tablaActivity.setIntent(new Intent(tablaActivity.getApplicationContext(), Tabla_RecordList.class));
                tablaActivity.startActivity(tablaActivity.getIntent());
                break;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.mode;
        TablaActivity tablaActivity = this.activity;
        switch (i) {
            case 0:
                // A failed show leaves install_time untouched, so the next eligible tap tries an
                // ad again. The user still reaches the same destination as after a dismissal.
                NullChecks.checkParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                tablaActivity.finish();
                break;
            default:
                NullChecks.checkParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                tablaActivity.setIntent(new Intent(tablaActivity.getApplicationContext(), Tabla_RecordList.class));
                tablaActivity.startActivity(tablaActivity.getIntent());
                break;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        int i = this.mode;
        TablaActivity tablaActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdImpression();
                // The impression event carries the screen name as both key and value, like the
                // click event.
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = tablaActivity.firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_imp");
                break;
            default:
                super.onAdImpression();
                Bundle bundle2 = Helpers.bundleOf("Tabla_Activity", "Tabla_Activity");
                FirebaseAnalytics firebaseAnalytics2 = tablaActivity.firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "tabla_full_imp");
                break;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        int i = this.mode;
        TablaActivity tablaActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdShowedFullScreenContent();
                // The show and impression callbacks log separate events (*_full_show and
                // *_full_imp) but change no state.
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = tablaActivity.firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_show");
                break;
            default:
                super.onAdShowedFullScreenContent();
                Bundle bundle2 = Helpers.bundleOf("Tabla_Activity", "Tabla_Activity");
                FirebaseAnalytics firebaseAnalytics2 = tablaActivity.firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "tabla_full_show");
                break;
        }
    }
}
