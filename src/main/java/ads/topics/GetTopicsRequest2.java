/*
 * Request value that carries a single flag, whether an observation should be recorded; equality
 * and hashing depend on that flag alone.
 */
package ads.topics;

public final class GetTopicsRequest2 {

    public final boolean shouldRecordObservation;

    public GetTopicsRequest2(final boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof GetTopicsRequest2)) {
            return false;
        }

        GetTopicsRequest2 rhs = (GetTopicsRequest2) o;
        // The flag is the only state compared, so all requests with the same flag are
        // interchangeable.
        return this.shouldRecordObservation == rhs.shouldRecordObservation;
    }

    @Override
    public int hashCode() {
        // fixed base plus the flag's Boolean hash
        return 1169068184 + (this.shouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The SDK name appears as fixed text in the output; there is no field that holds it.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + shouldRecordObservation;
    }
}
