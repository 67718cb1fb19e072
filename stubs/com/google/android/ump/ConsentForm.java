// Stand-in for Google's User Messaging Platform: showing the form records the user's choice.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        UserMessagingPlatform.choiceRecorded = true;
        onDismissed.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
