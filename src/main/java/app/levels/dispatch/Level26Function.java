/*
 * Turns a View click into a call on one of four Level26 location handlers. Kind picks the handler:
 * 0 to 2 go to locations 1 to 3 and any other value to location 4. The handler's result is
 * returned.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level26;

import kotlin.jvm.functions.Function1;

public final class Level26Function implements Function1 {
    public final int kind;
    public final Level26 level;

    public Level26Function(Level26 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level26.onLocation1Clicked(level, (View) obj);
            case 1:
                return Level26.onLocation2Clicked(level, (View) obj);
            case 2:
                return Level26.onLocation3Clicked(level, (View) obj);
            default:
                return Level26.onLocation4Clicked(level, (View) obj);
        }
    }
}
