/*
 * Runs two SwarmClient requests in a chain, get_user then get_loyalty_levels. It passes the tiers,
 * parsed by Gson, or the message of the first failure to the listener, all from the socket's
 * thread.
 */
package com.renbevia.common.loyaltypoints.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevia.common.loyaltypoints.dataclass.Detail;
import com.renbevia.common.loyaltypoints.interfaces.LoyaltyPointsListener;
import com.renbevia.common.network.SwarmClient;
import com.renbevia.common.registration.model.UserInformation;

import java.util.List;

public class LoyaltyPointsPresenter {
    private final LoyaltyPointsListener listener;

    public LoyaltyPointsPresenter(LoyaltyPointsListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the user's profile in UserInformation, then hands on the tier list, lowest first as
     * the server sends it.
     */
    public void getLoyaltyPoints() {
        SwarmClient.request("get_user", null, user -> {
            UserInformation.getInstance().setUserInformationJson(user.getAsJsonObject());
            // Sent only after the profile is stored, so UserInformation already holds it when
            // setLoyaltyList runs. A failed get_user never asks for the tiers.
            SwarmClient.request("get_loyalty_levels", null,
                    levels -> listener.setLoyaltyList(new Gson().fromJson(levels, new TypeToken<List<Detail>>() {
                    }.getType())), listener::filterFail);
        }, listener::filterFail);
    }
}
