package com.kk.braincode.commands;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import l4.m_2;

public final class CommandRestart extends BaseCommand<m_2> {
    public CommandRestart() {
        super("restart", R.string.default_restart_values, R.string.default_restart_message, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            // Passes true and no level, where the level command passes false and a chosen level.
            activity.getScreenViewModel().resetLevelProgress(true, null);
        }
    }
}
