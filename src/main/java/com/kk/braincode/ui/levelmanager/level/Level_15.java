/*
 * Runs puzzle level 15, where four sub squares must be arranged inside a main square on a
 * MultiSquareView. attachToActivity looks up that view and stores it, and every other method reads
 * it, so attachToActivity must run first. isLevelCompleted succeeds in two cases: the sub squares
 * pair one-to-one with the four quarters of the main square by centre and size, or the tip-based
 * sum check passes. The computeOffset values of the four rects also fill in the solution text.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.MultiSquareView;
import com.kk.braincode.ui.views.TagView;

import geometry.RotatedRect;
import repository.LevelRepository;
import java.util.ArrayList;
import java.util.List;

import utils.ViewUtils;

import commands.CommandManager;

import manager.LevelManager;

import extensions.DensityUtils;

import databinding.Level15Binding;

import helpers.ArrayUtils;
import helpers.NullChecksKt;

public final class Level_15 extends Level<Level15Binding> {
    /**
     * Colour words are read once from resources; getLevelTips picks one of them per theme.
     */
    private final String black;
    private MultiSquareView multiSquareView;
    private final String white;

    @Keep
    public Level_15(Context context, CommandManager cm, LevelManager lm, int theme, LevelRepository repo) {
        super(Level15Inflater.INSTANCE, context, cm, lm, theme, repo);
        this.white = getContext().getString(R.string.white_for_rus);
        this.black = getContext().getString(R.string.black_for_rus);
    }

    // The level also counts as solved when the values of all four rects add up to zero.
    private final boolean isLevelCompletedByTips() {
        MultiSquareView multiSquareView = this.multiSquareView;
        // All values of rects 1 to 4 are summed together, so positive and negative values can
        // cancel; sums of 3, -1, -2 and 0 give 0 and count as solved.
        return ArrayUtils.sum(multiSquareView.computeOffset(1)) + ArrayUtils.sum(multiSquareView.computeOffset(2))
                + ArrayUtils.sum(multiSquareView.computeOffset(3)) + ArrayUtils.sum(multiSquareView.computeOffset(4)) == 0;
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean first, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        // The view must be stored before setActiveView, which reads multiSquareView; setting the
        // level itself as active turns highlighting off.
        View findViewById = this.findViewById(R.id.multiSquareView);
        this.multiSquareView = (MultiSquareView)findViewById;
        this.setActiveView(this);
        super.attachToActivity(view, first, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public ArrayList<String> getActiveViewList() {
        // The list always starts with "main", followed by the view's action view names in the
        // order the view returns them.
        ArrayList<String> result = DensityUtils.toArrayList(new String[]{"main"});
        MultiSquareView multiSquareView = this.multiSquareView;
        for (String actionView : multiSquareView.getAvailableActionViews()) {
            result.add(actionView);
        }
        return result;
    }

    @Override
    public String getLevelCompleteHeader() {
        // Fills the level number, 15, into the shared header format.
        return DensityUtils.formatStringResource(this, R.string.level_completed, new Object[]{this.getLevelNumber()});
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getStringResource(this, R.string.level_15_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        // Only the first two values of each rect are used, in rect order 1, 2, 3, 4; each
        // computeOffset result needs at least two entries or get(1) throws.
        String s = this.getContext().getString(R.string.level_15_solution_tip, this.getValuesForFirstRect().get(0), this.getValuesForFirstRect().get(1), this.getValuesForSecondRect()
                .get(0), this.getValuesForSecondRect().get(1), this.getValuesForThirdRect().get(0), this.getValuesForThirdRect().get(1), this.getValuesForForthRect().get(0), this.getValuesForForthRect()
                .get(1));
        return s;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        ArrayList<String> list = new ArrayList();
        // The colour word is the opposite of the theme: black on WhiteTheme, white on any other
        // theme.
        String tip1 = this.getContext().getString(R.string.level_15_tip_1, new Object[]{this.getThemeResId() == R.style.WhiteTheme ? this.black : this.white});
        list.add(tip1);
        String tip2 = this.getContext().getString(R.string.level_15_tip_2);
        list.add(tip2);
        String tip3 = this.getContext().getString(R.string.level_15_tip_3);
        list.add(tip3);
        return list;
    }

    /**
     * Converts the values computed for rect 1 to decimal strings in the same order; the three
     * methods below do the same for rects 4, 2 and 3.
     */
    public final List<String> getValuesForFirstRect() {
        MultiSquareView multiSquareView = this.multiSquareView;
        int[] value = multiSquareView.computeOffset(1);
        ArrayList<String> valueStrings = new ArrayList<>(value.length);
        for (int j : value) {
            valueStrings.add(String.valueOf(j));
        }
        return valueStrings;
    }

    public final List<String> getValuesForForthRect() {
        MultiSquareView multiSquareView = this.multiSquareView;
        int[] value = multiSquareView.computeOffset(4);
        ArrayList<String> valueStrings = new ArrayList<>(value.length);
        for (int j : value) {
            valueStrings.add(String.valueOf(j));
        }
        return valueStrings;
    }

    public final List<String> getValuesForSecondRect() {
        MultiSquareView multiSquareView = this.multiSquareView;
        int[] value = multiSquareView.computeOffset(2);
        ArrayList<String> valueStrings = new ArrayList<>(value.length);
        for (int j : value) {
            valueStrings.add(String.valueOf(j));
        }
        return valueStrings;
    }

    public final List<String> getValuesForThirdRect() {
        MultiSquareView multiSquareView = this.multiSquareView;
        int[] value = multiSquareView.computeOffset(3);
        ArrayList<String> valueStrings = new ArrayList<>(value.length);
        for (int j : value) {
            valueStrings.add(String.valueOf(j));
        }
        return valueStrings;
    }

    @Override
    public boolean isLevelCompleted() {
        int completed = 0;
        MultiSquareView multiSquareView = this.multiSquareView;
        // If any mini square lies outside the main square, quarter matching is skipped; completed
        // is still 0 here, so only the tip check decides.
        if(!multiSquareView.mainSquare.contains(multiSquareView.miniSquare1) ||
                !multiSquareView.mainSquare.contains(multiSquareView.miniSquare2) ||
                !multiSquareView.mainSquare.contains(multiSquareView.miniSquare3) ||
                !multiSquareView.mainSquare.contains(multiSquareView.miniSquare4)) {
            return completed != 0 || this.isLevelCompletedByTips();
        }

        // The four target quarters of the main square.
        float width_4 = multiSquareView.mainSquare.width / 4f;
        // Each target uses half the main square's height for both sides and is offset by a quarter
        // of the width and height from the centre; for a 400 by 400 square centred at (200, 200),
        // leftTop gets (100, 100) with size 200 by 200.
        float heigth_4 = multiSquareView.mainSquare.height / 4f;
        float min = multiSquareView.mainSquare.height / 2f;
        RotatedRect leftTop = new RotatedRect("leftTop");
        leftTop.set(multiSquareView.mainSquare.centerX - width_4, multiSquareView.mainSquare.centerY - heigth_4, min, min);
        RotatedRect rightTop = new RotatedRect("rigthTop");
        rightTop.set(multiSquareView.mainSquare.centerX + width_4, multiSquareView.mainSquare.centerY - heigth_4, min, min);
        RotatedRect leftBottom = new RotatedRect("leftBottom");
        leftBottom.set(multiSquareView.mainSquare.centerX - width_4, multiSquareView.mainSquare.centerY + heigth_4, min, min);
        RotatedRect rightBottom = new RotatedRect("rightBottom");
        rightBottom.set(multiSquareView.mainSquare.centerX + width_4, multiSquareView.mainSquare.centerY + heigth_4, min, min);
        ArrayList<RotatedRect> targetRects = DensityUtils.toArrayList(new RotatedRect[]{leftTop, rightTop, leftBottom,rightBottom});
        // The copy is a new list over the same RotatedRect objects, so their used flags are
        // cleared here; flags left over from an earlier check would otherwise block matches.
        ArrayList<RotatedRect> arrayList = new ArrayList<>(multiSquareView.subSquares);
        for (RotatedRect rotatedRect : arrayList) {
            rotatedRect.used = false;
        }

        // Pair every target quarter with a matching, not yet used sub square.
        for (RotatedRect targetRect : targetRects) {
            for (RotatedRect rotatedRect : arrayList) {
                // A target and a sub square pair only when both are unused and their centres and
                // sizes agree under floatsEqual; once a target is paired its flag stops further
                // matches, so each target takes at most one sub square.
                if (!rotatedRect.used && !targetRect.used && ViewUtils.floatsEqual(targetRect.getCenterY(), rotatedRect.getCenterY()) && ViewUtils.floatsEqual(targetRect.getWidth(), rotatedRect.getWidth()) && ViewUtils.floatsEqual(targetRect.getHeight(), rotatedRect.getHeight()) && ViewUtils.floatsEqual(targetRect.getCenterX(), rotatedRect.getCenterX())) {
                    targetRect.used = true;
                    rotatedRect.used = true;
                }
            }
        }

        // Every quarter must have found a sub square.
        boolean targetPlaced = true;
        for (RotatedRect targetRect : targetRects) {
            if (!targetRect.used) {
                targetPlaced = false;
                break;
            }
        }

        // Every sub square must also be paired, so any sub square beyond the four quarters makes
        // the check fail; with no sub squares, targetPlaced is already false.
        boolean allUsed = true;
        for (RotatedRect rotatedRect : arrayList) {
            if (!rotatedRect.used) {
                allUsed = false;
                break;
            }
        }

        if (targetPlaced && allUsed) {
            completed = 1;
        } else {
            completed = 0;
        }

        return completed != 0 || this.isLevelCompletedByTips();
    }

    @Override
    public void setActiveView(View view) {
        super.setActiveView(view);
        MultiSquareView multiSquareView = this.multiSquareView;
        // Highlighting is on whenever the active view is anything other than this level;
        // invalidate then redraws with the new state.
        multiSquareView.setHighlightRect(!NullChecksKt.areEqual(this.activeView(), this));
        MultiSquareView multiSquareView2 = this.multiSquareView;
        multiSquareView2.invalidate();
    }

    @Override
    public int getLevelNumber() {
        return 15;
    }

    @Override
    public void setupLevel() {
    }
}
