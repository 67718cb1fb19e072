/*
 * Robolectric tests of Ump driven by the public static switches of UserMessagingPlatform. Each
 * test sets the switches, calls Ump, then checks Ump.isConsentStatusObtained and counts the
 * callbackLoadAds messages that the UnityPlayer class logs under tag Unity. setUp runs before
 * every test: it gives Ump a new activity and puts every switch back to its default.
 */
package net.velnotra.ump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UmpTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric keeps statics between tests.
        UserMessagingPlatform.consentRequired = UserMessagingPlatform.serviceAnswers = true;
        UserMessagingPlatform.formAvailable = UserMessagingPlatform.formLoads = UserMessagingPlatform.formShows = true;
        // choiceRecorded is cleared because, once a status update has been made, a recorded choice
        // makes ConsentInformation answer OBTAINED whatever the other switches say.
        UserMessagingPlatform.choiceRecorded = false;
    }

    /**
     * Counts only exact matches of the line logged for a callbackLoadAds sent to Game Manager with
     * an empty message. ShadowLog keeps every line from the test, so the count adds up over all
     * calls made in it.
     */
    private static long callbacks() {
        return ShadowLog.getLogsForTag("Unity").stream()
                .filter(log -> log.msg.equals("Game Manager.callbackLoadAds(\"\")")).count();
    }

    @Test
    public void showNativeDialog() {
        Ump.showNativeDialog("Title", "Message");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals("はい", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void umpInitStoresTrueAfterTheForm() {
        // The flag starts false, so the true seen after umpInit comes from this run and the form
        // shown in it.
        assertFalse(Ump.isConsentStatusObtained());
        Ump.umpInit();
        assertTrue(Ump.isConsentStatusObtained());
        assertEquals(1, callbacks());
    }

    @Test
    public void resetForgetsTheChoice() {
        Ump.umpInit();
        // With consent no longer required, reset must leave the flag false and send its own
        // callbackLoadAds, making two with the one from umpInit.
        UserMessagingPlatform.consentRequired = false;
        Ump.reset();
        assertFalse(Ump.isConsentStatusObtained());
        assertEquals(2, callbacks());
    }

    @Test
    public void failuresKeepTheFlag() {
        Ump.umpInit();
        // Clearing the recorded choice means the status no longer answers OBTAINED, so a flag
        // still true at the end is the value Ump kept from the first run.
        UserMessagingPlatform.choiceRecorded = false;
        // Each following run breaks one step, in order the update, form availability, loading and
        // showing, and restores it before the next is broken.
        UserMessagingPlatform.serviceAnswers = false;
        Ump.umpInit();
        UserMessagingPlatform.serviceAnswers = true;
        UserMessagingPlatform.formAvailable = false;
        Ump.umpInit();
        UserMessagingPlatform.formAvailable = true;
        UserMessagingPlatform.formLoads = false;
        Ump.umpInit();
        UserMessagingPlatform.formLoads = true;
        UserMessagingPlatform.formShows = false;
        Ump.umpInit();
        assertTrue(Ump.isConsentStatusObtained());
        // Every run sends one callback whether or not it fails: the first run plus four failing
        // ones make 5.
        assertEquals(5, callbacks());
    }
}
