package app.level.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Recomputes the screen state whenever the screen resumes or pauses, which resumes or pauses the
 * current level with it.
 */
class ActivityObserver(private val activity: BaseLevelActivity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.updateLevelState()
    }

    override fun onPause(owner: LifecycleOwner) {
        activity.updateLevelState()
    }
}
