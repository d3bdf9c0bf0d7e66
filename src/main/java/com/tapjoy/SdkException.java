package com.tapjoy;

/**
 * The SDK itself failed.
 */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
