/** Stand-in for UMP's OnConsentFormLoadSuccessListener (R8 name kept: l = onConsentFormLoadSuccess), implemented only by ConsentFormShower. */
package f5;

public interface d_2 {
    void l(s3.l_2 consentForm);
}
