package app.net;

import O5.a_2;
import O5.o_2;

import M5.e_2;

import V4.E_2;

public interface PurchaseApi {

    /**
     * o_2 carries the string "verifyPurchase" on its own; renaming the method leaves it unchanged.
     */
    @o_2("verifyPurchase")
    e_2<E_2> verifyPurchase(@a_2 VerifyPurchaseRequest2 request);

}
