/*
 * Exposes ProgressBinding.inflate as a function value, passing the inflater, parent and attach
 * flag through unchanged.
 */
package tips

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ProgressBinding

/** Inflates the tip screen's binding for TipFragment. */
object TipBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> ProgressBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ProgressBinding =
        ProgressBinding.inflate(inflater, parent, attach)
}
