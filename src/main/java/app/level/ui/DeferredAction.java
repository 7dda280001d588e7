/*
 * A single Function0 that runs one of two fragment actions, chosen by actionId, so that callers
 * can pass it around as a deferred callback. Id 0 builds a NetworkMonitor bound to the fragment's
 * context, with a FragmentActionHandler (id 1) as its callback. Any other id rebuilds the
 * fragment's content from its arguments, as RevealLayoutListener does with id 1.
 */
package app.level.ui;

import android.content.Context;

import app.billing.NetworkMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int actionId;
    public final BaseLevelFragment fragment;

    public DeferredAction(BaseLevelFragment baseLevelFragment, int i) {
        this.actionId = i;
        this.fragment = baseLevelFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 takes the first branch, while 1 and every other value fall through to default.
        switch (this.actionId) {
            case 0: {
                BaseLevelFragment baseLevelFragment = this.fragment;
                Context context = baseLevelFragment.getContext();
                FragmentActionHandler callback = new FragmentActionHandler(baseLevelFragment, 1);
                // The monitor itself is the result, so the caller receives it instead of Unit.
                return new NetworkMonitor(callback, context);
            }
            default: {
                BaseLevelFragment baseLevelFragment = this.fragment;
                // getArguments may be null when none were set, and onCreateContent receives that
                // null unchanged.
                baseLevelFragment.onCreateContent(baseLevelFragment.getArguments());
                return Unit.INSTANCE;
            }
        }
    }
}
