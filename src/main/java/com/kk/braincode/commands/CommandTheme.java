package com.kk.braincode.commands;

import com.kk.braincode.R;

import java.util.ArrayList;
import java.util.List;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;
import app.level.ui.BaseLevelActivity;
import app.prefs.ThemeMode;

/**
 * theme:KEY switches the app to the theme mode with that key; the activity saves the choice and
 * recreates itself.
 */
public final class CommandTheme extends BaseCommand<ThemeMode> {
    public CommandTheme() {
        super("theme", R.string.default_theme_values, R.string.default_theme_message, true, true);
        // the activity recreates itself, so the input gets time to finish its animation first
        this.needsLongDelay = true;
    }

    @Override
    public final List<String> getOptions() {
        List<String> options = new ArrayList<>();
        for (ThemeMode mode : ThemeMode.values()) {
            if (mode != ThemeMode.None) {
                options.add(mode.getKey());
            }
        }
        return options;
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null && this.value != null) {
            activity.applyTheme(this.value);
        }
    }

    @Override
    public final CommandResult parse(String command) {
        ThemeMode mode = ThemeMode.fromKey(command);
        if (mode == null) {
            return new ErrorResult(R.string.default_invalid_value);
        }
        this.value = mode;
        return new SuccessResult(this);
    }
}
