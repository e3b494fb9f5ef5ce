package br.com.dalvelio.realpiano.iap;

import com.android.billingclient.api.BillingClient;

/**
 * The outcome of an IabHelper operation: a Play Billing response code, OK being success.
 */
public class IabResult {

	private final int response;

	IabResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == BillingClient.BillingResponseCode.OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
