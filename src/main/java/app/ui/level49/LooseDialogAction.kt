package app.ui.level49

import android.view.View
import app.level.ui.BaseLevelFragment
import app.level.ui.FragmentActionHandler

/**
 * The loose dialog's buttons: kind 0 (the replay image) starts a new game, kind 1 leaves the
 * tic-tac-toe screen. Either closes the dialog.
 */
class LooseDialogAction(private val dialog: Level49LooseDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        if (kind == 0) {
            dialog.lazyViewModel.value?.restartEvent?.sendEvent(Unit)
        } else {
            (dialog.parentFragment as? BaseLevelFragment<*>)?.let { FragmentActionHandler(it, 0).invoke(null) }
        }
    }
}
