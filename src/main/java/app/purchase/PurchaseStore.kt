/*
 * Wraps PurchaseDao's blocking calls in suspend functions that switch to Dispatchers.IO, so a
 * coroutine on the main thread can call them.
 */
package app.purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored purchases, read and updated on the IO dispatcher.
 */
class PurchaseStore(@JvmField val dao: PurchaseDao) {

    suspend fun getAll(): List<PurchaseEntity> = withContext(Dispatchers.IO) { dao.getAll() }

    /**
     * The order and token may be null and are handed to the DAO unchanged.
     */
    suspend fun updateState(
        orderId: String?,
        purchaseToken: String?,
        isValid: Boolean,
        isRefunded: Boolean,
        isFake: Boolean,
    ) = withContext(Dispatchers.IO) {
        dao.updateState(orderId, purchaseToken, isValid, isRefunded, isFake)
    }
}
