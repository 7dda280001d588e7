/*
 * Maps clicks on four Level51 buttons to their handlers by kind: 0 is rate, 1 share, 2 close, and
 * any other value the later button. Each call casts the argument to View and returns the handler's
 * result.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level51;

import kotlin.jvm.functions.Function1;

public final class Level51Function implements Function1 {
    public final int kind;
    public final Level51 level;

    public Level51Function(Level51 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level51.onRateButtonClick(level, (View) obj);
            case 1:
                return Level51.onShareButtonClick(level, (View) obj);
            case 2:
                return Level51.onCloseButtonClick(level, (View) obj);
            default:
                return Level51.onLaterButtonClick(level, (View) obj);
        }
    }
}
