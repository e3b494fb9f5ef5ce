/*
 * Pairs a SKU detail query's BillingResult with its SkuDetails list, which may be null.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?,
)
