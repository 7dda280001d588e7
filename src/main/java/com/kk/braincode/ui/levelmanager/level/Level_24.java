package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import commands.CommandManager;

import data.Repository;

import databinding.Level24Binding;

import manager.LevelManager;

import utils.Extensions;

/**
 * The level is completed when airplane mode is switched to the opposite of its state when the
 * level was created. That target is kept across state saves.
 */
public final class Level_24 extends Level<Level24Binding> {
    /**
     * {@link AppCompatTextView} that is used to show level header name
     */
    private AppCompatTextView tvLevelHeader;

    /**
     * {@link AppCompatImageView} with the airplane that will be faded-in/out
     */
    private AppCompatImageView airPlane;

    /**
     * {@link Boolean} flag that tells whether airplane mode has to be turned on (true)
     * or off (false) to complete the level.
     */
    private boolean shouldShow = !isAirplaneModeOn();

    @Keep
    public Level_24(Context context, CommandManager commandManager, LevelManager levelManager, int levelId, Repository repo) {
        super(Level24Inflater.INSTANCE, context, commandManager, levelManager, levelId, repo);
    }

    @Override
    public int getLevelNumber() {
        return 24;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public String getLevelSolution() {
        // Tells the player to turn airplane mode on when shouldShow is true, and off otherwise.
        return getContext().getString(
                R.string.level_24_solution_tip,
                getContext().getString(shouldShow ? R.string.turn_on : R.string.turn_off));
    }

    @Override
    public String getLevelCompleteHeader() {
        return Extensions.formattedStringRes(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return Extensions.stringRes(this, R.string.level_24_complete_tip);
    }

    @Override
    public void setupLevel() {
        // Nothing
    }

    @Override
    public ArrayList<String> getLevelTips() {
        return Extensions.arrayListOf(
                getContext().getString(R.string.level_24_tip_1)
        );
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean keepOpened, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        // Init views
        tvLevelHeader = findViewById(R.id.tvLevelHeader);
        // Both views must be found before setup(), which dereferences them.
        airPlane = findViewById(R.id.plane);

        // Setup level
        setup();

        // Attach to activity
        setActiveView(this);
        super.attachToActivity(view, keepOpened, keyboard, inputView, btnTip, rvLastCommands);
    }


    @Override
    public void onResume() {
        // Airplane mode is only read in these callbacks, so returning to the level is when a
        // change is noticed.
        checkIfCompleted();
    }

    @Override
    public void onWindowFocusChange(boolean hasFocus) {
        // Regaining focus covers panels that cover the window without pausing the activity.
        if (hasFocus) {
            checkIfCompleted();
        }
    }

    /**
     * Reapplies the header and plane alpha for the new theme, then checks again in case the mode
     * already matches.
     */
    @Override
    public void onLevelChangedTheme() {
        // Setup level
        setup();

        // Check if was completed
        checkIfCompleted();
    }

    /**
     * Always false. Completion is posted only from the animation end actions.
     */
    @Override
    public boolean isLevelCompleted() {
        // Completion is posted from checkIfCompleted() once the airplane animation ends
        return false;
    }

    @Override
    public void onRestoreAdditionalParams(Bundle bundle) {
        // Restore whether airplane mode has to be turned on or off
        shouldShow = bundle.getBoolean("shouldShow", shouldShow);
    }

    @Override
    public void onSaveAdditionalParams(Bundle bundle) {
        // Save whether airplane mode has to be turned on or off
        bundle.putBoolean("shouldShow", shouldShow);
    }

    /**
     * Function that setups level regarding {@link #shouldShow} mode
     */
    private void setup() {
        // When airplane mode must be turned on, the plane starts hidden and fades in. Otherwise it
        // starts visible and fades out.
        if (shouldShow) {
            tvLevelHeader.setText(Extensions.stringRes(this, R.string.level_24_header_show));
            airPlane.setAlpha(0.0f);
        } else {
            tvLevelHeader.setText(Extensions.stringRes(this, R.string.level_24_header_hide));
            airPlane.setAlpha(1.0f);
        }
    }

    /**
     * Function that is used to checks if current airplane mode matches {@link #shouldShow} mode
     */
    private void checkIfCompleted() {
        // Does nothing while the current mode still differs from the target.
        if (shouldShow && isAirplaneModeOn()) {
            airPlane
                    .animate()
                    .alpha(1.0f)
                    .setDuration(1000)
                    .withEndAction(this::onShowAnimationEnd).start();
        } else if (!shouldShow && !isAirplaneModeOn()) {
            airPlane
                    .animate()
                    .alpha(0.0f)
                    .setDuration(1000)
                    .withEndAction(this::onHideAnimationEnd).start();
        }
    }

    private boolean isAirplaneModeOn() {
        // A missing setting reads as 0 and counts as off.
        return Settings.System.getInt(getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private void onHideAnimationEnd() {
        postEventOnLevelComplete();
    }

    private void onShowAnimationEnd() {
        postEventOnLevelComplete();
    }
}
