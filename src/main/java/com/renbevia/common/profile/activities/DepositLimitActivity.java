/*
 * Shows and edits three deposit limits: daily, weekly and monthly. It follows the same load, save
 * and callback flow as the bet-limit screen, with a loader shown while a request is pending. Save
 * differs in two ways: every field must parse as an int, and there is no check for all zeros. The
 * loaded limits arrive in onSwarmSuccess or onSwarmBackendError, and the outcome of a save arrives
 * in swarmSuccess or swarmBackendError.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.DepositLimit;
import com.renbevia.common.profile.listeners.DepositLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.DepositLimitPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.google.android.material.textfield.TextInputEditText;

public class DepositLimitActivity extends BaseActivity implements DepositLimitListener, SwarmSocketListener {
    private TextInputEditText dailyDeposit, weeklyDeposit, monthlyDeposit;
    private DepositLimitPresenter depositLimitPresenter;
    private TextView remainingDailyDeposit, remainingWeeklyDeposit, remainingMonthlyDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_limit_usercommon);
        // The activity fills both constructor arguments because it implements both listener
        // interfaces.
        depositLimitPresenter = new DepositLimitPresenter(this, this);
        init();
        // Sent after init so the fields exist when results arrive; the loader stays up until a
        // callback stops it.
        depositLimitPresenter.getUserDepositLimits();
        startLoader();
    }

    private void init() {
        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.deposit_limits));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields must hold integers; else an error dialog shows and nothing is sent.
                try {
                    // Parsing happens in argument order before the call, so one bad field stops
                    // the send. An empty field, a decimal such as "10.5" or a value beyond int
                    // range such as "3000000000" each throw NumberFormatException. "0" is
                    // accepted, so all zeros are sent.
                    depositLimitPresenter.setUserDepositLimit(Integer.parseInt(dailyDeposit.getText().toString()),
                            Integer.parseInt(weeklyDeposit.getText().toString()), Integer.parseInt(monthlyDeposit.getText().toString()));
                    // Shown only after the presenter accepted the call; swarmSuccess or
                    // swarmBackendError hides it.
                    startLoader();
                } catch (NumberFormatException e) {
                    DialogUtils.showConfirmationDialog(DepositLimitActivity.this, getString(R.string.error), getString(R.string.invalid_number), null, null);
                }
            }
        });
        setLoader(findViewById(R.id.loader_lay));
        dailyDeposit = findViewById(R.id.et_daily);
        weeklyDeposit = findViewById(R.id.et_weekly);
        monthlyDeposit = findViewById(R.id.et_monthly);

        remainingDailyDeposit = findViewById(R.id.tv_daily_remaining);
        remainingWeeklyDeposit = findViewById(R.id.tv_weekly_remaining);
        remainingMonthlyDeposit = findViewById(R.id.tv_monthly_remaining);

    }

    @Override
    public void onSwarmSuccess(DepositLimit depositLimit) {
        runOnUiThread(() -> {

            // A null limit leaves its field unchanged; remaining values render as the resource
            // text, a colon and the value with no space.
            if (depositLimit.getMaxDayDeposit() != null)
                dailyDeposit.setText(depositLimit.getMaxDayDeposit().toString());
            if (depositLimit.getMaxWeekDeposit() != null)
                weeklyDeposit.setText(depositLimit.getMaxWeekDeposit().toString());
            if (depositLimit.getMaxMonthDeposit() != null)
                monthlyDeposit.setText(depositLimit.getMaxMonthDeposit().toString());
            if (depositLimit.getMaxRemainingDailyDeposit() != null)
                remainingDailyDeposit.setText(getResources().getString(R.string.remaining) + ":" + depositLimit.getMaxRemainingDailyDeposit().toString());
            if (depositLimit.getMaxRemainingWeeklyDeposit() != null)
                remainingWeeklyDeposit.setText(getResources().getString(R.string.remaining) + ":" + depositLimit.getMaxRemainingWeeklyDeposit().toString());
            if (depositLimit.getMaxRemainingMonthlyDeposit() != null)
                remainingMonthlyDeposit.setText(getResources().getString(R.string.remaining) + ":" + depositLimit.getMaxRemainingMonthlyDeposit().toString());

            // Puts each cursor at the end of its loaded text, so edits append.
            dailyDeposit.setSelection(dailyDeposit.getText().length());
            weeklyDeposit.setSelection(weeklyDeposit.getText().length());
            monthlyDeposit.setSelection(monthlyDeposit.getText().length());
            stopLoader();
        });
    }

    /**
     * Load failure shows the backend message in a dialog; the fields keep their previous text.
     */
    @Override
    public void onSwarmBackendError(String errorMessage) {
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), errorMessage, null, null));
        stopLoader();
    }

    @Override
    public void swarmSuccess() {
        // Save succeeded; tapping the dialog's button closes the screen through onBackPressed.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key),
                "Successful", null, v -> onBackPressed()));


        stopLoader();
    }

    @Override
    public void swarmBackendError(String message) {
        // Save failure shows the backend message, and the screen stays open so the user can
        // correct the values and retry.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), message, null, null));
        stopLoader();
    }
}
