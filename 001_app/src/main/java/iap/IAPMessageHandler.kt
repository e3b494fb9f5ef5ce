/*
 * Routes Flutter method-channel calls for in-app purchases to a BillingHelper built from the
 * activity and event stream. Each billing call runs in a coroutine on the supplied scope. It
 * connects the helper first when the helper reports no connection, then sends the outcome back
 * through MethodChannel.Result on the main dispatcher. Product queries may return legacy
 * SkuDetails or ProductDetails, and both are flattened into string maps that are serialized as one
 * JSON string.
 */
package iap

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IAPMessageHandler(activity: Activity, val scope: CoroutineScope, stream: EventStreamHandler) {

    private val handler = BillingHelper(activity, stream)

    /**
     * Returns true as soon as a known method is matched; the actual reply reaches Flutter later,
     * from inside the launched coroutine.
     */
    fun handle(call: MethodCall, result: MethodChannel.Result): Boolean {

        when (call.method) {
            "fetchProducts" -> {
                // A missing productIds argument returns true straight away and starts no
                // coroutine.
                val productIds: List<String> = call.argument<List<String>>("productIds") ?: return true
                scope.launch {

                    if (!handler.isConnected()) {
                        handler.connect()
                    }

                    val products = handler.requestProducts(productIds)
                    val resultList = ArrayList<Map<String, String>>()

                    // The type of the first element decides how the whole list is mapped; an empty
                    // list falls into the ProductDetails branch, where the loop adds nothing.
                    if (products.isNotEmpty() && products.first() is SkuDetails) {
                        for (product in (products as List<SkuDetails>)) {
                            val currencySymbol = Currency.getInstance(product.priceCurrencyCode).symbol
                            // Strips the symbol from the formatted price: with code USD and a
                            // locale whose symbol is "$", a price of "$4.99" gives rawPrice
                            // "4.99".
                            val rawPrice = product.price.replace(currencySymbol, "").trim()

                            resultList.add(
                                mapOf(
                                    "id" to product.sku,
                                    "title" to product.title,
                                    "description" to product.description,
                                    "currencySymbol" to currencySymbol,
                                    "rawPrice" to rawPrice
                                )
                            )
                        }
                    }
                    else {
                        for (product in (products as List<ProductDetails>)) {
                            // Every pricing phase of every subscription offer becomes its own
                            // entry, so a product with two offers of two phases each yields four
                            // maps sharing one id.
                            for(offer in product.subscriptionOfferDetails!!) {
                                for(phase in offer.pricingPhases.pricingPhaseList) {
                                    val currencySymbol = Currency.getInstance(phase.priceCurrencyCode).symbol
                                    val rawPrice = phase.formattedPrice.replace(currencySymbol, "").trim()

                                    // billingCycleCount is turned into a string so every value
                                    // fits the Map<String, String> element type.
                                    resultList.add(
                                        mapOf(
                                            "id" to product.productId,
                                            "offerToken" to offer.offerToken,
                                            "title" to product.title,
                                            "description" to product.description,
                                            "currencySymbol" to currencySymbol,
                                            "rawPrice" to rawPrice,
                                            "billingPeriod" to phase.billingPeriod,
                                            "billingCycleCount" to phase.billingCycleCount.toString()
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Serialization and the reply run in a child coroutine on the main dispatcher.
                    launch(Dispatchers.Main) {
                        val json = Gson().toJson(resultList)
                        result.success(json)
                    }
                }
                return true
            }
            "hasProduct" -> {
                val productId: String = call.argument<String>("productId") ?: return true
                scope.launch {

                    if (!handler.isConnected()) {
                        handler.connect()
                    }

                    // The boolean from the helper is passed to Flutter unchanged.
                    val hasProduct = handler.hasProduct(productId)

                    launch(Dispatchers.Main) {
                        result.success(hasProduct)
                    }
                }
                return true
            }
            "purchase" -> {
                val productId: String = call.argument<String>("productId") ?: return true
                scope.launch {

                    if (!handler.isConnected()) {
                        handler.connect()
                    }

                    val products = handler.requestProducts(listOf(productId))
                    // When no product comes back for the id, the call fails with code
                    // products_not_found and no billing flow is launched.
                    if (products.isEmpty()) {
                        result.error("products_not_found", null, null)
                        return@launch
                    }

                    // offerToken is optional, and null is forwarded to launchBillingFlow when it
                    // is absent.
                    val offerToken: String? = call.argument<String?>("offerToken")
                    val responseCode = handler.launchBillingFlow(products.first(), offerToken)

                    launch(Dispatchers.Main) {
                        // Only BillingResponseCode.OK counts as success; any other code is sent
                        // back as the error code string.
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            result.success(null)
                        } else {
                            result.error(responseCode.toString(), null, null)
                        }
                    }
                }
                return true
            }
            "canMakePayments" -> {
                // Does not connect first, so it reports whatever connection state the helper holds
                // at this moment.
                result.success(handler.isConnected())
                return true
            }
        }
        // Any other method name returns false.
        return false
    }
}
