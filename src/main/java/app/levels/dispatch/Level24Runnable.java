/*
 * Runnable for Level24 completion: kind 0 calls scheduleLevelComplete and any other kind calls
 * completeLevel directly, each on the level given at construction, so the object can be run
 * repeatedly.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level24;

public final class Level24Runnable implements Runnable {
    public final int kind;
    public final Level24 level;

    public Level24Runnable(Level24 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level24.scheduleLevelComplete(level);
                return;
            default:
                Level24.completeLevel(level);
                return;
        }
    }
}
