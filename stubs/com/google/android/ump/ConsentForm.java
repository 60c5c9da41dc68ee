/** Stand-in for UMP's ConsentForm, the form its load listener receives (s3.l_2 is the implementation ConsentFormShower works on). */
package com.google.android.ump;

public interface ConsentForm {
}
