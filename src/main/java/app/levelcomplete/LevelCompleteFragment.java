/*
 * Shows a level's completion screen from a LevelEvent.LevelComplete read from the "EVENT"
 * argument, and offers a tip reward when its level number equals totalProgress. The view model is
 * created through Koin with that event as its parameter and holds tipReward and the tipsClaimed
 * flag. The reward is added to the stored TipCount and the level advanced in closeWithRewards,
 * which sets tipsClaimed so onDestroy skips both; otherwise onDestroy does it. From level 4 on,
 * players without a platinum pass get an interstitial loaded when content is created and shown on
 * closing.
 */
package app.levelcomplete;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.kk.braincode.repository.prefs.PrefKey;
import com.kk.braincode.ui.levelmanager.level.Level39;
import com.kk.braincode.ui.levelmanager.manager.LevelEvent;

import ads.AdLoader;
import app.anim.ViewUtilsKt;
import app.databinding.ScreenBinding;
import app.event.LevelResetEvent;
import app.game.BundleExtras;
import app.level.ui.BaseLevelFragment;
import app.level.ui.PurchaseViewModel;
import app.prefs.LevelProgressRepository;
import app.ui.CommandHighlighter;
import app.ui.fragment.FragmentNavigator;
import app.util.DataUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
public final class LevelCompleteFragment extends BaseLevelFragment {
    /**
     * Lazy holder for the LevelCompleteViewModel; read it through getViewModel rather than casting
     * it directly.
     */
    public final Object lazyViewModel;

