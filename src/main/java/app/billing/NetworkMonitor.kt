/*
 * Reports network availability to the owner callback and can also answer a one-off availability
 * check. register subscribes this object as a NetworkCallback once, and unregister removes it;
 * both do nothing when no ConnectivityManager can be obtained. The platform then calls onAvailable
 * and onUnavailable, which pass true or false to owner on the main dispatcher. isNetworkAvailable
 * works without registering, by reading the active network's transports directly.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkMonitor(
    private val owner: ((Boolean) -> Unit)?,
    private val context: Context?,
) : ConnectivityManager.NetworkCallback() {

    /**
     * Resolved on first use of value; it stays null when context is null or the service is not a
     * ConnectivityManager.
     */
    private val connectivityManager = lazy {
        context?.getSystemService("connectivity") as? ConnectivityManager
    }
    /**
     * Stops the same callback being registered twice or an unregistered one being removed; it
     * changes only after the platform call returns without throwing.
     */
    private var registered = false

    /**
     * A request with two transport types matches networks that use either cellular or Wi-Fi.
     */
    private val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    /**
     * Callbacks are relayed through this scope so that owner runs on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Looks up the service on each call instead of using the lazy field. Returns true only when
     * there is an active network whose capabilities list Wi-Fi, cellular, Ethernet or Bluetooth;
     * no active network or no capabilities gives false.
     */
    fun isNetworkAvailable(): Boolean {
        var connectivityManager: ConnectivityManager? = null
        val systemService = this.context?.getSystemService("connectivity")
        if (systemService is ConnectivityManager) {
            connectivityManager = systemService
        }
        if (connectivityManager != null) {
            connectivityManager.getActiveNetwork()?.let { network ->
                return connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                        else -> false
                    }
                } ?: false
            }
        }
        return false
    }

    fun register() {
        if (!this.registered) {
            if (connectivityManager.value != null) {
                try {
                    this.connectivityManager.value?.registerNetworkCallback(this.request, this)
                    this.registered = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun unregister() {
        if (this.registered && this.connectivityManager.value != null) {
            try {
                this.connectivityManager.value?.unregisterNetworkCallback(this)
                this.registered = false
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        this.scope.launch { owner?.invoke(true) }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        this.scope.launch { owner?.invoke(false) }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
