package app.net

import com.google.gson.annotations.SerializedName

/**
 * The verification server's answer for one purchase: valid, refunded, or (neither) fake.
 */
class VerificationResult(
    @SerializedName("valid") val valid: Boolean = false,
    @SerializedName("refunded") val refunded: Boolean = false,
) {
    fun isPurchaseValid(): Boolean = valid

    fun isRefunded(): Boolean = refunded
}
