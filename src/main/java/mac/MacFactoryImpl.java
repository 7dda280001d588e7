/*
 * Checks a set of MAC entries and wraps it in a MacImpl. c walks every list in the set's b map.
 * For each entry whose h is an n_2, it builds a t2.a_2 from a copy of the entry's c bytes and
 * requires it to equal what that n_2 reports from b(). A single mismatch aborts with a
 * GeneralSecurityException naming both values, while entries of other types pass unchecked.
 */
package mac;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import crypto.mac.n_2;

public final class MacFactoryImpl implements f2.m_2 {
    /**
     * MacImpl also logs here, at info level, when an entry matched by prefix fails to verify.
     */
    public static final Logger logger = Logger.getLogger(MacFactoryImpl.class.getName());
    // Appended to the data for keys with the LEGACY output prefix type.
    public static final byte[] legacySuffix = new byte[]{(byte) 0};
    /**
     * A single shared instance; apart from its static fields the class holds no state.
     */
    public static final MacFactoryImpl INSTANCE = new MacFactoryImpl();

    /**
     * a and b both report f2.j_2, the interface MacImpl implements.
     */
    @Override
    public final Class a() {
        return f2.j_2.class;
    }

    @Override
    public final Class b() {
        return f2.j_2.class;
    }

    @Override
    public final Object c(E5.a_2 primitiveSet) throws GeneralSecurityException {
        for (Object entries : ((ConcurrentMap) primitiveSet.b).values()) {
            for (f2.k_2 entry : (List<f2.k_2>) entries) {
                f2.b_2 key = entry.h;
                if (key instanceof n_2) {
                    n_2 macKeyParams = (n_2) key;
                    byte[] identifier = entry.c;
                    // Arrays.copyOf gives t2.a_2.a its own array, and a null c is passed on as
                    // null.
                    t2.a_2 actualPrefix = t2.a_2.a(identifier == null ? null : Arrays.copyOf(identifier, identifier.length));
                    if (!actualPrefix.equals(macKeyParams.b())) {
                        throw new GeneralSecurityException("Mac Key with parameters " + macKeyParams.c() + " has wrong output prefix (" + macKeyParams.b() + ") instead of (" + actualPrefix + ")");
                    }
                }
            }
        }
        return new MacImpl(primitiveSet);
    }
}
