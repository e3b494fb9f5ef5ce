/*
 * Tests IabHelper against PlayStore on a plain Activity. Operations must come after startSetup and
 * before dispose. The inventory shows a purchase only after PlayStore.addPurchase, and a purchase
 * flow ends in failure until the item is bought. Results are collected in arrays and lists the
 * listener lambdas capture.
 */
package br.com.dalvelio.realpiano.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    private Activity activity;
    private IabHelper helper;

    @Before
    public void setUp() {
        PlayStore.reset();
        PlayStore.addInAppProduct("remove_ads", "Remove ads", "No banners", "$1.99", "USD");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new IabHelper(activity, "key");
    }

    @Test
    public void operationsThrowBeforeSetupAndAfterDispose() {
        // Launching a purchase before setup and querying after dispose both throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> helper.launchPurchaseFlow(activity, "remove_ads", 10001, (result, purchase) -> { }, ""));
        helper.startSetup(result -> { });
        helper.dispose();
        assertThrows(IllegalStateException.class, () -> helper.queryInventoryAsync((result, inventory) -> { }));
    }

    @Test
    public void theInventoryHoldsOnlyAPurchaseATestPutInTheStore() {
        // The one-element array lets the lambda store the inventory. It is read right after
        // queryInventoryAsync returns, so the listener has run by then.
        Inventory[] seen = new Inventory[1];
        helper.startSetup(result -> assertTrue(result.isSuccess()));
        helper.queryInventoryAsync((result, inventory) -> seen[0] = inventory);
        assertFalse(seen[0].hasPurchase("remove_ads"));
        PlayStore.addPurchase("remove_ads");
        helper.queryInventoryAsync((result, inventory) -> seen[0] = inventory);
        assertTrue(seen[0].hasPurchase("remove_ads"));
    }

    @Test
    public void aPurchaseFlowEndsUnpaidUnlessATestBoughtTheItem() {
        List<String> outcomes = new ArrayList<>();
        IabHelper.OnIabPurchaseFinishedListener listener =
                (result, purchase) -> outcomes.add(result.isFailure() ? "failed" : purchase.getSku());
        helper.startSetup(result -> { });
        helper.launchPurchaseFlow(activity, "remove_ads", 10001, listener, "");
        // handleActivityResult claims 10001, the code of the waiting flow, and returns false for
        // 10002.
        assertTrue(helper.handleActivityResult(10001, Activity.RESULT_OK, null));
        assertFalse(helper.handleActivityResult(10002, Activity.RESULT_OK, null));
        // Idling runs queued main-thread work of the first flow before the purchase is added.
        shadowOf(Looper.getMainLooper()).idle();
        PlayStore.addPurchase("remove_ads");
        helper.launchPurchaseFlow(activity, "remove_ads", 10001, listener, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The first flow, with no purchase, reports "failed"; the second reports the bought SKU.
        assertEquals(List.of("failed", "remove_ads"), outcomes);
        // Once both flows are over, code 10001 is no longer claimed.
        assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, null));
    }
}
