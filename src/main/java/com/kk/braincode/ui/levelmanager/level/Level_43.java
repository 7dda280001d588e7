/*
 * A level that accepts an answer only once at least six calendar years have passed since the
 * player first opened it. On the first attach or resume it stores the current year in preferences
 * as the start year. Later, both hooks compute the year difference, clamp it at zero and
 * cross-fade one of four mango images to match. isLevelCompleted applies the same difference and
 * then checks the normalized tag against a fixed list of words. Tips, solution and completion text
 * come from string resources.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level43Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import repository.LevelRepository;

import repository.ProgressRepo;

import prefs.PrefsRepo;

import java.util.ArrayList;
import java.util.Calendar;

import command.CommandManager;

import manager.LevelManager;

import util.DensityUtils;

public final class Level_43 extends Level<Level43Binding> {

    // Years passed since the level was first opened.
    private final int getDiff() {
        // Only calendar years count, so a start year one below the current year gives 1 even if
        // the level was opened a day ago; a start year ahead of the current year gives a negative
        // result.
        return Calendar.getInstance().get(Calendar.YEAR) - ((ProgressRepo) getRepo()).getStartYear();
    }

    // Fades in the mango image for the given number of years and fades out the others.
    private final void showMangoProgress(int i) {
        // Each branch fades exactly one image to alpha 1 and the other three to 0 over 300 ms. The
        // mapping is: 0 shows ivMangoMonth, 1 shows ivMangoYear, 2 to 5 show ivMango3Year.
        // Anything else, including 6 or more and negatives, shows ivMango6Year.
        if (i == 0) {
            // Views already at their target alpha are skipped, so an unchanged state starts no new
            // animation on every resume.
            if (!(getBinding().ivMangoMonth.getAlpha() == 1.0f)) {
                getBinding().ivMangoMonth.animate().alpha(1.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMangoYear.getAlpha() == 0.0f)) {
                getBinding().ivMangoYear.animate().alpha(0.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMango3Year.getAlpha() == 0.0f)) {
                getBinding().ivMango3Year.animate().alpha(0.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMango6Year.getAlpha() == 0.0f)) {
                getBinding().ivMango6Year.animate().alpha(0.0f).setDuration(300L).start();
                return;
            }
            return;
        }
        if (i == 1) {
            if (!(getBinding().ivMangoMonth.getAlpha() == 0.0f)) {
                getBinding().ivMangoMonth.animate().alpha(0.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMangoYear.getAlpha() == 1.0f)) {
                getBinding().ivMangoYear.animate().alpha(1.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMango3Year.getAlpha() == 0.0f)) {
                getBinding().ivMango3Year.animate().alpha(0.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMango6Year.getAlpha() == 0.0f)) {
                getBinding().ivMango6Year.animate().alpha(0.0f).setDuration(300L).start();
                return;
            }
            return;
        }
        boolean z = false;
        // For example, a diff of 4 lands here and shows the three-year image; a diff of 6 falls
        // through to the final branch.
        if (2 <= i && i < 6) {
            z = true;
        }
        if (z) {
            if (!(getBinding().ivMangoMonth.getAlpha() == 0.0f)) {
                getBinding().ivMangoMonth.animate().alpha(0.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMangoYear.getAlpha() == 0.0f)) {
                getBinding().ivMangoYear.animate().alpha(0.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMango3Year.getAlpha() == 1.0f)) {
                getBinding().ivMango3Year.animate().alpha(1.0f).setDuration(300L).start();
            }
            if (!(getBinding().ivMango6Year.getAlpha() == 0.0f)) {
                getBinding().ivMango6Year.animate().alpha(0.0f).setDuration(300L).start();
                return;
            }
            return;
        }
        if (!(getBinding().ivMangoMonth.getAlpha() == 0.0f)) {
            getBinding().ivMangoMonth.animate().alpha(0.0f).setDuration(300L).start();
        }
        if (!(getBinding().ivMangoYear.getAlpha() == 0.0f)) {
            getBinding().ivMangoYear.animate().alpha(0.0f).setDuration(300L).start();
        }
        if (!(getBinding().ivMango3Year.getAlpha() == 0.0f)) {
            getBinding().ivMango3Year.animate().alpha(0.0f).setDuration(300L).start();
        }
        if (!(getBinding().ivMango6Year.getAlpha() == 1.0f)) {
            getBinding().ivMango6Year.animate().alpha(1.0f).setDuration(300L).start();
        }
    }

    @Keep
    public Level_43(Context context, CommandManager commandManager, LevelManager levelManager, int i, LevelRepository levelRepository) {
        super(Level43Inflater.INSTANCE, context, commandManager, levelManager, i, levelRepository);
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean isNewSequence, KeyboardView keyboardView, TagView inpView, View tipBtn, RecyclerView rv) {
        setActiveView(this);
        // A start year of zero or below is treated as never set, as on a first visit.
        if (((ProgressRepo) getRepo()).getStartYear() <= 0) {
            // First visit: remember the current year as the start year.
            String valueOf = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            ((PrefsRepo) ((ProgressRepo) getRepo()).prefsRepo).preferences.edit().putString("Level43StartYear", valueOf).commit();
            // A fresh start means zero years, so the month image is shown without computing the
            // difference.
            showMangoProgress(0);
        } else {
            int diff = getDiff();
            // Without this clamp a negative diff would reach the six-year branch; e.g. a clock set
            // two years before the start year gives -2, which becomes 0 and shows the month image.
            if (diff < 0) {
                diff = 0;
            }
            showMangoProgress(diff);
        }
        // The mango images are chosen before handing over to the superclass attach.
        super.attachToActivity(view, isNewSequence, keyboardView, inpView, tipBtn, rv);
    }

    @Override
    public int getLevelNumber() {
        return 43;
    }

    @Override
    public boolean isLevelCompleted() {
        // diff > 5 means six or more calendar years, the same point at which the six-year image
        // appears; before that every answer is refused.
        if (getDiff() > 5) {
            Object tag = getTag();
            if (tag != null) {
                String[] strArr = {"mango", "манго", "mangos", "manga", "mangas", "mangue"};
                ArrayList arrayList = DensityUtils.toArrayList(strArr);
                // The tag is cast to String, so a tag of any other type throws ClassCastException.
                String tag2 = (String) getTag();
                // Spaces anywhere are removed and the result is lowercased with the default
                // locale, so "Man go" becomes "mango" and matches the list.
                String lowerCase = n7.i_2.s0(tag2 != null ? tag2 : "").toString().replace(" ", "").toLowerCase();
                if (arrayList.contains(lowerCase)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public void onResume() {
        // Repeats the attach logic so the image catches up when the level comes back, e.g. after
        // the year has changed; on a first visit it stores the year and returns early.
        if (((ProgressRepo) getRepo()).getStartYear() <= 0) {
            String valueOf = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            ((PrefsRepo) ((ProgressRepo) getRepo()).prefsRepo).preferences.edit().putString("Level43StartYear", valueOf).commit();
            showMangoProgress(0);
            return;
        }
        int diff = getDiff();
        if (diff < 0) {
            diff = 0;
        }
        showMangoProgress(diff);
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.formatCompleteTip(this, R.string.level_43_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_43_solution_tip);
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_43_tip_1);
        String string2 = getContext().getString(R.string.level_43_tip_2);
        String string3 = getContext().getString(R.string.level_43_tip_3);
        String string4 = getContext().getString(R.string.level_43_tip_4);
        String string5 = getContext().getString(R.string.level_43_tip_5);
        String string6 = getContext().getString(R.string.level_43_tip_6);
        // The six tips are returned in order, tip_1 through tip_6.
        return DensityUtils.toArrayList(string, string2, string3, string4, string5, string6);
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatLevelHeader(this, R.string.level_completed, getLevelNumber());
    }
}
