// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: SkuDetails, a product of the store's catalogue (c.catalogue), which a test or
// run builds.
package com.android.billingclient.api;

public class SkuDetails {
    private final String id;
    private final String description;
    private final String price;
    private final String currency;

    public SkuDetails(String id, String description, String price, String currency) {
        this.id = id;
        this.description = description;
        this.price = price;
        this.currency = currency;
    }

    public String a() {
        return description;
    }

    public String c() {
        return price;
    }

    public String d() {
        return currency;
    }

    public String e() {
        return id;
    }

    @Override
    public String toString() {
        return "SkuDetails{id=" + id + ", description=" + description + ", price=" + price + ", currency=" + currency + "}";
    }
}
