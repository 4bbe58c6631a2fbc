package com.renbevia.common.cashier.model;

/**
 * The user's sport bet limits and what each still allows, as the swarm server sends them; null
 * where no limit is set.
 */
public class BetLimit {
    /**
     * Gson fills these by their JSON key names from the get_limits answer, so renaming one loses
     * its value. Double keeps a limit the server leaves out as null rather than 0.
     */
    private Double sportMaxDailyBet, sportMaxWeeklyBet, sportMaxMonthlyBet, sportMaxSingleBet;
    /**
     * Each remaining value comes in the same answer as its limit, and is absent with it.
     */
    private Double sportMaxRemainingDailyBet, sportMaxRemainingWeeklyBet, sportMaxRemainingMonthlyBet, sportMaxRemainingSingleBet;

    public Double getSportMaxDailyBet() {
        return sportMaxDailyBet;
    }

    public Double getSportMaxWeeklyBet() {
        return sportMaxWeeklyBet;
    }

    public Double getSportMaxMonthlyBet() {
        return sportMaxMonthlyBet;
    }

    public Double getSportMaxSingleBet() {
        return sportMaxSingleBet;
    }

    public Double getSportMaxRemainingDailyBet() {
        return sportMaxRemainingDailyBet;
    }

    public Double getSportMaxRemainingWeeklyBet() {
        return sportMaxRemainingWeeklyBet;
    }

    public Double getSportMaxRemainingMonthlyBet() {
        return sportMaxRemainingMonthlyBet;
    }

    public Double getSportMaxRemainingSingleBet() {
        return sportMaxRemainingSingleBet;
    }
}
