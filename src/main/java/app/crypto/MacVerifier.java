/*
 * Computes and checks fixed-length tags using mac and tagSize. b produces the tag for some data,
 * and a recomputes it and throws if it differs from the tag supplied.
 */
package app.crypto;

import f2.j_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

public final class MacVerifier implements j_2
{
    public final q2.a_2 mac;
    public final int tagSize;

    public MacVerifier(final q2.a_2 mac, int tagSize) throws GeneralSecurityException
    {
        this.mac = mac;
        this.tagSize = tagSize;
        // Sizes below 10 bytes are refused before mac is ever called.
        if (tagSize < 10)
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        // Any exception from this first call with empty input propagates out of the constructor.
        mac.a(tagSize, new byte[0]);
    }

    @Override
    public final void a(byte[] tag, byte[] data) throws GeneralSecurityException
    {
        byte[] localTag = b(data);
        // MessageDigest.isEqual compares the contents of both arrays. A tag of the wrong length
        // never matches.
        boolean tagIsValid = MessageDigest.isEqual(localTag, tag);

        if (!tagIsValid)
            throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public final byte[] b(byte[] data) throws GeneralSecurityException
    {
        return mac.a(tagSize, data);
    }
}
