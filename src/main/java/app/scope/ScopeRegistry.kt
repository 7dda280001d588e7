package app.scope

import app.settings.Scope
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the registered scope keys and the active scopes, starting with the root scope.
 */
class ScopeRegistry internal constructor(val config: Scope) {

    /**
     * Concurrent set backed by a ConcurrentHashMap, so keys can be added from several threads
     * without extra locking.
     */
    internal val keys =
        Collections.newSetFromMap(ConcurrentHashMap<ScopeKey, Boolean>())

    internal val scopes = ConcurrentHashMap<String, ScopeContext>()

    val rootScope: ScopeContext

    init {
        // create the root scope
        rootScope = ScopeContext(
            ROOT_KEY,
            "_root_",
            null,
            config,
        )
        // The root key and the "_root_" entry are registered together, so the root is found by key
        // and by name from construction on.
        keys.add(ROOT_KEY)
        scopes.put("_root_", rootScope)
    }

    companion object {
        val ROOT_KEY = ScopeKey()
    }
}
