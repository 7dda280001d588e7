package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import l4.m_2;

public final class CommandShop extends BaseCommand<m_2> {
    public CommandShop() {
        super("shop", R.string.default_shop_values, R.string.default_shop_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            // With no activity nothing happens; otherwise the shop fragment opens through the
            // command state.
            FragmentNavigator.showFragment(activity.getCommandState(), "ShopFragment", null, 14);
        }
    }
}
