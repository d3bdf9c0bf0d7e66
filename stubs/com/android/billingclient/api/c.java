// Stand-in for Google Play Billing's BillingClient (a billing service, not rebuilt here), under the
// app's obfuscated names. It answers unpaid: the connection succeeds, the product query returns
// what a test or run put in the catalogue, and a billing flow ends user-cancelled unless a test set
// nextFlowPurchased. Answers are posted to the main looper; tag "Billing".
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class c {
    /** The store's products, filled by a test or run (none by default). */
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    /** Set by a test only: the next billing flow (one) ends purchased. */
    public static boolean nextFlowPurchased;

    private final l listener;
    private final List<Purchase> owned = new ArrayList<>();
    private boolean connected;

    private c(l listener) {
        this.listener = listener;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** newBuilder */
    public static a e(Activity activity) {
        return new a();
    }

    public static class a {
        private l listener;

        /** setListener */
        public void c(l listener) {
            this.listener = listener;
        }

        /** enablePendingPurchases */
        public void b() {
        }

        /** build */
        public c a() {
            return new c(listener);
        }
    }

    /** startConnection */
    public void h(final e_2 setup) {
        Log.i("Billing", "startConnection answer=0");
        post(() -> {
            connected = true;
            setup.a(new g_2(0));
        });
    }

    /** getConnectionState: 2 connected, 0 disconnected */
    public int c() {
        Log.i("Billing", "getConnectionState answer=" + (connected ? 2 : 0));
        return connected ? 2 : 0;
    }

    /** querySkuDetailsAsync */
    public void g(m params, final n answer) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails s : catalogue) {
            if (params.ids.contains(s.e())) {
                found.add(s);
            }
        }
        Log.i("Billing", "querySkuDetails type=" + params.type + " ids=" + params.ids + " answer=0 " + found);
        post(() -> answer.a(new g_2(0), found));
    }

    /** queryPurchasesAsync */
    public void f(String type, final k answer) {
        final List<Purchase> found = new ArrayList<>(owned);
        Log.i("Billing", "queryPurchases type=" + type + " answer=0 " + found);
        post(() -> answer.a(new g_2(0), found));
    }

    /** launchBillingFlow: the flow's end goes to the purchases-updated listener */
    public g_2 d(Activity activity, f_2 params) {
        final Purchase p = nextFlowPurchased ? new Purchase(params.sku.e(), UUID.randomUUID().toString()) : null;
        nextFlowPurchased = false;
        if (p != null) {
            owned.add(p);
        }
        Log.i("Billing", "launchBillingFlow sku=" + params.sku + " answer=0, purchasesUpdated "
                + (p == null ? "1 (user cancelled)" : "0 " + p));
        post(() -> listener.a(new g_2(p == null ? 1 : 0), p == null ? null : Collections.singletonList(p)));
        return new g_2(0);
    }

    /** acknowledgePurchase: 0, or 8 (item not owned) for an unknown token */
    public void a(com.android.billingclient.api.a params, final b answer) {
        Purchase p = find(params.token);
        if (p != null) {
            p.acknowledged = true;
        }
        final int code = p == null ? 8 : 0;
        Log.i("Billing", "acknowledgePurchase token=" + params.token + " answer=" + code);
        post(() -> answer.a(new g_2(code)));
    }

    /** consumeAsync: 0, or 8 (item not owned) for an unknown token */
    public void b(final h_2 params, final i_2 answer) {
        Purchase p = find(params.token);
        owned.remove(p);
        final int code = p == null ? 8 : 0;
        Log.i("Billing", "consume token=" + params.token + " answer=" + code);
        post(() -> answer.a(new g_2(code), params.token));
    }

    private Purchase find(String token) {
        for (Purchase p : owned) {
            if (p.c().equals(token)) {
                return p;
            }
        }
        return null;
    }
}
