/*
 * Routes a View click to Level40: kind 0 goes to the face-detector button handler and any other
 * kind to the close button handler, and the handler's return value becomes the result.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level40;

import kotlin.jvm.functions.Function1;

public final class Level40Function implements Function1 {
    public final int kind;
    public final Level40 level;

    public Level40Function(Level40 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level40.onFaceDetectorButtonClicked(level, (View) obj);
            default:
                return Level40.onCloseButtonClicked(level, (View) obj);
        }
    }
}
