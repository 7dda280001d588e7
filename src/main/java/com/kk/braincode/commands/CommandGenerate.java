package com.kk.braincode.commands;

import app.ui.fragment.FragmentNavigator;

import app.level.ui.BaseLevelActivity;

import com.kk.braincode.R;

import l4.m_2;

public final class CommandGenerate extends BaseCommand<m_2> {
    public CommandGenerate() {
        super("generate", R.string.default_generate_values, R.string.default_generate_values, false, true);
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            // Opens the barcode fragment and passes 10 where the other fragment-opening commands
            // here pass 14.
            FragmentNavigator.showFragment(activity.getCommandState(), "BarcodeFragment", null, 10);
        }
    }
}
