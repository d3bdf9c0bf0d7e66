// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an ad of a unit id.
package com.applovin.mediation;

public class MaxAd {
    private final String unitId;
    private final double revenue;

    public MaxAd(String unitId, double revenue) {
        this.unitId = unitId;
        this.revenue = revenue;
    }

    public double getRevenue() {
        return revenue;
    }

    /** The stand-in itself is the network that filled it. */
    public String getNetworkName() {
        return "AppLovin";
    }

    public String getAdUnitId() {
        return unitId;
    }

    /** The app sets no placement. */
    public String getPlacement() {
        return null;
    }

    @Override
    public String toString() {
        return "MaxAd{unit=" + unitId + ", network=AppLovin, revenue=" + revenue + "}";
    }
}
