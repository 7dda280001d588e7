/*
 * Implements the anim command. parse turns the typed parameter into an AnimCommandKey and stores
 * it in value, and execute later reads value to resume or pause the given view. parse must succeed
 * before execute can act, because execute only uses the key that parse stored.
 */
package com.kk.braincode.commands;

import android.view.View;

import com.kk.braincode.R;

import java.util.ArrayList;
import java.util.List;

import app.commands.AnimCommandKey;
import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;
import app.ui.callbacks.Pausable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * anim:start resumes and anim:stop pauses the animation of the active view, when it has one.
 * Levels handle anim:launch themselves.
 */
public final class CommandAnim extends BaseCommand<AnimCommandKey> {
    public CommandAnim() {
        // The command needs a parameter and is not standalone, so it runs through execute(view,
        // onComplete) rather than on the activity.
        super("anim", R.string.default_anim_values, R.string.default_anim_message, true, false);
    }

    @Override
    public final List<String> getOptions() {
        // Only start and stop are offered, so launch does not appear in the autocomplete list.
        List<String> options = new ArrayList<>();
        options.add(AnimCommandKey.START.getKey());
        options.add(AnimCommandKey.STOP.getKey());
        return options;
    }

    @Override
    public final void execute(View view, Function0<Unit> onComplete) {
        // A view that is not Pausable, or any other key, is left as it is. onComplete still runs
        // in every case.
        if (view instanceof Pausable) {
            if (this.value == AnimCommandKey.START) {
                ((Pausable) view).resume();
            } else if (this.value == AnimCommandKey.STOP) {
                ((Pausable) view).pause();
            }
        }
        onComplete.invoke();
    }

    @Override
    public final CommandResult parse(String command) {
        AnimCommandKey key = AnimCommandKey.fromKey(command);
        // An unknown key leaves the previous value unchanged and reports the invalid-value
        // message.
        if (key == null) {
            return new ErrorResult(R.string.default_invalid_value);
        }
        this.value = key;
        return new SuccessResult(this);
    }
}
