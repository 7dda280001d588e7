/*
 * Sends stored purchases to a verification server through Retrofit and returns the server's
 * verdict to a suspended caller. The constructor checks the base URL and the PurchaseApi
 * interface, builds an OkHttp client with 40-second timeouts and no redirects, and creates the API
 * proxy. verifyPurchase copies a PurchaseEntity into a VerifyPurchaseRequest and suspends until
 * ApiCallback resumes the coroutine. BASE_URL is read only in the constructor, so a change affects
 * only verifiers built afterwards.
 */
package app.net

import android.content.Context
import app.billing.NetworkMonitor
import app.callback.ApiCallback
import app.purchase.PurchaseEntity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import com.google.gson.Gson as JsonMapper
import app.request.BillingRequestType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import kotlin.coroutines.suspendCoroutine

class PurchaseVerifier @Throws(KeyStoreException::class, NoSuchAlgorithmException::class) constructor(context: Context) {

    /**
     * Built with a callback that does nothing.
     */
    @JvmField
    val secureStore: NetworkMonitor

    @JvmField
    val api: PurchaseApi

    /**
     * A Gson instance separate from the one passed to the converter factory.
     */
    @JvmField
    val lock: JsonMapper

    init {
        val dispatcher: (Boolean) -> Unit = {}
        secureStore = NetworkMonitor(dispatcher, context)

        val baseUrl = BASE_URL.toHttpUrl()
        val pathSegments = baseUrl.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }

        val serializationConverter = JsonMapper()

        val clientBuilder = OkHttpClient.Builder()
        val timeout: Long = 40
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS)
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS)
        clientBuilder.hostnameVerifier(AcceptAllHostnameVerifier())
        // With redirects off, a 3xx response is handed to the callback as it is rather than
        // followed.
        clientBuilder.followRedirects(false)
        clientBuilder.followSslRedirects(false)
        val client = clientBuilder.build()

        val restClient = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(serializationConverter))
            .build()

        if (!PurchaseApi::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Reject generic service interfaces, including inherited ones
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(PurchaseApi::class.java)
        while (!deque.isEmpty()) {
            val type = deque.removeFirst()
            if (type.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(type.name)
                if (type != PurchaseApi::class.java) {
                    builder.append(" which is an interface of ")
                    builder.append(PurchaseApi::class.java.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            // Queues the superinterfaces so the whole interface hierarchy is checked breadth
            // first.
            Collections.addAll(deque, *type.interfaces)
        }

        // Retrofit returns a proxy that implements PurchaseApi.
        api = restClient.create(PurchaseApi::class.java)
        lock = JsonMapper()
    }

    suspend fun verifyPurchase(
        entity: PurchaseEntity, level: Int
    ): Any? {
        // The request type is handed to ApiCallback together with the continuation.
        val type = BillingRequestType.VerifyPurchase
        val verifyPurchaseRequest = VerifyPurchaseRequest(
            orderId = entity.orderId,
            packageName = entity.packageName,
            productId = entity.productId,
            purchaseTime = entity.purchaseTime,
            purchaseState = entity.purchaseState,
            purchaseToken = entity.purchaseToken,
            acknowledged = entity.acknowledged,
            currentLevel = level
        )

        // enqueue runs the call asynchronously on OkHttp's dispatcher; ApiCallback must resume the
        // continuation exactly once, since a second resume throws IllegalStateException and no
        // resume leaves the caller suspended.
        val call = api.verifyPurchase(verifyPurchaseRequest)
        return suspendCoroutine<Any?> { continuation ->
            call.enqueue(ApiCallback(this, continuation, type))
        }
    }

    companion object {
        /**
         * The game's verification server. It must end in "/"; it points at this machine, and
         * tests set it to their stand-in server before building a verifier.
         */
        @JvmField
        var BASE_URL = "http://127.0.0.1:8787/"
    }
}
