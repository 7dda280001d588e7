/*
 * Adapts a Kotlin no-argument function to Runnable and discards its return value. The kind selects
 * a branch, and the branches differ only in how they treat a null action.
 */
package app.levels.dispatch;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 3 were the end actions of Level18 and Level36, which hand them to withEndAction
 * themselves; every kind invokes action here.
 */
public final class SupplierRunnable implements Runnable {
    /**
     * Fixed at construction; it decides whether a null action is tolerated when run is called.
     */
    public final int kind;
    public final Function0 action;

    /**
     * The argument order puts kind first, unlike the level wrappers in this package, which take
     * the target first.
     */
    public SupplierRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 and 8 call invoke directly, so constructing them with a null action makes
        // run throw NullPointerException.
        switch (kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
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
                    // Kinds 7, 9 and 10, and any value outside 0 to 10, check for null first and
                    // simply return when no action was given.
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
