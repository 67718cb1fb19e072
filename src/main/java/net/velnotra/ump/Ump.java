/*
 * Runs the consent flow for a Unity game and reports back to it. umpInit requests fresh consent
 * info, and on success decideNpa acts on the status. A REQUIRED status goes through loadForm,
 * which shows the form and then calls decideNpa again once the form is dismissed. Any other status
 * stores whether consent was obtained in the "pref" preferences and messages the Unity object
 * through callbackLoadAdsUnity. A failed update, a failed form load or a form error also send that
 * message. The static consentInformation is shared state, so loadForm and decideNpa depend on
 * umpInit having set it first.
 */
package net.velnotra.ump;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

public class Ump {
    /**
     * Created lazily in umpInit and reused afterwards, including by reset.
     */
    private static ConsentInformation consentInformation;

    /**
     * Shows a dialog with a single button whose listener is null, so tapping it only dismisses the
     * dialog.
     */
    public static void showNativeDialog(String title, String message) {
        new AlertDialog.Builder(UnityPlayer.currentActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("はい", null)
                .show();
    }

    public static void umpInit() {
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder().build();
        // Creates the instance only on the first call, so later calls to umpInit or reset reuse
        // it.
        if (consentInformation == null) {
            consentInformation = UserMessagingPlatform.getConsentInformation(UnityPlayer.currentActivity);
        }

        // Runs asynchronously. Success leads to decideNpa, while failure skips consent handling
        // and tells Unity to load ads straight away.
        consentInformation.requestConsentInfoUpdate(
                UnityPlayer.currentActivity,
                consentRequestParameters,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        decideNpa();
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        callbackLoadAdsUnity();
                    }
                });

    }

    private static void loadForm() {
        // When no form is available, the user is not prompted and ads load directly.
        if (consentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadConsentForm(
                    UnityPlayer.currentActivity,
                    new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                            // Shows the form only if the status is still REQUIRED at the moment
                            // loading completes.
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                consentForm.show(
                                        UnityPlayer.currentActivity,
                                        new ConsentForm.OnConsentFormDismissedListener() {
                                            @Override
                                            public void onConsentFormDismissed(FormError formError) {
                                                // Re-reads the status after the form closes; a form
                                                // that closed with an error ends the flow instead.
                                                if (formError == null) decideNpa();
                                                else callbackLoadAdsUnity();
                                            }
                                        });
                            }
                        }
                    },
                    new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                        @Override
                        public void onConsentFormLoadFailure(FormError formError) {
                            callbackLoadAdsUnity();
                        }
                    });
        } else {
            callbackLoadAdsUnity();
        }
    }

    private static void decideNpa() {
        int consentStatus = consentInformation.getConsentStatus();
        // Uses the same file and key that isConsentStatusObtained reads; apply writes in the
        // background.
        SharedPreferences.Editor editor = UnityPlayer.currentActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        // Only OBTAINED stores true. UNKNOWN, NOT_REQUIRED and any other value store false.
        // REQUIRED stores nothing until the form is dismissed and this method runs again.
        switch (consentStatus) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                editor.putBoolean("is_consent_status_obtained", false);
                editor.apply();
                callbackLoadAdsUnity();
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                loadForm();
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                editor.putBoolean("is_consent_status_obtained", true);
                editor.apply();
                callbackLoadAdsUnity();
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                editor.putBoolean("is_consent_status_obtained", false);
                editor.apply();
                callbackLoadAdsUnity();
                break;
            default:
                editor.putBoolean("is_consent_status_obtained", false);
                editor.apply();
                callbackLoadAdsUnity();
                break;
        }
    }

    public static boolean isConsentStatusObtained() {
        // Returns false until decideNpa has stored a value.
        return UnityPlayer.currentActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("is_consent_status_obtained", false);
    }

    private static void callbackLoadAdsUnity() {
        // Calls method callbackLoadAds on the GameObject "Game Manager" with an empty string
        // argument.
        UnityPlayer.UnitySendMessage("Game Manager", "callbackLoadAds", "");
    }

    public static void reset() {
        // Clears the stored consent state when an instance exists, so the following umpInit starts
        // over and can show the form again.
        if (consentInformation != null) consentInformation.reset();
        umpInit();
    }
}
