package app.request

/**
 * The requests sent to the game's server.
 */
enum class BillingRequestType {
    VerifyPurchase,
}
