/** Stand-in for the app's UMP OnConsentFormDismissedListener (only ConsentFormShower builds it). */
package app.playback;

public class DismissCallback {
}
