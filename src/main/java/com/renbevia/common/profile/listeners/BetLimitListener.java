/*
 * Gets the loaded bet limits, or the server's or connection's error message.
 */
package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.BetLimit;

public interface BetLimitListener {
    void onSwarmSuccess(BetLimit betLimit);

    void onSwarmBackendError(String errorMessage);
}
