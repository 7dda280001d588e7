/*
 * Gson-mapped promo settings; the Kotlin defaults are disabled and an empty package name.
 */
package app.promo

import com.google.gson.annotations.SerializedName

data class ShowAbsurdPromo(
    @field:SerializedName("enableAbsurdPromo")
    val enableAbsurdPromo: Boolean = false,

    @field:SerializedName("promo_package")
    val promoAppPackage: String = "",
)
