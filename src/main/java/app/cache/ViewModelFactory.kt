/*
 * Builds definition parameters whose starting values are copied from an optional provider. A
 * lookup for P_2 is answered with S_2.c applied to the held store, and any other type falls
 * through to the parent's selectNext.
 */
package app.cache

import androidx.lifecycle.P_2
import androidx.lifecycle.S_2
import app.di.params.DefinitionParameters
import app.lifecycle.ViewModelExtras
import kotlin.reflect.KClass

class ViewModelFactory(provider: (() -> DefinitionParameters?)?, val store: ViewModelExtras) :
    DefinitionParameters(
        initialValues(
            provider
        )
    ) {
        override fun <T> selectNext(index: KClass<*>): T? {
            return when (index) {
                P_2::class -> S_2.c(store) as T?
                else -> super.selectNext(index)
            }
        }

    companion object {
        private fun initialValues(provider: (() -> DefinitionParameters?)?): MutableList<Any?> {
            // A null provider, or one that returns null, gives an empty list. Otherwise
            // toMutableList makes a new list, so later edits here don't change the provider's
            // values.
            return provider?.invoke()?.values?.toMutableList() ?: mutableListOf()
        }
    }
}
