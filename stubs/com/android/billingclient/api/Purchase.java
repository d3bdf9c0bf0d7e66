// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: Purchase. Only a purchased flow makes one, so its state is 1 (purchased).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String id;
    private final String token;
    boolean acknowledged;

    Purchase(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public int b() {
        return 1;
    }

    public String c() {
        return token;
    }

    public List<String> e() {
        return Collections.singletonList(id);
    }

    public boolean f() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{id=" + id + ", token=" + token + ", state=1, acknowledged=" + acknowledged + "}";
    }
}
