/*
 * Shares one SecureRandom, created at class load, among all callers.
 */
package app.security;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
