/*
 * Zero-argument callbacks used by LevelCompleteFragment, where kind picks what invoke does. Kind 0
 * supplies the Koin parameters for the view model, kind 1 and the default branch form the action
 * button's animation chain, and kind 2 hides the claim views and multiplies the reward. The view
 * branches read the fragment's binding at call time and skip view work when it is null.
 */
package app.levelcomplete;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.anim.ViewUtilsKt;
import app.databinding.ScreenBinding;
import app.game.BundleExtras;

import com.kk.braincode.ui.levelmanager.manager.LevelEvent;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class LevelCompleteSupplier implements Function0 {
    /**
     * Selects the branch of invoke; 3 and any value outside 0 to 2 fall to the default branch.
     */
    public final int kind;
    public final LevelCompleteFragment fragment;

    public LevelCompleteSupplier(LevelCompleteFragment levelCompleteFragment, int kind) {
        this.kind = kind;
        this.fragment = levelCompleteFragment;
    }

    @Override
    public final Object invoke() {
        LevelEvent.LevelComplete levelComplete;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        LevelCompleteFragment levelCompleteFragment = this.fragment;
        switch (kind) {
            case 0:
                Bundle arguments = levelCompleteFragment.getArguments();
                if (arguments != null) {
                    // Reads the event the same way onCreateContent does; a missing bundle or a
                    // failed read yields parametersOf(null), so the view model receives a null
                    // event.
                    try {
                        if (Build.VERSION.SDK_INT < 33) {
                            levelComplete = (LevelEvent.LevelComplete) arguments.getParcelable("EVENT");
                        } else {
                            levelComplete = (LevelEvent.LevelComplete) BundleExtras.getLevelCompleteEvent(arguments);
                        }
                    } catch (Exception ignored) {
                        levelComplete = null;
                    }
                } else {
                    levelComplete = null;
                }
                Object[] values = {levelComplete};
                return ParametersHolderKt.parametersOf(values);
            case 1:
                ScreenBinding screenBinding = (ScreenBinding) levelCompleteFragment.binding;
                if (screenBinding != null) {
                    // Runs animateView on the action button with 1000 and 2000 ms timings and a
                    // kind 3 callback, which lands in the default branch and turns interaction
                    // back on.
                    ViewUtilsKt.animateView(screenBinding.actionButton, 1.0f, 0.0f, 1000L, 2000L, 0.0f, new LevelCompleteSupplier(levelCompleteFragment, 3), null);
                }
                return unit;
            case 2:
                ScreenBinding claimTextBinding = (ScreenBinding) levelCompleteFragment.binding;
                if (claimTextBinding != null) {
                    AppCompatTextView claimText = claimTextBinding.claimText;
                    if (claimText != null) {
                        ViewUtilsKt.setGone(claimText);
                    }
                }
                ScreenBinding claimIconBinding = (ScreenBinding) levelCompleteFragment.binding;
                if (claimIconBinding != null) {
                    AppCompatImageView claimIcon = claimIconBinding.claimIcon;
                    if (claimIcon != null) {
                        ViewUtilsKt.setGone(claimIcon);
                    }
                }
                LevelCompleteViewModel viewModel = levelCompleteFragment.getViewModel();
                // The reward is tripled and that value shown, then reduced by one: tipReward 1
                // becomes 3, the label reads "+3", and tipReward ends at 2, the amount
                // closeWithRewards or onDestroy later credit.
                viewModel.tipRewardText = String.valueOf(viewModel.tipReward *= 3);
                viewModel.tipReward--;
                ScreenBinding rewardBinding = (ScreenBinding) levelCompleteFragment.binding;
                if (rewardBinding != null) {
                    TextView rewardText = rewardBinding.rewardText;
                    if (rewardText != null) {
                        rewardText.setText("+" + levelCompleteFragment.getViewModel().tipRewardText);
                    }
                }
                return unit;
            default:
                // Re-enables the action button that onCreateContent disabled.
                ScreenBinding actionBinding = (ScreenBinding) levelCompleteFragment.binding;
                if (actionBinding != null) {
                    AppCompatTextView actionButton = actionBinding.actionButton;
                    if (actionButton != null) {
                        ViewUtilsKt.setInteractionEnabled(actionButton, true);
                    }
                }
                return unit;
        }
    }
}
