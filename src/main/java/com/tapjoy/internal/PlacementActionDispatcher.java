package com.tapjoy.internal;

import com.tapjoy.PlacementRegistry;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

/**
 * ActionListener implementation which forwards action requests to the listener of a TJPlacement
 */
public class PlacementActionDispatcher implements ActionListener {
    public final String placementId;

    /**
     * The session argument is not kept; only placementId is stored.
     */
    public PlacementActionDispatcher(ActionSession session, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Dispatches an action to a placement listener.
     *
     * @param action The action's name.
     */
    public void dispatchAction(String assignmentId, final String action) {
        TJPlacement placement;
        // Only the lookup holds the registry lock, so the listener runs after the lock is
        // released.
        synchronized (PlacementRegistry.placements) {
            placement = PlacementRegistry.placements.get(placementId);
        }
        // The action is dropped silently when no placement is registered under this id or it has
        // no listener.
        if (placement != null && placement.getListener() != null) {
            // Every dispatch passes a new, empty request object.
            TJActionRequest request = new TJActionRequest() {};
            placement.getListener().onActionRequest(placement, request, action);
        }
    }

    /**
     * Dispatches an action with a count to a placement listener.
     *
     * @param action The action's name.
     * @param actionCount The action's associated numeric count.
     */
    public void dispatchActionWithCount(String assignmentId, final String action, final int actionCount, String actionCountKey) {
        TJPlacement placement;
        synchronized (PlacementRegistry.placements) {
            placement = PlacementRegistry.placements.get(placementId);
        }
        if (placement != null && placement.getListener() != null) {
            TJActionRequest request = new TJActionRequest() {};
            placement.getListener().onCountedActionRequest(placement, request, action, actionCount);
        }
    }
}
