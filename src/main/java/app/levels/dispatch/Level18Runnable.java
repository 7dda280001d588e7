/*
 * Runnable around two Level18 steps chosen by kind: 0 resets after an error and any other value
 * shows the error state, each on the bound level.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level18;

public final class Level18Runnable implements Runnable {
    public final int kind;
    public final Level18 level;

    public Level18Runnable(Level18 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level18.resetAfterError(level);
                return;
            default:
                Level18.showErrorState(level);
                return;
        }
    }
}
