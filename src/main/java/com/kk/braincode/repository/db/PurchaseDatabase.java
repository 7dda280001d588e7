package com.kk.braincode.repository.db;

import dao.PurchaseDao;

import x0.s_2;

public abstract class PurchaseDatabase extends s_2 {
    /**
     * Abstract; a concrete subclass supplies the purchase DAO.
     */
    public abstract PurchaseDao purchaseDao();
}
