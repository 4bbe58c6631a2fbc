/*
 * Uses the same get_limits command as the bet limits. Gson fills only the fields DepositLimit has,
 * skips the rest and leaves absent ones null. Saving sends set_limits and reports to
 * SwarmSocketListener; both requests answer from the socket's thread.
 */
package com.renbevia.common.profile.presenters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renbevia.common.cashier.model.DepositLimit;
import com.renbevia.common.network.SwarmClient;
import com.renbevia.common.profile.listeners.DepositLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;

/**
 * Loads the user's deposit limits from the swarm server and saves new ones.
 */
public class DepositLimitPresenter {
    private final DepositLimitListener depositLimitListener;
    private final SwarmSocketListener swarmSocketListener;

    public DepositLimitPresenter(DepositLimitListener depositLimitListener, SwarmSocketListener swarmSocketListener) {
        this.depositLimitListener = depositLimitListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    public void getUserDepositLimits() {
        SwarmClient.request("get_limits", null,
                data -> depositLimitListener.onSwarmSuccess(new Gson().fromJson(data, DepositLimit.class)),
                depositLimitListener::onSwarmBackendError);
    }

    /**
     * All three keys go out on every call, each as an int, so a deposit limit can only be a whole
     * number and can't be left out.
     */
    public void setUserDepositLimit(int daily, int weekly, int monthly) {
        JsonObject limits = new JsonObject();
        limits.addProperty("maxDayDeposit", daily);
        limits.addProperty("maxWeekDeposit", weekly);
        limits.addProperty("maxMonthDeposit", monthly);
        SwarmClient.request("set_limits", limits, data -> swarmSocketListener.swarmSuccess(), swarmSocketListener::swarmBackendError);
    }
}
