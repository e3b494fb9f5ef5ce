/*
 * Puts a listener-based API over the Play Billing client: startSetup connects, queryInventoryAsync
 * gathers owned items, and launchPurchaseFlow buys a single item. Only one purchase flow is
 * tracked, in the pending fields; onPurchasesUpdated matches the client's update against that
 * pending item. finishPurchase clears the pending fields before telling the listener. Callers get
 * each outcome as an IabResult holding the billing response code.
 */
package br.com.dalvelio.realpiano.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * In-app items ("inapp") over the Play Billing client. No purchase signature is checked, so the
 * public key goes unused: what the billing client reports as bought counts. Operations before a
 * successful startSetup, or after dispose, throw IllegalStateException.
 */
public class IabHelper implements PurchasesUpdatedListener {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private final Context context;

	/**
	 * Null until startSetup builds it; dispose checks for that.
	 */
	private BillingClient billingClient;
	/**
	 * True only after a setup that reported OK; a disconnect or dispose clears it, and
	 * checkSetupDone refuses queries and purchases while it is false.
	 */
	private boolean setupDone;

	// The purchase flow under way, if any: its request code, item and listener.
	private int pendingRequestCode = -1;
	private String pendingSku;
	private OnIabPurchaseFinishedListener pendingListener;

	public IabHelper(Context context, String publicKey) {
		this.context = context;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		// Registering this object as listener sends every purchase update to onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
		billingClient.startConnection(new BillingClientStateListener() {
			public void onBillingSetupFinished(BillingResult billingResult) {
				// Set before the listener runs, so the listener can query or buy right away.
				setupDone = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
				listener.onIabSetupFinished(new IabResult(billingResult.getResponseCode()));
			}

			public void onBillingServiceDisconnected() {
				// Nothing reconnects here, so later calls throw until startSetup runs again.
				setupDone = false;
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		checkSetupDone();
		billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
			public void onQueryPurchasesResponse(BillingResult billingResult,
					List<com.android.billingclient.api.Purchase> purchases) {
				Inventory inventory = new Inventory();
				for (com.android.billingclient.api.Purchase purchase : purchases) {
					// Only completed purchases count; an item still waiting on payment is not
					// owned yet.
					if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
						for (String sku : purchase.getSkus()) {
							inventory.addPurchase(sku);
						}
					}
				}
				// The inventory is sent with the response code whatever that code is.
				listener.onQueryInventoryFinished(new IabResult(billingResult.getResponseCode()), inventory);
			}
		});
	}

	/**
	 * Starts buying sku; the listener hears how it ended. The payload is not passed on: Play
	 * Billing carries none.
	 */
	public void launchPurchaseFlow(final Activity activity, final String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String payload) {
		checkSetupDone();
		// A call made while another flow is under way replaces that flow's request code, item and
		// listener.
		pendingRequestCode = requestCode;
		pendingSku = sku;
		pendingListener = listener;
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku))
				.setType(BillingClient.SkuType.INAPP).build();
		billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					finishPurchase(billingResult.getResponseCode(), null);
				} else if (skuDetailsList == null || skuDetailsList.isEmpty()) {
					// A successful query that returns no details for the item is reported as
					// ITEM_UNAVAILABLE.
					finishPurchase(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, null);
				} else {
					BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
					int response = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
					// When the launch succeeds, the outcome arrives later in onPurchasesUpdated;
					// only a failed launch finishes here.
					if (response != BillingClient.BillingResponseCode.OK) {
						finishPurchase(response, null);
					}
				}
			}
		});
	}

	public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
		// Updates that arrive while no flow is under way are ignored.
		if (pendingListener == null) {
			return;
		}
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			for (com.android.billingclient.api.Purchase purchase : purchases) {
				// Only the pending item counts, and the Purchase carries just its id; an OK update
				// without that item is reported as ERROR.
				if (purchase.getSkus().contains(pendingSku)) {
					finishPurchase(BillingClient.BillingResponseCode.OK, new Purchase(pendingSku));
					return;
				}
			}
			finishPurchase(BillingClient.BillingResponseCode.ERROR, null);
		} else {
			// Other codes, such as a user cancel, are passed on as they are.
			finishPurchase(billingResult.getResponseCode(), null);
		}
	}

	/**
	 * True for the request code of the purchase under way. Its outcome comes from the billing
	 * client, so there is nothing else to do with the activity result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return pendingListener != null && requestCode == pendingRequestCode;
	}

	public void dispose() {
		if (billingClient != null) {
			billingClient.endConnection();
		}
		setupDone = false;
		// With the listener gone, a late update is ignored.
		pendingListener = null;
	}

	private void finishPurchase(int response, Purchase purchase) {
		// The fields are cleared before the call, so the listener can start a new flow without
		// having it wiped afterwards.
		OnIabPurchaseFinishedListener listener = pendingListener;
		pendingListener = null;
		pendingSku = null;
		pendingRequestCode = -1;
		listener.onIabPurchaseFinished(new IabResult(response), purchase);
	}

	private void checkSetupDone() {
		if (!setupDone) {
			throw new IllegalStateException("IabHelper is not set up");
		}
	}
}