    public LevelCompleteFragment() {
        super(LevelCompleteInflater.INSTANCE);
        // Supplier kind 0 parses the event from the arguments and wraps it as the Koin parameter
        // the view model's constructor takes; the fragment itself is the view-model store owner,
        // so the model outlives configuration-change recreation.
        LevelCompleteSupplier levelCompleteSupplier = new LevelCompleteSupplier(this, 0);
        Function0<ViewModelStoreOwner> deferredInitializer = () -> this;
        this.lazyViewModel = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(LevelCompleteViewModel.class), null, deferredInitializer, null, null, levelCompleteSupplier);
    }

    @Override
    public final RelativeLayout getRootLayout() {
        // Returns null whenever the binding field is null, so callers must check before using the
        // layout.
        ScreenBinding screenBinding = (ScreenBinding) this.binding;
        if (screenBinding != null) {
            return screenBinding.root;
        }
        return null;
    }

    @Override
    public final Level39.ShowExitStatus getExitStatus() {
        return Level39.ShowExitStatus.NONE;
    }

    @Override
    public final String getFragmentTag() {
        return "LevelCompleteFragment";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null && hostActivity.isChangingConfigurations()) {
            // Recreated for a configuration change; the view model keeps the pending reward.
            return;
        }
        // Leaving without claiming still credits the pending reward: tipReward is added to
        // TipCount and zeroed, and the level is advanced, so a reward of 1 on a stored count of 5
        // leaves 6.
        if (!getViewModel().tipsClaimed) {
            LevelCompleteViewModel viewModel = getViewModel();
            int tipReward = viewModel.tipReward;
            SharedPreferences prefs = ((LevelProgressRepository) viewModel.getPreferences()).prefs;
            PrefKey key = PrefKey.TipCount;
            DataUtils.setIntPref(prefs, key, DataUtils.getIntPref(prefs, key) + tipReward);
            viewModel.tipReward = 0;
            ((LevelProgressRepository) getResultViewModel().getPreferences()).advanceLevel();
        }
    }

    @Override
    public final void onCreateContent(Bundle bundle) {
        LevelEvent.LevelComplete levelComplete;
        LevelCompleteViewModel viewModel = getViewModel();
        // Preloads the interstitial so closeWithRewards can show it; levels 1 to 3 and
        // platinum-pass holders never load one, and the completion callback does nothing.
        if (viewModel.levelEvent.levelNumber >= 4 && !viewModel.hasPlatinumPass()) {
            AdLoader adLoader = AdLoader.INSTANCE;
            adLoader.loadInterstitial(() -> Unit.INSTANCE, getContext(), true);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // Before API 33 the untyped getParcelable is used; any exception while reading
                // leaves the event null, and then none of the content below is set up.
                if (Build.VERSION.SDK_INT < 33) {
                    levelComplete = (LevelEvent.LevelComplete) arguments.getParcelable("EVENT");
                } else {
                    levelComplete = (LevelEvent.LevelComplete) BundleExtras.getLevelCompleteEvent(arguments);
                }
            } catch (Exception ignored) {
                levelComplete = null;
            }
            if (levelComplete != null) {
                ScreenBinding screenBinding = (ScreenBinding) this.binding;
                Integer num = null;
                if (screenBinding != null) {
                    // The action button starts non-interactive; the animation chain started at the
                    // end of this method turns it back on.
                    ViewUtilsKt.setInteractionEnabled(screenBinding.actionButton, false);
                }
                ScreenBinding headerBinding = (ScreenBinding) this.binding;
                if (headerBinding != null) {
                    headerBinding.headerText.setText(levelComplete.header);
                }
                // A reward is offered only when levelNumber equals totalProgress, e.g. 7 and 7; it
                // is set to one tip, shown as "+1", and the next button and the claim text and
                // icon are made visible.
                if (levelComplete.levelNumber == levelComplete.totalProgress) {
                    LevelCompleteViewModel rewardViewModel = getViewModel();
                    rewardViewModel.tipReward = 1;
                    rewardViewModel.tipRewardText = String.valueOf(1);
                    ScreenBinding rewardBinding = (ScreenBinding) this.binding;
                    if (rewardBinding != null) {
                        rewardBinding.rewardText.setText("+" + getViewModel().tipRewardText);
                    }
                    ScreenBinding nextBinding = (ScreenBinding) this.binding;
                    if (nextBinding != null) {
                        ViewUtilsKt.setVisible(nextBinding.nextButton);
                    }
                    ScreenBinding claimTextBinding = (ScreenBinding) this.binding;
                    if (claimTextBinding != null) {
                        ViewUtilsKt.setVisible(claimTextBinding.claimText);
                    }
                    ScreenBinding claimIconBinding = (ScreenBinding) this.binding;
                    if (claimIconBinding != null) {
                        ViewUtilsKt.setVisible(claimIconBinding.claimIcon);
                    }
                    ScreenBinding claimClickBinding = (ScreenBinding) this.binding;
                    if (claimClickBinding != null) {
                        // Tapping the claim text runs click action kind 0.
                        ViewUtilsKt.setClickAction(claimClickBinding.claimText, new LevelCompleteClickAction(this, 0));
                    }
                } else {
                    // Without a reward the next button and both claim views are hidden.
                    ScreenBinding nextBinding = (ScreenBinding) this.binding;
                    if (nextBinding != null) {
                        ViewUtilsKt.setGone(nextBinding.nextButton);
                    }
                    ScreenBinding claimTextBinding = (ScreenBinding) this.binding;
                    if (claimTextBinding != null) {
                        ViewUtilsKt.setGone(claimTextBinding.claimText);
                    }
                    ScreenBinding claimIconBinding = (ScreenBinding) this.binding;
                    if (claimIconBinding != null) {
                        ViewUtilsKt.setGone(claimIconBinding.claimIcon);
                    }
                }
                ScreenBinding tipBinding = (ScreenBinding) this.binding;
                if (tipBinding != null) {
                    TextView textView = tipBinding.tipText;
                    Context context = getContext();
                    String str = levelComplete.tip;
                    // The highlight color stays null when the fragment has no context.
                    Context colorContext = getContext();
                    if (colorContext != null) {
                        num = Integer.valueOf(ContextCompat.getColor(colorContext, 2131100654));
                    }
                    textView.setText(CommandHighlighter.INSTANCE.buildSpannedText(context, str, num));
                }
                ScreenBinding actionBinding = (ScreenBinding) this.binding;
                if (actionBinding != null) {
                    ViewUtilsKt.setClickAction(actionBinding.actionButton, new LevelCompleteClickAction(this, 1));
                }
                ScreenBinding dimBinding = (ScreenBinding) this.binding;
                if (dimBinding != null) {
                    // Animates the dim view with a 300 ms duration; its callback, supplier kind 1,
                    // starts the action button's animation, whose own callback re-enables the
                    // button.
                    ViewUtilsKt.animateView(dimBinding.dimView, 1.0f, 0.0f, 300L, 0L, 0.0f, new LevelCompleteSupplier(this, 1), null);
                }
            }
        }
    }

    @Override
    public final LevelCompleteViewModel getViewModel() {
        return (LevelCompleteViewModel) ((Lazy) this.lazyViewModel).getValue();
    }

    public final void closeWithRewards() {
        // tipsClaimed is set first so that a later onDestroy does not credit the reward or advance
        // the level a second time.
        getViewModel().tipsClaimed = true;
        LevelCompleteViewModel viewModel = getViewModel();
        int tipReward = viewModel.tipReward;
        SharedPreferences prefs = ((LevelProgressRepository) viewModel.getPreferences()).prefs;
        PrefKey key = PrefKey.TipCount;
        // Adds the pending reward to TipCount and zeroes it; with tipReward 2 and a stored count
        // of 4 the count becomes 6.
        DataUtils.setIntPref(prefs, key, DataUtils.getIntPref(prefs, key) + tipReward);
        viewModel.tipReward = 0;
        LevelCompleteViewModel adViewModel = getViewModel();
        if (adViewModel.levelEvent.levelNumber >= 4 && !adViewModel.hasPlatinumPass()) {
            AdLoader adLoader = AdLoader.INSTANCE;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The ad is shown only when AdLoader holds one and an activity is attached; a null
                // ad skips it and the close goes on.
                InterstitialAd interstitialAd = adLoader.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            }
        }
        PurchaseViewModel resultViewModel = getResultViewModel();
        ((LevelProgressRepository) resultViewModel.getPreferences()).advanceLevel();
        // After advancing, posts a LevelResetEvent(false) through the result view model, then
        // closes this fragment if a navigator is set.
        resultViewModel.getLevelResetEvent().postEvent(new LevelResetEvent(false));
        FragmentNavigator fragmentNavigator = this.navigator;
        if (fragmentNavigator != null) {
            fragmentNavigator.closeFragment(this);
        }
    }
}
