/*
 * Dispatches one callback argument to Level50, and the argument type expected depends on kind: 0
 * takes an UpsideDownEvent, 1 a rotation Float, and any other kind a clicked View.
 */
package app.levels.dispatch;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level50;

import events.UpsideDownEvent;

import kotlin.jvm.functions.Function1;

public final class Level50Function implements Function1 {
    public final int kind;
    public final Level50 level;

    public Level50Function(Level50 level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Level50.onUpsideDownEvent(level, (UpsideDownEvent) obj);
            case 1:
                {
                    // Unboxes the Float, so a null argument throws NullPointerException here
                    // before the handler runs.
                    float floatValue = (Float) obj;
                    return Level50.onRotationChanged(level, floatValue);
                }
            default:
                return Level50.onViewClicked(level, (View) obj);
        }
    }
}
