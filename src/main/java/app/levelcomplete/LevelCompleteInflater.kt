/*
 * Gives the level-complete screen's view binding as a function object, so code that takes an
 * inflater function can build that screen.
 */
package app.levelcomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ScreenBinding

/** Builds the level-complete screen's binding (layout fragment_level_complete). */
object LevelCompleteInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenBinding? {
    /**
     * Returns a non-null binding although the function type allows null; the attach flag is handed
     * on unchanged.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenBinding =
        ScreenBinding.inflate(inflater, parent, attachToParent)
}
