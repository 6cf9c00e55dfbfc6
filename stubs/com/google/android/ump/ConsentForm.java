// Stand-in for the User Messaging Platform's ConsentForm: show() records consent as OBTAINED and
// reports dismissal at once, with no error.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    ConsentForm() {}

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.INSTANCE.status = ConsentInformation.ConsentStatus.OBTAINED;
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
