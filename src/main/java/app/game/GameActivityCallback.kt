/*
 * Each kind number maps to one activity action: 0 refreshes level state, 1 navigates to
 * "TipFragment", 2 reloads the level after 300 ms, and any other kind may relayout for the
 * keyboard.
 */
package app.game

import android.os.Handler
import android.os.Looper
import android.view.View
import app.level.ui.BaseLevelFragment
import com.kk.braincode.ui.game.GameActivity

/** Runs one of several [GameActivity] callbacks, chosen by [kind]. */
class GameActivityCallback(
    val activity: GameActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Each branch first casts value to the type its kind expects, so a wrong argument
            // throws ClassCastException before the action runs. In the last branch, false does
            // nothing.
            0 -> { value as List<*>
                activity.updateLevelState()
            }
            1 -> { value as View
                activity.fragmentHost().navigate("TipFragment")
            }
            2 -> { value as BaseLevelFragment<*>
                Handler(Looper.getMainLooper()).postDelayed({ activity.loadLevel(null) }, 300L)
            }
            else -> { val shouldReset = value as Boolean
                if (shouldReset) {
                    activity.updateLayoutForKeyboard(activity.getScreenViewModel().keyboardState())
                }
            }
        }
    }
}
