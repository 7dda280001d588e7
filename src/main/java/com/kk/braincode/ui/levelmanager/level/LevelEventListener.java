package com.kk.braincode.ui.levelmanager.level;

import com.kk.braincode.ui.levelmanager.manager.LevelEvent;

/**
 * Receives what a level reports to the screen that shows it (GameActivity: GameEventHandler kind 4).
 */
public interface LevelEventListener {
    void forwardEvent(LevelEvent event);

    default void onEvent(LevelEvent event) {
        forwardEvent(event);
    }
}
