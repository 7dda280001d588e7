/*
 * Queued task that records the failure of one ConnectPlan in its PlanPool.
 */
package app.http;

import tasks.QueuedTask;

public final class CleanupTask extends QueuedTask {
    public final ConnectPlan plan;
    public final PlanPool pool;

    public CleanupTask(String name, ConnectPlan plan, PlanPool pool) {
        super(name);
        this.plan = plan;
        this.pool = pool;
    }

    @Override
    public final long runCleanup() {
        try {
            final ConnectPlan currentPlan = this.plan;

            Failure result;
            try {
                // If getFailure throws anything, the error is wrapped into a new Failure for the
                // same plan, so a result always exists.
                result = currentPlan.getFailure();
            } catch (Throwable e) {
                Failure fallback;
                Throwable cause = e;
                fallback = new Failure(currentPlan, cause, 2);
                result = fallback;
            }

            final Failure failure = result;
            // Only report the outcome if the plan is still tracked by the pool
            if (this.pool.plans.contains(currentPlan)) {
                this.pool.failures.put(failure);
            }

            // Returns -1 on every path that completes.
            return -1L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same erased-cast rethrow as in AsyncCall.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
