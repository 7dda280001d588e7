package app.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.net.PurchaseVerifier
import app.prefs.PreferenceStore
import app.purchase.PurchaseStore
import app.support.MiscUtils
import billing.BillingEvent
import billing.PlatinumPassActivated
import billing.PurchaseSuccess
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The game's Play Billing client: it loads the shop's [products], takes the purchases Play reports,
 * grants and stores them through PurchaseHandler (which has them verified), and reports each new
 * one on [purchaseEvents].
 */
class BillingManager(
    context: Context,
    private val purchaseStore: PurchaseStore,
    preferences: PreferenceStore,
    verifier: PurchaseVerifier,
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val purchaseEvents = MutableLiveData<BillingEvent>()

    @JvmField
    val products = MutableLiveData<List<ProductDetails>>()

    @JvmField
    val client: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    @JvmField
    val connectionListener = ConnectionCallback(client, scope) { onConnected() }

    @JvmField
    val purchaseHandler = PurchaseHandler(verifier, purchaseStore, preferences)

    private val networkMonitor = NetworkMonitor(this::onNetworkChanged, context)

    init {
        networkMonitor.register()
        BillingStarter.startBilling(client, connectionListener, null)
    }

    /**
     * Loads the products, takes the purchases Play already holds and verifies the stored ones.
     */
    fun onConnected() {
        val productList = PRODUCT_IDS.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val productParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        client.queryProductDetailsAsync(productParams) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                products.postValue(details)
            }
        }
        val purchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        client.queryPurchasesAsync(purchaseParams) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                onPurchasesUpdated(result, purchases)
            }
        }
        scope.launch(Dispatchers.IO) { purchaseHandler.verifyAll() }
    }

    /**
     * Grants and stores [purchase] (PurchaseHandler.savePurchase), reports it when it is new,
     * then acknowledges the pass or consumes the tip pack so that it can be bought again.
     */
    fun handlePurchase(purchase: Purchase) {
        scope.launch(Dispatchers.IO) {
            val isNew = purchaseStore.getAll().none { it.purchaseToken == purchase.purchaseToken }
            purchaseHandler.savePurchase(purchase)
            val isPlatinum = MiscUtils.isPlatinumPass(purchase)
            if (isNew) {
                purchaseEvents.postValue(
                    if (isPlatinum) PlatinumPassActivated
                    else PurchaseSuccess(MiscUtils.getLevelFromPurchase(purchase))
                )
            }
            if (isPlatinum) {
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    client.acknowledgePurchase(params, this@BillingManager)
                }
            } else {
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                client.consumeAsync(params) { _, _ -> }
            }
        }
    }

    /**
     * Back online: the connection attempts start again from the first.
     */
    fun onNetworkChanged(connected: Boolean) {
        if (connected) {
            BillingStarter.requestCounter.set(1)
            if (!connectionListener.isConnected && !client.isReady) {
                client.startConnection(connectionListener)
            }
            if (connectionListener.isConnected) {
                onConnected()
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            return
        }
        for (purchase in purchases) {
            // Pending purchases are not paid yet: Play reports them again once they are.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                handlePurchase(purchase)
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    companion object {
        /** The tip packs (the digits give the number of tips) and the pass, sold in the shop. */
        val PRODUCT_IDS = listOf(
            "brain_10_tips",
            "brain_25_tips",
            "brain_50_tips",
            "brain_100_tips",
            "brain_150_tips",
            "brain_platinum_pass",
        )
    }
}
