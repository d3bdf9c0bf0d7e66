// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an error the ad service reports.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + code + ", " + message + ")";
    }
}
