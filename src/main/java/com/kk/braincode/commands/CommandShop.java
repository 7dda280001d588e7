/*
 * The "shop" command takes no argument; executing it on a non-null level activity navigates its
 * command state to "ShopFragment", and a null activity is ignored.
 */
package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandShop extends BaseCommand<Unit> {
    public CommandShop() {
        super("shop", R.string.default_shop_values, R.string.default_shop_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            activity.getCommandState().navigate("ShopFragment");
        }
    }
}
