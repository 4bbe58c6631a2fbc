package com.renbevia.common.cashier.model;

/**
 * The user's deposit limits and what each still allows, as the swarm server sends them; null
 * where no limit is set.
 */
public class DepositLimit {
    /**
     * Gson fills these by their JSON key names. Integer leaves an unset limit null instead of 0.
     */
    private Integer maxDayDeposit, maxWeekDeposit, maxMonthDeposit;
    /**
     * These are absent whenever their limit is.
     */
    private Integer maxRemainingDailyDeposit, maxRemainingWeeklyDeposit, maxRemainingMonthlyDeposit;

    public Integer getMaxDayDeposit() {
        return maxDayDeposit;
    }

    public Integer getMaxWeekDeposit() {
        return maxWeekDeposit;
    }

    public Integer getMaxMonthDeposit() {
        return maxMonthDeposit;
    }

    public Integer getMaxRemainingDailyDeposit() {
        return maxRemainingDailyDeposit;
    }

    public Integer getMaxRemainingWeeklyDeposit() {
        return maxRemainingWeeklyDeposit;
    }

    public Integer getMaxRemainingMonthlyDeposit() {
        return maxRemainingMonthlyDeposit;
    }
}
