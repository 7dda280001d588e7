/*
 * Executing "scan" dispatches HelpState.Scan to a non-null activity instead of navigating to a
 * fragment like about, help, menu or shop do.
 */
package com.kk.braincode.commands;

import app.level.ui.BaseLevelActivity;

import app.level.ui.HelpState;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandScan extends BaseCommand<Unit> {
    public CommandScan() {
        super("scan", R.string.default_scan_values, R.string.default_scan_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            activity.dispatchEvent(HelpState.Scan);
        }
    }
}
