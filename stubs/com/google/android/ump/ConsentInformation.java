// Stand-in for Google's User Messaging Platform: the consent status.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    private boolean updated;

    /**
     * Answers synchronously; the real update is asynchronous, over the network.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        if (!UserMessagingPlatform.serviceAnswers) {
            onFailure.onConsentInfoUpdateFailure(new FormError());
            return;
        }
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return UserMessagingPlatform.formAvailable;
    }

    public int getConsentStatus() {
        if (!updated) return ConsentStatus.UNKNOWN;
        if (UserMessagingPlatform.choiceRecorded) return ConsentStatus.OBTAINED;
        return UserMessagingPlatform.consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
    }

    public void reset() {
        UserMessagingPlatform.choiceRecorded = false;
        updated = false;
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
