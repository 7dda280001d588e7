/*
 * Checks a Room purchase database in two ways. In the first, an in-memory database receives two
 * rows through the DAO and one of them is updated. In the second, a file database is written by
 * hand at schema version 1 and then opened through Room with a SchemaMigration to version 2. The
 * first test shows how every column reads back, nulls included, and that updateState changes only
 * the row whose order id and token both match. The second shows that the migration keeps the old
 * row, and that its alreadyValidated value reads back as validated.
 */
package app.purchase

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.migration.SchemaMigration
import com.kk.braincode.repository.db.PurchaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun rowsRoundTripAndUpdateStateMarksOnlyTheMatchingRow() {
        // Without allowMainThreadQueries, Room refuses to run DAO calls on the main thread, which
        // is the thread this test runs on.
        val db = Room.inMemoryDatabaseBuilder(app, PurchaseDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.purchaseDao()
        dao.insert(PurchaseEntity(0, "GPA.1", "com.kk.braincode", "brain_50_tips", 42L, 1, "t1", true, true, false, false, false, true))
        dao.insert(PurchaseEntity(0, null, "com.kk.braincode", "brain_platinum_pass", null, null, "t2", null, false, false, false, false, false))
        // This matches the first row by "GPA.1" and "t1", so only that row's validated, refunded
        // and fake change (to true, false and true).
        dao.updateState("GPA.1", "t1", true, false, true)

        // The destructuring assumes getAll returns the rows in insertion order, with at least two
        // of them.
        val (first, second) = dao.getAll()
        assertEquals(listOf(1, "GPA.1", "com.kk.braincode", "brain_50_tips", 42L, 1, "t1", true),
            listOf(first.id, first.orderId, first.packageName, first.productId, first.purchaseTime, first.purchaseState, first.purchaseToken, first.acknowledged))
        assertEquals(listOf(true, true, false, true, true),
            listOf(first.isFirstPurchase, first.validated, first.refunded, first.fake, first.isOld))
        assertEquals(2, second.id)
        assertNull(second.orderId)
        assertNull(second.purchaseTime)
        assertNull(second.acknowledged)
        // The second row's flags stay false, which shows the update did not touch it.
        assertFalse(second.validated || second.fake || second.isOld)
        db.close()
    }

    @Test
    fun version1DatabaseIsMigratedKeepingItsRows() {
        // The same name is given to the Room builder below, so both open one file.
        val file = app.getDatabasePath("purchase-sb")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `purchase_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `packageName` TEXT NOT NULL, `productId` TEXT NOT NULL, `purchaseTime` INTEGER, `purchaseState` INTEGER, `purchaseToken` TEXT, `acknowledged` INTEGER, `isFirstPurchase` INTEGER NOT NULL, `alreadyValidated` INTEGER NOT NULL, `alreadyRefunded` INTEGER NOT NULL, `alreadyFake` INTEGER NOT NULL)")
            v1.execSQL("INSERT INTO purchase_items VALUES (1, 'GPA.1', 'com.kk.braincode', 'brain_10_tips', 5, 0, 't1', 1, 1, 1, 0, 0)")
            // Marking the file as version 1 makes Room run the 1-to-2 migration when it opens the
            // file.
            v1.version = 1
        }

        val db = Room.databaseBuilder(app, PurchaseDatabase::class.java, "purchase-sb")
            .addMigrations(SchemaMigration(1, 2, 7))
            .allowMainThreadQueries()
            .build()
        val row = db.purchaseDao().getAll().single()
        assertEquals("brain_10_tips", row.productId)
        assertTrue(row.validated)
        // The migrated row reads back with isOld set to false.
        assertFalse(row.isOld)
        // After the migration, the file's own version reads 2.
        assertEquals(2, db.openHelper.readableDatabase.version)
        db.close()
    }
}
