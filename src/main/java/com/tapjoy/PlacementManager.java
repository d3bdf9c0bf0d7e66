package com.tapjoy;

public class PlacementManager {
    /**
     * Makes the placement and registers it under its name, where PlacementActionDispatcher finds
     * it. The two middle arguments are not used by this part of the SDK.
     */
    public static TJPlacement createPlacement(String name, String unused1, String unused2, PlacementListener listener) {
        TJPlacement placement = new TJPlacement(listener);
        PlacementRegistry.putPlacement(name, placement);
        return placement;
    }
}
