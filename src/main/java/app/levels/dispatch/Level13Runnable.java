/*
 * Lets a Level13 action run as a Runnable: kind 0 completes the level and any other kind resets
 * it, each run passing the bound level.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level13;

public final class Level13Runnable implements Runnable {
    public final int kind;
    public final Level13 level;

    public Level13Runnable(Level13 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level13.completeLevel(level);
                return;
            default:
                Level13.resetLevel(level);
                return;
        }
    }
}
