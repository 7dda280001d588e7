package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the connection of [client] to Play: [onConnected] runs each time it is set up; a failed
 * setup or a lost connection is started again through BillingStarter.retryConnection.
 */
class ConnectionCallback(
    @JvmField val client: BillingClient,
    private val scope: CoroutineScope,
    private val onConnected: () -> Unit,
) : BillingClientStateListener {

    @Volatile
    var isConnected = false

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        isConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        if (isConnected) {
            BillingStarter.requestCounter.set(1)
            onConnected()
        } else {
            BillingStarter.retryConnection(client, this, scope)
        }
    }

    override fun onBillingServiceDisconnected() {
        isConnected = false
        BillingStarter.retryConnection(client, this, scope)
    }
}
