/*
 * Executing "restart" resets level progress with true and no level number, whereas the level
 * command passes false and a chosen level; a null activity is ignored.
 */
package com.kk.braincode.commands;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandRestart extends BaseCommand<Unit> {
    public CommandRestart() {
        super("restart", R.string.default_restart_values, R.string.default_restart_message, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            activity.getScreenViewModel().resetLevelProgress(true, null);
        }
    }
}
