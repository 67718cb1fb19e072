// Stand-in for Google's User Messaging Platform: it answers from these settings.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public static boolean consentRequired = true;
    public static boolean serviceAnswers = true;
    public static boolean formAvailable = true;
    public static boolean formLoads = true;
    public static boolean formShows = true;
    public static boolean choiceRecorded = false;

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        // Calls back synchronously; the real load is asynchronous.
        if (formLoads) {
            onSuccess.onConsentFormLoadSuccess(new ConsentForm());
        } else {
            onFailure.onConsentFormLoadFailure(new FormError());
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
