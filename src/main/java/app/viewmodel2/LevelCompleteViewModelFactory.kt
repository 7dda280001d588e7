/*
 * Builds LevelCompleteViewModel for Koin from the LevelEvent.LevelComplete resolved in the given
 * scope; the passed parameters are not used.
 */
package app.viewmodel2

import app.levelcomplete.LevelCompleteViewModel
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LevelCompleteViewModelFactory : (Scope, ParametersHolder) -> LevelCompleteViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LevelCompleteViewModel {
        return LevelCompleteViewModel(scope.get<LevelEvent.LevelComplete>())
    }
}
