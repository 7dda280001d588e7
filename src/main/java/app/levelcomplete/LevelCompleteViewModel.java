/*
 * Holds the state of the level-complete screen: the finished level's event, the pending tip reward
 * and its label, whether it was claimed, and which rate-the-app prompt to use. The strategy is
 * chosen in the constructor from the level number and the UserPressedRateApp preference. When it
 * is a DialogEvent, the constructor asks the Play review client for review info and, on success,
 * swaps in a DialogEvent carrying the client and the info.
 */
package app.levelcomplete;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.kk.braincode.repository.prefs.PrefKey;
import com.kk.braincode.ui.levelmanager.manager.LevelEvent;

import app.event.DialogEvent;
import app.event.NoneEvent;
import app.event.RateAppEvent;
import app.level.ui.PurchaseViewModel;
import app.prefs.LevelProgressRepository;
import app.util.DataUtils;

import app.event.RateStrategy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;


public final class LevelCompleteViewModel extends PurchaseViewModel {
    public final LevelEvent.LevelComplete levelEvent;
    /**
     * Koin-injected Context, resolved only when the review client is created.
     */
    public final Object lazyStore;
    public final Lazy reviewManager;
    public RateStrategy rateStrategy;
    public int tipReward;
    public String tipRewardText;
    public boolean tipsClaimed;

    public LevelCompleteViewModel(LevelEvent.LevelComplete levelEvent) {
        this.levelEvent = levelEvent;
        this.lazyStore = KoinJavaComponent.inject(Context.class);
        boolean userPressedRateApp = DataUtils.getBooleanPref(((LevelProgressRepository) getPreferences()).prefs, PrefKey.UserPressedRateApp);
        int levelNumber = levelEvent.levelNumber;
        // RateAppEvent when the player has not pressed rate and the level is 3 or above 9;
        // otherwise DialogEvent at level 9 and NoneEvent elsewhere. So level 9 always gets
        // DialogEvent, and level 12 gets RateAppEvent unless the preference is set.
        this.rateStrategy = (levelNumber != 3 && levelNumber <= 9) || userPressedRateApp ? levelNumber == 9 ? new DialogEvent(null, null) : NoneEvent.INSTANCE : RateAppEvent.INSTANCE;
        // The initializer reads rateStrategy, so the lazy must be created after the strategy is
        // set; the first getValue below fixes the result, and later changes to rateStrategy do not
        // alter it.
        Function0<ReviewManager> reviewManagerInitializer = this::createReviewManager;
        this.reviewManager = LazyKt.lazy(reviewManagerInitializer);
        // tipReward is still 0 here, so the label starts as "0".
        this.tipRewardText = String.valueOf(this.tipReward);
        // Request in-app review info up front
        if ((ReviewManager) this.reviewManager.getValue() != null) {
            ReviewManager manager = (ReviewManager) this.reviewManager.getValue();
            if (manager != null) {
                Task task;
                task = manager.requestReviewFlow();
                if (task != null) {
                    task.addOnCompleteListener(this::onReviewInfo);
                }
            }
        }
    }

    /** Only the level-9 review (a DialogEvent strategy) needs the Play review client. */
    private ReviewManager createReviewManager() {
        if (!(this.rateStrategy instanceof DialogEvent)) {
            return null;
        }
        Context context = (Context) ((Lazy) this.lazyStore).getValue();
        Context applicationContext = context.getApplicationContext();
        return ReviewManagerFactory.create(applicationContext != null ? applicationContext : context);
    }

    /** The review info has come: the review can be launched when the player moves on. */
    private void onReviewInfo(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            this.rateStrategy = new DialogEvent((ReviewManager) this.reviewManager.getValue(), task.getResult());
        } else if (task.getException() != null) {
            task.getException().printStackTrace();
        }
    }
}
