/*
 * Kotlin no-argument function that returns the result of one of two Level18 circle steps: kind 0
 * hides the circles after start, and any other kind shows them.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level18;

import kotlin.jvm.functions.Function0;

public final class Level18Supplier implements Function0 {
    public final int kind;
    public final Level18 level;

    public Level18Supplier(Level18 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Level18.hideCirclesAfterStart(level);
            default:
                return Level18.showCirclesAfterStart(level);
        }
    }
}
