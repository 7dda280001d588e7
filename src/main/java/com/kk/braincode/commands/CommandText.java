/*
 * Handles the "text" command. parse stores the raw input, and execute passes it through
 * toTrimmedString into setUserAnswer when the view is a Level. onComplete runs in every case.
 */
package com.kk.braincode.commands;

import android.view.View;

import com.kk.braincode.R;
import com.kk.braincode.ui.levelmanager.level.Level;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;

import app.ui2.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommandText extends BaseCommand<String> {
    public CommandText() {
        super("text", R.string.default_text_values, R.string.default_text_message, true, false);
    }

    @Override
    public final void execute(View view, Function0<Unit> onComplete) {
        if (view != null) {
            if (view instanceof Level) {
                ((Level) view).setUserAnswer(StringUtils.toTrimmedString(this.value));
            }
            onComplete.invoke();
            return;
        }
        onComplete.invoke();
    }

    @Override
    public final CommandResult parse(String command) {
        // Only null or empty input fails; whitespace-only text is accepted as it is.
        if (command == null || command.length() == 0) {
            return new ErrorResult(R.string.default_invalid_value);
        }
        // Stored unmodified; toTrimmedString is applied only in execute.
        this.value = command;
        return new SuccessResult(this);
    }
}
