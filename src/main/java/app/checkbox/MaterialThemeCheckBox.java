/*
 * Check box that can tint its button with colors derived from three theme attributes, one color
 * for each combination of enabled and checked. The four-state tint list is built on first use and
 * cached in materialTintList. setUseMaterialThemeColors applies that list or clears the tint.
 * onAttachedToWindow applies the list again when the flag is on but no button tint is present.
 */
package app.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import billing.BillingRepository;

import n.C_2;

public final class MaterialThemeCheckBox extends C_2 {
    /**
     * State sets in the same order as the colors array built in getMaterialThemeColorsTintList, so
     * index i of one pairs with index i of the other; a negative attribute means that state must
     * be absent.
     */
    public static final int[][] STATES;
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    static {
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_checked};
        states[1] = new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked};
        states[2] = new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked};
        states[3] = new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked};
        STATES = states;
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once; later calls return the cached list even if the theme attributes would now
        // resolve to other colors.
        if (materialTintList == null) {
            int[] colors = new int[4];
            int checkedColor = BillingRepository.resolveColor(this, 2130968843);
            int uncheckedColor = BillingRepository.resolveColor(this, 2130968863);
            int baseColor = BillingRepository.resolveColor(this, 2130968886);
            colors[0] = BillingRepository.blendColors(baseColor, checkedColor, 1.0F);
            colors[1] = BillingRepository.blendColors(baseColor, uncheckedColor, 0.54F);
            // Both disabled states use the unchecked attribute at the same 0.38 factor, so a
            // disabled box looks the same whether checked or not.
            colors[2] = BillingRepository.blendColors(baseColor, uncheckedColor, 0.38F);
            colors[3] = BillingRepository.blendColors(baseColor, uncheckedColor, 0.38F);
            materialTintList = new ColorStateList(STATES, colors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
