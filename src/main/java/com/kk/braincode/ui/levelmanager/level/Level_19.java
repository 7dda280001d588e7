/*
 * Runs level 19, where three fruit images must be brought onto a trash can. Level completion is
 * judged by RotatedRect overlap: the trash can's rect must intersect each fruit's rect. On attach
 * the level finds its views, tints the fruits in the main color, posts a sizing pass for the rects
 * and makes itself the active view. Whenever the active view changes or a command finishes, the
 * fruits are retinted so that an active fruit shows the light color. The solution text reports
 * each fruit's offset to the can, computed from the rects as last stored.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;
import java.util.Objects;

import command.CommandManager;
import data.LevelRepository;
import databinding.Level19Binding;
import geometry.RotatedRect;
import manager.LevelManager;
import utils.DensityUtils;

public final class Level_19 extends Level<Level19Binding> {
    private AppCompatImageView apple;
    /**
     * Each fruit rect is built from the fruit's localized name; the trash rect uses a fixed
     * literal.
     */
    private RotatedRect appleRect = new RotatedRect(DensityUtils.getString(this, R.string.apple));
    private AppCompatImageView banana;
    private RotatedRect bananaRect = new RotatedRect(DensityUtils.getString(this, R.string.banana));
    /**
     * Theme colors read once in the constructor: lightColor marks the active fruit, mainColor is
     * used for the others.
     */
    private int lightColor;
    private int mainColor;
    private AppCompatImageView pineapple;
    private RotatedRect pineappleRect = new RotatedRect(DensityUtils.getString(this, R.string.pineapple));
    private View trashCan;
    private RotatedRect trashRect = new RotatedRect("trash");

    @Keep
    public Level_19(Context context, CommandManager commandManager, LevelManager levelManager, int levelNumber, LevelRepository levelRepository) {
        super(Level19Inflater.INSTANCE, context, commandManager, levelManager, levelNumber, levelRepository);
        Context context2 = getContext();
        this.mainColor = DensityUtils.getColorFromAttr(context2, R.attr.logo_main_color);
        Context context3 = getContext();
        this.lightColor = DensityUtils.getColorFromAttr(context3, R.attr.tag_view_command_value_color);
    }

    // Fits each rect to the center and measured size of its view once the layout has been measured.
    private static void updateRects(Level_19 level) {
        View trashCan = level.trashCan;
        // The center is x plus half the measured width, with the half taken by integer division
        // and the sum truncated; for x 100.7 and width 51 the center is 100.7 + 25 = 125.7, stored
        // as 125. The size is set here too, and later updates change only center and rotation.
        level.trashRect.set((int) (trashCan.getX() + trashCan.getMeasuredWidth() / 2), (int) (trashCan.getY() + trashCan.getMeasuredHeight() / 2), trashCan.getMeasuredWidth(), trashCan.getMeasuredHeight());
        View apple = level.apple;
        level.appleRect.set((int) (apple.getX() + apple.getMeasuredWidth() / 2), (int) (apple.getY() + apple.getMeasuredHeight() / 2), apple.getMeasuredWidth(), apple.getMeasuredHeight());
        View pineapple = level.pineapple;
        level.pineappleRect.set((int) (pineapple.getX() + pineapple.getMeasuredWidth() / 2), (int) (pineapple.getY() + pineapple.getMeasuredHeight() / 2), pineapple.getMeasuredWidth(), pineapple.getMeasuredHeight());
        View banana = level.banana;
        level.bananaRect.set((int) (banana.getX() + banana.getMeasuredWidth() / 2), (int) (banana.getY() + banana.getMeasuredHeight() / 2), banana.getMeasuredWidth(), banana.getMeasuredHeight());
    }

    // Offset from the fruit to the trash can, with y pointing up.
    private final int[] getAppleDistanceToCan() {
        // A fruit that already overlaps the can yields a zero offset.
        if (this.trashRect.intersects(this.appleRect)) {
            return new int[]{0, 0};
        }
        RotatedRect rotatedRect = this.trashRect;
        float dx = rotatedRect.centerX - this.appleRect.centerX;
        float dy = rotatedRect.centerY - this.appleRect.centerY;
        int[] distance = new int[2];
        distance[0] = (int) DensityUtils.dpToPx(this, dx);
        // Negated because screen y grows downward, so a positive value means the can is above the
        // fruit; with the can's center at y 200 and the fruit's at 500, dy is -300 and the result
        // is positive.
        distance[1] = -((int) DensityUtils.dpToPx(this, dy));
        return distance;
    }

    private final int[] getBananaDistanceToCan() {
        if (this.trashRect.intersects(this.bananaRect)) {
            return new int[]{0, 0};
        }
        RotatedRect rotatedRect = this.trashRect;
        float dx = rotatedRect.centerX - this.bananaRect.centerX;
        float dy = rotatedRect.centerY - this.bananaRect.centerY;
        int[] distance = new int[2];
        distance[0] = (int) DensityUtils.dpToPx(this, dx);
        distance[1] = -((int) DensityUtils.dpToPx(this, dy));
        return distance;
    }

    private final int[] getPineappleDistanceToCan() {
        if (this.trashRect.intersects(this.pineappleRect)) {
            return new int[]{0, 0};
        }
        RotatedRect rotatedRect = this.trashRect;
        float dx = rotatedRect.centerX - this.pineappleRect.centerX;
        float dy = rotatedRect.centerY - this.pineappleRect.centerY;
        int[] distance = new int[2];
        distance[0] = (int) DensityUtils.dpToPx(this, dx);
        distance[1] = -((int) DensityUtils.dpToPx(this, dy));
        return distance;
    }

    private final boolean isTrashContainsAllFruits() {
        View view = this.trashCan;
        // Only centers are refreshed from the views' current positions; sizes stay as set by
        // updateRects.
        this.trashRect.setCenter(view.getX() + ((float) (view.getMeasuredWidth() / 2)), view.getY() + ((float) (view.getMeasuredHeight() / 2)));
        AppCompatImageView apple = this.apple;
        this.appleRect.setCenter(apple.getX() + ((float) (apple.getMeasuredWidth() / 2)), apple.getY() + ((float) (apple.getMeasuredHeight() / 2)));
        AppCompatImageView pineapple = this.pineapple;
        this.pineappleRect.setCenter(pineapple.getX() + ((float) (pineapple.getMeasuredWidth() / 2)), pineapple.getY() + ((float) (pineapple.getMeasuredHeight() / 2)));
        AppCompatImageView banana = this.banana;
        this.bananaRect.setCenter(banana.getX() + ((float) (banana.getMeasuredWidth() / 2)), banana.getY() + ((float) (banana.getMeasuredHeight() / 2)));
        // Fruit rotations are copied so the intersection tests use the fruits' current angles; the
        // trash rect's rotation is not updated here.
        this.appleRect.setRotation(this.apple.getRotation());
        this.pineappleRect.setRotation(this.pineapple.getRotation());
        this.bananaRect.setRotation(this.banana.getRotation());
        // The level counts as complete only when all three fruits intersect the can; one miss
        // fails it.
        return this.trashRect.intersects(this.appleRect) && this.trashRect.intersects(this.pineappleRect) && this.trashRect.intersects(this.bananaRect);
    }

    private final void recolor(AppCompatImageView view, int color) {
        // Tints the image's drawable directly rather than setting a tint on the view.
        DrawableCompat.setTint(view.getDrawable(), color);
    }

    // Highlights the fruit that is the active view.
    private final void updateViews() {
        View activeView = activeView();
        if (Objects.equals(activeView, this.apple)) {
            recolor(this.apple, this.lightColor);
            recolor(this.pineapple, this.mainColor);
            recolor(this.banana, this.mainColor);
        } else if (Objects.equals(activeView, this.pineapple)) {
            recolor(this.apple, this.mainColor);
            recolor(this.pineapple, this.lightColor);
            recolor(this.banana, this.mainColor);
        } else if (Objects.equals(activeView, this.banana)) {
            recolor(this.apple, this.mainColor);
            recolor(this.pineapple, this.mainColor);
            recolor(this.banana, this.lightColor);
        } else if (Objects.equals(activeView, getMainLay())) {
            recolor(this.apple, this.mainColor);
            recolor(this.pineapple, this.mainColor);
            recolor(this.banana, this.mainColor);
        }
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean flag, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        // The views must be found before anything below runs, because the recolor calls, the
        // posted updateRects and updateViews all dereference them.
        this.trashCan = findViewById(R.id.trashCan);
        this.apple = (AppCompatImageView) findViewById(R.id.apple);
        this.pineapple = (AppCompatImageView) findViewById(R.id.pineapple);
        this.banana = (AppCompatImageView) findViewById(R.id.banana);
        recolor(this.apple, this.mainColor);
        recolor(this.pineapple, this.mainColor);
        recolor(this.banana, this.mainColor);
        // Deferred through post so the rects are sized from the views' measured dimensions after
        // attach, not during it.
        post(() -> updateRects(this));
        // Goes through the override, so the tints are also refreshed here, before
        // super.attachToActivity runs.
        setActiveView(this);
        super.attachToActivity(view, flag, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public ArrayList<String> getActiveViewList() {
        // The literal "main" comes first, followed by the localized fruit names in the order
        // apple, banana, pineapple.
        return DensityUtils.toArrayList(new String[]{"main", DensityUtils.getString(this, R.string.apple), DensityUtils.getString(this, R.string.banana), DensityUtils.getString(this, R.string.pineapple)});
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_19_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        // Arguments go in x,y pairs ordered apple, banana, pineapple; each distance method is
        // called twice, once per coordinate, and reads the rects as last stored by updateRects or
        // isTrashContainsAllFruits.
        String solution = getContext().getString(R.string.level_19_solution_tip, String.valueOf(getAppleDistanceToCan()[0]), String.valueOf(getAppleDistanceToCan()[1]), String.valueOf(getBananaDistanceToCan()[0]), String.valueOf(getBananaDistanceToCan()[1]), String.valueOf(getPineappleDistanceToCan()[0]), String.valueOf(getPineappleDistanceToCan()[1]));
        return solution;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String tip1 = getContext().getString(R.string.level_19_tip_1);
        String tip2 = getContext().getString(R.string.level_19_tip_2);
        String tip3 = getContext().getString(R.string.level_19_tip_3);
        return DensityUtils.toArrayList(new String[]{tip1, tip2, tip3});
    }

    @Override
    public boolean isLevelCompleted() {
        // Besides answering, this refreshes the stored rect centers and rotations that
        // getLevelSolution later reads.
        return isTrashContainsAllFruits();
    }

    @Override
    public void onCommandFinished() {
        // Retints after each command so the highlight follows the active view.
        updateViews();
    }

    @Override
    public void setActiveView(View view) {
        super.setActiveView(view);
        updateViews();
    }

    @Override
    public int getLevelNumber() {
        // Also supplies the number used in the formatted completion header.
        return 19;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public void setupLevel() {
    }
}
