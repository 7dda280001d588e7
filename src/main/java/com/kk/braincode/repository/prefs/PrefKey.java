package com.kk.braincode.repository.prefs;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PrefKey {
    UserPressedRateApp,
    ShowPersonalizedAds,
    BrainCodeOfferCollected,
    BrainCode,
    ThemeId,
    MemberEmail,
    LevelNumber,
    TotalProgress,
    TipCount,
    IsFirstTime,
    DailyReward,
    FirstVideoWatchTime,
    VideoWatchCount,
    ShowReadyText,
    PlayMusic,
    Vibro,
    Recent,
    KeybordLang,
    KeybordLanguage,
    ShowAnimMessage,
    PreviousLevel,
    Level31Initialized,
    Level32Initialized,
    Level32Progress,
    CanIncreaseLevel32Progress,
    LatestCommands,
    ShowTutorialOnStart,
    FirstPurchase,
    Level42UsedLanguages,
    Level43StartYear,
    NotificationDismissed,
    PlatinumPass,
    ShowPayWall,
    ShowAbsurdPromo,
    PromoAppPackage;

    private static final EnumEntries<PrefKey> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PrefKey> getEntries() {
        return entries;
    }
}
