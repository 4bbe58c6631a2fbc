/*
 * Gets the loaded deposit limits, or the server's or connection's error message.
 */
package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.DepositLimit;

public interface DepositLimitListener {
    void onSwarmSuccess(DepositLimit depositLimit);

    void onSwarmBackendError(String errorMessage);
}
