package com.tapjoy;

/**
 * Told once how a connect request ended.
 */
public interface ConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
