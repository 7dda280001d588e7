/*
 * A Room database whose single table holds PurchaseEntity rows, at schema version 2 with no
 * exported schema; purchaseDao returns its data access object.
 */
package com.kk.braincode.repository.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.purchase.PurchaseDao;
import app.purchase.PurchaseEntity;

@Database(entities = {PurchaseEntity.class}, version = 2, exportSchema = false)
public abstract class PurchaseDatabase extends RoomDatabase {
    public abstract PurchaseDao purchaseDao();
}
