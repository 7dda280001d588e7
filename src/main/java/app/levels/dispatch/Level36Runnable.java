/*
 * Runnable that hands a Level36 and a Kotlin callback to the strawberry-end steps: kind 0 hides
 * and any other kind shows. The callback is stored at construction and passed through on every
 * run.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level36;

import kotlin.jvm.functions.Function0;

public final class Level36Runnable implements Runnable {
    public final int kind;
    public final Level36 level;
    public final Function0 action;

    public Level36Runnable(Level36 level, Function0 action, int kind) {
        this.kind = kind;
        this.level = level;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level36.hideStrawberryEnd(level, action);
                return;
            default:
                Level36.showStrawberryEnd(level, action);
                return;
        }
    }
}
