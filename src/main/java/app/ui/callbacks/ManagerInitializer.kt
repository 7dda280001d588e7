package app.ui.callbacks

import app.commands.CommandRegistry
import app.level.step.LevelErrorListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Resolves a view's collaborator from Koin on first use: kind 0 the CommandRegistry, any other kind
 * the LevelErrorListener.
 */
class ManagerInitializer<T>(
    private val component: KoinComponent,
    private val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> component.get<CommandRegistry>()
        else -> component.get<LevelErrorListener>()
    } as T
}
