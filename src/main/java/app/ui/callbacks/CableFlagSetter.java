/*
 * Stores a touch state on one of a cable view's two ends, and the index passed at construction
 * picks which end.
 */
package app.ui.callbacks;

import com.kk.braincode.ui.views.CableView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CableFlagSetter implements Function1 {
    public final int flagIndex;
    public final CableView cableView;

    public CableFlagSetter(final CableView cableView, final int index) {
        this.flagIndex = index;
        this.cableView = cableView;
    }


    @Override
    public final Object invoke(final Object touchDown) {
        // Index 0 writes secondEnd and any other index writes firstEnd. The argument must be a
        // Boolean.
        switch (flagIndex) {
            case 0 -> cableView.secondEnd = (boolean) touchDown;
            default -> cableView.firstEnd = (boolean) touchDown;
        }
        return Unit.INSTANCE;
    }
}
