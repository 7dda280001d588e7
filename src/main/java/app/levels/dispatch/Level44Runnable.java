/*
 * Runnable that selects one of two Level44 steps by kind: 0 runs faceLeftCircleLeft and any other
 * value runs faceRightCircleRight, always on the bound level.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level44;

public final class Level44Runnable implements Runnable {
    public final int kind;
    public final Level44 level;

    public Level44Runnable(Level44 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level44.faceLeftCircleLeft(level);
                return;
            default:
                Level44.faceRightCircleRight(level);
                return;
        }
    }
}
