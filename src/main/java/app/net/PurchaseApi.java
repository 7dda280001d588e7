package app.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

import okhttp3.ResponseBody;

public interface PurchaseApi {

    /**
     * POST to "verifyPurchase", resolved against the verifier's base URL.
     */
    @POST("verifyPurchase")
    Call<ResponseBody> verifyPurchase(@Body VerifyPurchaseRequest request);

}
