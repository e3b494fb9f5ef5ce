/*
 * Wraps a Play Billing client tied to one activity and sends purchase results, encoded as JSON
 * maps, to an event stream's sink. connect must complete before any queries or purchase flows.
 * requestProducts runs subscription and in-app lookups at the same time through
 * queryProductsOfType and returns a mixed list of ProductDetails or SkuDetails, which
 * launchBillingFlow takes back as Any. Purchase outcomes do not come back from launchBillingFlow;
 * they arrive later in onPurchasesUpdated, which acknowledges new purchases and emits one event
 * per purchase. The connected flag is shared by the setup callbacks, isConnected and setConnected.
 */
package iap

import android.app.Activity
import android.util.Log
import app.billing.queryProductDetails
import app.billing.querySkuDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import rb.JsonEncoder
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implements PurchasesUpdatedListener so that the client built below reports every purchase result
 * back to this instance.
 */
class BillingHelper(private val activity: Activity, private val stream: EventStreamHandler) :
    PurchasesUpdatedListener {


    /**
     * Becomes true only after a successful setup callback, and becomes false on a disconnect
     * callback or through setConnected.
     */
    private var connected = false
    /**
     * Built in the constructor with this instance as listener; enablePendingPurchases lets
     * purchases arrive in the PENDING state, which purchaseStateName reports as "purchasing".
     */
    private var billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases()
            .build()

    /**
     * An OK result with a list sends one event per purchase; any other code, or a null list, sends
     * one failure event. For example, USER_CANCELED gives status "failed", error as the numeric
     * code in string form, and errorDescription "USER_CANCELED".
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val encoder = JsonEncoder()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                val result = mapOf(
                    "status" to purchaseStateName(purchase.purchaseState),
                    "purchaseId" to purchase.orderId,
                    "productId" to purchase.skus[0],
                    "transactionDate" to Date(purchase.purchaseTime).toString()
                )


                // An already acknowledged purchase is reported and skipped, so no second
                // acknowledge call is made for it.
                if (purchase.isAcknowledged) {
                    Log.e("bbbbb", "purchase.isAcknowledged()")
                    stream.eventSink?.success(encoder.encode(result))
                    continue
                }
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)

                // Acknowledgement is asynchronous, and the event below is sent without waiting, so
                // listeners can see the purchase before the acknowledgement finishes.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                    this.onAcknowledged(it)
                }



                stream.eventSink?.success(encoder.encode(result))
            }
        } else {
            val result = mapOf<String, Any>(
                "status" to "failed",
                "error" to billingResult.responseCode.toString(),
                "errorDescription" to this.responseCodeName(billingResult.responseCode)
            )

            Log.e("bbbbb", "failed")
            stream.eventSink?.success(encoder.encode(result))
        }

    }

    /**
     * Only logs an OK result; other response codes are ignored.
     */
    private fun onAcknowledged(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("bbbbb", "BillingClient.BillingResponseCode.OK")

        }
    }

    /**
     * product must be an object from requestProducts: SkuDetails takes the first branch and
     * anything else is cast to ProductDetails, so other types throw ClassCastException. The return
     * value is only the launch response code.
     */
    fun launchBillingFlow(product: Any, offerToken: String?): Int {
        val responseCode = if (product is SkuDetails) {
            val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(product).build()
            billingClient.launchBillingFlow(
                activity, billingFlowParams
            ).responseCode
        } else {

            val builder =
                mutableListOf<BillingFlowParams.ProductDetailsParams>()

            // The ProductDetails entry is added to the flow's list only when an offer token is
            // given.
            if (offerToken != null) {

                val productDetails = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product as ProductDetails)
                    .setOfferToken(offerToken).build()
                builder.add(productDetails)
            }
            val billingFlowParams =
                BillingFlowParams.newBuilder().setProductDetailsParamsList(builder)
                    .build()

            billingClient.launchBillingFlow(
                activity, billingFlowParams
            ).responseCode
        }


        return responseCode
    }

    /**
     * Suspends until the first setup callback. The resumed flag stops a second resume of the same
     * continuation, which would throw IllegalStateException. A later disconnect only clears
     * connected and resumes nothing.
     */
    suspend fun connect(): Result<String> = suspendCoroutine { cont ->
        var resumed = false
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!resumed) {
                        resumed = true
                        cont.resume(Result.success("ok"))
                        // connected is set only after resuming, so code that runs right after
                        // connect returns may still read false until this line executes.
                        connected = true;
                    }
                } else {
                    if (!resumed) {
                        resumed = true
                        cont.resume(Result.failure(Exception("Could not connect to billing")))
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d("IAP", "Disconnected of billing")

                this@BillingHelper.connected = false;
            }
        })
    }

    /**
     * Turns a BillingResponseCode into its constant name for failure events; codes not listed give
     * "unknown".
     */
    fun responseCodeName(i: Int): String {
        return when (i) {
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.ERROR -> "ERROR"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            else -> "unknown"
        }
    }

    /**
     * A failed query resumes with an empty list, so callers cannot tell a failure apart from
     * having no in-app purchases.
     */
    suspend fun fetchInAppPurchases(): List<Purchase> = suspendCoroutine { continuation ->
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.INAPP,
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchases: MutableList<Purchase>
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        continuation.resume(purchases)
                    } else {
                        Log.e("IAP", "Could not fetch INAPP purchases")
                        continuation.resume(mutableListOf())
                    }
                }
            })
    }

    /**
     * Same as fetchInAppPurchases but for subscriptions, and a failure also gives an empty list.
     */
    suspend fun fetchSubsPurchases(): List<Purchase> = suspendCoroutine { continuation ->
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.SUBS,
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchases: MutableList<Purchase>
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        continuation.resume(purchases)
                    } else {
                        Log.e("IAP", "Could not fetch SUBS purchases")
                        continuation.resume(mutableListOf())
                    }
                }
            }
        )
    }

    fun isConnected(): Boolean {
        return connected
    }

    /**
     * Both purchase queries run at the same time inside coroutineScope, and the two lists are
     * joined before the search.
     */
    suspend fun hasProduct(productId: String): Boolean = coroutineScope {

        val purchases = awaitAll(
            async { fetchInAppPurchases() },
            async { fetchSubsPurchases() }
        ).flatten()

        var result = false
        purchases.forEach {
            // Once result is true it stays true. For example, purchases with skus [a] and [b, c]
            // give true for productId "c" and false for "d".
            result = result || it.skus.contains(productId)
        }

        result
    }

    /**
     * Maps PENDING to "purchasing" and PURCHASED to "purchased"; any other state gives "unknown".
     */
    fun purchaseStateName(purchaseState: Int): String = when (purchaseState) {
        Purchase.PurchaseState.PENDING -> "purchasing"
        Purchase.PurchaseState.PURCHASED -> "purchased"
        else -> "unknown"
    }


    // Uses the ProductDetails API when the store supports it ("fff"), else falls back to SkuDetails.
    private suspend fun queryProductsOfType(
        productIds: List<String>,
        productType: String
    ): List<Any> {

        // The result of this feature check decides which query API is used for the whole batch of
        // ids.
        val supportSub = billingClient.isFeatureSupported("fff")
        val productDetailsSupported = supportSub.responseCode == BillingClient.BillingResponseCode.OK;
        if (productDetailsSupported) {
            val products =
                productIds.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                        .setProductType(productType).build()
                }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(products)
            val productDetails =
                billingClient.queryProductDetails(queryProductDetailsParams.build())
            // A null details list becomes an empty one, so callers never receive null.
            return productDetails.productDetailsList ?: emptyList()
        }


        val productSkuDetailsParams =
            SkuDetailsParams.newBuilder().setSkusList(productIds).setType(productType)
        val productSkuDetailsResult = billingClient.querySkuDetails(
            productSkuDetailsParams.build()
        )


        // The SkuDetails path also turns a null list into an empty one.
        return productSkuDetailsResult.skuDetailsList ?: emptyList()
    }

    /**
     * Every id is queried as both SUBS and INAPP at the same time. The result holds the
     * subscription matches first, then the in-app matches, and mixes ProductDetails and SkuDetails
     * only if the two calls take different API paths.
     */
    suspend fun requestProducts(products: List<String>): List<Any> = coroutineScope {

        val requestSubDeferred = async {
            queryProductsOfType(
                products, BillingClient.ProductType.SUBS
            )
        }
        val requestInAppDeferred = async {
            queryProductsOfType(
                products, BillingClient.ProductType.INAPP
            )
        }

        // If either query throws, coroutineScope cancels the other and passes the exception on.
        awaitAll(requestSubDeferred, requestInAppDeferred).flatten()
    }

    /**
     * Lets outside code override the flag without running any connection callback.
     */
    fun setConnected(connected: Boolean) {
        this.connected = connected;
    }
}
