/*
 * Drives the deposit and bet limit screens against the test server. A load shows each limit and
 * what is left of it, a save shows the loader and then a dialog, and confirming that dialog
 * finishes the screen. A second screen in the same test loads what the first one saved, since the
 * server keeps it in memory. Server refusals, failed connections and the screens' own input checks
 * each end in a dialog.
 */
package com.renbevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbevia.common.profile.activities.BetLimitActivity;
import com.renbevia.common.profile.activities.DepositLimitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LimitScreensTest extends SwarmScreenTest {

    /**
     * setup() takes the screen through create, start and resume. A hidden loader after that means
     * the first load was answered.
     */
    private static <T extends Activity> T loaded(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        View loader = activity.findViewById(R.id.loader_lay);
        await(() -> loader.getVisibility() == View.GONE);
        return activity;
    }

    private static void fill(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static Dialog save(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.save_button).performClick();
        View loader = activity.findViewById(R.id.loader_lay);
        // Checked right after the click, before any answer could arrive, so the loader must show
        // at once.
        assertEquals(View.VISIBLE, loader.getVisibility());
        Dialog dialog = awaitDialog();
        await(() -> loader.getVisibility() == View.GONE);
        return dialog;
    }

    @Test
    public void depositLimitsShowWithWhatIsLeftOfEach() throws Exception {
        DepositLimitActivity activity = loaded(DepositLimitActivity.class);
        assertEquals("Deposit limits", text(activity, R.id.page_title));
        assertEquals("200", text(activity, R.id.et_daily));
        assertEquals("3000", text(activity, R.id.et_monthly));
        // The data file says 50, 400 and 1200 were deposited already.
        assertEquals("Remaining:150", text(activity, R.id.tv_daily_remaining));
        // 3000 − 1200 = 1800 here, as 200 − 50 = 150 above.
        assertEquals("Remaining:1800", text(activity, R.id.tv_monthly_remaining));
    }

    @Test
    public void savedDepositLimitsAreKeptAndConfirmingClosesTheScreen() throws Exception {
        DepositLimitActivity activity = loaded(DepositLimitActivity.class);
        fill(activity, R.id.et_daily, "100");
        Dialog dialog = save(activity);
        assertEquals("Successful", message(dialog));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());

        // The same server kept the saved limit, so a new screen loads 100, and 100 − 50 = 50 is
        // left.
        DepositLimitActivity again = loaded(DepositLimitActivity.class);
        assertEquals("100", text(again, R.id.et_daily));
        assertEquals("Remaining:50", text(again, R.id.tv_daily_remaining));
    }

    @Test
    public void refusedLimitShowsTheServersMessage() throws Exception {
        DepositLimitActivity activity = loaded(DepositLimitActivity.class);
        // −1 is a number, so the request goes out. The server refuses it, and its msg text becomes
        // the dialog message.
        fill(activity, R.id.et_monthly, "-1");
        Dialog dialog = save(activity);
        assertEquals("A limit can't be negative", message(dialog));
    }

    @Test
    public void failedConnectionShowsAnErrorDialog() throws Exception {
        // Stopped before the screen is built, so its first request can't connect. The test checks
        // only that a message shows, not its wording.
        server.stop();
        Robolectric.buildActivity(DepositLimitActivity.class).setup();
        assertNotEquals("", message(awaitDialog()));
    }

    @Test
    public void betLimitsShowWithWhatIsLeftOfEach() throws Exception {
        BetLimitActivity activity = loaded(BetLimitActivity.class);
        assertEquals("Bet limits", text(activity, R.id.page_title));
        assertEquals("50.5", text(activity, R.id.et_daily));
        assertEquals("Remaining:30.5", text(activity, R.id.tv_daily_remaining));
        // 50.5 − 30.5 = 20 is already used of the daily limit. 550.0 shows that bet amounts keep a
        // decimal part.
        assertEquals("Remaining:550.0", text(activity, R.id.tv_monthly_remaining));
        // No single bet limit is set.
        assertEquals("", text(activity, R.id.et_single));
        assertEquals("", text(activity, R.id.tv_single_remaining));
    }

    @Test
    public void savedBetLimitsAreKeptWithEmptyFieldsAsZero() throws Exception {
        BetLimitActivity activity = loaded(BetLimitActivity.class);
        fill(activity, R.id.et_daily, "");
        fill(activity, R.id.et_single, "25");
        Dialog dialog = save(activity);
        assertEquals("Successful", message(dialog));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());

        BetLimitActivity again = loaded(BetLimitActivity.class);
        // The emptied daily field was saved as 0 and loads as 0.0. A limit of 25 with nothing used
        // leaves 25.0 for single bets.
        assertEquals("0.0", text(again, R.id.et_daily));
        assertEquals("25.0", text(again, R.id.et_single));
        assertEquals("Remaining:25.0", text(again, R.id.tv_single_remaining));
    }

    @Test
    public void betLimitsAllEmptyOrZeroAreNotSent() throws Exception {
        BetLimitActivity activity = loaded(BetLimitActivity.class);
        // Single is left as loaded, which is empty in the data, so all four fields are empty or
        // zero.
        fill(activity, R.id.et_daily, "0");
        fill(activity, R.id.et_weekly, "");
        fill(activity, R.id.et_monthly, "");
        activity.findViewById(R.id.save_button).performClick();
        // Read without waiting: the loader never showed, and the dialog is already open.
        assertEquals(View.GONE, activity.findViewById(R.id.loader_lay).getVisibility());
        assertEquals("Please fill any field", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void fieldsThatAreNoNumbersShowAnError() throws Exception {
        for (Activity activity : new Activity[]{loaded(DepositLimitActivity.class), loaded(BetLimitActivity.class)}) {
            // A lone dot is no number. Each screen rejects it on the click itself, so the latest
            // dialog is read without waiting.
            fill(activity, R.id.et_daily, ".");
            activity.findViewById(R.id.save_button).performClick();
            assertEquals("Please enter valid numbers", message(ShadowDialog.getLatestDialog()));
        }
    }

    @Test
    public void backClosesBothScreens() throws Exception {
        for (Activity activity : new Activity[]{loaded(DepositLimitActivity.class), loaded(BetLimitActivity.class)}) {
            activity.findViewById(R.id.back_button).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
