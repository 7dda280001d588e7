/*
 * Ignores its three arguments and always returns Unit, for callers that need a three-argument
 * callback but want no result.
 */
package app.ui.callbacks;

import com.kk.braincode.ui.views.AddCommandView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Command callback that ignores its arguments.
 */
public final class AddCommandResultHandler implements Function3<Object, Object, Object, Unit> {
    @Override
    public final Unit invoke(
            final Object p1,
            final Object p2,
            final Object p3
    ) {
        int featureEnabled = AddCommandView.FLAGS_NONE;
        return Unit.INSTANCE;
    }
}
