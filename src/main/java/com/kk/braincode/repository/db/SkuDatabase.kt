/*
 * Room database base type exposing one accessor, returning SkuDao.
 */
package com.kk.braincode.repository.db

import androidx.room.RoomDatabase
import app.core.data.repository.sku.SkuDao

abstract class SkuDatabase : RoomDatabase() {
    abstract fun skuDao(): SkuDao
}
