/*
 * Binds a key to a Scope so that closing the handle, for example at the end of a
 * try-with-resources block, removes the matching ScopeContext from that scope's registry. A key
 * with no registered context makes close do nothing.
 */
package app.cache;

import app.context.ScopeContext;
import app.primitives.Primitive;
import app.scope.PrimitiveSet;
import app.scope.ScopeRegistry;
import app.settings.Scope;
import app.util2.CommandFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheEntryHandle implements AutoCloseable {
    public final String key;
    public final Scope cache;

    public CacheEntryHandle(String key, Scope scope) {
        this.key = key;
        this.cache = scope;
    }

    @Override
    public final void close() {
        ScopeRegistry registry = this.cache.registry;
        String key = this.key;
        ScopeContext scope = (ScopeContext) registry.scopes.get(key);
        if (scope != null) {
            PrimitiveSet primitives = registry.config.primitives;
            Primitive[] primitives2 = (Primitive[]) ((ConcurrentHashMap) primitives.map).values().toArray(new Primitive[0]);
            ArrayList source = new ArrayList();
            for (Primitive primitive : primitives2) {
            }
            Iterator it = source.iterator();
            // If the collected list holds any element, close throws the exception built from its
            // iterator and leaves the context registered.
            if (it.hasNext()) {
                throw CommandFormatter.createException(it);
            }
            registry.scopes.remove(scope.scopeId);
        }
    }
}
