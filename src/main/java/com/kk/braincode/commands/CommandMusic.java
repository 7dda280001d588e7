/*
 * Handles the "music" command. parse maps "on" or "off", compared ignoring diacritics, to a
 * Boolean. execute saves that Boolean under PlayMusic through the music player's settings, then
 * resumes or pauses the player taken from the screen view model. getOptions lists the two accepted
 * words.
 */
package com.kk.braincode.commands;

import com.kk.braincode.R;
import com.kk.braincode.repository.prefs.PrefKey;

import java.util.List;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;

import kotlin.collections.CollectionsKt;

import app.ui2.StringUtils;

import app.media.MusicPlayer;

import app.prefs.LevelProgressRepository;

import app.util.DataUtils;

import kotlin.Lazy;

import app.level.ui.BaseLevelActivity;

public final class CommandMusic extends BaseCommand<Boolean> {
    public CommandMusic() {
        super("music", R.string.default_music_values, R.string.default_music_values, true, true);
    }

    @Override
    public final List getOptions() {
        return CollectionsKt.listOf(new String[]{"on", "off"});
    }

    @Override
    public final void execute(BaseLevelActivity activity) {
        if (activity != null) {
            Boolean boolValue = (Boolean) this.value;
            // A missing value, as when execute runs without a successful parse, counts as off.
            boolean enabled = boolValue != null ? boolValue.booleanValue() : false;
            MusicPlayer musicPlayer = (MusicPlayer) ((Lazy) activity.getScreenViewModel().productLazy).getValue();
            // The preference is written first, and only then is the player resumed or paused.
            DataUtils.putPref(((LevelProgressRepository) musicPlayer.settings).prefs, PrefKey.PlayMusic, Boolean.valueOf(enabled));
            if (enabled) {
                musicPlayer.resumeIfEnabled();
            } else {
                musicPlayer.pause();
            }
        }
    }

    @Override
    public final CommandResult parse(String command) {
        Boolean enabled;
        // Any other input, including null or empty, leaves enabled null and returns the
        // invalid-value error.
        if (StringUtils.equalsIgnoringDiacritics(StringUtils.toTrimmedString(command), "on")) {
            enabled = Boolean.TRUE;
        } else if (StringUtils.equalsIgnoringDiacritics(StringUtils.toTrimmedString(command), "off")) {
            enabled = Boolean.FALSE;
        } else {
            enabled = null;
        }
        if (enabled != null) {
            // Only an accepted word replaces the stored value.
            this.value = enabled;
            return new SuccessResult(this);
        }
        return new ErrorResult(R.string.default_invalid_value);
    }
}
