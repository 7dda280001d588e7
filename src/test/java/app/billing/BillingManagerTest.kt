/*
 * Checks that BillingManager never gets a ready billing client under Robolectric, where no Play
 * Store exists. After the connection attempts and their retries run out, nothing reports connected
 * and no products are loaded. A block queued with BillingStarter.runWhenConnected never runs.
 */
package app.billing

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.net.PurchaseVerifier
import app.prefs.LevelProgressRepository
import app.purchase.PurchaseStore
import com.kk.braincode.repository.db.PurchaseDatabase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {

    @Test
    fun withoutAPlayStoreNothingConnectsLoadsOrLaunches() {
        val app = RuntimeEnvironment.getApplication()
        // An in-memory Room database keeps the purchase table out of any file; the test closes it
        // at the end.
        val db = Room.inMemoryDatabaseBuilder(app, PurchaseDatabase::class.java).build()
        val manager = BillingManager(
            app,
            PurchaseStore(db.purchaseDao()),
            LevelProgressRepository(app.getSharedPreferences("old", 0), app.getSharedPreferences("test", 0), app),
            PurchaseVerifier(app)
        )
        // Flips only if BillingStarter runs the queued block.
        var launched = false
        BillingStarter.runWhenConnected(manager.client, manager.scope) { launched = true }
        // Lets the connection attempts and their retries run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        assertFalse(manager.connectionListener.isConnected)
        assertFalse(manager.client.isReady)
        assertNull(manager.products.value)
        assertFalse(launched)
        db.close()
    }
}
