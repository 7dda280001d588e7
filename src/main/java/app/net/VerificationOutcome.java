package app.net;

/**
 * What PurchaseVerifier.verifyPurchase gives back: a ValueResult with the server's answer, or an
 * EmptyResult when there was no answer.
 */
public abstract class VerificationOutcome {
}
