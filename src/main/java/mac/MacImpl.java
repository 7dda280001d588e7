/*
 * Verifies and computes tags over a set of entries. b tags data with the set's primary entry and
 * passes that entry's c bytes, together with the result, through o2.a_2.a. a splits the first 5
 * bytes off a tag, tries each entry returned for that prefix, then tries the entries returned for
 * f2.b_2.a against the whole tag. Entries of output type LEGACY see the data combined with
 * MacFactoryImpl.legacySuffix in both methods, so tags made by b for such entries check with the
 * same extra byte in a.
 */
package mac;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import m2.r_2;

import r2.r0_2;

public final class MacImpl implements f2.j_2 {
    public final E5.a_2 primitiveSet;
    public final f0.b_2 legacyPrefix;
    public final f0.b_2 monitor;

    public MacImpl(E5.a_2 primitiveSet) {
        this.primitiveSet = primitiveSet;
        // When d's a collection is empty, the block below is skipped, so r_2.a(primitiveSet) runs
        // only for a non-empty one.
        boolean empty = ((p2.a_2) primitiveSet.d).a.isEmpty();
        f0.b_2 noOpLogger = r_2.a;
        if (!empty) {
            // The monitoring client is resolved, but both loggers stay the no-op logger.
            m2.g_2 registeredClient = (m2.g_2) m2.h_2.b.a.get();
            m2.g_2 client = registeredClient == null ? m2.h_2.c : registeredClient;
            r_2.a(primitiveSet);
        }
        this.monitor = noOpLogger;
        this.legacyPrefix = noOpLogger;
    }

    @Override
    public final void a(byte[] tag, byte[] data) throws GeneralSecurityException {
        // A tag must be longer than 5 bytes. For example, a 21-byte tag splits into a 5-byte
        // prefix and a 16-byte remainder, while a 5-byte tag is rejected before any entry is
        // tried.
        if (tag.length <= 5) {
            throw new GeneralSecurityException("tag too short");
        }
        byte[] prefix = Arrays.copyOf(tag, 5);
        byte[] tagWithoutPrefix = Arrays.copyOfRange(tag, 5, tag.length);
        for (f2.k_2 entry : (List<f2.k_2>) this.primitiveSet.x(prefix)) {
            // LEGACY is decided per entry, so two entries with the same prefix can be checked
            // against different byte arrays.
            byte[] dataToVerify = entry.e.equals(r0_2.LEGACY) ? o2.a_2.a(data, MacFactoryImpl.legacySuffix) : data;
            try {
                ((f2.j_2) entry.b).a(tagWithoutPrefix, dataToVerify);
                return;
            } catch (GeneralSecurityException e) {
                // A failure only logs and moves on, and the first entry that verifies ends the
                // call.
                MacFactoryImpl.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }
        // Fall back to keys without an output prefix.
        for (f2.k_2 rawEntry : (List<f2.k_2>) this.primitiveSet.x(f2.b_2.a)) {
            // This pass checks the full tag, prefix included, against the unchanged data, and
            // drops failures without logging.
            try {
                ((f2.j_2) rawEntry.b).a(tag, data);
                return;
            } catch (GeneralSecurityException ignored) {
            }
        }
        // Reached only when no entry in either pass verified, including when both passes returned
        // no entries.
        throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public final byte[] b(byte[] data) throws GeneralSecurityException {
        // Only the primary entry is used here; the other entries take part in a but never in b.
        f2.k_2 primary = (f2.k_2) this.primitiveSet.c;
        byte[] dataToSign = primary.e.equals(r0_2.LEGACY) ? o2.a_2.a(data, MacFactoryImpl.legacySuffix) : data;
        try {
            byte[] identifier = primary.c;
            // A null c is passed as null. Otherwise a copy goes, with the tag computed over
            // dataToSign, to o2.a_2.a, whose result is returned.
            byte[] mac = o2.a_2.a(identifier == null ? null : Arrays.copyOf(identifier, identifier.length), ((f2.j_2) primary.b).b(dataToSign));
            int keyId = primary.f;
            return mac;
        } catch (GeneralSecurityException e) {
            throw e;
        }
    }
}
