/*
 * Orders MaterialButtons within one toggle group. A button whose x flag is false comes before one
 * where it is true. Among ties, an unpressed button comes before a pressed one, and only when both
 * match does the button's child index in the group decide.
 */
package app.dispatch2;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        MaterialButton button1 = (MaterialButton) obj1;
        MaterialButton button2 = (MaterialButton) obj2;

        final int priorityByChecked = Boolean.valueOf(button1.x).compareTo(Boolean.valueOf(button2.x));
        if (priorityByChecked != 0) {
            return priorityByChecked;

        } else {
            final int priorityByPressed = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));

            if (priorityByPressed != 0) {
                return priorityByPressed;
            } else {
                ViewGroup viewGroup = this.group;
                // A button that is not in the group gets index -1, so it sorts first among
                // otherwise equal buttons.
                return Integer.compare(viewGroup.indexOfChild(button1), viewGroup.indexOfChild(button2));
            }
        }
    }
}
