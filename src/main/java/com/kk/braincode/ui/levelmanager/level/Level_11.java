/*
 * Level 11, solved by typing the name of the country shown in imgCountry. attachToActivity looks
 * up the image and makes it the active view before delegating to the base attach. isLevelCompleted
 * turns the level's tag into text, normalises spacing, and looks the result up in a fixed list of
 * accepted names.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level11Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import commands.CommandManager;

import helpers.DensityUtils;

import levels.LevelManager;

import progress.LevelRepository;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class Level_11 extends Level<Level11Binding> {
    private final ArrayList<String> correctAnswers;
    private AppCompatImageView imgCountry;

    @Keep
    public Level_11(Context context, CommandManager cm, LevelManager lm, int levelNumber, LevelRepository repo) {
        super(Level_11$1.INSTANCE, context, cm, lm, levelNumber, repo);
        // All entries are lowercase with no spaces. contains is exact and case-sensitive, so
        // "Italy" matches only if the tag text is already lowercase.
        this.correctAnswers = DensityUtils.toArrayList("italy", "италия", "italien", "italia", "itália", "італія", "italie");
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void setupLevel() {
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup view, boolean view2, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        View findViewById = findViewById(R.id.imgCountry);
        this.imgCountry = (AppCompatImageView) findViewById;
        setActiveView(this.imgCountry);
        super.attachToActivity(view, view2, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatHeader(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.formatTip(this, R.string.level_11_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_11_solution_tip);
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        return DensityUtils.toArrayList(
                getContext().getString(R.string.level_11_tip_1),
                getContext().getString(R.string.level_11_tip_2),
                getContext().getString(R.string.level_11_tip_3),
                getContext().getString(R.string.level_11_tip_4));
    }

    // The answer may be typed in any of the listed languages; spaces are ignored
    @Override
    public boolean isLevelCompleted() {
        ArrayList<String> arrayList = this.correctAnswers;
        Object tag = getTag();
        String answer;
        // A null tag, or a tag whose toString returns null, becomes "", which is never in the
        // list, so the level is not completed.
        if (tag == null || (answer = tag.toString()) == null) {
            answer = "";
        }
        // For example, "  ita ly " is trimmed to "ita ly", and removing the spaces leaves "italy",
        // which matches.
        return arrayList.contains(StringsKt.replace(StringsKt.trim((CharSequence) answer).toString(), " ", "", false));
    }

    @Override
    public int getLevelNumber() {
        return 11;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }
}
