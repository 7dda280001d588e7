/*
 * Drives PurchaseHandler with purchases built from Play's JSON form, an in-memory purchase table
 * and a preference file that starts at level 12 with 5 tips. setUp points the shared verification
 * URL at a port where nothing answers, so verification gets no verdict unless a test starts a
 * RefusingVerificationServer; tearDown restores the URL. The tests check what a purchase grants,
 * that a repeated token grants nothing more, what a refusal by the server takes away and what a
 * refund takes back.
 */
package app.billing

import android.app.Application
import android.content.SharedPreferences
import androidx.room.Room
import app.net.PurchaseVerifier
import app.net.RefusingVerificationServer
import app.net.VerificationResult
import app.prefs.LevelProgressRepository
import app.purchase.PurchaseStore
import app.util.DataUtils
import com.android.billingclient.api.Purchase
import com.kk.braincode.repository.db.PurchaseDatabase
import com.kk.braincode.repository.prefs.PrefKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseHandlerTest {
    private lateinit var app: Application
    private lateinit var db: PurchaseDatabase
    private lateinit var store: PurchaseStore
    private lateinit var prefs: SharedPreferences
    /**
     * Kept so tearDown can put back the static URL that setUp and the refusal test overwrite.
     */
    private val defaultUrl = PurchaseVerifier.BASE_URL

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets store.getAll() run inside runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, PurchaseDatabase::class.java).allowMainThreadQueries().build()
        store = PurchaseStore(db.purchaseDao())
        prefs = app.getSharedPreferences("test", 0)
        DataUtils.putPref(prefs, PrefKey.LevelNumber, 12)
        DataUtils.putPref(prefs, PrefKey.TipCount, 5)
        // Nothing listens on port 1: verification gets no answer unless a test starts the server.
        PurchaseVerifier.BASE_URL = "http://127.0.0.1:1/"
    }

    @After
    fun tearDown() {
        db.close()
        PurchaseVerifier.BASE_URL = defaultUrl
    }

    // A purchase as Play reports a paid one; only tests build them.
    private fun paid(productId: String, token: String) = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.kk.braincode","productId":"$productId",""" +
            """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""",
        "signature"
    )

    /**
     * Uses the same prefs file the tests read, so the grants show up in tips() and hasPass().
     */
    private fun handler() = PurchaseHandler(PurchaseVerifier(app), store, LevelProgressRepository(app.getSharedPreferences("old", 0), prefs, app))

    private fun tips() = DataUtils.getIntPref(prefs, PrefKey.TipCount)
    private fun hasPass() = DataUtils.getBooleanPref(prefs, PrefKey.PlatinumPass)

    @Test
    fun savePurchaseGrantsThePassAndATipPackOnceAndStoresThem() = runBlocking {
        val handler = handler()
        handler.savePurchase(paid("brain_platinum_pass", "t1"))
        handler.savePurchase(paid("brain_25_tips", "t2"))
        handler.savePurchase(paid("brain_25_tips", "t2"))

        assertTrue(hasPass())
        // 5 tips from setUp plus 25 from the pack gives 30; the second save of token t2 adds
        // nothing.
        assertEquals(30, tips())
        val rows = store.getAll()
        // Two rows only, so the repeated token t2 is not stored a second time.
        assertEquals(listOf("brain_platinum_pass", "brain_25_tips"), rows.map { it.productId })
        // The server gave no answer, so nothing is marked yet.
        assertTrue(rows.none { it.validated || it.refunded || it.fake })
    }

    @Test
    fun purchaseRefusedByTheServerRevokesThePassAndTheTips() = runBlocking {
        RefusingVerificationServer().use { server ->
            PurchaseVerifier.BASE_URL = server.url
            handler().savePurchase(paid("brain_platinum_pass", "t1"))

            assertFalse(hasPass())
            assertEquals(0, tips())
            assertTrue(store.getAll().single().fake)
            val request = server.requests.single()
            // The request body must carry the purchase token and the level 12 that setUp saved.
            assertTrue(request, request.contains("\"purchaseToken\":\"t1\"") && request.contains("\"currentLevel\":12"))
        }
    }

    @Test
    fun refundTakesBackTheTipsOfThePack() = runBlocking {
        val handler = handler()
        handler.savePurchase(paid("brain_25_tips", "t2"))
        handler.applyVerification(VerificationResult(refunded = true), store.getAll().single())

        // Back to 5: the refund takes away the 25 the pack granted (30 − 25).
        assertEquals(5, tips())
        assertTrue(store.getAll().single().refunded)
    }
}
