/*
 * Collects item ids from completed purchases during an inventory query; outside its package,
 * callers can only read it.
 */
package br.com.dalvelio.realpiano.iap;

import java.util.HashSet;
import java.util.Set;

/**
 * The in-app items the user owns.
 */
public class Inventory {

	private final Set<String> ownedSkus = new HashSet<String>();

	void addPurchase(String sku) {
		ownedSkus.add(sku);
	}

	public boolean hasPurchase(String sku) {
		return ownedSkus.contains(sku);
	}
}
