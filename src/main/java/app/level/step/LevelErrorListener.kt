package app.level.step

import app.prefs.PreferenceStore
import com.kk.braincode.R
import com.kk.braincode.ui.levelmanager.level.Level
import com.kk.braincode.ui.levelmanager.level.Level46

/**
 * The game screen's level state (it is also what callers name helper.UIHelper): the level on
 * screen, and the hint shown under a command's error message in the error view.
 */
class LevelErrorListener(val preferences: PreferenceStore) {

    var currentLevel: Level<*>? = null

    /**
     * The string resource of the hint under the error: level 46 gives its own tips in turn, every
     * other level points the player to the help command.
     */
    fun getErrorTip2(): Int? = (currentLevel as? Level46)?.getErrorTip() ?: R.string.error_tip_help
}
