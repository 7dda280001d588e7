/*
 * Binds a Level0 instance to one of its static UI steps so it can be passed as a Kotlin
 * no-argument function; kind, fixed at construction, selects the step and its result is returned
 * unchanged.
 */
package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level0;

import kotlin.jvm.functions.Function0;

public final class Level0Supplier implements Function0 {
    public final int kind;
    public final Level0 level;

    public Level0Supplier(Level0 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Level0.showCirclesAfterStart(level);
            case 1:
                return Level0.showStartHint(level);
            case 2:
                return Level0.hideStartHint(level);
            case 3:
                return Level0.showCodeInput(level);
            case 4:
                return Level0.hideCodeInput(level);
            case 5:
                return Level0.onCodeAccepted(level);
            case 6:
                return Level0.onCodeRejected(level);
            // Kinds 7 and above, and negative kinds, all end the level.
            default:
                return Level0.finishLevel(level);
        }
    }
}
