/*
 * Forwards each ValueAnimator update to a level's static update method, together with a float
 * fixed at construction. Kind 0 treats the level as Level21 and any other kind as Level47, so the
 * level must match its kind or the cast fails on the first update.
 */
package app.levels.dispatch;

import android.animation.ValueAnimator;

import com.kk.braincode.ui.levelmanager.level.Level;
import com.kk.braincode.ui.levelmanager.level.Level21;
import com.kk.braincode.ui.levelmanager.level.Level47;

public final class LevelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Level level;
    public final float value;

    public LevelAnimatorUpdateListener(Level level, float value, int kind) {
        this.kind = kind;
        this.level = level;
        this.value = value;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                Level21.onAnimatorUpdate((Level21) level, value, valueAnimator);
                return;
            default:
                Level47.onAnimatorUpdate((Level47) level, value, valueAnimator);
                return;
        }
    }
}
