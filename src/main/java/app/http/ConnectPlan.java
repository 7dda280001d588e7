/*
 * One connection attempt: its result, retry, reuse, cancellation and failure.
 */
package app.http;

public interface ConnectPlan {
    ConnectPlan nextPlan();

    Connection getConnection();

    boolean isReusable();

    void cancel();

    Failure getFailure();

    Failure getLastFailure();
}
