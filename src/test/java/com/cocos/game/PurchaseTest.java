/*
 * Runs purchases through DingYueManager against the billing library and checks the Billing and
 * Cocos log lines. Each test starts from one SKU, a001 at $0.99, with nextFlowPurchased false, so
 * a test opts in to a paid flow by setting it. A bought item is acknowledged, consumed and
 * reported as IPResult(1); a flow that buys nothing reports IPResult(0) and is never acknowledged.
 */
package com.cocos.game;

import static com.cocos.game.AppStart.idle;
import static com.cocos.game.AppStart.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** In-app purchase through Play Billing. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void reset() {
        c.catalogue.clear();
        c.catalogue.add(new SkuDetails("a001", "100 coins", "$0.99", "USD"));
        c.nextFlowPurchased = false;
    }

    @Test
    public void paidPurchaseIsAcknowledgedConsumedAndReported() {
        AppStart.launch();
        // At launch the SKU's price is passed to the game as InternalPurchaseCoinNum.
        assertTrue(logs("Cocos").contains("cc.APK.InternalPurchaseCoinNum('$0.99')"));

        c.nextFlowPurchased = true;
        DingYueManager.showPay(0, "coin", 1);
        // Runs the billing callbacks posted to the looper before the checks.
        idle();

        List<String> billing = logs("Billing");
        assertTrue(billing.stream().anyMatch(m -> m.startsWith("launchBillingFlow sku=SkuDetails{id=a001,")));
        // answer=0 is the response code logged for each call.
        assertTrue(billing.stream().anyMatch(m -> m.startsWith("acknowledgePurchase ") && m.endsWith(" answer=0")));
        assertTrue(billing.stream().anyMatch(m -> m.startsWith("consume ") && m.endsWith(" answer=0")));
        assertEquals(List.of("cc.APK.IPResult(1)"), results());
    }

    @Test
    public void unpaidPurchaseReportsZero() {
        AppStart.launch();
        DingYueManager.showPay(0, "coin", 1);
        idle();

        assertFalse(logs("Billing").stream().anyMatch(m -> m.startsWith("acknowledgePurchase")));
        assertEquals(List.of("cc.APK.IPResult(0)"), results());
    }

    @Test
    public void showMessageToasts() {
        AppStart.launch();
        DingYueManager.getInstance().showMessage("Purchase failed");
        // The toast only appears once the looper runs.
        idle();
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> results() {
        List<String> out = new ArrayList<>();
        // Keeps only the IPResult lines, in order, so a second report fails the single-item lists.
        for (String m : logs("Cocos")) {
            if (m.startsWith("cc.APK.IPResult(")) {
                out.add(m);
            }
        }
        return out;
    }
}
