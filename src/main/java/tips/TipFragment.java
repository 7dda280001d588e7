/*
 * Tip screen of a level: it lists the tips bought so far, observes the tip count and offers three
 * purchases paid from the count stored under PrefKey.TipCount. Buttons are wired to
 * TipClickListener, which calls back into applyTip. applyTip checks the balance, animates the
 * deduction label, updates per-level tip progress or solution flags, and asks TipViewModel to
 * rebuild its list through loadTips. A level skip instead posts skipLevel, which closes the
 * screen, advances the level and sends a reset event. Levels 13 and 35 are paired, and the skip is
 * free on level 25.
 */
package tips;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.braincode.repository.prefs.PrefKey;
import com.kk.braincode.ui.levelmanager.level.Level39;

import adapter.TipAdapter;
import app.anim.ViewUtilsKt;
import app.databinding.ProgressBinding;
import app.game.GameEventHandler;
import app.di.ModuleException;
import app.event.LevelResetEvent;
import kotlin.LazyKt;
import diffing.ItemComparator;
import androidx.lifecycle.ViewModelProvider;
import app.level.ui.BaseLevelFragment;
import app.level.ui.PurchaseViewModel;
import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;
import app.util.DataUtils;
import app.util3.AndroidUtils;
import app.ui.fragment.FragmentNavigator;

import android.content.SharedPreferences;


import kotlin.Lazy;


public final class TipFragment extends BaseLevelFragment {
   /**
    * Holds a Lazy as Object; getViewModel casts it back, so the view model is created on first use
    * and scoped to this fragment through ViewModelProvider(this).
    */
   public final Object viewModelLazy;
   public final TipAdapter adapter;
   /**
    * The deduction label starts this far down (20 dp) and then moves pxMarginTo (10 dp) further
    * while fading, ending 30 dp below its resting place.
    */
   public final int pxMarginFrom;
   public final int pxMarginTo;

