/*
 * The "about" command takes no argument; executing it on a non-null level activity navigates its
 * command state to "AboutFragment", and a null activity is ignored.
 */
package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandAbout extends BaseCommand<Unit> {
    public CommandAbout() {
        super("about", R.string.default_about_values, R.string.default_about_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            activity.getCommandState().navigate("AboutFragment");
        }
    }
}
