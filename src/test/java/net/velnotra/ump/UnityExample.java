/*
 * Runs Ump once the way the game would: umpInit, then a native dialog, then reset. It prints what
 * the game received after each step instead of asserting anything. Four switches come from system
 * properties, while formShows and choiceRecorded keep whatever static values they already hold.
 * title and message fall back to the words Title and Message.
 */
package net.velnotra.ump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the Unity game's part; README.md starts it with its -D properties. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        UserMessagingPlatform.consentRequired = setting("consentRequired");
        UserMessagingPlatform.serviceAnswers = setting("serviceAnswers");
        UserMessagingPlatform.formAvailable = setting("formAvailable");
        UserMessagingPlatform.formLoads = setting("formLoads");
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        Ump.umpInit();
        printReceived("umpInit");
        Ump.showNativeDialog(System.getProperty("title", "Title"), System.getProperty("message", "Message"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " / "
                + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        Ump.reset();
        printReceived("reset");
    }

    /**
     * Only "true", in any case, gives true. So -DserviceAnswers=yes turns the service off, while
     * an unset property gives true.
     */
    private static boolean setting(String name) {
        return Boolean.parseBoolean(System.getProperty(name, "true"));
    }

    /**
     * Clearing the log after printing means the lines printed after reset are only those that
     * reset caused. The flag is read after the clear, which does not change it.
     */
    private static void printReceived(String after) {
        ShadowLog.getLogsForTag("Unity").forEach(log -> System.out.println(after + ": the game got " + log.msg));
        ShadowLog.clear();
        System.out.println(after + ": isConsentStatusObtained " + Ump.isConsentStatusObtained());
    }
}
