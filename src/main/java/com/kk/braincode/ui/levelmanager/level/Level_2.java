/*
 * Runs a level won by switching the app theme: the goal is whichever of white and black the level
 * did not start in, and switching to it opens the bird's cage and reports completion.
 * attachToActivity looks up the bird layout and the cage before delegating to the base, and
 * setupLevel makes the cage opaque again. onLevelChangedTheme and isLevelCompleted both compare
 * the target in expectedTheme with the current theme, and the tips, the solution and the saved
 * state also use it.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import tasks.LevelCompleteTask;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import commands.CommandManager;

import levels.LevelManager;

import utils.DensityUtils;

import repository.LevelRepository;

import databinding.Level2Binding;

import checks.NullChecksKt;

public final class Level_2 extends Level<Level2Binding> {

    private RelativeLayout birdLay;

    private AppCompatImageView ivCage;
    /**
     * Picks the opposite of the theme in use when the level is built: WhiteTheme gives BlackTheme,
     * and any other theme gives WhiteTheme.
     */
    private int expectedTheme = getThemeResId() == R.style.WhiteTheme ? R.style.BlackTheme : R.style.WhiteTheme;

    @Keep
    public Level_2(Context context, CommandManager cm, LevelManager lm, int currentThemeRes, LevelRepository repo) {
        super(Level2Inflater.INSTANCE, context, cm, lm, currentThemeRes, repo);
    }

    public int getLevelNumber() {
        return 2;
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean isRestored, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkParameterIsNotNull(view, "view");
        NullChecksKt.checkParameterIsNotNull(keyboard, "keyboard");
        NullChecksKt.checkParameterIsNotNull(inputView, "inputView");
        NullChecksKt.checkParameterIsNotNull(btnTip, "btnTip");
        NullChecksKt.checkParameterIsNotNull(rvLastCommands, "rvLastCommands");
        // Both views must be stored before super.attachToActivity, since the bird layout is handed
        // to setActiveView and later methods read ivCage.
        View findViewById = findViewById(R.id.birdLay);
        NullChecksKt.checkNotNullExpression(findViewById, "findViewById(...)");
        this.birdLay = (RelativeLayout) findViewById;
        View findViewById2 = findViewById(R.id.ivCage);
        NullChecksKt.checkNotNullExpression(findViewById2, "findViewById(...)");
        this.ivCage = (AppCompatImageView) findViewById2;
        RelativeLayout relativeLayout = this.birdLay;
        if (relativeLayout != null) {
            setActiveView(relativeLayout);
            super.attachToActivity(view, isRestored, keyboard, inputView, btnTip, rvLastCommands);
        } else {
            NullChecksKt.throwUninitializedProperty("birdLay");
            throw null;
        }
    }

    @Override
    public void setupLevel() {
        AppCompatImageView appCompatImageView = this.ivCage;
        if (appCompatImageView != null) {
            appCompatImageView.setAlpha(1);
        } else {
            NullChecksKt.throwUninitializedProperty("ivCage");
            throw null;
        }
    }

    @Override
    public void onLevelChangedTheme() {
        // Nothing happens while a menu is open, or on a switch to any theme other than the target;
        // for example, after starting in white, a change back to white is ignored.
        if (this.expectedTheme != getThemeResId() || isMenuShown()) {
            return;
        }
        AppCompatImageView appCompatImageView = this.ivCage;
        if (appCompatImageView != null) {
            // Open the cage, then report the level as complete after a short delay.
            appCompatImageView.setAlpha(0.0f);
            postDelayed(new LevelCompleteTask(this, 28), 800L);
        } else {
            NullChecksKt.throwUninitializedProperty("ivCage");
            throw null;
        }
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_2_complete_tip);
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public boolean isLevelCompleted() {
        // Agrees with onLevelChangedTheme: the level counts as solved only when the current theme
        // equals the target and no menu is shown.
        return !isMenuShown() && getThemeResId() == this.expectedTheme;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_2_tip_1);
        NullChecksKt.checkNotNullExpression(string, "getString(...)");
        // The second tip names the target with the short strings white_simple or black_simple,
        // while the solution uses white or black.
        String string2 = getContext().getString(R.string.level_2_tip_2, getExpectedThemeName());
        NullChecksKt.checkNotNullExpression(string2, "getString(...)");
        return DensityUtils.arrayListOf(string, string2);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_2_solution_tip, getExpectedThemeName2());
        NullChecksKt.checkNotNullExpression(string, "getString(...)");
        return string;
    }

    private final String getExpectedThemeName() {
        return DensityUtils.getString(this, this.expectedTheme == R.style.WhiteTheme ? R.string.white_simple : R.string.black_simple);
    }

    private final String getExpectedThemeName2() {
        return DensityUtils.getString(this, this.expectedTheme == R.style.WhiteTheme ? R.string.white : R.string.black);
    }

    @Override
    public void onRestoreAdditionalParams(Bundle bundle) {
        NullChecksKt.checkParameterIsNotNull(bundle, "bundle");
        // Falls back to the value computed at construction when the key is absent. Restoring it
        // keeps the target chosen at the start, rather than the opposite of whatever theme is
        // active on restore.
        this.expectedTheme = bundle.getInt("expectedTheme", this.expectedTheme);
    }

    @Override
    public void onSaveAdditionalParams(Bundle bundle) {
        NullChecksKt.checkParameterIsNotNull(bundle, "bundle");
        bundle.putInt("expectedTheme", this.expectedTheme);
    }

    /**
     * Posts the level-complete event for the given level, which must be non-null.
     */
    public static final void completeLevel(Level_2 level_2) {
        NullChecksKt.checkParameterIsNotNull(level_2, "this$0");
        level_2.postEventOnLevelComplete();
    }
}
