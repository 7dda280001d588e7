/*
 * The "menu" command takes no argument and, unlike about or help, passes a separate message
 * resource; executing it navigates a non-null activity to "MenuFragment".
 */
package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandMenu extends BaseCommand<Unit> {
    public CommandMenu() {
        super("menu", R.string.default_menu_values, R.string.default_menu_message, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            activity.getCommandState().navigate("MenuFragment");
        }
    }
}
