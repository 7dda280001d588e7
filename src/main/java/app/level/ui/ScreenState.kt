package app.level.ui

/**
 * Whether command fragments are stacked over the level, and whether help may be shown (only while
 * the screen is resumed).
 */
data class ScreenState(
    val hasCommandHelpFragments: Boolean,
    val isHelpEnabled: Boolean
)
