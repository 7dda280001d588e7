package app.level.step

/**
 * What a button on a level asks the game screen to do. GameEventHandler picks the action by
 * ordinal (0 promo app, 1 menu, 2 rate, 3 exit, 4 Telegram, 5 Instagram, 6 reset progress), so the
 * order of the constants matters.
 */
enum class ButtonAction {
    OpenPromoApp,
    OpenMenu,
    RateApp,
    ExitApp,
    OpenTelegram,
    OpenInstagram,
    ResetProgress,
    SkipLevel,
    Other
}
