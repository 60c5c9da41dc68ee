/** Stand-in for UMP's UserMessagingPlatform: its OnConsentFormLoadSuccessListener, implemented by ConsentFormShower. */
package com.google.android.ump;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }
}
