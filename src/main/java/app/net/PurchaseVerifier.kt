package app.net

import android.content.Context
import app.billing.NetworkMonitor
import app.callback.ApiCallback
import app.db.PurchaseEntity
import app.http.ClientBuilder
import app.http.HttpClient
import app.http.interceptors.DelegatingInterceptor
import app.http.url.UrlBuilder
import app.http.util.TimeoutUtil
import app.json.JsonMapper
import app.network.interceptor.CacheInterceptor
import app.request.BillingRequestType
import app.rest.BuiltInConverters
import app.rest.RestPlatform
import app.rest.ServiceInvocationHandler
import app.rest.json.JsonConverterFactory
import app.restclient.RestClient
import app.sequences.FunctionDispatcher
import java.lang.reflect.Proxy
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import kotlin.coroutines.suspendCoroutine

class PurchaseVerifier @Throws(KeyStoreException::class, NoSuchAlgorithmException::class) constructor(context: Context) {

    @JvmField
    val secureStore: NetworkMonitor

    @JvmField
    val api: PurchaseApi

    @JvmField
    val lock: JsonMapper

    init {
        val dispatcher = FunctionDispatcher(8)
        secureStore = NetworkMonitor(dispatcher, context)

        val cacheInterceptor = CacheInterceptor(4)
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()

        val urlBuilder = UrlBuilder(1)
        urlBuilder.parse(null, "https://service.example/api/")
        val baseUrl = urlBuilder.build()
        val pathSegments = baseUrl.pathSegments
        // A trailing slash leaves an empty last path segment. Without it, relative endpoint paths
        // would resolve against the parent path.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }

        val serializationConverter = JsonMapper()
        converterFactories.add(JsonConverterFactory(serializationConverter))

        val clientBuilder = ClientBuilder()
        // The same value of 40 sets the connect, write and read timeouts.
        val timeout: Long = 40
        clientBuilder.connectTimeout = TimeoutUtil.toTimeout(timeout)
        clientBuilder.writeTimeout = TimeoutUtil.toTimeout(timeout)
        clientBuilder.readTimeout = TimeoutUtil.toTimeout(timeout)
        val interceptor = cacheInterceptor.interceptor
        val interceptors = clientBuilder.interceptors
        interceptors.add(interceptor)
        interceptors.add(DelegatingInterceptor(cacheInterceptor))
        clientBuilder.hostnameVerifier = ApiHostnameVerifier()
        // Redirects are not followed, so a redirect response is returned as is.
        clientBuilder.followRedirects = false
        clientBuilder.followSslRedirects = false
        val client = HttpClient(clientBuilder)

        val callbackExecutor = RestPlatform.callbackExecutor
        val builtInFactories = RestPlatform.builtInFactories
        // Call adapters added here would come before the platform defaults; none are added now.
        val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
        val defaultCallAdapterFactories = builtInFactories.callAdapterFactories(callbackExecutor)
        allCallAdapterFactories.addAll(defaultCallAdapterFactories)
        val defaultConverterFactories = builtInFactories.converterFactories()
        // Capacity covers the built-in converter plus both lists exactly.
        val converterCount = converterFactories.size + 1 + defaultConverterFactories.size
        val allConverterFactories = ArrayList<Any?>(converterCount)
        // List order is built-ins, then the JSON converter, then the platform defaults.
        allConverterFactories.add(BuiltInConverters(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(defaultConverterFactories)
        // Both lists are wrapped read-only before being handed to RestClient.
        val converterList = Collections.unmodifiableList(allConverterFactories)
        val callAdapterList = Collections.unmodifiableList(allCallAdapterFactories)
        val restClient = RestClient(client, baseUrl, converterList, callAdapterList, callbackExecutor)

        // Proxy can only implement interfaces, so a class declaration is rejected up front.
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
            // Queues superinterfaces so the whole hierarchy is checked breadth-first.
            Collections.addAll(deque, *type.interfaces)
        }

        val proxy = Proxy.newProxyInstance(
            PurchaseApi::class.java.classLoader,
            arrayOf<Class<*>>(PurchaseApi::class.java),
            ServiceInvocationHandler(restClient)
        )
        api = proxy as PurchaseApi
        lock = JsonMapper()
    }

    suspend fun verifyPurchase(
        entity: PurchaseEntity, level: Int
    ): Any? {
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

        val call = api.verifyPurchase(verifyPurchaseRequest)
        // Suspends until the callback resumes the continuation, and returns the value it resumes
        // with. Resuming it a second time throws IllegalStateException.
        return suspendCoroutine<Any?> { continuation ->
            call.enqueue(ApiCallback(this, continuation, type))
        }
    }
}
