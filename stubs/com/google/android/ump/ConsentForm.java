// Stand-in for Google's User Messaging Platform: the consent form.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    /**
     * Calls back at once; the real form awaits dismissal.
     */
    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        UserMessagingPlatform.choiceRecorded = UserMessagingPlatform.formShows;
        onDismissed.onConsentFormDismissed(UserMessagingPlatform.formShows ? null : new FormError());
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
