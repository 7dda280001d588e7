package app.crypto;

import D4.b_2;

import java.security.SecureRandom;

public abstract class RandomBytes
{
    public static final b_2 randomHolder = new b_2(7);

    /** Returns a random byte array of the specified lengths */
    public static byte[] randomBytes(final int size) {
        // A negative size throws NegativeArraySizeException; zero gives an empty array.
        final byte[] rand = new byte[size];
        ((SecureRandom) randomHolder.get()).nextBytes(rand);
        return rand;
    }
}
