/*
 * Reports banner ad events for one of five instrument screens and hides the banner when loading
 * fails. Every callback switches on the type field, casts the stored activity to the matching
 * screen class and calls the superclass handler. It then either passes a Bundle and an event name
 * to that screen's FirebaseAnalytics object through its method a, or sets the screen's banner
 * container to GONE. Both fields are set once in the constructor and never change.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.util.Helpers;

import util.NullChecks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;

public final class BannerAdListener extends AdListener {
    // Selects the hosting activity: 0 drum kit, 1 drum machine, 2 guitar, 3 piano, otherwise tabla
    public final int type;
    /**
     * Must be an instance of the screen class that type selects; nothing checks this until a
     * callback casts it, so a mismatch throws ClassCastException at the first ad event.
     */
    public final Activity activity;

    /**
     * Stores the pair without validation; a type outside 0 to 3, negative values included, is
     * treated as the tabla screen by every callback.
     */
    public BannerAdListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Event names follow type.
     */
    @Override
    public final void onAdClicked() {
        int type = this.type;
        Activity activity = this.activity;
        // Each branch builds a Bundle from the same screen label given twice, then pairs it with
        // an event name made of the screen prefix and the suffix _ban_click; for example, type 2
        // casts to GuitarActivity and sends Guitar_ban_click.
        switch (type) {
            case 0:
                // The superclass handler runs before the cast and the analytics call, so it has
                // already run even if either of those throws.
                super.onAdClicked();
                Bundle bundle = Helpers.bundleOf("Drumkit_Activity", "Drumkit_Activity");
                FirebaseAnalytics firebaseAnalytics = ((DrumKit) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "Drumkit_ban_click");
                return;
            case 1:
                super.onAdClicked();
                Bundle bundle2 = Helpers.bundleOf("DrumPad_Activity", "DrumPad_Activity");
                FirebaseAnalytics firebaseAnalytics2 = ((TalsaToActivity) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "DrumPad_ban_click");
                return;
            case 2:
                super.onAdClicked();
                Bundle bundle3 = Helpers.bundleOf("Guitar_Activity", "Guitar_Activity");
                FirebaseAnalytics firebaseAnalytics3 = ((GuitarActivity) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "Guitar_ban_click");
                return;
            case 3:
                super.onAdClicked();
                // Unlike the other branches, the piano branch calls a on its analytics field
                // without a NullChecks.checkNotNull step first.
                Bundle bundle4 = Helpers.bundleOf("Piano_Activity", "Piano_Activity");
                ((PianoActivity) activity).analytics.a(bundle4, "Piano_ban_click");
                return;
            default:
                super.onAdClicked();
                Bundle bundle5 = Helpers.bundleOf("Tabala_Activity", "Tabala_Activity");
                // TablaActivity exposes its analytics object as firebaseAnalytics, not analytics,
                // and its labels are spelled Tabala.
                FirebaseAnalytics firebaseAnalytics4 = ((TablaActivity) activity).firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.a(bundle5, "Tabala_ban_click");
                return;
        }
    }

    /**
     * Sends no analytics event; instead it hides the container of the failed banner so that
     * container takes no space in the layout.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0:
                // The loadAdError parameter is checked before the superclass receives it; the
                // piano branch skips this check.
                NullChecks.checkNotNullParameter("loadAdError", loadAdError);
                super.onAdFailedToLoad(loadAdError);
                // Each screen names its container field differently: bannerContainer, bannerFrame
                // for the drum machine, adContainer for piano.
                View view = ((DrumKit) activity).bannerContainer;
                // A null container means there is nothing to hide, and the case returns without
                // further work.
                if (view != null) {
                    // 8 is View.GONE: the view is hidden and takes no layout space, unlike
                    // View.INVISIBLE.
                    view.setVisibility(8);
                    return;
                }
                return;
            case 1:
                NullChecks.checkNotNullParameter("loadAdError", loadAdError);
                super.onAdFailedToLoad(loadAdError);
                View view2 = ((TalsaToActivity) activity).bannerFrame;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            case 2:
                NullChecks.checkNotNullParameter("loadAdError", loadAdError);
                super.onAdFailedToLoad(loadAdError);
                View view3 = ((GuitarActivity) activity).bannerContainer;
                if (view3 != null) {
                    view3.setVisibility(8);
                    return;
                }
                return;
            case 3:
                // The piano branch has no parameter check and no null guard, so a null adContainer
                // throws NullPointerException here.
                super.onAdFailedToLoad(loadAdError);
                ((PianoActivity) activity).adContainer.setVisibility(8);
                return;
            default:
                NullChecks.checkNotNullParameter("loadAdError", loadAdError);
                super.onAdFailedToLoad(loadAdError);
                View view4 = ((TablaActivity) activity).bannerContainer;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                }
                return;
        }
    }

    /**
     * Same per-screen dispatch as onAdClicked, with the suffix _ban_imp; for example, type 0 casts
     * to DrumKit and sends Drumkit_ban_imp.
     */
    @Override
    public final void onAdImpression() {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0:
                super.onAdImpression();
                Bundle bundle = Helpers.bundleOf("Drumkit_Activity", "Drumkit_Activity");
                FirebaseAnalytics firebaseAnalytics = ((DrumKit) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "Drumkit_ban_imp");
                return;
            case 1:
                super.onAdImpression();
                Bundle bundle2 = Helpers.bundleOf("DrumPad_Activity", "DrumPad_Activity");
                FirebaseAnalytics firebaseAnalytics2 = ((TalsaToActivity) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "DrumPad_ban_imp");
                return;
            case 2:
                super.onAdImpression();
                Bundle bundle3 = Helpers.bundleOf("Guitar_Activity", "Guitar_Activity");
                FirebaseAnalytics firebaseAnalytics3 = ((GuitarActivity) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "Guitar_ban_imp");
                return;
            case 3:
                super.onAdImpression();
                Bundle bundle4 = Helpers.bundleOf("Piano_Activity", "Piano_Activity");
                ((PianoActivity) activity).analytics.a(bundle4, "Piano_ban_imp");
                return;
            default:
                super.onAdImpression();
                Bundle bundle5 = Helpers.bundleOf("Tabala_Activity", "Tabala_Activity");
                FirebaseAnalytics firebaseAnalytics4 = ((TablaActivity) activity).firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.a(bundle5, "Tabala_ban_imp");
                return;
        }
    }

    /**
     * Same dispatch again with the suffix _ban_load; for example, type 7 falls to default, casts
     * to TablaActivity and sends Tabala_ban_load.
     */
    @Override
    public final void onAdLoaded() {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0:
                // As in the other callbacks, the superclass handler is called first in every
                // branch.
                super.onAdLoaded();
                Bundle bundle = Helpers.bundleOf("Drumkit_Activity", "Drumkit_Activity");
                FirebaseAnalytics firebaseAnalytics = ((DrumKit) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "Drumkit_ban_load");
                return;
            case 1:
                super.onAdLoaded();
                Bundle bundle2 = Helpers.bundleOf("DrumPad_Activity", "DrumPad_Activity");
                FirebaseAnalytics firebaseAnalytics2 = ((TalsaToActivity) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "DrumPad_ban_load");
                return;
            case 2:
                super.onAdLoaded();
                Bundle bundle3 = Helpers.bundleOf("Guitar_Activity", "Guitar_Activity");
                FirebaseAnalytics firebaseAnalytics3 = ((GuitarActivity) activity).analytics;
                NullChecks.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "Guitar_ban_load");
                return;
            case 3:
                super.onAdLoaded();
                Bundle bundle4 = Helpers.bundleOf("Piano_Activity", "Piano_Activity");
                ((PianoActivity) activity).analytics.a(bundle4, "Piano_ban_load");
                return;
            default:
                super.onAdLoaded();
                Bundle bundle5 = Helpers.bundleOf("Tabala_Activity", "Tabala_Activity");
                FirebaseAnalytics firebaseAnalytics4 = ((TablaActivity) activity).firebaseAnalytics;
                NullChecks.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.a(bundle5, "Tabala_ban_load");
                return;
        }
    }
}
