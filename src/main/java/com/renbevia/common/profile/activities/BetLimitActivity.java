/*
 * Shows and edits four sport bet limits: daily, weekly, monthly and single. onCreate binds the
 * views, requests the current limits from the presenter and shows the loader. The loaded limits
 * arrive in onSwarmSuccess or onSwarmBackendError, and the result of a save arrives in
 * swarmSuccess or swarmBackendError. Every callback posts its dialog or field updates to the UI
 * thread and calls stopLoader. Save parses the four fields and sends them only when at least one
 * is non-zero.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.BetLimit;
import com.renbevia.common.profile.listeners.BetLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.BetLimitPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class BetLimitActivity extends BaseActivity implements BetLimitListener, SwarmSocketListener {
    private BetLimitPresenter betLimitPresenter;
    private TextInputEditText dailyBet, weeklyBet, monthlyBet, singleBet;
    private TextView remainingDailyBet, remainingWeeklyBet, remainingMonthlyBet, remainingSingleBet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_limit_usercommon);
        // The activity is passed as both constructor arguments because it implements both listener
        // interfaces.
        betLimitPresenter = new BetLimitPresenter(this, this);
        init();
        // Sent after init so the edit fields exist when the loaded limits are written into them;
        // the loader stays up until a callback stops it.
        betLimitPresenter.getUserBetLimits();
        startLoader();
    }

    private void init() {
        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.bet_limits));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        // This lambda reads edit fields that are assigned further down in init; that works because
        // it runs only on a click, after init has finished.
        findViewById(R.id.save_button).setOnClickListener(v -> {
            // An empty field counts as 0. Text that is not a number shows an error dialog and
            // never reaches the presenter.
            double daily, weekly, monthly, single;
            try {
                // Each field is parsed as a double, so "150.5" gives 150.5, while "abc" or "1,5"
                // throws NumberFormatException and lands in the catch below.
                if (Objects.requireNonNull(dailyBet.getText()).toString().isEmpty())
                    daily = 0;
                else
                    daily = Double.parseDouble(Objects.requireNonNull(dailyBet.getText()).toString());
                if (Objects.requireNonNull(weeklyBet.getText()).toString().isEmpty())
                    weekly = 0;
                else
                    weekly = Double.parseDouble(Objects.requireNonNull(weeklyBet.getText()).toString());
                if (Objects.requireNonNull(monthlyBet.getText()).toString().isEmpty())
                    monthly = 0;
                else
                    monthly = Double.parseDouble(Objects.requireNonNull(monthlyBet.getText()).toString());
                if (Objects.requireNonNull(singleBet.getText()).toString().isEmpty())
                    single = 0;
                else
                    single = Double.parseDouble(Objects.requireNonNull(singleBet.getText()).toString());
            } catch (NumberFormatException e) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error), getString(R.string.invalid_number), null, null);
                return;
            }
            // Rejects the all-zero case, so all blank fields or all "0" show a prompt. Daily "100"
            // with the rest blank sends (100, 0, 0, 0). Only equality with zero is tested, so
            // negative values pass.
            if (daily == 0 && weekly == 0 && monthly == 0 && single == 0) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error), getString(R.string.fill_any_field), null, null);
            } else {
                betLimitPresenter.setUserBetLimits(daily, weekly, monthly, single);
                // Shown after sending; swarmSuccess or swarmBackendError hides it again.
                startLoader();
            }
        });
        setLoader(findViewById(R.id.loader_lay));
        dailyBet = findViewById(R.id.et_daily);
        weeklyBet = findViewById(R.id.et_weekly);
        monthlyBet = findViewById(R.id.et_monthly);
        singleBet = findViewById(R.id.et_single);

        remainingDailyBet = findViewById(R.id.tv_daily_remaining);
        remainingWeeklyBet = findViewById(R.id.tv_weekly_remaining);
        remainingMonthlyBet = findViewById(R.id.tv_monthly_remaining);
        remainingSingleBet = findViewById(R.id.tv_single_remaining);
    }

    @Override
    public void onSwarmSuccess(BetLimit betLimit) {
        runOnUiThread(() -> {
            // A null limit leaves its field untouched, so the field keeps its earlier text, which
            // is empty on the first load.
            if (betLimit.getSportMaxDailyBet() != null)
                dailyBet.setText(betLimit.getSportMaxDailyBet().toString());
            if (betLimit.getSportMaxWeeklyBet() != null)
                weeklyBet.setText(betLimit.getSportMaxWeeklyBet().toString());
            if (betLimit.getSportMaxMonthlyBet() != null)
                monthlyBet.setText(betLimit.getSportMaxMonthlyBet().toString());
            if (betLimit.getSportMaxSingleBet() != null)
                singleBet.setText(betLimit.getSportMaxSingleBet().toString());

            // Remaining values render as the resource text, a colon and the number with no space,
            // for example "Remaining:40.0" when the value's toString gives "40.0".
            if (betLimit.getSportMaxRemainingDailyBet() != null)
                remainingDailyBet.setText(getResources().getString(R.string.remaining) + ":" + betLimit.getSportMaxRemainingDailyBet().toString());
            if (betLimit.getSportMaxRemainingWeeklyBet() != null)
                remainingWeeklyBet.setText(getResources().getString(R.string.remaining) + ":" + betLimit.getSportMaxRemainingWeeklyBet().toString());
            if (betLimit.getSportMaxRemainingMonthlyBet() != null)
                remainingMonthlyBet.setText(getResources().getString(R.string.remaining) + ":" + betLimit.getSportMaxRemainingMonthlyBet().toString());
            if (betLimit.getSportMaxRemainingSingleBet() != null)
                remainingSingleBet.setText(getResources().getString(R.string.remaining) + ":" + betLimit.getSportMaxRemainingSingleBet().toString());

            // Moves each cursor to the end of the loaded text, so typing appends to the shown
            // value.
            dailyBet.setSelection(Objects.requireNonNull(dailyBet.getText()).length());
            weeklyBet.setSelection(Objects.requireNonNull(weeklyBet.getText()).length());
            monthlyBet.setSelection(Objects.requireNonNull(monthlyBet.getText()).length());
            singleBet.setSelection(Objects.requireNonNull(singleBet.getText()).length());
            stopLoader();
        });
    }

    /**
     * Load failure: the backend message is shown in a dialog, and the fields keep whatever they
     * held.
     */
    @Override
    public void onSwarmBackendError(String errorMessage) {
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), errorMessage, null, null));
        stopLoader();
    }

    @Override
    public void swarmSuccess() {
        // Save succeeded; the dialog's button leaves the screen through onBackPressed.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key),
                "Successful", null, v -> onBackPressed()));


        stopLoader();
    }

    @Override
    public void swarmBackendError(String message) {
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), message, null, null));
        stopLoader();
    }
}
