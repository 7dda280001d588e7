package billing

/**
 * What BillingManager.purchaseEvents reports after a new purchase has been granted.
 */
sealed class BillingEvent

/** A tip pack was bought; [tipsAmount] tips were added. */
data class PurchaseSuccess(val tipsAmount: Int) : BillingEvent()

/** The platinum pass was bought. */
object PlatinumPassActivated : BillingEvent()
