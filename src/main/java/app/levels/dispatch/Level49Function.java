/*
 * Kotlin one-argument function for Level49 clicks: kind 0 forwards the View to the tic-tac-toe
 * handler and any other kind to the reset handler, returning whatever the handler returns.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level49;

import kotlin.jvm.functions.Function1;

public final class Level49Function implements Function1 {
    public final int kind;
    public final Level49 level;

    public Level49Function(Level49 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level49.onTicTacToeClick(level, (View) obj);
            default:
                return Level49.onResetClick(level, (View) obj);
        }
    }
}
