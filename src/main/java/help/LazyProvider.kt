/*
 * Supplies the value for HelpFragment's lazy property: index 0 resolves a LevelErrorListener from
 * the fragment's Koin scope, and any other index returns the fragment itself.
 */
package help

import app.level.step.LevelErrorListener
import app.util3.AndroidUtils

class LazyProvider(
    private val fragment: HelpFragment,
    private val index: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                return with(AndroidUtils) { fragment.getKoinScope() }.get(LevelErrorListener::class, null, null)
            }
            else -> return fragment
        }
    }
}
