/*
 * Runs level 4, where the player works with two rotating circles and a main target, each with its
 * own status label. The views are fetched in attachToActivity before the superclass attaches the
 * level. updateStatusViews then keeps at most one label visible, for whichever target is active,
 * and is re-run after setup, after theme changes and on each change of active view. The level
 * counts as solved once both circles are stopped, with the left one showing 1 and the right one 2.
 * Tips, solution and completion texts come from string resources.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.RotatingCircle;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import commands.CommandManager;

import manager.LevelManager;

import repository.LevelRepository;

import utils.DensityUtils;

import databinding.Level4Binding;

public final class Level_4 extends Level<Level4Binding>{
    private AppCompatTextView mainStatus;
    private AppCompatTextView c1Status;
    private AppCompatTextView c2Status;

    private RotatingCircle rcLeft;
    private RotatingCircle rcRight;

    @Keep
    public Level_4(Context context, CommandManager cm, LevelManager lm, int levelNumber, LevelRepository repo ) {
        super(Level4Inflater.INSTANCE, context, cm, lm,levelNumber, repo);
    }

    @Override
    public boolean isLevelCompleted() {
        // Both circles must be paused or not started, so a circle still spinning fails the check
        // even if it shows the right digit. The literals come first in the comparisons, so a null
        // current value just yields false.
        return rcLeft.isPausedOrNotStarted() && rcRight.isPausedOrNotStarted() &&
                "1".equals(rcLeft.getCurrentValue()) && "2".equals(rcRight.getCurrentValue());
    }

    @Override
    public ArrayList<String> getActiveViewList() {
        // These are the targets the player may select: the level itself under main, then each
        // circle under its own name.
        return DensityUtils.toArrayList("main",
                rcLeft.getName(), rcRight.getName());
    }

    @Override
    public void setupLevel() {
        updateStatusViews();
    }


    @Override
    public void attachToActivity(ViewGroup view, boolean launchedFromShake, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {

        // The views are stored before delegating because updateStatusViews dereferences them. It
        // would throw if setupLevel, setActiveView or onLevelChangedTheme ran while they were
        // still null.
        this.rcLeft = (RotatingCircle) findViewById(R.id.rcLeft);
        this.rcRight = (RotatingCircle) findViewById(R.id.rcRight);
        this.mainStatus = (AppCompatTextView) findViewById(R.id.mainStatus);
        this.c1Status = (AppCompatTextView) findViewById(R.id.c1Status);
        this.c2Status = (AppCompatTextView) findViewById(R.id.c2Status);

        super.attachToActivity(view, launchedFromShake, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public void onLevelChangedTheme() {
        updateStatusViews();
    }

    @Override
    public void setActiveView(View v) {
        super.setActiveView(v);
        // The superclass records the new active view first, so the label update reads the new
        // value.
        updateStatusViews();
    }

    // Shows only the status label that belongs to the currently active view
    public final void updateStatusViews() {
        View av = activeView();
        if (av == rcLeft) {
            mainStatus.setVisibility(View.INVISIBLE);
            c1Status.setVisibility(View.VISIBLE);
            c2Status.setVisibility(View.INVISIBLE);
        } else if (av == rcRight) {
            mainStatus.setVisibility(View.INVISIBLE);
            c1Status.setVisibility(View.INVISIBLE);
            c2Status.setVisibility(View.VISIBLE);
        } else if (activeView() == Level_4.this) {
            mainStatus.setVisibility(View.VISIBLE);
            c1Status.setVisibility(View.INVISIBLE);
            c2Status.setVisibility(View.INVISIBLE);
        } else {
            // Any other active view, including none, hides all three labels; INVISIBLE rather than
            // GONE keeps their layout space so nothing shifts.
            mainStatus.setVisibility(View.INVISIBLE);
            c1Status.setVisibility(View.INVISIBLE);
            c2Status.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLevelNumber() {
        return 4;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        return DensityUtils.toArrayList(
                getContext().getString(R.string.level_4_tip_1),
                getContext().getString(R.string.level_4_tip_2),
                getContext().getString(R.string.level_4_tip_3),
                getContext().getString(R.string.level_4_tip_4),
                getContext().getString(R.string.level_4_tip_5)
        );
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getLevelString(this, R.string.level_4_complete_tip);
    }

    @Override
    public int getSmallTip() {
        // Returns a resource id rather than a resolved string, reusing the shared level 0 text.
        return R.string.level_0_line_6;
    }

    @Override
    public String getLevelCompleteHeader() {
        // Fills the shared completed header with this level's number, 4.
        return DensityUtils.formatWithLevel(this, R.string.level_completed, getLevelNumber());
    }
    @Override
    public String getLevelSolution() {
        return getContext().getString(R.string.level_4_solution_tip);
    }

}
