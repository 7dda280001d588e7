/*
 * Waits for a bubble view's layout, then reports to the level how far the pivot sits from a point
 * one third across and two thirds down the view. Only mode 0 is handled.
 */
package app.ui.callbacks;

import android.view.View;

import com.kk.braincode.ui.levelmanager.level.Level;
import com.kk.braincode.ui.views.BubbleLevel;

/**
 * Removes itself after the first layout of a {@link BubbleLevel} and reports the bubble's offsets
 * to the level.
 */
public final class BubbleLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public BubbleLayoutListener(final Object obj, final int mode) {
        this.mode = mode;
        target = obj;
    }

    @Override
    public final void onLayoutChange(
            final View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        switch (mode) {
            case 0 -> {
                // Removing itself first makes the report run once, on the first layout change.
                v.removeOnLayoutChangeListener(this);
                BubbleLevel bubbleLevel = (BubbleLevel) target;
                final Level level = bubbleLevel.level;
                if (level != null) {
                    // The level must implement BubbleLevelListener, or this cast throws
                    // ClassCastException.
                    final var _this = (BubbleLevelListener) level;
                    // Example: pivot (50, 60) in a 120 by 90 view gives x = |50 - 40| = 10 and y =
                    // |60 - (90 - 30)| = 0.
                    final var x = Math.abs(bubbleLevel.getPivotX() - bubbleLevel.getWidth() / 3.0f);
                    final var y = Math.abs(bubbleLevel.getPivotY() -
                                           (bubbleLevel.getHeight() - bubbleLevel.getHeight() /
                                                                      3.0f));
                    _this.onBubbleLayout(x, y);
                }
            }
            default -> throw null;
        }
    }
}
