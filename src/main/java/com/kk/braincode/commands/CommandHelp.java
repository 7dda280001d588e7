/*
 * The "help" command takes no argument; executing it on a non-null level activity navigates its
 * command state to "HelpFragment", and a null activity is ignored.
 */
package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandHelp extends BaseCommand<Unit> {
    public CommandHelp() {
        super("help", R.string.default_help_values, R.string.default_help_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            activity.getCommandState().navigate("HelpFragment");
        }
    }
}
