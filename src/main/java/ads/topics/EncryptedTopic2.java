/*
 * Holds an encrypted topic as three values: the encrypted topic bytes, a key identifier and an
 * encapsulated key. equals and hashCode compare the two arrays by content rather than by
 * reference, so two instances built from separate but identical arrays are equal. The constructor
 * stores the arrays exactly as they are passed in.
 */
package ads.topics;

import I4.a_2;

import app.util2.CommandFormatter;

import java.util.Arrays;
import java.util.Objects;

public final class EncryptedTopic2 {

    public final byte[] topicBytes;
    public final String keyIdentifier;
    public final byte[] encapsulatedKey;

    public EncryptedTopic2(final byte[] topicBytes,
         final String keyIdentifier,
         final byte[] encapsulatedKey) {
        this.topicBytes = topicBytes;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof EncryptedTopic2)) {
            return false;
        }

        EncryptedTopic2 rhs = (EncryptedTopic2) o;
        // Calls contentEquals on this object's keyIdentifier, so equals needs that identifier to
        // be non-null. The other object's identifier is compared character by character.
        return Arrays.equals(this.topicBytes, rhs.topicBytes)
                && this.keyIdentifier.contentEquals(rhs.keyIdentifier)
                && Arrays.equals(this.encapsulatedKey, rhs.encapsulatedKey);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode is used because an array's own hashCode depends on its identity. With
        // it, objects that equals treats as equal also get the same hash.
        return Objects.hash(Arrays.hashCode(this.topicBytes), this.keyIdentifier, Arrays.hashCode(this.encapsulatedKey));
    }

    @Override
    public String toString() {
        // Both byte arrays are turned into text with new String(..., a_2.a) before they are
        // embedded in the string.
        return CommandFormatter.join("EncryptedTopic { ", "EncryptedTopic=" + new String(topicBytes, a_2.a) + ", KeyIdentifier=" + this.keyIdentifier + ", EncapsulatedKey=" + new String(this.encapsulatedKey, a_2.a) + " }");
    }
}
