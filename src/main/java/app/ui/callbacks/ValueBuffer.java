/*
 * Pairs a fixed weight with a list of AnimationStepListener items, which starts empty.
 */
package app.ui.callbacks;

import java.util.ArrayList;

public final class ValueBuffer {
    public final float weight;
    public final ArrayList<AnimationStepListener> items;

    public ValueBuffer(final float weight) {
        this.weight = weight;
        items = new ArrayList<>();
    }
}
