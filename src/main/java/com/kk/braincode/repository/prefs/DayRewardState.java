/*
 * States a daily reward can be in: Active, Collected or Locked. Kotlin's EnumEntries list is
 * exposed for iteration.
 */
package com.kk.braincode.repository.prefs;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum DayRewardState {
    Active,
    Collected,
    Locked;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<DayRewardState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DayRewardState> getEntries() {
        return entries;
    }
}
