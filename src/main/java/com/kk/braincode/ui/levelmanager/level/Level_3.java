/*
 * Implements level 3, which is solved through the state of an AutoChangeView rather than through
 * typed commands. The level counts as solved when that view's animator is paused with its offset
 * inside the top third of the view. attachToActivity looks up the views and makes mainLay the
 * active view before the base attach runs. The view's offset goes into the saved-state bundle and
 * is put back on restore, so a paused position survives recreation.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.AutoChangeView;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import e6.LevelRepository;

import l6.CommandManager;

import n6.LevelManager;

import o7.DensityUtils;

import w5.Level3Binding;

import java.util.ArrayList;

public final class Level_3 extends Level<Level3Binding> {
    private AutoChangeView tvAnimatedText;
    private LinearLayout mainLay;

    @Keep
    public Level_3(@NonNull Context context,
                   @NonNull CommandManager cm,
                   @NonNull LevelManager lm,
                   int levelNumber,
                   @NonNull LevelRepository repo) {
        super(Level_3$1.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    @Override
    public void attachToActivity(@NonNull ViewGroup view, boolean visible, @NonNull KeyboardView keyboard,
                                 @NonNull TagView inputView, @NonNull View btnTip, @NonNull RecyclerView rvLastCommands) {
        // Both fields are assigned before the base attach, because isLevelCompleted and the save
        // and restore hooks use tvAnimatedText without a null check.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainLay);
        this.mainLay = linearLayout;
        AutoChangeView autoChangeView = (AutoChangeView) findViewById(R.id.tvAnimatedText);
        this.tvAnimatedText = autoChangeView;
        LinearLayout linearLayout2 = this.mainLay;
        setActiveView(linearLayout2);
        super.attachToActivity(view, visible, keyboard, inputView, btnTip, rvLastCommands);
    }

    @NonNull
    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_3_solution_tip);
        return string;
    }

    @NonNull
    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_3_tip_1);
        String string2 = getContext().getString(R.string.level_3_tip_2);
        String string3 = getContext().getString(R.string.level_3_tip_3);
        String string4 = getContext().getString(R.string.level_3_tip_4);
        return DensityUtils.toArrayList(string, string2, string3, string4);
    }

    @Override
    public int getLevelNumber() {
        return 3;
    }

    @Override
    public boolean isLevelCompleted() {
        // For a view 300 pixels tall the limit is 100. A paused offset of 80 completes the level,
        // while an offset of 120, or any offset while the animator is still running, does not.
        AutoChangeView autoChangeView = this.tvAnimatedText;
        Animator animator = autoChangeView.animator;
        // Completed once the text is paused within the upper third of the view
        return animator.isPaused() && autoChangeView.offset < ((float) autoChangeView.getHeight()) / 3.0f;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @NonNull
    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatStringWithNumber(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    @NonNull
    public String getLevelCompleteTip() {
        return DensityUtils.getStringResource(this, R.string.level_3_complete_tip);
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public void onSaveAdditionalParams(@NonNull Bundle bundle) {
        super.onSaveAdditionalParams(bundle);
        AutoChangeView autoChangeView = this.tvAnimatedText;
        // The key written here must match the one read in onRestoreAdditionalParams.
        bundle.putFloat("autochangeViewOffset", autoChangeView.getOffset());
    }

    @Override
    public void onRestoreAdditionalParams(@NonNull Bundle bundle) {
        super.onRestoreAdditionalParams(bundle);
        AutoChangeView autoChangeView = this.tvAnimatedText;
        // If the bundle lacks the key, the view's current offset is used as the default, so the
        // value is at most written back unchanged.
        float f = bundle.getFloat("autochangeViewOffset", autoChangeView.getOffset());
        // Only a positive offset is applied, and only while the view is paused; a running
        // animation or a saved offset of zero leaves the view as it is.
        if (f > 0.0f) {
            AutoChangeView autoChangeView2 = this.tvAnimatedText;
            if (autoChangeView2.isPaused()) {
                AutoChangeView autoChangeView3 = this.tvAnimatedText;
                autoChangeView3.offset = f;
                // Requests a redraw on the next animation frame so the restored offset becomes
                // visible.
                autoChangeView3.postInvalidateOnAnimation();
            }
        }
    }
}
