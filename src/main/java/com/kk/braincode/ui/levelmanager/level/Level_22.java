/*
 * Compares the screen positions of an apple, a banana and a rabbit with a magic hat, and counts
 * the level as solved once the rabbit lies wholly above the hat. attachToActivity caches the six
 * views and makes the header text the active view. After each command, onCommandFinished checks
 * the fruits against the hat to fade a status text in or out, and setActiveView sends a fruit back
 * to its layout position when another view becomes active. The four location arrays are reusable
 * buffers shared by the position checks, and the solution text embeds a distance computed from the
 * rabbit and the hat.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import commands.CommandManager;

import levels.LevelManager;

import utils.DensityUtils;

import repository.LevelRepository;

import databinding.Level22Binding;

import checks.NullChecksKt;

public final class Level_22 extends Level<Level22Binding> {

    /**
     * Set in attachToActivity; every method here that reads these view fields throws through
     * throwUninitializedProperty if it runs before then.
     */
    private AppCompatImageView ivApple;
    private AppCompatImageView ivRabbit;

    private AppCompatTextView tvLevelHeader;


    private AppCompatImageView ivBanana;

    private AppCompatImageView magicHat;

    private AppCompatTextView tvStatus;


    /**
     * Scratch arrays that getLocationOnScreen fills with screen x at index 0 and y at index 1.
     * Only index 1 is read, and each method refills the arrays it uses before reading them.
     */
    private int[] appleLocation = new int[2];

    private int[] rabbitLocation = new int[2];

    private int[] bananaLocation = new int[2];

    private int[] magicHatLocation = new int[2];


    @Keep
    public Level_22(Context context, CommandManager cm, LevelManager lm, int currentThemeRes, LevelRepository repo) {
        super(Level22Inflater.INSTANCE, context, cm, lm, currentThemeRes, repo);
    }

    /**
     * Returns the literal "main" followed by the localized apple, banana and rabbit names; the hat
     * and the status text have no entry.
     */
    public ArrayList<String> getActiveViewList() {
        return DensityUtils.arrayListOf("main", DensityUtils.getString(this, R.string.apple), DensityUtils.getString(this, R.string.banana),DensityUtils.getString(this, R.string.rabbit));
    }


    public int getLevelNumber() {
        return 22;
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean isRestored, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkParameterIsNotNull(view, "view");
        NullChecksKt.checkParameterIsNotNull(keyboard, "keyboard");
        NullChecksKt.checkParameterIsNotNull(inputView, "inputView");
        NullChecksKt.checkParameterIsNotNull(btnTip, "btnTip");
        NullChecksKt.checkParameterIsNotNull(rvLastCommands, "rvLastCommands");
        // All six lookups must finish before setActiveView, because the overridden setActiveView
        // reads ivApple, ivBanana and tvStatus, and may read tvLevelHeader, throwing if any is
        // still unset.
        View findViewById = findViewById(R.id.ivApple);
        NullChecksKt.checkNotNullExpression(findViewById, "findViewById(...)");
        this.ivApple = (AppCompatImageView) findViewById;
        View findViewById2 = findViewById(R.id.ivBanana);
        NullChecksKt.checkNotNullExpression(findViewById2, "findViewById(...)");
        this.ivBanana = (AppCompatImageView) findViewById2;
        View findViewById3 = findViewById(R.id.ivRabbit);
        NullChecksKt.checkNotNullExpression(findViewById3, "findViewById(...)");
        this.ivRabbit = (AppCompatImageView) findViewById3;
        View findViewById4 = findViewById(R.id.magicHat);
        NullChecksKt.checkNotNullExpression(findViewById4, "findViewById(...)");
        this.magicHat = (AppCompatImageView) findViewById4;
        View findViewById5 = findViewById(R.id.tvStatus);
        NullChecksKt.checkNotNullExpression(findViewById5, "findViewById(...)");
        this.tvStatus = (AppCompatTextView) findViewById5;
        View findViewById6 = findViewById(R.id.tvLevelHeader);
        NullChecksKt.checkNotNullExpression(findViewById6, "findViewById(...)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById6;
        this.tvLevelHeader = appCompatTextView;
        setActiveView(appCompatTextView);
        super.attachToActivity(view, isRestored, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public void onCommandFinished() {
        super.onCommandFinished();
        // The hat check is repeated after every finished command, not only when the active view
        // changes.
        isSomeObjectInHatIsVisible();
    }

    @Override
    public void setActiveView(View view) {
        NullChecksKt.checkParameterIsNotNull(view, "view");
        super.setActiveView(view);
        // Selecting the main layout is redirected to the header text. The recursive call stores
        // tvLevelHeader, and the outer call then carries on with the fruit checks below against
        // that new active view.
        if (NullChecksKt.areEqual(activeView(), getMainLay())) {
            AppCompatTextView appCompatTextView = this.tvLevelHeader;
            if (appCompatTextView != null) {
                setActiveView(appCompatTextView);
            } else {
                NullChecksKt.throwUninitializedProperty("tvLevelHeader");
                throw null;
            }
        }
        // A fruit that loses focus returns to its place and the status text fades out.
        View currentView = activeView();
        if (this.ivApple == null) {
            NullChecksKt.throwUninitializedProperty("ivApple");
            throw null;
        }
        // Whatever view is active, at least one fruit branch runs, because a view cannot be both
        // the apple and the banana. So each call fades the status text out, and only the active
        // fruit, if any, keeps its offset.
        if (!NullChecksKt.areEqual(currentView, this.ivApple)) {
            AppCompatImageView appCompatImageView = this.ivApple;
            if (appCompatImageView == null) {
                NullChecksKt.throwUninitializedProperty("ivApple");
                throw null;
            }
            // A translationX and translationY of 0 move the view back to its layout position over
            // 300 ms.
            appCompatImageView.animate().translationX(0.0f).translationY(0.0f).setDuration(300L).start();
            AppCompatTextView appCompatTextView2 = this.tvStatus;
            if (appCompatTextView2 == null) {
                NullChecksKt.throwUninitializedProperty("tvStatus");
                throw null;
            }
            appCompatTextView2.animate().alpha(0.0f).setDuration(300L).start();
        }
        View currentView2 = activeView();
        if (this.ivBanana == null) {
            NullChecksKt.throwUninitializedProperty("ivBanana");
            throw null;
        }
        // Returning here keeps a selected banana where it is; the apple branch above has already
        // faded the status text.
        if (NullChecksKt.areEqual(currentView2, this.ivBanana)) {
            return;
        }
        AppCompatImageView appCompatImageView2 = this.ivBanana;
        if (appCompatImageView2 == null) {
            NullChecksKt.throwUninitializedProperty("ivBanana");
            throw null;
        }
        appCompatImageView2.animate().translationX(0.0f).translationY(0.0f).setDuration(300L).start();
        AppCompatTextView appCompatTextView3 = this.tvStatus;
        if (appCompatTextView3 != null) {
            appCompatTextView3.animate().alpha(0.0f).setDuration(300L).start();
        } else {
            NullChecksKt.throwUninitializedProperty("tvStatus");
            throw null;
        }
    }

    // Fades the status text in while the apple or the banana is above the hat's top, and out once both are below it.
    private final void isSomeObjectInHatIsVisible() {
        AppCompatImageView appCompatImageView = this.ivApple;
        if (appCompatImageView == null) {
            NullChecksKt.throwUninitializedProperty("ivApple");
            throw null;
        }
        appCompatImageView.getLocationOnScreen(appleLocation);
        AppCompatImageView appCompatImageView2 = this.ivBanana;
        if (appCompatImageView2 == null) {
            NullChecksKt.throwUninitializedProperty("ivBanana");
            throw null;
        }
        appCompatImageView2.getLocationOnScreen(bananaLocation);
        AppCompatImageView appCompatImageView3 = this.magicHat;
        if (appCompatImageView3 == null) {
            NullChecksKt.throwUninitializedProperty("magicHat");
            throw null;
        }
        appCompatImageView3.getLocationOnScreen(magicHatLocation);
        // Screen y grows downward, so a smaller y means higher: with the hat's top at 800, an
        // apple top at 300 or a banana top at 700 counts as above.
        if (appleLocation[1] < magicHatLocation[1] || bananaLocation[1] < magicHatLocation[1]) {
            AppCompatTextView appCompatTextView = this.tvStatus;
            if (appCompatTextView == null) {
                NullChecksKt.throwUninitializedProperty("tvStatus");
                throw null;
            }
            // The fade-in starts only when the text is not already fully opaque, and the early
            // return skips the fade-out check below.
            if (appCompatTextView.getAlpha() != 1.0f) {
                AppCompatTextView appCompatTextView2 = this.tvStatus;
                if (appCompatTextView2 == null) {
                    NullChecksKt.throwUninitializedProperty("tvStatus");
                    throw null;
                }
                appCompatTextView2.animate().alpha(1.0f).setDuration(300L).start();
                return;
            }
        }
        // Also reached when a fruit is above the hat but the text is already opaque; this
        // condition is then false and nothing changes. The fade-out needs both tops at or below
        // the hat's top, for example 850 and 900 against 800.
        if (appleLocation[1] >= magicHatLocation[1] && bananaLocation[1] >= magicHatLocation[1]) {
            AppCompatTextView appCompatTextView3 = this.tvStatus;
            if (appCompatTextView3 == null) {
                NullChecksKt.throwUninitializedProperty("tvStatus");
                throw null;
            }
            appCompatTextView3.animate().alpha(0.0f).setDuration(300L).start();
        }
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_22_complete_tip);
    }

    @Override
    public boolean isLevelCompleted() {
        // Solved purely by geometry, recomputed on each call from the current screen positions.
        return checkIfRabbitIsShown();
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_22_tip_1);
        NullChecksKt.checkNotNullExpression(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_22_tip_2);
        NullChecksKt.checkNotNullExpression(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_22_tip_3);
        NullChecksKt.checkNotNullExpression(string3, "getString(...)");
        String string4 = getContext().getString(R.string.level_22_tip_4);
        NullChecksKt.checkNotNullExpression(string4, "getString(...)");
        return DensityUtils.arrayListOf(string, string2, string3, string4);
    }

    @Override
    public String getLevelSolution() {
        // The computed distance is inserted as a whole-number string into the solution text.
        String string = getContext().getString(R.string.level_22_solution_tip, getYfromRabbitToFreedom());
        NullChecksKt.checkNotNullExpression(string, "getString(...)");
        return string;
    }

    // The rabbit counts as shown once its bottom edge is above the hat's top.
    private final boolean checkIfRabbitIsShown() {
        AppCompatImageView appCompatImageView = this.ivRabbit;
        if (appCompatImageView == null) {
            NullChecksKt.throwUninitializedProperty("ivRabbit");
            throw null;
        }
        appCompatImageView.getLocationOnScreen(rabbitLocation);
        AppCompatImageView appCompatImageView2 = this.magicHat;
        if (appCompatImageView2 == null) {
            NullChecksKt.throwUninitializedProperty("magicHat");
            throw null;
        }
        appCompatImageView2.getLocationOnScreen(magicHatLocation);
        int i = rabbitLocation[1];
        AppCompatImageView appCompatImageView3 = this.ivRabbit;
        if (appCompatImageView3 != null) {
            // Uses the measured height, so the rabbit's bottom edge is its top plus that height. A
            // top of 500 and a height of 200 give 700, which is above a hat top of 800, so the
            // level is solved; a top of 650 gives 850, and it is not.
            return i + appCompatImageView3.getMeasuredHeight() < magicHatLocation[1];
        }
        NullChecksKt.throwUninitializedProperty("ivRabbit");
        throw null;
    }

    // Vertical distance between the rabbit's and the hat's centers, converted by DensityUtils and reduced by 10.
    private final String getYfromRabbitToFreedom() {
        AppCompatImageView appCompatImageView = this.magicHat;
        if (appCompatImageView == null) {
            NullChecksKt.throwUninitializedProperty("magicHat");
            throw null;
        }
        appCompatImageView.getLocationOnScreen(magicHatLocation);
        AppCompatImageView appCompatImageView2 = this.ivRabbit;
        if (appCompatImageView2 == null) {
            NullChecksKt.throwUninitializedProperty("ivRabbit");
            throw null;
        }
        appCompatImageView2.getLocationOnScreen(rabbitLocation);
        float f = magicHatLocation[1];
        AppCompatImageView appCompatImageView3 = this.magicHat;
        if (appCompatImageView3 == null) {
            NullChecksKt.throwUninitializedProperty("magicHat");
            throw null;
        }
        // Subtracts half the hat's height from its top y: a hat with top 800 and height 200 gives
        // 700.
        float height = f - (appCompatImageView3.getHeight() / 2.0f);
        float f2 = rabbitLocation[1];
        AppCompatImageView appCompatImageView4 = this.ivRabbit;
        if (appCompatImageView4 != null) {
            // That value is subtracted from the rabbit's top plus half its height: a rabbit top of
            // 900 and height of 100 give 950, a pixel difference of 250. DensityUtils.pxToDp
            // converts it, then 10 is subtracted and the int cast drops the fraction.
            return String.valueOf((int) (DensityUtils.pxToDp(this, (f2 + (appCompatImageView4.getHeight() / 2.0f)) - height) - 10));
        }
        NullChecksKt.throwUninitializedProperty("ivRabbit");
        throw null;
    }
}
