package app.viewmodel2

import app.levelcomplete.LevelCompleteViewModel
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import app.settings.Scope

class LevelCompleteViewModelFactory : (Scope, C5.a_2) -> LevelCompleteViewModel {
    override fun invoke(scope: Scope, params: C5.a_2): LevelCompleteViewModel {
        // params is not read; the view model only receives the level-complete event from the
        // scope.
        return LevelCompleteViewModel(scope.get<LevelEvent.LevelComplete>())
    }
}
