package app.billing

import com.android.billingclient.api.BillingClient
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BillingStarter {
    companion object {
        /** Number of the next connection attempt; set back to 1 once connected or online again. */
        val requestCounter = AtomicInteger(1)
        private const val RETRY_DELAY_MS = 2000L
        private const val MAX_REQUESTS = 3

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

        /**
         * Starts the connection again after RETRY_DELAY_MS times the attempt number. After
         * MAX_REQUESTS attempts it stops until requestCounter is set back to 1.
         */
        fun retryConnection(
            billingClient: BillingClient,
            connectionCallback: ConnectionCallback,
            scope: CoroutineScope
        ) {
            val request = requestCounter.getAndIncrement()
            if (request > MAX_REQUESTS) return
            scope.launch(Dispatchers.Main) {
                delay(RETRY_DELAY_MS * request)
                if (!billingClient.isReady) {
                    billingClient.startConnection(connectionCallback)
                }
            }
        }

        /**
         * Runs [action] on the main thread once [billingClient] is ready, looking again every
         * RETRY_DELAY_MS up to MAX_REQUESTS times; if it never gets ready, [action] does not run.
         */
        fun runWhenConnected(billingClient: BillingClient, scope: CoroutineScope, action: () -> Unit) {
            scope.launch(Dispatchers.Main) {
                var request = 1
                while (!billingClient.isReady && request < MAX_REQUESTS) {
                    delay(RETRY_DELAY_MS)
                    request++
                }
                if (billingClient.isReady) {
                    action()
                }
            }
        }
    }
}
