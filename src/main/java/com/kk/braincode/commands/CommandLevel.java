/*
 * Handles the "level" command. parse turns the input into a level number and accepts it only when
 * it lies in 1..50 and does not exceed the TotalProgress preference. execute then resets the
 * screen's level progress to that number. The preference store is injected lazily through Koin and
 * is resolved only when parse checks progress. getOptions returns the levels list as it is.
 */
package com.kk.braincode.commands;

import kotlin.text.StringsKt;

import org.koin.java.KoinJavaComponent;

import com.kk.braincode.R;
import com.kk.braincode.repository.prefs.PrefKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;

import app.level.ui.BaseLevelActivity;

import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;

import app.util.DataUtils;

public final class CommandLevel extends BaseCommand<Integer> implements KoinComponent {
    /**
     * Starts empty and is returned directly by getOptions.
     */
    public List levels = new ArrayList<>();

    public final Object progressStore;

    public CommandLevel() {
        super("level", R.string.default_level_values, R.string.default_level_values, true, true);
        this.progressStore = KoinJavaComponent.inject(PreferenceStore.class);
    }

    @Override
    public final List getOptions() {
        return this.levels;
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            Integer level = (Integer) this.value;
            activity.getScreenViewModel().resetLevelProgress(false, level);
        }
    }

    @Override
    public final CommandResult parse(String command) {
        Integer level = StringsKt.toIntOrNull(command != null ? command : "");
        if (level != null) {
            int intValue = level;
            // Bounds are inclusive: 1 and 50 pass, while 0 or 51 give the invalid-value error.
            if (1 <= intValue && intValue < 51) {
                // only levels up to the stored total progress can be opened
                if (intValue > DataUtils.getIntPref(((LevelProgressRepository) ((PreferenceStore) ((Lazy) this.progressStore).getValue())).prefs, PrefKey.TotalProgress)) {
                    // For input "7" with TotalProgress 4, 7 > 4, so the error carries 7 and 6.
                    Object[] args = {level, intValue - 1};
                    return new ErrorResult(R.string.level_not_completed_message, Arrays.copyOf(args, 2));
                }
                // Set only on success, so a rejected input keeps the previous level.
                this.value = level;
                return new SuccessResult(this);
            }
            return new ErrorResult(R.string.default_invalid_value);
        }
        return new ErrorResult(R.string.default_invalid_value);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
