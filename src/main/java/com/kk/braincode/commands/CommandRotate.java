/*
 * Handles the "rotate" command. parse accepts any number toFloatOrNull reads, such as "45" or
 * "-90.5", and execute rotates the view by that many degrees over 300 ms. Without a view,
 * onComplete runs immediately.
 */
package com.kk.braincode.commands;

import app.runner.TaskRunnable;

import kotlin.text.StringsKt;

import android.view.View;

import com.kk.braincode.R;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommandRotate extends BaseCommand<Float> {
    public CommandRotate() {
        super("rotate", R.string.default_rotate_values, R.string.default_rotate_message, true, false);
    }

    @Override
    public final void execute(View view, Function0<Unit> onComplete) {
        if (view == null) {
            onComplete.invoke();
            return;
        }
        Float angle = (Float) this.value;
        // No stored value means a zero-degree rotation, so the animation and its end action still
        // run.
        float degrees = 0.0f;
        if (angle != null) {
            degrees = angle.floatValue();
        }
        // rotationBy is relative: a view at 30 degrees given 45 ends at 75.
        view.animate().setDuration(300L).rotationBy(degrees).withEndAction(new TaskRunnable(11, view, onComplete)).start();
    }

    @Override
    public final CommandResult parse(String command) {
        Float parsed = command != null ? StringsKt.toFloatOrNull(command) : null;
        if (parsed != null) {
            this.value = Float.valueOf(parsed.floatValue());
            return new SuccessResult(this);
        }
        return new ErrorResult(R.string.default_invalid_value);
    }
}
