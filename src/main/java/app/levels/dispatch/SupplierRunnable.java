package app.levels.dispatch;

import com.kk.braincode.ui.levelmanager.level.Level18;
import com.kk.braincode.ui.levelmanager.level.Level36;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 3 hand action to level helpers; higher kinds invoke it here.
 */
public final class SupplierRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public SupplierRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level18.runMoveEndAction(this.action);
                return;
            case 1:
                Level18.runMoveStartAction(this.action);
                return;
            case 2:
                Level36.runShowEndAction(this.action);
                return;
            case 3:
                Level36.runHideEndAction(this.action);
                return;
            case 4:
                {
                    this.action.invoke();
                    return;
                }
            case 5:
                {
                    this.action.invoke();
                    return;
                }
            case 6:
                {
                    this.action.invoke();
                    return;
                }
            case 7:
                {
                    // Kinds 7, 9, 10 and every other value skip a null action.
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
            case 8:
                {
                    this.action.invoke();
                    return;
                }
            case 9:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
            case 10:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
            default:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
        }
    }
}
