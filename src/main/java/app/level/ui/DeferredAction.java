package app.level.ui;

import android.content.Context;

import app.billing.NetworkMonitor;
import l4.m_2;
import app.contract.a_2;

/**
 * Selects its body by actionId: 0 builds a NetworkMonitor, every other id reapplies the fragment's
 * arguments.
 */
public final class DeferredAction implements a_2 {
    public final int actionId;
    public final BaseLevelFragment fragment;

    public DeferredAction(BaseLevelFragment baseLevelFragment, int i) {
        this.actionId = i;
        this.fragment = baseLevelFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                BaseLevelFragment baseLevelFragment = this.fragment;
                // This is null when the fragment is not attached, and it is passed on unchecked.
                Context context = baseLevelFragment.getContext();
                FragmentCallback callback = new FragmentCallback(baseLevelFragment, 1);
                return new NetworkMonitor(callback, context);
            }
            default: {
                BaseLevelFragment baseLevelFragment = this.fragment;
                baseLevelFragment.applyArguments(baseLevelFragment.getArguments());
                return m_2.a;
            }
        }
    }
}
