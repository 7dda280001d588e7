/*
 * VerificationOutcome subtype that carries no data, unlike ValueResult.
 */
package app.net;

public final class EmptyResult extends VerificationOutcome
{
}
