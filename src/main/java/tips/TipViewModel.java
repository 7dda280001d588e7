/*
 * Builds the tip screen's state: the constructor sends a first TipState, and loadTips resends a
 * fresh one whenever TipFragment changes progress. buildTipState reads the current level and its
 * tip progress from LevelProgressRepository preferences, takes that many of the current level's
 * tips from the injected LevelErrorListener, and appends the solution text once isNextUnlocked
 * finds the solution shown. tipCountStore is built over the PrefKey.TipCount key for TipFragment
 * to observe.
 */
package tips;

import java.util.ArrayList;
import java.util.List;

import app.level.step.LevelErrorListener;
import com.kk.braincode.R;
import com.kk.braincode.ui.levelmanager.level.Level;

import app.level.ui.PurchaseViewModel;
import kotlin.Lazy;
import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;
import app.ui.EventChannel;
import app.ui.PrefsViewModel;
import app.util.DataUtils;

import com.kk.braincode.repository.prefs.PrefKey;

import android.content.SharedPreferences;

import org.koin.java.KoinJavaComponent;

public final class TipViewModel extends PurchaseViewModel {
   public final Object tipsLazy;
   public final Object countLazy;
   public final PrefsViewModel tipCountStore;
   public final EventChannel tipsLiveData;

   public TipViewModel() {
      // Resolved by Koin when first read; buildTipState takes the current level from it.
      this.tipsLazy = KoinJavaComponent.inject(LevelErrorListener.class);
      this.countLazy = KoinJavaComponent.inject(PreferenceStore.class);
      this.tipCountStore = new PrefsViewModel(new PrefKey[]{PrefKey.TipCount}, 2);
      this.tipsLiveData = new EventChannel();
      // Called last, since buildTipState reads tipsLazy and sendEvent needs tipsLiveData, both
      // assigned above.
      this.loadTips();
   }

   public final void loadTips() {
      this.tipsLiveData.sendEvent(this.buildTipState());
   }

   public final boolean isNextUnlocked() {
      PreferenceStore preferences = this.getPreferences();
      int levelNumber = ((LevelProgressRepository)this.getPreferences()).getLevelNumber();
      SharedPreferences prefs = ((LevelProgressRepository)preferences).prefs;
      boolean unlocked;
      // Levels 13 and 35 share their solution state.
      if (levelNumber == 13 && DataUtils.getIntPref(prefs, PrefKey.PreviousLevel) == 35 || levelNumber == 35) {
         // Either flag counts, so showing the solution for one of the pair shows it for both.
         unlocked = DataUtils.getShowLevelSolution(prefs, 13) || DataUtils.getShowLevelSolution(prefs, 35);
      } else {
         unlocked = DataUtils.getShowLevelSolution(prefs, levelNumber);
      }

      return unlocked;
   }

   /**
    * The current level's tips up to its tip progress, then its solution once it was shown. Levels
    * 13 and 35 share their progress, as TipFragment.applyTip counts it.
    */
   public final TipState buildTipState() {
      LevelProgressRepository repository = (LevelProgressRepository)this.getPreferences();
      int levelNumber = repository.getLevelNumber();
      int progress = repository.getLevelProgress(levelNumber);
      if (levelNumber == 13 && DataUtils.getIntPref(repository.prefs, PrefKey.PreviousLevel) == 35 || levelNumber == 35) {
         // E.g. on level 35 with progress 4 for level 13 and 2 for level 35, 4 tips are shown.
         progress = Math.max(repository.getLevelProgress(13), repository.getLevelProgress(35));
      }
      List<String> tips = new ArrayList<>();
      Level<?> level = ((LevelErrorListener)((Lazy)this.tipsLazy).getValue()).getCurrentLevel();
      // With no current level the list stays empty.
      if (level != null) {
         List<String> levelTips = level.tips();
         // min keeps subList in range; e.g. progress 5 on a level with 3 tips shows all 3.
         tips.addAll(levelTips.subList(0, Math.min(progress, levelTips.size())));
         if (this.isNextUnlocked()) {
            tips.add(level.getContext().getString(R.string.tips_solution, level.solution()));
         }
      }
      return new TipState(tips, false, false);
   }
}
