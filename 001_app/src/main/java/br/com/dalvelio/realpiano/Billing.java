/*
 * Ties in-app billing to the ad banner. On construction it starts billing setup; on success, setup
 * queries owned items and syncs the stored flag and the banner with whether remove_ads is owned.
 * buyRemoveAds starts the purchase flow and, on success, sets the flag and hides the banner. The
 * IabHelper is created in startBilling and released by destroy, and exceptions in setup, query and
 * teardown are swallowed.
 */
package br.com.dalvelio.realpiano;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import br.com.dalvelio.realpiano.iap.IabHelper;
import br.com.dalvelio.realpiano.iap.IabResult;
import br.com.dalvelio.realpiano.iap.Inventory;
import br.com.dalvelio.realpiano.iap.Purchase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Billing {

	private Activity activity;
	private AdView adView;
	
	private IabHelper iabHelper;

	public Billing(Activity activity, AdView adView) {
		
		try {
			
			this.adView = adView;
			this.activity = activity;
			
			startBilling();
			
			// Hides the banner at once from the stored flag, before the asynchronous inventory
			// query can confirm or undo it.
			if (Preferences.isRkadl()) {
				enableAdView(false);
			}
		} catch (Exception e) {
		}
		
		
	}
	
	
	/*
	 * INICIALIZA BILLING
	 */
	
	private void startBilling() {
		
		try {
			String base64EncodedPublicKey = activity.getResources().getString(R.string.public_key);
			this.iabHelper = new IabHelper(activity, base64EncodedPublicKey);
			
			this.iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					// Inventory is queried only after setup succeeds; otherwise the stored flag
					// stays as it is.
					if (result.isSuccess()) {
						verificarItemComprado();
					}
				}
			});
		} catch (Exception e) {
		}
		
	}
	
	public void enableAdView(boolean status){
		
		if (status) {
			adView.setVisibility(View.VISIBLE);
			adView.setEnabled(true);
			
			// Showing the banner again also loads a fresh ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			
			adView.loadAd(adRequest);
			
		} else {
			adView.setVisibility(View.INVISIBLE);
			adView.setEnabled(false);
		}
	}
	
	
	public IabHelper getIabHelper() {
		return iabHelper;
	}
	
	
	public void destroy() {
		try {
			if (this.iabHelper != null) {
				this.iabHelper.dispose();
			}
			// With the helper nulled, a later buyRemoveAds throws inside its try and shows the
			// billing error toast.
			iabHelper = null;
		} catch (Exception e) {
		}
		
	}
	
	
	
	/*
	 * COMPRAR REMOVER ANUNCIOS
	 */
	
	public void buyRemoveAds() {
		
		IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				// Only a purchase of the remove_ads item sets the flag; any other item is ignored.
				if (!result.isFailure()) {
					String SKU_REMOVE_ADS = "remove_ads";
					if (purchase.getSku().equals(SKU_REMOVE_ADS)) {
						Preferences.setRkadl(true);
						enableAdView(false);
					}
				}
			
			}
		};
		
		try {
			iabHelper.launchPurchaseFlow(activity, "remove_ads", 10001, purchaseFinishedListener, "");
			
		} catch (Exception e) {
			Toast.makeText(activity, R.string.billing_error, Toast.LENGTH_LONG).show();
		}
		
	}
	
	
	
	/*
	 * VERIFICAR SE COMPROU
	 */
	
	private void verificarItemComprado() {
		
		IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				if (!result.isFailure()) {
					
					String SKU_REMOVE_ADS = "remove_ads";
					// The store's answer overrides the stored flag both ways, so a missing
					// purchase turns the banner back on.
					if (inventory.hasPurchase(SKU_REMOVE_ADS)) {
						
						// usuario comprou
						if (!Preferences.isRkadl()) {
							Preferences.setRkadl(true);
							enableAdView(false);
						}
						
					} else {
						
						// usuario nao comprou
						if (Preferences.isRkadl()) {
							Preferences.setRkadl(false);
							enableAdView(true);
						}
					}
				}
			}
		};
		
		try {
			iabHelper.queryInventoryAsync(queryInventoryFinishedListener);
			
		} catch (Exception e) {
		}
		
	}
	
	
}
