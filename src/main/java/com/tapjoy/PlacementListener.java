package com.tapjoy;

/**
 * Hears the actions that PlacementActionDispatcher sends to a placement.
 */
public interface PlacementListener {
    void onActionRequest(TJPlacement placement, TJActionRequest request, String action);

    void onCountedActionRequest(TJPlacement placement, TJActionRequest request, String action, int count);
}
