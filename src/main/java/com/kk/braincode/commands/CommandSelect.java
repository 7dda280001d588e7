package com.kk.braincode.commands;

import android.view.View;

import com.kk.braincode.R;
import com.kk.braincode.ui.levelmanager.level.Level;

import java.util.ArrayList;
import java.util.List;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * select:NAME makes the level's view tagged NAME the active view, the one later commands act on.
 * The value is the name as typed, trimmed.
 */
public final class CommandSelect extends BaseCommand<String> {
    /**
     * The views that can be selected, set by the current level. Empty outside a level, where any
     * name is taken.
     */
    public List<View> params = new ArrayList<>();

    public CommandSelect() {
        super("select", R.string.default_select_values, R.string.default_select_message, true, false);
    }

    private View findView(String name) {
        for (View view : params) {
            if (view.getTag() instanceof String && ((String) view.getTag()).equalsIgnoreCase(name)) {
                return view;
            }
        }
        return null;
    }

    @Override
    public final List<String> getOptions() {
        List<String> options = new ArrayList<>();
        for (View view : params) {
            if (view.getTag() instanceof String && !((String) view.getTag()).isEmpty()) {
                options.add((String) view.getTag());
            }
        }
        return options;
    }

    @Override
    public final void execute(View view, Function0<Unit> onComplete) {
        View target = findView(this.value);
        if (view instanceof Level && target != null) {
            ((Level<?>) view).setActiveView(target);
        }
        onComplete.invoke();
    }

    @Override
    public final CommandResult parse(String command) {
        String name = command != null ? command.trim() : "";
        if (name.isEmpty() || (!params.isEmpty() && findView(name) == null)) {
            return new ErrorResult(R.string.default_invalid_value);
        }
        this.value = name;
        return new SuccessResult(this);
    }
}
