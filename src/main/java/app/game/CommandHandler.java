/*
 * A single Function3 callback whose behaviour depends on kind. Kinds 0 and 1 react to the outcome
 * of an entered command, on the game activity and on the help fragment respectively; any other
 * kind passes its arguments on as a command hint to an AddCommandView. For a SuccessResult, both
 * paths hide the handle view, call updateState(false, false) and post a TaskRunnable after a delay
 * that depends on the command type. For an ErrorResult, they show the handle view and the error,
 * then call updateState(true, true). A null result does nothing, and any other result type throws
 * ModuleException.
 */
package app.game;

import app.commands.CommandResult;
import app.commands.ErrorResult;
import app.commands.SuccessResult;
import kotlin.Lazy;
import app.di.ModuleException;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import com.kk.braincode.databinding.ActivityGameBinding;
import databinding.FragmentHelpBinding;
import app.level.step.LevelErrorListener;
import app.runner.TaskRunnable;
import help.HelpFragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kk.braincode.commands.BaseCommand;
import com.kk.braincode.commands.CommandAnim;
import com.kk.braincode.commands.CommandTheme;
import com.kk.braincode.ui.game.GameActivity;
import com.kk.braincode.ui.views.AddCommandView;
import com.kk.braincode.ui.views.ErrorView;

import java.util.Arrays;

public final class CommandHandler implements Function3<Object, Object, Object, Unit> {
    /**
     * 0 means target is a GameActivity, 1 a HelpFragment, and any other value an AddCommandView; a
     * mismatch fails with ClassCastException in invoke.
     */
    public final int kind;
    public final Object target;

    public CommandHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object command, Object userInput, Object result) {
        int kind = this.kind;
        // Default wait of 200 ms, used when the command neither needs a long delay nor is a
        // CommandAnim.
        long delay = 200L;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                GameActivity activity = (GameActivity) target;
                BaseCommand baseCommand = (BaseCommand) command;
                String userString = (String) userInput;
                CommandResult commandResult = (CommandResult) result;
                if (commandResult != null) {
                    if (commandResult instanceof SuccessResult) {
                        ((ActivityGameBinding) activity.getBinding()).btnAddCommand.hideHandleView();
                        BaseCommand executed = ((SuccessResult) commandResult).command;
                        ((ActivityGameBinding) activity.getBinding()).btnAddCommand.updateState(false, false);
                        View decorView = activity.getWindow().getDecorView();
                        // The task is built around the command taken from the result, not around
                        // the command argument.
                        TaskRunnable task = new TaskRunnable(1, executed, activity);
                        // Delay choice: a long-delay CommandTheme waits 1000 ms and any other
                        // long-delay command 400 ms. A CommandAnim without the long-delay flag
                        // waits 0 ms, and everything else keeps 200 ms. A CommandAnim with
                        // needsLongDelay set gets 400 ms, because the long-delay check comes
                        // first.
                        if (executed.needsLongDelay) {
                            if (executed instanceof CommandTheme) {
                                delay = 1000L;
                            } else {
                                delay = 400L;
                            }
                        } else if (executed instanceof CommandAnim) {
                            delay = 0L;
                        }
                        // Posting through the decor view runs the task on the UI thread once the
                        // delay has passed.
                        decorView.postDelayed(task, delay);
                    } else {
                        if (!(commandResult instanceof ErrorResult)) {
                            throw new ModuleException();
                        }
                        ((ActivityGameBinding) activity.getBinding()).btnAddCommand.showHandleView();
                        ErrorView errorView = ((ActivityGameBinding) activity.getBinding()).errorView;
                        ErrorResult errorResult = (ErrorResult) commandResult;
                        // The tip comes from the activity's level state and is shown together with
                        // the error code.
                        Integer errorTip = activity.getLevelState().getErrorTip2();
                        int code = errorResult.code;
                        Object[] args = errorResult.args;
                        // The error view gets its own copy of the argument array.
                        errorView.showError(code, errorTip, Arrays.copyOf(args, args.length));
                        ((ActivityGameBinding) activity.getBinding()).btnAddCommand.updateState(true, true);
                    }
                }

                return unit;
            }
            case 1: {
                HelpFragment helpFragment = (HelpFragment) target;
                BaseCommand baseCommand = (BaseCommand) command;
                String string = (String) userInput;
                CommandResult commandResult = (CommandResult) result;
                if (commandResult != null) {
                    if (commandResult instanceof SuccessResult) {
                        // The binding is read again and null-checked before each use; when it is
                        // null, only that UI step is skipped and the task is still posted.
                        FragmentHelpBinding binding = (FragmentHelpBinding) helpFragment.binding;
                        if (binding != null) {
                            binding.addCommandView.hideHandleView();
                        }

                        BaseCommand executed = ((SuccessResult) commandResult).command;
                        binding = (FragmentHelpBinding) helpFragment.binding;
                        if (binding != null) {
                            binding.addCommandView.updateState(false, false);
                        }

                        // Posts to the main thread's looper and uses TaskRunnable mode 3, which
                        // carries the fragment instead of the activity.
                        Handler handler = new Handler(Looper.getMainLooper());
                        Runnable task = new TaskRunnable(3, executed, helpFragment);
                        if (executed.needsLongDelay) {
                            if (executed instanceof CommandTheme) {
                                delay = 1000L;
                            } else {
                                delay = 400L;
                            }
                        } else if (executed instanceof CommandAnim) {
                            delay = 0L;
                        }

                        handler.postDelayed(task, delay);
                    } else {
                        if (!(commandResult instanceof ErrorResult)) {
                            throw new ModuleException();
                        }

                        FragmentHelpBinding binding = (FragmentHelpBinding) helpFragment.binding;
                        if (binding != null) {
                            binding.addCommandView.showHandleView();
                        }

                        binding = (FragmentHelpBinding) helpFragment.binding;
                        if (binding != null) {
                            // Here the tip comes from the help view model, fetched through
                            // Lazy.getValue.
                            binding.errorView.showError(((ErrorResult) commandResult).code, ((LevelErrorListener) ((Lazy) helpFragment.getHelpViewModel()).getValue()).getErrorTip2(), Arrays.copyOf(((ErrorResult) commandResult).args, ((ErrorResult) commandResult).args.length));
                        }

                        binding = (FragmentHelpBinding) helpFragment.binding;
                        if (binding != null) {
                            binding.addCommandView.updateState(true, true);
                        }
                    }
                }

                return unit;
            }
            default:
                // CommandEditText's change callback: the text, then the command and its param.
                ((AddCommandView) target).showCommandHint((BaseCommand) userInput, (String) result, (String) command);
                return unit;
        }
    }
}
