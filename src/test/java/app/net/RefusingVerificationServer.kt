// Stand-in for the game's purchase verification server, for tests only. It listens on this
// machine and answers every POST to /verifyPurchase with {"valid":false,"refunded":false}: it
// refuses every purchase. Tests point PurchaseVerifier.BASE_URL at [url].
package app.net

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class RefusingVerificationServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The request bodies received, in order. */
    val requests = CopyOnWriteArrayList<String>()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/verifyPurchase") { exchange ->
            requests.add(exchange.requestBody.readBytes().decodeToString())
            val body = """{"valid":false,"refunded":false}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
