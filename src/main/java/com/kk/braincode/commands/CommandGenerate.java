package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import kotlin.Unit;

public final class CommandGenerate extends BaseCommand<Unit> {
    public CommandGenerate() {
        super("generate", R.string.default_generate_values, R.string.default_generate_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            // Opens the barcode fragment, which shows the level's key as a QR code.
            activity.getCommandState().navigate("BarcodeFragment");
        }
    }
}
