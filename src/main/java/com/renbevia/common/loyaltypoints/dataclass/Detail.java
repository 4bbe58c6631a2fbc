package com.renbevia.common.loyaltypoints.dataclass;

/**
 * A loyalty tier: its name and the points it starts at.
 */
public class Detail {
    private String name;
    /**
     * A tier sent without minPoint keeps 0.
     */
    private int minPoint;

    public String getName() {
        return name;
    }

    public int getMinPoint() {
        return minPoint;
    }
}
