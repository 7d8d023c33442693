// Stand-in for Google UMP's ConsentForm (the consent SDK is not served): the consent form; only its dismissed listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
