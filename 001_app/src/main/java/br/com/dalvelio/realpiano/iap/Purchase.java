package br.com.dalvelio.realpiano.iap;

/**
 * An item the user bought.
 */
public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
