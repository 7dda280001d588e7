package app.prefs;

import java.util.ArrayList;

/**
 * The game's saved progress as the screens and levels read it. Java getters, so Kotlin callers may
 * use them as properties (levelNumber, usedLanguages).
 */
public interface PreferenceStore {
    int getLevelNumber();

    /** Tips already opened for the level. */
    int getLevelProgress(int level);

    /** The languages level 42 has seen, in the order they were first used. */
    ArrayList<String> getUsedLanguages();

    /** Moves on to the level after the current one and raises the highest level reached. */
    void advanceLevel();

    void setLevel32Initialized(boolean initialized);

    void setLevel32Progress(int progress);
}
