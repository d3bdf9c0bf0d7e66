/*
 * Holds the listener that receives the actions dispatched to this placement.
 */
package com.tapjoy;

public class TJPlacement {
    public final PlacementListener listener;

    public TJPlacement(PlacementListener listener) {
        this.listener = listener;
    }

    public PlacementListener getListener() {
        return listener;
    }
}
