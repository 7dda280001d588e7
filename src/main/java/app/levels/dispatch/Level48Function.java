/*
 * Adapts a View click into one of four Level48 copy handlers chosen by kind: 0, 1 and 2 map to
 * locations 1 to 3, and every other value maps to location 4. The argument is cast to View, so
 * non-View input fails with ClassCastException.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level48;

import kotlin.jvm.functions.Function1;

public final class Level48Function implements Function1 {
    public final int kind;
    public final Level48 level;

    public Level48Function(Level48 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level48.copyLocation1(level, (View) obj);
            case 1:
                return Level48.copyLocation2(level, (View) obj);
            case 2:
                return Level48.copyLocation3(level, (View) obj);
            default:
                return Level48.copyLocation4(level, (View) obj);
        }
    }
}
