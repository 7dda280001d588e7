/*
 * Wraps a private copy of a byte array. Equality and hashing go by content, and toString prints
 * the bytes in hex.
 */
package app.bytes;

import app.support.MiscUtils;

import java.util.Arrays;

public final class Bytes
{

    public final byte[] data;

    /**
     * Copies the first size bytes. If size is larger than data.length, arraycopy throws
     * IndexOutOfBoundsException; a negative size fails at the allocation.
     */
    public Bytes(final byte[] data, final int size) {
        this.data = new byte[size];
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public static Bytes of(final byte[] data) {
        // Rejects null explicitly before the full-length copy.
        if (data == null)
        {
            throw new NullPointerException("data must be non-null");
        }
        return new Bytes(data, data.length);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test and returns false.
        if (!(o instanceof Bytes))
            return false;

        byte[] a = ((Bytes)o).data;
        byte[] b = data;

        return Arrays.equals(a, b);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return ("Bytes(" + MiscUtils.bytesToHex((byte[])this.data) + ")");
    }
}
