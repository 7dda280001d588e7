/*
 * A level whose only logic is its answer check: the tag, with spaces removed and lowercased, must
 * appear in the list returned by getYesStrings. The layout has no views beyond its root. Attaching
 * marks this level active and then runs the superclass attach. Tips, solution and completion text
 * come from string resources.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level45Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import command.CommandManager;

import manager.LevelManager;

import util.DensityUtils;

import repository.LevelRepository;

public final class Level_45 extends Level<Level45Binding> {

    @Keep
    public Level_45(Context context, CommandManager commandManager, LevelManager levelManager, int i, LevelRepository levelRepository) {
        super(Level45Inflater.INSTANCE, context, commandManager, levelManager, i, levelRepository);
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
        return 45;
    }

    @Override
    public boolean isLevelCompleted() {
        Object tag = getTag();
        // A null tag fails at once; otherwise the tag must be a String, or the cast throws. "Y es"
        // normalizes to "yes" before the lookup, so it matches whenever that word is in the list.
        return tag != null && getYesStrings().contains(n7.i_2.s0(tag != null ? (String) tag : "").toString().replace(" ", "").toLowerCase());
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.formatCompleteTip(this, R.string.level_45_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_45_solution_tip);
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_45_tip_1);
        String string2 = getContext().getString(R.string.level_45_tip_2);
        // The two tips are returned in order, tip_1 then tip_2.
        return DensityUtils.toArrayList(string, string2);
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatLevelHeader(this, R.string.level_completed, getLevelNumber());
    }
}
