/*
 * Holds the pool's keep-alive setting, a task owner, a named closer task and a queue of
 * connections. Its one method finds calls that were collected while still attached to a
 * connection. It logs each one as a leak, drops its reference and reports how many calls remain.
 */
package app.http;

import collections.MapConstants;
import httputil.HttpDefaults;
import net.ConnectionEvents;
import platform.LogPlatform;
import tasks.ConnectionCloser;
import tasks.SerialTaskQueue;
import tasks.TaskOwner;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ConnectionPool {
    /**
     * Despite its name, this holds the PoolDelegate argument; the SerialTaskQueue only supplies
     * backend.
     */
    public final PoolDelegate taskRunner;

    public final ConnectionCloser cleanupTask;

    public final TaskOwner backend;

    public volatile Map connectionMap;

    public final long keepAliveNanos;

    public final ConcurrentLinkedQueue connections;

    static {
        AtomicReferenceFieldUpdater.newUpdater(ConnectionPool.class, Map.class, "connectionMap");
    }

    public ConnectionPool(
            final SerialTaskQueue taskRunner,
            final TimeUnit timeUnit,
            PoolDelegate delegate,
            ConnectionEvents connectionListener)
    {
        this.taskRunner = delegate;
        // Five units of the given TimeUnit, for example TimeUnit.MINUTES gives 300,000,000,000 ns.
        this.keepAliveNanos = timeUnit.toNanos(5L);
        Map initialMap = MapConstants.DEFAULT;
        this.connectionMap = initialMap;
        this.backend = taskRunner.newTaskOwner();
        final StringBuilder result = new StringBuilder();
        result.append(HttpDefaults.NAME_PREFIX);
        result.append(" ConnectionPool connection closer");
        this.cleanupTask = new ConnectionCloser(this, result.toString());
        this.connections = new ConcurrentLinkedQueue();
    }

    /**
     * Example: references [live, cleared, live] logs one leak and returns 2; an empty list returns
     * 0 and leaves idleAtNanos alone.
     */
    public final int pruneLeakedCalls(Connection c, long now) {
        TimeZone timeZone = HttpDefaults.TIME_ZONE;
        ArrayList references = c.callReferences;
        int i = 0;

        while (i < references.size()) {
            Reference reference = (Reference) references.get(i);
            if (reference.get() != null) {
                // A live call stays in the list, so only then does the index move on.
                ++i;
            } else {
                // A cleared entry is assumed to be a CallReference, whose callSite goes to the
                // leak log.
                CallReference ref = (CallReference) reference;
                String message = "A connection to " + c.route.address.url +
                        " was leaked. Did you forget to close a response body?";
                LogPlatform.current.logLeak(ref.callSite, message);
                // After the removal the next entry moves into slot i, so i is not increased.
                references.remove(i);
                if (references.isEmpty()) {
                    // Back-dates idleness by the full keep-alive, so the connection counts as idle
                    // for its whole keep-alive already.
                    c.idleAtNanos = now - keepAliveNanos;
                    return 0;
                }
            }
        }

        return references.size();
    }
}
