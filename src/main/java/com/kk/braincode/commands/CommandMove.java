/*
 * Handles the "move" command. parse reads an "x,y" pair into a PointF, and execute animates the
 * view's translation by that offset over 300 ms, converting dp to pixels. Without a view,
 * onComplete runs at once; otherwise it is handed to the animation's end action.
 */
package com.kk.braincode.commands;

import kotlin.text.StringsKt;

import app.levels.dispatch.SupplierRunnable;

import android.graphics.PointF;
import android.view.View;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.NoTransitionImageView;

import java.util.Arrays;
import java.util.List;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;

import app.ui2.StringUtils;

import app.util3.AndroidUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommandMove extends BaseCommand<PointF> {
    public CommandMove() {
        super("move", R.string.default_move_values, R.string.default_move_message, true, false);
    }

    @Override
    public final void execute(View view, Function0<Unit> onComplete) {
        if (view == null) {
            onComplete.invoke();
            return;
        }
        float translationX = view.getTranslationX();
        PointF pointValue = (PointF) this.value;
        float targetX = translationX + (pointValue != null ? AndroidUtils.dpToPx(pointValue.x) : 0.0f);
        float translationY = view.getTranslationY();
        PointF pointValue2 = (PointF) this.value;
        // Y is negated because screen y grows downward: a value of (10, 20) shifts the view right
        // by dpToPx(10) and up by dpToPx(20).
        float targetY = translationY + (-(pointValue2 != null ? AndroidUtils.dpToPx(pointValue2.y) : 0.0f));
        // these views are kept at x = 0 and never moved below their origin
        if (view instanceof NoTransitionImageView) {
            targetX = 0.0f;
            // For example, from translationY 0 an input y of -5 gives a positive target, which is
            // clamped back to 0.
            if (targetY > 0.0f) {
                targetY = 0.0f;
            }
        }
        view.animate().setDuration(300L).translationX(targetX).translationY(targetY).withEndAction(new SupplierRunnable(7, onComplete)).start();
    }

    @Override
    public final CommandResult parse(String command) {
        if (command == null) {
            command = "";
        }
        String trimmed = StringUtils.toTrimmedString(command).trim();
        // All spaces are removed and the -1 limit keeps trailing empty parts. So " 3 , -4 " yields
        // (3, -4), "3," fails on the empty second part, and "1,2,3" fails the size check.
        List parts = Arrays.asList(trimmed.replace(" ", "").split(",", -1));
        if (parts.size() != 2) {
            return new ErrorResult(R.string.default_invalid_value);
        }
        Float x = StringsKt.toFloatOrNull((String) parts.get(0));
        Float y = StringsKt.toFloatOrNull((String) parts.get(1));
        if (x != null && y != null) {
            this.value = new PointF(x.floatValue(), y.floatValue());
            return new SuccessResult(this);
        }
        return new ErrorResult(R.string.default_invalid_value);
    }
}
