/*
 * Maps LevelMode ordinals to switch case numbers: slot 3, meant for Scan, holds case 1, and every
 * other slot stays 0.
 */
package app.level.ui;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$level$ui$LevelMode;

    static {
        int[] iArr = new int[LevelMode.values().length];
        $SwitchMap$app$level$ui$LevelMode = iArr;
        try {
            LevelMode scan = LevelMode.Scan;
            // The index is fixed at 3, not taken from Scan's ordinal, so that slot matches Scan
            // only while Scan is the fourth constant.
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
