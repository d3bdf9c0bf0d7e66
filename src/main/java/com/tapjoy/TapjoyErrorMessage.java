/*
 * Pairs an error kind with its text, printed by toString as type, colon and message, e.g.
 * SDK_ERROR: some text.
 */
package com.tapjoy;

public class TapjoyErrorMessage {
    public enum ErrorType {
        INTEGRATION_ERROR,
        SDK_ERROR
    }

    public final ErrorType type;
    public final String message;

    public TapjoyErrorMessage(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
