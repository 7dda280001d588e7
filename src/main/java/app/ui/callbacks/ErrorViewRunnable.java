package app.ui.callbacks;

import com.kk.braincode.ui.views.ErrorView;

import app.anim.ViewUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 schedules hiding of an {@link ErrorView} after 2500 ms; any other kind makes the view
 * transparent and invisible.
 */
public final class ErrorViewRunnable implements Function0<Unit> {
    public final int kind;
    public final ErrorView view;

    public ErrorViewRunnable(final ErrorView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }


    @Override
    public final Unit invoke() {
        switch (kind) {
            // The hide runs after 2500 ms unless ErrorViewAction removes it from the handler
            // first.
            case 0 -> view.handler.postDelayed(view.hideRunnable, 2500L);
            default -> {
                final ErrorView _this = view;
                // Both alpha and visibility change, so showing the view again needs both restored.
                ViewUtilsKt.setAlphaZero(_this);
                ViewUtilsKt.setInvisible(_this);
            }
        }
        return Unit.INSTANCE;
    }
}
