/*
 * Runs level 27, a four-step command puzzle. proceedCommand moves the stored progress from 0 to 4
 * as the right rotate and position commands arrive in order, and isLevelCompleted reports success
 * once progress equals 4. Progress is read and written through the Level superclass. Each command
 * is still passed to super.proceedCommand after the progress update.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import e6.LevelRepository;

import l4.StringFormatUtils;

import l6.CommandManager;
import l6.LevelCommand;
import l6.PositionCommand;
import l6.RotateCommand;

import n6.LevelManager;

import o7.DensityUtils;

import w5.Level27Binding;

import w6.NullChecksKt;

public final class Level_27 extends Level<Level27Binding> {
    @Keep
    public Level_27(Context context, CommandManager cm, LevelManager lm, int progress, LevelRepository repo) {
        super(Level27Inflater.INSTANCE, context, cm, lm, progress, repo);
        // The null checks come after super(...) because Java requires the superclass call first.
        StringFormatUtils.checkParametersNotNull(context, "context", cm, "cm", lm, "lm", repo, "repo");
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup view, boolean blockControlButtons, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkParameterNotNull(view, "view");
        NullChecksKt.checkParameterNotNull(keyboard, "keyboard");
        NullChecksKt.checkParameterNotNull(inputView, "inputView");
        NullChecksKt.checkParameterNotNull(btnTip, "btnTip");
        NullChecksKt.checkParameterNotNull(rvLastCommands, "rvLastCommands");
        setActiveView(this);
        super.attachToActivity(view, blockControlButtons, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteHeader() {
        return DensityUtils.getFormattedString(this, R.string.level_completed, Integer.valueOf(getLevelNumber()));
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_27_complete_tip);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_27_solution_tip);
        NullChecksKt.checkValueNotNull(string, "getString(...)");
        return string;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public ArrayList<String> getLevelTips() {
        // Three tips, tip_1 to tip_3, read from the context on every call.
        return DensityUtils.toArrayList(new String[]{getContext().getString(R.string.level_27_tip_1), getContext().getString(R.string.level_27_tip_2), getContext().getString(R.string.level_27_tip_3)});
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public boolean isLevelCompleted() {
        // True only at exactly 4, which proceedCommand sets after the fourth correct step.
        return getProgress() == 4;
    }

    // Steps: rotate by 90, move to (20, 20), rotate by 45, move to (0, 55); a wrong step resets the progress
    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void proceedCommand(LevelCommand command) {
        NullChecksKt.checkParameterNotNull(command, "command");
        // Trace: Rotate 90 at 0 gives 1, Position (20, 20) gives 2, Rotate 45 gives 3 and Position
        // (0, 55) gives 4; sending Rotate 90 again at step 2 resets to 0, not to 1.
        int progress = getProgress();
        // At 4, or any value outside 0 to 3, no branch matches and progress stays as it is.
        if (progress != 0) {
            // Read for every command once progress is past 0, but indexed only after the
            // PositionCommand check succeeds, thanks to short-circuit evaluation.
            int[] coordinates = command.coordinates;
            if (progress != 1) {
                if (progress != 2) {
                    if (progress == 3) {
                        // The ints are widened to float and compared exactly, so only the whole
                        // values 0 and 55 pass.
                        setProgress((command instanceof PositionCommand && ((float) coordinates[0]) == 0.0f && ((float) coordinates[1]) == 55.0f) ? 4 : 0);
                    }
                } else {
                    int nextProgress = 0;
                    if (command instanceof RotateCommand) {
                        // The value is cast to Integer only after the RotateCommand check; a null
                        // angle counts as 0, so it never matches 45.
                        Integer angle = (Integer) command.value;
                        if ((angle != null ? angle.intValue() : 0.0f) == 45.0f) {
                            nextProgress = 3;
                        }
                    }
                    setProgress(nextProgress);
                }
            } else {
                setProgress((command instanceof PositionCommand && ((float) coordinates[0]) == 20.0f && ((float) coordinates[1]) == 20.0f) ? 2 : 0);
            }
        } else if (command instanceof RotateCommand) {
            Integer angle = (Integer) command.value;
            // At progress 0, any other command leaves progress unchanged instead of calling
            // setProgress(0).
            if ((angle != null ? angle.intValue() : 0.0f) == 90.0f) {
                setProgress(1);
            }
        }
        // Runs for every command, matching or not, after progress is updated.
        super.proceedCommand(command);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getLevelNumber() {
        return 27;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void setupLevel() {
    }
}
