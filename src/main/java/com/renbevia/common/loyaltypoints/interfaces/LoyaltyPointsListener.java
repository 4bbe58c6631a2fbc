/*
 * Gets the tier list or a failure message, called from the socket's thread.
 */
package com.renbevia.common.loyaltypoints.interfaces;

import com.renbevia.common.loyaltypoints.dataclass.Detail;

import java.util.List;

public interface LoyaltyPointsListener {
    void setLoyaltyList(List<Detail> loyaltyList);

    void filterFail(String message);
}
