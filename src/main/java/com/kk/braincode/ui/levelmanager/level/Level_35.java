/*
 * Defines level 35 on top of the generic Level base class. The constructor gives the base the
 * level_35 inflater and its collaborators, and the overrides supply the texts shown around the
 * level. Attaching marks this level as the active view before the base attaches it. The class adds
 * no setup and no command handling of its own, and isLevelCompleted always returns false, so
 * nothing in this class ends the level.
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

import repository.LevelRepository;

import checks.StringFormatUtils;

import command.CommandManager;

import manager.LevelManager;

import util.DensityUtils;

import databinding.Level35Binding;

import intrinsics.NullChecksKt;

public final class Level_35 extends Level<Level35Binding> {
    @Keep
    public Level_35(Context context, CommandManager cm, LevelManager lm,
            int levelNumber, LevelRepository repo) {
        // Java requires the super call first, so the null checks on the arguments run only after
        // the base constructor has already received them.
        super(Level_35Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
        StringFormatUtils.checkNotNulls(context, "context", cm, "cm", lm, "lm", repo, "repo");
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean recreation, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkNotNullParameter(view, "view");
        NullChecksKt.checkNotNullParameter(keyboard, "keyboard");
        NullChecksKt.checkNotNullParameter(inputView, "inputView");
        NullChecksKt.checkNotNullParameter(btnTip, "btnTip");
        NullChecksKt.checkNotNullParameter(rvLastCommands, "rvLastCommands");
        // Set before the base attach runs, so the active view is already this level while the base
        // attaches it.
        setActiveView(this);
        super.attachToActivity(view, recreation, keyboard, inputView, btnTip, rvLastCommands);
    }

    /**
     * Left empty, so this level adds no setup step of its own.
     */
    @Override
    public void setupLevel() {

    }

    @Override
    public String getLevelCompleteHeader() {
        // The header is level_completed_s formatted with one argument built as "13 ", the
        // level_35_header_2 text and " 35"; a header text of X gives the argument "13 X 35".
        return DensityUtils.getFormattedString(this, R.string.level_completed_s, "13 " + DensityUtils.getString(this, R.string.level_35_header_2) + " 35");
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_35_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_35_solution_tip);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_35_tip_1);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_35_tip_2);
        NullChecksKt.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_35_tip_3);
        NullChecksKt.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getContext().getString(R.string.level_35_tip_4);
        NullChecksKt.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = getContext().getString(R.string.level_35_tip_5);
        NullChecksKt.checkNotNullExpressionValue(string5, "getString(...)");
        String string6 = getContext().getString(R.string.level_35_tip_6);
        NullChecksKt.checkNotNullExpressionValue(string6, "getString(...)");
        String string7 = getContext().getString(R.string.level_35_tip_7);
        NullChecksKt.checkNotNullExpressionValue(string7, "getString(...)");
        // Seven tips in order from level_35_tip_1 to level_35_tip_7; each lookup is null-checked,
        // so a null result fails here rather than later.
        return DensityUtils.toArrayList(string, string2, string3, string4, string5, string6, string7);
    }

    @Override
    public int getLevelNumber() {
        return 35;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public boolean isLevelCompleted() {
        return false;
    }
}
