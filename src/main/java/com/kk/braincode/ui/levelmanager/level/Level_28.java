/*
 * Runs level 28, a text-answer level that completes when the current tag, trimmed and lower-cased,
 * equals one of eight fixed answers. Its inflater supplies a RelativeLayout root with no required
 * child views. attachToActivity only registers the level as active before the superclass attach,
 * and the remaining methods supply localized texts and the level number.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import e6.LevelRepository;

import l4.StringFormatUtils;

import l6.CommandManager;

import n6.LevelManager;

import n7.StringExtensions;

import o7.DensityUtils;

import w5.Level28Binding;

import w6.NullChecksKt;

public final class Level_28 extends Level<Level28Binding> {
    /**
     * Eight accepted answers, including the digits 11, stored in lower case because
     * isLevelCompleted lower-cases its input before an exact contains check.
     */
    private final ArrayList<String> correctAnswers = DensityUtils.toArrayList(new String[]{"eleven", "11", "одиннадцать", "once", "elf", "onze", "одинадцять", "undici"});

    @Keep
    public Level_28(Context context, CommandManager cm, LevelManager lm, int progress, LevelRepository repo) {
        super(Level28Inflater.INSTANCE, context, cm, lm, progress, repo);
        StringFormatUtils.checkParametersNotNull(context, "context", cm, "cm", lm, "lm", repo, "repo");
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup view, boolean blockControlButtons, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkParameterNotNull(view, "view");
        NullChecksKt.checkParameterNotNull(keyboard, "keyboard");
        NullChecksKt.checkParameterNotNull(inputView, "inputView");
        NullChecksKt.checkParameterNotNull(btnTip, "btnTip");
        NullChecksKt.checkParameterNotNull(rvLastCommands, "rvLastCommands");
        setActiveView(this);
        super.attachToActivity(view, blockControlButtons, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteHeader() {
        // Fills level_completed with 28, taken from getLevelNumber.
        return DensityUtils.getFormattedString(this, R.string.level_completed, Integer.valueOf(getLevelNumber()));
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_28_complete_tip);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_28_solution_tip);
        NullChecksKt.checkValueNotNull(string, "getString(...)");
        return string;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public ArrayList<String> getLevelTips() {
        // Four tips, tip_1 to tip_4, read from the context on every call.
        return DensityUtils.toArrayList(new String[]{getContext().getString(R.string.level_28_tip_1), getContext().getString(R.string.level_28_tip_2), getContext().getString(R.string.level_28_tip_3), getContext().getString(R.string.level_28_tip_4)});
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public boolean isLevelCompleted() {
        ArrayList<String> arrayList = this.correctAnswers;
        // getTag returns Object; the toString below lets a non-String tag be compared too, and a
        // null tag becomes empty text.
        Object tag = getTag();
        if (tag == null) {
            tag = "";
        }
        // Trims, then lower-cases, but keeps inner spaces, unlike Level_25: " Eleven " becomes
        // "eleven" and matches, while "el even" stays unmatched.
        String lowerCase = StringExtensions.trim(tag.toString()).toString().toLowerCase();
        NullChecksKt.checkValueNotNull(lowerCase, "this as java.lang.String).toLowerCase()");
        return arrayList.contains(lowerCase);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getLevelNumber() {
        return 28;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void setupLevel() {
    }
}
