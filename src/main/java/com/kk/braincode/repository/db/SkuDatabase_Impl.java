/*
 * Implements the SkuDatabase hooks: one combines the configuration's context and name with an
 * OpenCallback-based object and hands them to the configuration's factory, one reports the single
 * table "sku_items", and one lazily creates a SkuDao shared by all callers.
 */
package com.kk.braincode.repository.db;

import android.content.Context;

import b.q.g_2;
import b.q.s;
import b.r.a.a.e_2;

import app.core.data.repository.sku.OpenCallback;
import app.core.data.repository.sku.SkuDao;
import app.core.data.repository.sku.SkuDao_Impl;

import java.util.HashMap;
import java.util.Set;

public final class SkuDatabase_Impl extends SkuDatabase {
    /**
     * Volatile, so the unlocked read in skuDao() sees a fully constructed SkuDao_Impl published by
     * another thread.
     */
    public volatile SkuDao skuDao;

    @Override
    public b.r.a.c_2 a(b.q.a_2 configuration) {
        s openHelper = new s(configuration, new OpenCallback(this, 1), "1b5fe7000bbe6da6af355a052b1b2d15", "c7beb90091108426f797bc3ca49d90de");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here with an IllegalArgumentException, after the callback object is
        // built but before the factory is called.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        b.r.a.c_2.b_2 sqliteConfig = new b.r.a.c_2.b_2(context, name, openHelper);
        
        return ((e_2) configuration.a).a(sqliteConfig);
    }

    @Override
    public g_2 d() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap3 = new HashMap<>(0);
        // Both maps are empty, so only the table name is supplied.
        return new g_2(this, hashMap, hashMap3, "sku_items");
    }

    @Override
    public SkuDao skuDao() {
        if (skuDao != null) {
            return skuDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two threads racing past the first check still create
            // only one SkuDao_Impl.
            if (skuDao == null) {
                skuDao = new SkuDao_Impl(this);
            }
            return skuDao;
        }
    }
}
