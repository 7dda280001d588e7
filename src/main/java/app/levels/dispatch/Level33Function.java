/*
 * Kotlin one-argument function that forwards a clicked View and the bound Level33 to one of three
 * location handlers: kinds 0 and 1 pick locations 1 and 2, and any other kind picks location 3.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level33;

import kotlin.jvm.functions.Function1;

public final class Level33Function implements Function1 {
    public final int kind;
    public final Level33 level;

    public Level33Function(Level33 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level33.clickLocation1(level, (View) obj);
            case 1:
                return Level33.clickLocation2(level, (View) obj);
            default:
                return Level33.clickLocation3(level, (View) obj);
        }
    }
}
