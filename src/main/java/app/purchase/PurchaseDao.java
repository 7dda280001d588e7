/*
 * Room DAO for the purchase table: it reads every row, stores one row, and sets the three
 * verification flags on the rows of one order and token.
 */
package app.purchase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Blocking access to "purchase_items"; PurchaseStore runs it off the main thread.
 */
@Dao
public interface PurchaseDao {
    @Query("SELECT * FROM purchase_items")
    List<PurchaseEntity> getAll();

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new one stored in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PurchaseEntity entity);

    /**
     * Only rows where both orderId and purchaseToken match are changed; a null argument compares
     * as SQL NULL and so matches no row.
     */
    @Query("UPDATE purchase_items SET alreadyValidated = :isValid, alreadyRefunded = :isRefunded, "
            + "alreadyFake = :isFake WHERE orderId = :orderId AND purchaseToken = :purchaseToken")
    void updateState(String orderId, String purchaseToken, boolean isValid, boolean isRefunded, boolean isFake);
}
