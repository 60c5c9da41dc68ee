/** Stand-in for the app's UMP OnConsentFormDismissedListener (its body was lost to R8; only ConsentFormShower builds it). */
package app.playback;

public class DismissCallback {
}
