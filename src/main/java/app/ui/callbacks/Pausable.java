package app.ui.callbacks;

import kotlin.Unit;

/**
 * Something that can be paused and resumed, including after a restore.
 */
public interface Pausable {
    boolean isRunning();

    void pause();

    void resume();

    /** After a restore: runs again if it was running when saved, else stays paused. */
    default void resumeOnRestore(boolean wasRunning) {
        if (wasRunning) resume(); else pause();
    }
}
