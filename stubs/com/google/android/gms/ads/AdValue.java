// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the value an ad paid.
package com.google.android.gms.ads;

public class AdValue {
    private final long micros;
    private final String currency;

    public AdValue(long micros, String currency) {
        this.micros = micros;
        this.currency = currency;
    }

    public long getValueMicros() {
        return micros;
    }

    public String getCurrencyCode() {
        return currency;
    }

    @Override
    public String toString() {
        return micros + " micros " + currency;
    }
}
