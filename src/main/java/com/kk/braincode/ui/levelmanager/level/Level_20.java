/*
 * Runs a level whose only state is the tag of the level view itself: the level is solved once that
 * tag converts to the integer 30. attachToActivity makes the level view the active view before
 * delegating to the base, and setupLevel has nothing to prepare. The remaining overrides supply
 * the completion header and tip, eight hint strings and a solution.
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

import commands.CommandManager;

import levels.LevelManager;

import text.StringConversions;

import utils.DensityUtils;

import repository.LevelRepository;

import databinding.Level20Binding;

import checks.NullChecksKt;

public final class Level_20 extends Level<Level20Binding> {

    @Keep
    public Level_20(Context context, CommandManager cm, LevelManager lm, int currentThemeRes, LevelRepository repo) {
        super(Level20Inflater.INSTANCE, context, cm, lm, currentThemeRes, repo);
    }

    public int getLevelNumber() {
        return 20;
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean isRestored, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkParameterIsNotNull(view, "view");
        NullChecksKt.checkParameterIsNotNull(keyboard, "keyboard");
        NullChecksKt.checkParameterIsNotNull(inputView, "inputView");
        NullChecksKt.checkParameterIsNotNull(btnTip, "btnTip");
        NullChecksKt.checkParameterIsNotNull(rvLastCommands, "rvLastCommands");
        // Unlike levels that target a child view, this level makes itself the active view, and
        // that is also the view whose tag isLevelCompleted reads.
        setActiveView(this);
        super.attachToActivity(view, isRestored, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_20_complete_tip);
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public boolean isLevelCompleted() {
        // The level is solved once the view's tag reads the number 30.
        Object tag = getTag();
        // A missing tag is replaced with the empty string, so tag.toString() never runs on null.
        if (tag == null) {
            tag = "";
        }
        // Both String and Integer tags are compared through their text, so the Integer 30 and the
        // string "30" give the same result. A null conversion result counts as unsolved.
        Integer value = StringConversions.toIntOrNull(tag.toString());
        return value != null && value.intValue() == 30;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        // The eight tips are returned in resource order, tip_1 to tip_8.
        String string = getContext().getString(R.string.level_20_tip_1);
        NullChecksKt.checkNotNullExpression(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_20_tip_2);
        NullChecksKt.checkNotNullExpression(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_20_tip_3);
        NullChecksKt.checkNotNullExpression(string3, "getString(...)");
        String string4 = getContext().getString(R.string.level_20_tip_4);
        NullChecksKt.checkNotNullExpression(string4, "getString(...)");
        String string5 = getContext().getString(R.string.level_20_tip_5);
        NullChecksKt.checkNotNullExpression(string5, "getString(...)");
        String string6 = getContext().getString(R.string.level_20_tip_6);
        NullChecksKt.checkNotNullExpression(string6, "getString(...)");
        String string7 = getContext().getString(R.string.level_20_tip_7);
        NullChecksKt.checkNotNullExpression(string7, "getString(...)");
        String string8 = getContext().getString(R.string.level_20_tip_8);
        NullChecksKt.checkNotNullExpression(string8, "getString(...)");
        return DensityUtils.arrayListOf(string, string2, string3, string4, string5, string6, string7, string8);
    }

    @Override
    public String getLevelSolution() {
        // The solution string takes no format arguments, unlike levels that insert computed
        // values.
        String string = getContext().getString(R.string.level_20_solution_tip);
        NullChecksKt.checkNotNullExpression(string, "getString(...)");
        return string;
    }
}
