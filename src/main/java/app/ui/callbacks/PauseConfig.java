/*
 * Carries a resId field that equality, hashing and text output all ignore, so any two PauseConfig
 * instances are equal and share one fixed hash and string.
 */
package app.ui.callbacks;

public final class PauseConfig {
    public int resId;


    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PauseConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash of resId=2131886302 and delay=1000
        return 1663965922 + (int) 1000L;
    }

    @Override
    public final String toString() {
        return "PauseConfig(resId=2131886302, delay=1000)";
    }
}
