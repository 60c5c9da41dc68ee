/*
 * Declares only finish(); whatever implements it decides what closing means.
 */
package app.playback;

/**
 * The loading screen as SampleApplication.appState holds it (LoadingActActivity).
 */
public interface AppActivity {
    void finish();
}
