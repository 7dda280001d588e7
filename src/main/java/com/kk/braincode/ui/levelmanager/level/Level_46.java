/*
 * A level solved when getRotation reports exactly 46.0. It also keeps a cycling progress counter:
 * getErrorTip returns one of seven header strings for the current step and advances the step.
 * Repeated calls therefore walk through the headers and start over. Attaching marks the level
 * active before the superclass attach; tips and completion text come from string resources.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level46Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import command.CommandManager;

import manager.LevelManager;

import util.DensityUtils;

import repository.LevelRepository;

public final class Level_46 extends Level<Level46Binding> {

    @Keep
    public Level_46(Context context, CommandManager commandManager, LevelManager levelManager, int i, LevelRepository levelRepository) {
        super(Level46Inflater.INSTANCE, context, commandManager, levelManager, i, levelRepository);
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean isNewSequence, KeyboardView keyboardView, TagView inpView, View tipBtn, RecyclerView rv) {
        setActiveView(this);
        super.attachToActivity(view, isNewSequence, keyboardView, inpView, tipBtn, rv);
    }

    @Override
    public int getLevelNumber() {
        return 46;
    }

    @Override
    public boolean isLevelCompleted() {
        // This is an exact float comparison: 46.0 passes but 45.99 or 46.01 fails, so the rotation
        // must land precisely on this value.
        return getRotation() == 46.0f;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    // Returns the header for the current progress step and advances it, wrapping after the last one.
    public final int getErrorTip() {
        int i;
        // Steps 0 to 5 each pick their own header; any other value, including a negative one,
        // picks header_6.
        switch (getProgress()) {
            case 0:
                i = R.string.level_46_header_0;
                break;
            case 1:
                i = R.string.level_46_header_1;
                break;
            case 2:
                i = R.string.level_46_header_2;
                break;
            case 3:
                i = R.string.level_46_header_3;
                break;
            case 4:
                i = R.string.level_46_header_4;
                break;
            case 5:
                i = R.string.level_46_header_5;
                break;
            default:
                i = R.string.level_46_header_6;
                break;
        }
        // At step 5, header_5 is returned and progress becomes 6. The next call returns header_6,
        // moves progress to 7, and it is reset to 0. A negative value such as -2 returns header_6
        // and only moves to -1.
        setProgress(getProgress() + 1);
        if (getProgress() > 6) {
            setProgress(0);
        }
        return i;
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.formatCompleteTip(this, R.string.level_46_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_46_solution_tip);
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_46_tip_1);
        String string2 = getContext().getString(R.string.level_46_tip_2);
        String string3 = getContext().getString(R.string.level_46_tip_3);
        String string4 = getContext().getString(R.string.level_46_tip_4);
        // The four tips are returned in order, tip_1 through tip_4.
        return DensityUtils.toArrayList(string, string2, string3, string4);
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatLevelHeader(this, R.string.level_completed, getLevelNumber());
    }
}
