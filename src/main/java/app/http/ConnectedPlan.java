/*
 * Plan for a connection that is already open. Only getConnection and isReusable succeed, and
 * isReusable is always true. nextPlan, cancel, getFailure and getLastFailure each throw
 * IllegalStateException, so callers must not retry, cancel or ask for failures on it.
 */
package app.http;

public final class ConnectedPlan implements ConnectPlan {
    public final Connection connection;

    public ConnectedPlan(Connection connection) {
        this.connection = connection;
    }

    @Override
    public final ConnectPlan nextPlan() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final Connection getConnection() {
        return this.connection;
    }

    @Override
    public final boolean isReusable() {
        return true;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final Failure getFailure() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final Failure getLastFailure() {
        throw new IllegalStateException("already connected");
    }
}
