package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import l4.m_2;

public final class CommandMenu extends BaseCommand<m_2> {
    public CommandMenu() {
        // Unlike most fragment-opening commands here, this one uses a message string apart from
        // its values string.
        super("menu", R.string.default_menu_values, R.string.default_menu_message, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            FragmentNavigator.showFragment(activity.getCommandState(), "MenuFragment", null, 14);
        }
    }
}
