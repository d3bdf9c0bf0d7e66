package com.tapjoy.internal;

/**
 * Holds the SDK's one implementation, which TapjoyDelegate calls.
 */
public final class TapjoyApi {
    public static final TapjoyCoreApi instance = new TapjoyConnector();
}
