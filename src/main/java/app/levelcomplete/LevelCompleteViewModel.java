package app.levelcomplete;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.kk.braincode.repository.prefs.PrefKey;
import com.kk.braincode.ui.levelmanager.manager.LevelEvent;

import app.dispatch2.ActionDispatcher;
import app.event.DialogEvent;
import app.event.NoneEvent;
import app.event.RateAppEvent;
import app.level.ui.PurchaseViewModel;
import app.prefs.LevelProgressRepository;
import app.util.DataUtils;

import billing.BillingRepository;
import binding.ViewBinder;
import review.ReviewCompleteListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the completion event, the pending tip reward and whether it was claimed.
 */
public final class LevelCompleteViewModel extends PurchaseViewModel {
    public final LevelEvent.LevelComplete levelEvent;
    public final Object lazyStore;
    public final l4.k_2 reviewManager;
    public BillingRepository rateStrategy;
    public int tipReward;
    public String tipRewardText;
    public boolean tipsClaimed;

    public LevelCompleteViewModel(LevelEvent.LevelComplete levelEvent) {
        this.levelEvent = levelEvent;
        this.lazyStore = ViewBinder.lazy(l4.e_2.SYNCHRONIZED, new LazyInitializer(this, 0));
        boolean userPressedRateApp = DataUtils.getBooleanPref(((LevelProgressRepository) getPreferences()).prefs, PrefKey.UserPressedRateApp);
        int levelNumber = levelEvent.levelNumber;
        // If the user has not pressed rate app, level 3 or any level above 9 gets RateAppEvent and
        // level 9 gets a DialogEvent. Level 9 always gets the dialog. Every other case gets
        // NoneEvent.
        this.rateStrategy = (levelNumber != 3 && levelNumber <= 9) || userPressedRateApp ? levelNumber == 9 ? new DialogEvent(null, null) : NoneEvent.INSTANCE : RateAppEvent.INSTANCE;
        ActionDispatcher reviewManagerInitializer = new ActionDispatcher(this, 6);
        this.reviewManager = new l4.k_2(reviewManagerInitializer);
        // tipReward is still 0 here, so the text reads "0" until onCreateContent sets the reward.
        this.tipRewardText = String.valueOf(this.tipReward);
        // Request in-app review info up front
        if ((com.google.android.play.core.review.b_2) this.reviewManager.getValue() != null) {
            com.google.android.play.core.review.b_2 manager = (com.google.android.play.core.review.b_2) this.reviewManager.getValue();
            if (manager != null) {
                Y1.c_2 service = manager.a;
                String packageName = service.b;
                I0.a_2 logger = Y1.c_2.c;
                logger.a("requestInAppReview (%s)", packageName);
                Z1.k_2 connection = service.a;
                Task task;
                // With no service connection, a failed task with status -1 is built instead of
                // throwing, so the listener still runs.
                if (connection == null) {
                    Object[] formatArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                                I0.a_2.c(logger.j, "Play Store app is either not installed or not the official version", formatArgs));
                    }
                    Locale locale = Locale.getDefault();
                    Integer errorCode = -1;
                    HashMap errorNames = a2.a_2.a;
                    Integer errorKey = -1;
                    String message = String.format(locale, "Review Error(%d): %s", errorCode,
                            !errorNames.containsKey(errorKey) ? ""
                            : p0.a_2.w((String) errorNames.get(errorKey),
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                            (String) a2.a_2.b.get(errorKey), ")"));
                    Status status = new Status(-1, message);
                    task = Tasks.forException(new Y1.a_2(status));
                } else {
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    Y1.b_2 requestTask = new Y1.b_2(service, source, source);
                    Z1.h_2 postedTask = new Z1.h_2(connection, source, source, requestTask);
                    // The request is posted to the connection's handler, so the task completes
                    // asynchronously.
                    connection.a().post(postedTask);
                    task = source.getTask();
                }
                if (task != null) {
                    task.addOnCompleteListener(new ReviewCompleteListener(this, 2));
                }
            }
        }
    }
}
