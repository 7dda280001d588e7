package app.billing

import com.android.billingclient.api.BillingClient
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BillingStarter {
    companion object {
        private val requestCounter = AtomicInteger(1)
        private const val RETRY_DELAY_MS = 2000L

        fun startBilling(
            billingClient: BillingClient,
            connectionCallback: ConnectionCallback,
            onComplete: (() -> Unit)?
        ) {
            val appScope = CoroutineScope(
                SupervisorJob().plus(
                    Dispatchers.Main
                )
            )
            appScope.launch {
                billingClient.startConnection(connectionCallback)
                onComplete?.invoke()
            }
        }
    }
}
