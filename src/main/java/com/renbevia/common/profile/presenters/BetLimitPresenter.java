/*
 * Sends get_limits and lets Gson map the answer onto BetLimit, so limits missing from the answer
 * stay null. Saving sends set_limits. Each request reports to its own listener from the socket's
 * thread.
 */
package com.renbevia.common.profile.presenters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renbevia.common.cashier.model.BetLimit;
import com.renbevia.common.network.SwarmClient;
import com.renbevia.common.profile.listeners.BetLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;

/**
 * Loads the user's sport bet limits from the swarm server and saves new ones.
 */
public class BetLimitPresenter {
    private final BetLimitListener betLimitListener;
    private final SwarmSocketListener swarmSocketListener;

    public BetLimitPresenter(BetLimitListener betLimitListener, SwarmSocketListener swarmSocketListener) {
        this.betLimitListener = betLimitListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    public void getUserBetLimits() {
        SwarmClient.request("get_limits", null,
                data -> betLimitListener.onSwarmSuccess(new Gson().fromJson(data, BetLimit.class)),
                betLimitListener::onSwarmBackendError);
    }

    /**
     * All four keys go out on every call. A primitive double can't be null, so a limit meant as
     * unset is sent as a number, such as 0.0.
     */
    public void setUserBetLimits(double daily, double weekly, double monthly, double single) {
        JsonObject limits = new JsonObject();
        limits.addProperty("sportMaxDailyBet", daily);
        limits.addProperty("sportMaxWeeklyBet", weekly);
        limits.addProperty("sportMaxMonthlyBet", monthly);
        limits.addProperty("sportMaxSingleBet", single);
        // The answer's data is ignored; only success or the message matters.
        SwarmClient.request("set_limits", limits, data -> swarmSocketListener.swarmSuccess(), swarmSocketListener::swarmBackendError);
    }
}
