package com.kk.braincode.ui.levelmanager.level;

/**
 * Declares no methods, so it only marks the types that implement it.
 */
public interface LevelEventListener {
}
