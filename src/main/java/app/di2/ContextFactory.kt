/*
 * Hands the held Context to a dependency definition, cast to Application when kind is 0 and
 * returned unchanged for any other kind; scope and params are ignored.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.contract.BinaryFunction
import app.di.params.DefinitionParameters
import app.di.scope.ScopeContext

class ContextFactory(@JvmField val context: Context, @JvmField val kind: Int) : BinaryFunction<ScopeContext, DefinitionParameters, Any> {
    override fun invoke(scope: ScopeContext, params: DefinitionParameters): Any {
        return when (kind) {
            // Throws ClassCastException if the context is not an Application.
            0 -> context as Application
            else -> context
        }
    }
}
