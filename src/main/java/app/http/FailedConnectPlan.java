/*
 * Plan whose attempt already failed with a fixed error. The error is wrapped once, at
 * construction, into a Failure that refers to this plan. Both getFailure and getLastFailure return
 * that same object, and isReusable is false. The remaining methods throw IllegalStateException.
 */
package app.http;

public final class FailedConnectPlan implements ConnectPlan {
    public final Failure failure;

    public FailedConnectPlan(Throwable error) {
        this.failure = new Failure(this, error, 2);
    }

    @Override
    public final ConnectPlan nextPlan() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final Connection getConnection() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final boolean isReusable() {
        return false;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final Failure getFailure() {
        return this.failure;
    }

    @Override
    public final Failure getLastFailure() {
        return this.failure;
    }
}
