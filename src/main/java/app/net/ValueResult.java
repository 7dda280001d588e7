/*
 * VerificationOutcome subtype that holds one value of any type.
 */
package app.net;

public final class ValueResult extends VerificationOutcome
{
    public final Object value;

    public ValueResult(Object value)
    {
        this.value = value;
    }
}
