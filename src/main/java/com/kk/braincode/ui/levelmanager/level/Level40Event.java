/*
 * Immutable event that carries one open flag, set at construction.
 */
package com.kk.braincode.ui.levelmanager.level;

public final class Level40Event {
    private final boolean open;

    public Level40Event(boolean open) {
        this.open = open;
    }

    public final boolean getOpen() {
        return this.open;
    }
}
