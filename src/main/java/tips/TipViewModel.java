package tips;

import concurrency.CoroutineDispatchers;
import concurrency.CoroutineScopeKt;

import tasks.MacKeyParams;

import androidx.lifecycle.ViewModelKt;

import app.level.ui.PurchaseViewModel;
import levelcomplete.LazyValueInitializer;
import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;
import app.ui.EventChannel;
import app.ui.PrefsViewModel;
import app.util.DataUtils;

import com.kk.braincode.repository.prefs.PrefKey;

import storage.DataStore;

import lang.LazyMode;

import support.ViewBinder;

/**
 * Supplies tip data and the tip count for TipFragment, and tells whether the next level is
 * unlocked.
 */
public final class TipViewModel extends PurchaseViewModel {
   public final Object tipsLazy;
   public final Object countLazy;
   public final PrefsViewModel tipCountStore;
   public final EventChannel tipsLiveData;

   public TipViewModel() {
      LazyMode lazyMode = LazyMode.SYNCHRONIZED;
      // Both values are built on first access under a lock.
      this.tipsLazy = ViewBinder.lazy(lazyMode, new LazyValueInitializer(this, 1));
      this.countLazy = ViewBinder.lazy(lazyMode, new LazyValueInitializer(this, 2));
      // Tracks only the TipCount preference.
      this.tipCountStore = new PrefsViewModel(new PrefKey[]{PrefKey.TipCount}, 2);
      this.tipsLiveData = new EventChannel();
      // The first load starts at construction, so data is in flight before the fragment observes
      // it.
      this.loadTips();
   }

   public final void loadTips() {
      // Runs on the main dispatcher in viewModelScope, so it is cancelled when the view model is
      // cleared.
      CoroutineScopeKt.launch(ViewModelKt.getViewModelScope(this), CoroutineDispatchers.main, new MacKeyParams(this, null), 2);
   }

   /**
    * True once the current level's solution was shown. For the 13/35 pair, either level's flag
    * counts.
    */
   public final boolean isNextUnlocked() {
      PreferenceStore preferences = this.getPreferences();
      int levelNumber = ((LevelProgressRepository)this.getPreferences()).getLevelNumber();
      DataStore prefs = ((LevelProgressRepository)preferences).prefs;
      boolean unlocked;
      // Levels 13 and 35 share their solution state.
      if (levelNumber == 13 && DataUtils.getIntPref(prefs, PrefKey.PreviousLevel) == 35 || levelNumber == 35) {
         unlocked = DataUtils.getShowLevelSolution(prefs, 13) || DataUtils.getShowLevelSolution(prefs, 35);
      } else {
         unlocked = DataUtils.getShowLevelSolution(prefs, levelNumber);
      }

      return unlocked;
   }
}