   public TipFragment() {
      super(TipBindingFactory.INSTANCE);
      this.viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(TipViewModel.class));
      this.adapter = new TipAdapter(new ItemComparator(1));
      this.pxMarginFrom = AndroidUtils.dpToPxInt(20);
      this.pxMarginTo = AndroidUtils.dpToPxInt(10);
   }

   @Override
   public final RelativeLayout getRootLayout() {
      // Without a binding there is no layout to return, so null comes back.
      ProgressBinding binding = (ProgressBinding)this.binding;
      if (binding != null) {
         return binding.rootLayout;
      }

      return null;
   }

   @Override
   public final Level39.ShowExitStatus getExitStatus() {
      return Level39.ShowExitStatus.SHOW;
   }

   @Override
   public final String getFragmentTag() {
      return "TipFragment";
   }

   @Override
   public final void onCreateContent(Bundle savedInstanceState) {
      ProgressBinding binding = (ProgressBinding)this.binding;
      if (binding != null) {
         // Each view access re-reads and null-checks the binding, and a missing binding simply
         // skips that step.
         binding.tipList.setAdapter(this.adapter);
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         // Kinds 0 to 3 match the cases in TipClickListener.
         ViewUtilsKt.setClickAction(binding.shopButton, new TipClickListener(this, 0));
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         ViewUtilsKt.setClickAction(binding.smallTipButton, new TipClickListener(this, 1));
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         ViewUtilsKt.setClickAction(binding.bigTipButton, new TipClickListener(this, 2));
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         ViewUtilsKt.setClickAction(binding.levelSkipButton, new TipClickListener(this, 3));
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         TextView smallTipPrice = binding.smallTipPrice;
         TipType smallTip = TipType.SmallTip;
         // Price labels are fixed strings; only the level-skip label depends on the current level.
         smallTipPrice.setText("1x");
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         TextView bigTipPrice = binding.bigTipPrice;
         TipType smallTip = TipType.SmallTip;
         bigTipPrice.setText("5x");
      }

      binding = (ProgressBinding)this.binding;
      String skipPrice = "7x";
      if (binding != null) {
         TextView levelSkipPrice = binding.levelSkipPrice;
         String priceText;
         // Skipping level 25 costs nothing.
         if (this.getViewModel().getCurrentLevel() == 25) {
            priceText = "0x";
         } else {
            TipType smallTip = TipType.SmallTip;
            priceText = "7x";
         }

         levelSkipPrice.setText(priceText);
      }

      binding = (ProgressBinding)this.binding;
      if (binding != null) {
         TextView levelSkipPrice = binding.levelSkipPrice;
         if (this.getViewModel().getCurrentLevel() == 25) {
            skipPrice = "0x";
         } else {
            TipType smallTip = TipType.SmallTip;
         }

         levelSkipPrice.setText(skipPrice);
      }

      TipViewModel viewModel = this.getViewModel();
      // The view model already sent a first TipState from its constructor, when getViewModel first
      // created it above.
      DataUtils.observeLiveData(this, viewModel.tipCountStore, new GameEventHandler(1, this, TipFragment.class, "onTipAmountUpdated", "onTipAmountUpdated(Ljava/lang/Integer;)V", 0, 12));
      DataUtils.observeLiveData(this, viewModel.tipsLiveData, new GameEventHandler(1, this, TipFragment.class, "onTipsLoaded", "onTipsLoaded(Lcom/kk/braincode/ui/menu/tips/TipViewModel$TipsDisplayData;)V", 0, 13));
   }

   @Override
   public final TipViewModel getViewModel() {
      // The first call creates the TipViewModel; later calls return the same instance.
      return (TipViewModel)((Lazy)this.viewModelLazy).getValue();
   }

   public final void applyTip(TipType tipType) {
      TipViewModel viewModel = this.getViewModel();
      // requiredTips is what the balance must cover: a level skip on level 25 needs 0 tips,
      // anything else needs tipType.cost.
      int cost = tipType.cost;
      PurchaseViewModel purchaseViewModel = (PurchaseViewModel)viewModel;
      int requiredTips;
      if (tipType == TipType.LevelSkip && purchaseViewModel.getCurrentLevel() == 25) {
         requiredTips = 0;
      } else {
         requiredTips = cost;
      }

      LevelProgressRepository repository = (LevelProgressRepository)purchaseViewModel.getPreferences();
      SharedPreferences prefs = repository.prefs;
      PrefKey tipCountKey = PrefKey.TipCount;
      // With too few tips the else branch sends the player to the shop and nothing is deducted;
      // e.g. needing 5 with 3 stored fails this test.
      if (requiredTips <= DataUtils.getIntPref(prefs, tipCountKey)) {
         ProgressBinding binding = (ProgressBinding)this.binding;
         if (binding != null) {
            TextView tipChangeLabel = binding.tipChangeLabel;
            PurchaseViewModel currentViewModel = this.getViewModel();
            int shownCost;
            if (tipType == TipType.LevelSkip && currentViewModel.getCurrentLevel() == 25) {
               shownCost = 0;
            } else {
               shownCost = cost;
            }

            // Shows the cost as a negative change, e.g. -0 for a skip on level 25.
            tipChangeLabel.setText("-" + shownCost);
         }

         binding = (ProgressBinding)this.binding;
         if (binding != null) {
            // Position and opacity are reset before animating, so a repeated purchase restarts the
            // label from the same place.
            binding.tipChangeLabel.setTranslationY((float)this.pxMarginFrom);
         }

         binding = (ProgressBinding)this.binding;
         if (binding != null) {
            binding.tipChangeLabel.setAlpha(1.0F);
         }

         binding = (ProgressBinding)this.binding;
         if (binding != null) {
            ViewPropertyAnimator animate = binding.tipChangeLabel.animate();
            if (animate != null) {
               ViewPropertyAnimator step = animate.translationYBy((float)this.pxMarginTo);
               if (step != null) {
                  step = step.alpha(0.0F);
                  if (step != null) {
                     // This 300 ms matches the delay before skipLevel runs.
                     step = step.setDuration(300L);
                     if (step != null) {
                        step.start();
                     }
                  }
               }
            }
         }

         // Cases follow TipType ordinals; each branch writes the reduced count back under
         // PrefKey.TipCount.
         switch (tipType.ordinal()) {
            case 0: {
               TipViewModel tipViewModel = this.getViewModel();
               LevelProgressRepository tipRepository = (LevelProgressRepository)tipViewModel.getPreferences();
               SharedPreferences tipPrefs = tipRepository.prefs;
               // Takes one tip off the stored count, then raises the level's tip progress by one.
               DataUtils.putPref(tipPrefs, tipCountKey, DataUtils.getIntPref(tipPrefs, tipCountKey) - 1);
               PreferenceStore preferences = tipViewModel.getPreferences();
               int levelNumber = ((LevelProgressRepository)tipViewModel.getPreferences()).getLevelNumber();
               LevelProgressRepository progress = (LevelProgressRepository)preferences;
               SharedPreferences levelPrefs = progress.prefs;
               // Levels 13 and 35 share their tip progress.
               if (levelNumber == 13 && DataUtils.getIntPref(levelPrefs, PrefKey.PreviousLevel) == 35 || levelNumber == 35) {
                  // E.g. on level 35 with progress 2 for level 13 and 1 for level 35, level 35 is
                  // set to 3, so it does not fall behind level 13.
                  DataUtils.setLevelTipProgress(levelPrefs, levelNumber, Math.max(progress.getLevelProgress(13) + 1, progress.getLevelProgress(35) + 1));
               } else {
                  DataUtils.setLevelTipProgress(levelPrefs, levelNumber, progress.getLevelProgress(levelNumber) + 1);
               }

               // Rebuilds and resends the TipState so the newly bought tip appears.
               tipViewModel.loadTips();
               break;
            }
            case 1: {
               TipViewModel tipViewModel = this.getViewModel();
               LevelProgressRepository tipRepository = (LevelProgressRepository)tipViewModel.getPreferences();
               SharedPreferences tipPrefs = tipRepository.prefs;
               // Takes five tips and marks the solution as shown, which makes buildTipState append
               // the solution.
               DataUtils.putPref(tipPrefs, tipCountKey, DataUtils.getIntPref(tipPrefs, tipCountKey) - 5);
               PreferenceStore preferences = tipViewModel.getPreferences();
               int levelNumber = ((LevelProgressRepository)tipViewModel.getPreferences()).getLevelNumber();
               SharedPreferences levelPrefs = ((LevelProgressRepository)preferences).prefs;
               // Unlike the progress branch, this pairs 13 and 35 on level 13 whatever the
               // previous level was.
               if (levelNumber != 13 && levelNumber != 35) {
                  DataUtils.markLevelSolutionShown(levelPrefs, levelNumber);
               } else {
                  DataUtils.markLevelSolutionShown(levelPrefs, 13);
                  DataUtils.markLevelSolutionShown(levelPrefs, 35);
               }

               tipViewModel.loadTips();
               break;
            }
            case 2: {
               LevelProgressRepository skipRepository = (LevelProgressRepository)this.getViewModel().getPreferences();
               SharedPreferences skipPrefs = skipRepository.prefs;
               // Level skip: takes seven tips (none on level 25) and does not reload the tips.
               DataUtils.putPref(skipPrefs, tipCountKey, DataUtils.getIntPref(skipPrefs, tipCountKey) - requiredTips);
               binding = (ProgressBinding)this.binding;
               if (binding != null) {
                  Handler handler = binding.tipChangeLabel.getHandler();
                  if (handler != null) {
                     // The skip runs after the 300 ms label fade; the label's handler is used only
                     // to post it.
                     handler.postDelayed(this::skipLevel, 300L);
                  }
               }

               return;
            }
            default:
               // An ordinal beyond 2 throws ModuleException.
               throw new ModuleException();
         }

      } else {
         // Not enough tips: only the navigation happens, and the count and label are left as they
         // were.
         FragmentNavigator navigator = this.navigator;
         if (navigator != null) {
            navigator.navigate("ShopFragment");
         }

      }
   }

   /** Once the list shows the new tips, it scrolls to the last one. */
   public final void onTipsSubmitted() {
      ProgressBinding binding = (ProgressBinding)this.binding;
      // An empty adapter would give index -1, so nothing scrolls then.
      if (binding != null && this.adapter.getItemCount() > 0) {
         binding.tipList.scrollToPosition(this.adapter.getItemCount() - 1);
      }
   }

   /** The level skip, once its label has faded: the tip screen closes and the next level starts. */
   public final void skipLevel() {
      FragmentNavigator fragmentNavigator = this.navigator;
      if (fragmentNavigator != null) {
         // Without a navigator the screen stays open, but the level still advances and the reset
         // event is still sent.
         fragmentNavigator.closeFragment(this);
      }
      // Advances the stored level first, then sends the reset event.
      TipViewModel viewModel = this.getViewModel();
      ((LevelProgressRepository)viewModel.getPreferences()).advanceLevel();
      // The game screen listens on the activity's view model, as for the level-complete screen.
      getResultViewModel().getLevelResetEvent().sendEvent(new LevelResetEvent(true));
   }
}
