package app.ui.callbacks;

import kotlin.Unit;

/**
 * Something that can be paused and resumed, including after a restore.
 */
public interface Pausable {
    boolean isRunning();

    Unit pause();

    void resume();

    void resumeOnRestore(boolean wasPaused);
}
