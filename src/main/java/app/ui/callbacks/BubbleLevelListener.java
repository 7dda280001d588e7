/*
 * Callbacks for a bubble level's layout offsets and upright-state changes.
 */
package app.ui.callbacks;

public interface BubbleLevelListener {
    void onBubbleLayout(float x, float y);

    void onBubblePositionChanged(boolean isUpright);
}
