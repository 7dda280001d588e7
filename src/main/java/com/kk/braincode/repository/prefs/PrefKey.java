/*
 * Keys for the app's stored settings and progress. Each key has a stored name, a default value,
 * and a type. The type is derived from the default, so changing a default to another kind of value
 * also changes getType. Per-level keys return a format pattern instead of a fixed name, and the
 * caller fills it in with a level number.
 */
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
    PromoAppPackage,
    MigrationCompleted,
    LevelTipProgress,
    ShowLevelSolution,
    AppThemeType;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<PrefKey> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PrefKey> getEntries() {
        return entries;
    }

    /**
     * The name the value is stored under. The per-level keys are format patterns filled in with
     * the level number ("level%dprogress", "level%dsol"); every other key is the constant's name.
     */
    public String getKey() {
        switch (this) {
            case LevelTipProgress:
                // For example, filling the pattern with level 3 gives "level3progress".
                return "level%dprogress";
            case ShowLevelSolution:
                return "level%dsol";
            default:
                return name();
        }
    }

    /** The stored value's type: boolean.class, int.class or String.class. */
    public Class<?> getType() {
        // The checks run in order. ShowPayWall (false) gives boolean.class, AppThemeType (-1)
        // gives int.class, and MemberEmail ("") falls through to String.class.
        Object value = getDefaultValue();
        if (value instanceof Boolean) return boolean.class;
        if (value instanceof Integer) return int.class;
        return String.class;
    }

    public Object getDefaultValue() {
        // These groups decide each key's type through getType. A new constant left out of every
        // case falls to the default branch and becomes a String key with an empty default.
        switch (this) {
            case ShowPersonalizedAds:
            case IsFirstTime:
            case PlayMusic:
            case Vibro:
            case ShowAnimMessage:
            case CanIncreaseLevel32Progress:
            case ShowTutorialOnStart:
            case FirstPurchase:
                return true;
            case UserPressedRateApp:
            case BrainCodeOfferCollected:
            case ShowReadyText:
            case Level31Initialized:
            case Level32Initialized:
            case NotificationDismissed:
            case PlatinumPass:
            case ShowPayWall:
            case ShowAbsurdPromo:
            case MigrationCompleted:
            case ShowLevelSolution:
                return false;
            case ThemeId:
            case LevelNumber:
            case TotalProgress:
            case TipCount:
            case DailyReward:
            case FirstVideoWatchTime:
            case VideoWatchCount:
            case PreviousLevel:
            case Level32Progress:
            case Level43StartYear:
            case LevelTipProgress:
                // LevelTipProgress and ShowLevelSolution use this default for each level,
                // whichever number fills their pattern.
                return 0;
            case AppThemeType:
                // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM: the theme follows the resources.
                return -1;
            default:
                // BrainCode, MemberEmail, Recent, KeybordLang, KeybordLanguage, LatestCommands,
                // Level42UsedLanguages, PromoAppPackage
                return "";
        }
    }
}
