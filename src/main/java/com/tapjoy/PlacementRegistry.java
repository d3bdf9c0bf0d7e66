/*
 * Keeps a shared, name-keyed registry of placements and a one-time hook that schedules a
 * StartupTask on the SDK state.
 */
package com.tapjoy;

import com.tapjoy.internal.StartupTask;
import com.tapjoy.internal.SimpleMap;
import com.tapjoy.internal.SdkState;

public class PlacementRegistry {
    public static SimpleMap<String, TJPlacement> placements = new SimpleMap<>();

    public static void initialize() {
        SdkState state = SdkState.instance;
        // Only the first call schedules startup. Later calls see the flag already set and do
        // nothing.
        if (!state.initialized) {
            state.initialized = true;
            state.schedule(new StartupTask());
        }
    }

    public static void putPlacement(String name, TJPlacement placement) {
        synchronized (placements) {
            placements.put(name, placement);
        }
    }
}
