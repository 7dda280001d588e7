/*
 * Room entity mapping one Play purchase to one table row. The three verification flags use Java
 * names that differ from their column names, and isOld is the column SchemaMigration adds in
 * version 2.
 */
package app.purchase;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of "purchase_items": a Play purchase as it was granted, and what the verification
 * server said about it.
 */
@Entity(tableName = "purchase_items")
public class PurchaseEntity {
    /**
     * Room treats an id of 0 as unset on insert and assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String orderId;
    @NonNull
    public String packageName;
    @NonNull
    public String productId;
    /**
     * These columns use boxed types, so each may hold null.
     */
    public Long purchaseTime;
    public Integer purchaseState;
    public String purchaseToken;
    public Boolean acknowledged;
    public boolean isFirstPurchase;
    /**
     * PurchaseDao.updateState's SQL must use the column names, not these field names.
     */
    @ColumnInfo(name = "alreadyValidated")
    public boolean validated;
    @ColumnInfo(name = "alreadyRefunded")
    public boolean refunded;
    @ColumnInfo(name = "alreadyFake")
    public boolean fake;
    /**
     * Rows stored before the migration read as false through the column's default.
     */
    public boolean isOld;

    /**
     * Room builds rows read from the table through this constructor, matching each parameter to a
     * field by name.
     */
    public PurchaseEntity(int id, String orderId, @NonNull String packageName, @NonNull String productId,
                          Long purchaseTime, Integer purchaseState, String purchaseToken, Boolean acknowledged,
                          boolean isFirstPurchase, boolean validated, boolean refunded, boolean fake, boolean isOld) {
        this.id = id;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.isFirstPurchase = isFirstPurchase;
        this.validated = validated;
        this.refunded = refunded;
        this.fake = fake;
        this.isOld = isOld;
    }
}
