/*
 * Watchdog timeout whose expiry cancels the call it was given.
 */
package app.http;

import timeouts.WatchdogTimeout;

public final class TimeoutCancel extends WatchdogTimeout {
    public final Call call;

    public TimeoutCancel(Call call) {
        this.call = call;
    }

    @Override
    public final void onTimeout() {
        call.cancel();
    }
}
