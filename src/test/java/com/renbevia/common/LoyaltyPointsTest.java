/*
 * Drives the loyalty points screen against the test server. A load counts as done once the tier
 * list holds five rows. The tests then check the header, the two exchange buttons, the two info
 * images and a failed connection. Each check reads views, started intents or the latest dialog.
 */
package com.renbevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.exchangeshop.activities.ExchangeActivity;
import com.renbevia.common.exchangeshop.activities.ExchangeShopActivity;
import com.renbevia.common.loyaltypoints.activities.LoyaltyPointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsTest extends SwarmScreenTest {

    private static LoyaltyPointsActivity loaded() throws InterruptedException {
        LoyaltyPointsActivity activity = Robolectric.buildActivity(LoyaltyPointsActivity.class).setup().get();
        RecyclerView tiers = activity.findViewById(R.id.loyalty_points_recycler);
        // Five rows means the tier list has arrived, which the presenter asks for only after
        // storing the profile.
        await(() -> tiers.getAdapter().getItemCount() == 5);
        return activity;
    }

    @Test
    public void headerShowsTheUsersLevelBesideTheTierList() throws Exception {
        LoyaltyPointsActivity activity = loaded();
        // Level 7 is the second tier of the list.
        assertEquals("Silver", text(activity, R.id.header_loyalty_type));
        assertEquals("500+", text(activity, R.id.pack_minimum_value));
        assertEquals("Gold", text(activity, R.id.next_status_update));
        assertEquals(activity.getColor(R.color.colorSilver), ((TextView) activity.findViewById(R.id.header_loyalty_current_plan)).getCurrentTextColor());
        assertEquals("In 30 days", text(activity, R.id.update_loyalty));
        // 1250 earned of the last tier's 10000.
        assertEquals(12, ((ProgressBar) activity.findViewById(R.id.loyalty_progress)).getProgress());
        assertEquals("300", text(activity, R.id.header_loyalty_point_value));
        assertEquals("1250", text(activity, R.id.loyalty_earned_points));
        assertEquals("800", text(activity, R.id.loyalty_point));
        // No log message may contain the earned points value.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("1250")));
    }

    @Test
    public void buttonsOpenTheExchangeScreens() throws Exception {
        LoyaltyPointsActivity activity = loaded();
        activity.findViewById(R.id.exchange_shop_btn).performClick();
        assertEquals(ExchangeShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.exchange_btn).performClick();
        // getNextStartedActivity hands out each started intent once, in order, so this check sees
        // only the second click's intent.
        assertEquals(ExchangeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoImagesOpenTheirTexts() throws Exception {
        LoyaltyPointsActivity activity = loaded();
        activity.findViewById(R.id.month_points_loyalty_info).performClick();
        assertEquals(activity.getString(R.string.month_points_loyalty_info), message(awaitDialog()));
        activity.findViewById(R.id.exchangeable_loyalty_info).performClick();
        // A dialog already exists here, so this awaitDialog returns at once and passes only if the
        // click opened its dialog right away.
        assertEquals(activity.getString(R.string.exchangeable_loyalty_info), message(awaitDialog()));
    }

    @Test
    public void failedConnectionShowsAnErrorDialog() throws Exception {
        server.stop();
        // Stopped before the screen is built, so its first request can't connect. Only a non-empty
        // message is checked.
        Robolectric.buildActivity(LoyaltyPointsActivity.class).setup();
        assertNotEquals("", message(awaitDialog()));
    }
}
