/*
 * Runnable holding only a kind, so one instance can be run repeatedly with the same effect. Kind 0
 * calls Level13's static shake watcher without needing a level instance, kind 1 calls
 * CrashlyticsWorker.c, and other kinds make neither call.
 */
package app.levels.dispatch;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.kk.braincode.ui.levelmanager.level.Level13;

public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Level13.startWatchingForShake();
                return;
            case 1:
                CrashlyticsWorker.c();
                return;
            default:
                {
                    int value = AlarmManagerSchedulerBroadcastReceiver.a;
                    return;
                }
        }
    }
}
