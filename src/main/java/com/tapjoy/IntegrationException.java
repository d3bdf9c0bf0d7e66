package com.tapjoy;

/**
 * The app's integration of the SDK is wrong.
 */
public class IntegrationException extends Exception {
    public IntegrationException(String message) {
        super(message);
    }
}
