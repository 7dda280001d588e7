/*
 * JSON body for purchase verification, where each field is written under its SerializedName key.
 * verifyPurchase passes every argument, so the defaults are unused there. The default Gson also
 * drops null fields from the JSON.
 */
package app.net

import com.google.gson.annotations.SerializedName as JsonName

data class VerifyPurchaseRequest(
    @JsonName("orderId") val orderId: String? = "",
    @JsonName("packageName") val packageName: String? = "",
    @JsonName("productId") val productId: String? = "",
    @JsonName("purchaseTime") val purchaseTime: Long? = 0,
    @JsonName("purchaseState") val purchaseState: Int? = 0,
    @JsonName("purchaseToken") val purchaseToken: String? = "",
    @JsonName("acknowledged") val acknowledged: Boolean? = false,
    @JsonName("currentLevel") val currentLevel: Int? = 0
)
