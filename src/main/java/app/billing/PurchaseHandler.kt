/*
 * Records Play purchases, grants their content in preferences, then checks them with a remote
 * verifier and takes grants back when the result is not valid. savePurchase handles a token not
 * seen before: it grants the platinum pass or adds tips, stores an entity, then calls
 * verifyPurchase. verifyAll verifies every stored entity again. Both verify methods share
 * retryDelay: each waits for it, an empty result doubles it, and a value resets it and goes to
 * applyVerification. Every method casts preferences to LevelProgressRepository, so it must be that
 * type.
 */
package app.billing

import app.logging.AppLogger
import app.net.EmptyResult
import app.net.PurchaseVerifier
import app.net.ValueResult
import app.net.VerificationResult
import app.prefs.LevelProgressRepository
import app.prefs.PreferenceStore
import app.purchase.PurchaseEntity
import app.purchase.PurchaseStore
import app.support.MiscUtils
import app.util.DataUtils
import com.android.billingclient.api.Purchase
import com.kk.braincode.repository.prefs.PrefKey
import kotlinx.coroutines.delay

class PurchaseHandler(
    private val verifier: PurchaseVerifier,
    private val purchaseStore: PurchaseStore,
    private val preferences: PreferenceStore,
) {
    /**
     * Shared by all verifications, so failures on one purchase slow the next one. With three empty
     * results in a row the calls wait 0, 2000 and 4000 ms.
     */
    private var retryDelay: Long = 0L

    /**
     * Runs one entity after another, each first waiting for the current retryDelay.
     */
    suspend fun verifyAll() {
        for (purchase in purchaseStore.getAll()) {
            verifyPendingPurchase(purchase)
        }
    }

    suspend fun savePurchase(purchase: Purchase) {
        val existingPurchases = purchaseStore.getAll()

        val existingPurchase = existingPurchases.find { it.purchaseToken == purchase.purchaseToken }
        // A token already in the store means the purchase was handled before, so nothing is
        // granted or verified again.
        if (existingPurchase == null) {
            val isPlatinum = MiscUtils.isPlatinumPass(purchase)
            // A platinum purchase when the flag is already set returns before storing or verifying
            // anything.
            if (isPlatinum && DataUtils.getBooleanPref(
                    (preferences as LevelProgressRepository).prefs,
                    PrefKey.PlatinumPass
                )
            ) {
                return
            }
            if (isPlatinum) {
                val prefStore = (preferences as LevelProgressRepository).prefs
                val prefKey = PrefKey.PlatinumPass
                DataUtils.putPref(prefStore, prefKey, true)
            } else {
                // Adds to the current count: 5 tips plus a purchase worth 10 gives 15.
                val numberOfLevels =
                    MiscUtils.getLevelFromPurchase(purchase)
                val prefStore = (preferences as LevelProgressRepository).prefs
                val prefKey = PrefKey.TipCount
                DataUtils.putPref(
                    prefStore,
                    prefKey,
                    DataUtils.getIntPref(prefStore, prefKey) + numberOfLevels
                )
            }
            val entityOrderId = purchase.orderId
            // Reads the store again and matches order id and token together before inserting.
            val searchEntity = purchaseStore.getAll()
                .find { it.orderId == entityOrderId && it.purchaseToken == purchase.purchaseToken }
            if (searchEntity == null) {
                // A missing order id is stored as an empty string, and only the first product id
                // is kept.
                val entity = PurchaseEntity(
                    0,
                    purchase.orderId ?: "",
                    purchase.packageName,
                    if (purchase.products.isNotEmpty()) purchase.products.first() else "",
                    purchase.purchaseTime,
                    purchase.purchaseState,
                    purchase.purchaseToken,
                    purchase.isAcknowledged,
                    false,
                    false,
                    false,
                    false,
                    false
                )

                purchaseStore.dao.insert(entity)

            }
            // Finds the entity again by token.
            verifyPurchase(purchase)
        }
    }

    suspend fun verifyPendingPurchase(purchaseEntity: PurchaseEntity) {
        delay(this.retryDelay)
        val result = this.verifier.verifyPurchase(
            purchaseEntity,
            (this.preferences as LevelProgressRepository).getLevelNumber()
        )
        // An EmptyResult leaves the entity unchanged; it is retried only when verifyAll or another
        // call runs.
        when (result) {
            is EmptyResult -> {
                // Back off exponentially, starting at two seconds
                val delay = this.retryDelay
                this.retryDelay = if (delay == 0L) 2000L else delay * 2
            }
            is ValueResult -> {
                // Any value that is not a VerificationResult throws ClassCastException here.
                applyVerification(result.value as VerificationResult, purchaseEntity)
                this.retryDelay = 0L
            }
        }
    }

    suspend fun verifyPurchase(purchase: Purchase) {
        delay(this.retryDelay)
        // Returns after waiting, and without changing retryDelay, when no stored entity has this
        // token.
        val entity = purchaseStore.getAll().find { it.purchaseToken == purchase.purchaseToken } ?: return
        val result = this.verifier.verifyPurchase(
            entity,
            (this.preferences as LevelProgressRepository).getLevelNumber()
        )
        when (result) {
            is EmptyResult -> {
                val delay = this.retryDelay
                this.retryDelay = if (delay == 0L) 2000L else delay * 2
            }
            is ValueResult -> {
                applyVerification(result.value as VerificationResult, entity)
                this.retryDelay = 0L
            }
        }
    }

    /**
     * Exactly one branch runs: valid, refunded or otherwise fake. Each branch acts only if the
     * entity does not already carry that flag, so the same result read twice does not deduct
     * twice. The flags come from the entity passed in, not from a fresh read.
     */
    suspend fun applyVerification(
        result: VerificationResult,
        purchaseEntity: PurchaseEntity,
    ) {
        if (result.isPurchaseValid()) {
            AppLogger.log(
                this,
                "markPurchaseAsValid, validated previously: " + purchaseEntity.validated
            )
            if (!purchaseEntity.validated) {
                purchaseStore.updateState(
                    purchaseEntity.orderId,
                    purchaseEntity.purchaseToken,
                    isValid = true,
                    isRefunded = false,
                    isFake = false
                )
            }
        } else if (result.isRefunded()) {
            AppLogger.log(this, "handleRefund, alreadyRefunded previously: " + purchaseEntity.refunded)
            if (!purchaseEntity.refunded) {
                val productId = purchaseEntity.productId
                // Only this product clears the platinum flag; the tip deduction below still runs
                // for it.
                if (productId == "brain_platinum_pass") {
                    val prefStore = (this.preferences as LevelProgressRepository).prefs
                    DataUtils.putPref(prefStore, PrefKey.PlatinumPass, false)
                }
                // Subtracts the number parsed from the product id, or 10 if parsing throws: 25
                // tips and a parsed 10 leave 15. Nothing stops the count from going below zero.
                val tipPrice = try {
                    MiscUtils.parseDigitsOrDefault(productId)
                } catch (e: Exception) {
                    10
                }
                val prefStore = (this.preferences as LevelProgressRepository).prefs
                val tipCount = DataUtils.getIntPref(prefStore, PrefKey.TipCount)
                DataUtils.putPref(prefStore, PrefKey.TipCount, tipCount - tipPrice)
                purchaseStore.updateState(
                    purchaseEntity.orderId,
                    purchaseEntity.purchaseToken,
                    isValid = false,
                    isRefunded = true,
                    isFake = false
                )
            }
        } else {
            AppLogger.log(this, "handleFakePurchase, alreadyFake previously: " + purchaseEntity.fake)
            if (!purchaseEntity.fake) {
                val productId = purchaseEntity.productId
                if (productId == "brain_platinum_pass") {
                    val prefStore = (this.preferences as LevelProgressRepository).prefs
                    DataUtils.putPref(prefStore, PrefKey.PlatinumPass, false)
                }
                val prefStore = (this.preferences as LevelProgressRepository).prefs
                // A fake result clears all tips, not only the amount this purchase granted.
                DataUtils.putPref(prefStore, PrefKey.TipCount, 0)
                purchaseStore.updateState(
                    purchaseEntity.orderId,
                    purchaseEntity.purchaseToken,
                    isValid = false,
                    isRefunded = false,
                    isFake = true
                )
            }
        }
    }
}
