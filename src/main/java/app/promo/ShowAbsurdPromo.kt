package app.promo

import y2.b_2

/**
 * Both fields have defaults, so an instance can be built with no values. The promo is off and the
 * package is empty unless set.
 */
data class ShowAbsurdPromo(
    @field:b_2("enableAbsurdPromo")
    val enableAbsurdPromo: Boolean = false,

    @field:b_2("promo_package")
    val promoAppPackage: String = "",
)
