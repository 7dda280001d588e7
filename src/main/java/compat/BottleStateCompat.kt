package compat

import android.os.Bundle
import app.ui.callbacks.LevelState

/** The bottle state Level36 saved under "bottleState" (put there with putSerializable), or null. */
fun Bundle.getBottleState(): LevelState? = getSerializable("bottleState", LevelState::class.java)
