/*
 * A level whose accepted answers are the level_9 header strings of several languages, each trimmed
 * and stripped of spaces. isLevelCompleted applies the same normalization to the current tag and
 * looks for an exact match in that list, so letter case must match. The layout needs nothing
 * beyond the inflation done by Level9BindingFactory. The remaining overrides supply localized tip,
 * solution and completion texts.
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

import repository.LevelRepository;

import params.StringFormatUtils;

import command.CommandManager;

import manager.LevelManager;

import text.TextUtils;

import utils.DensityUtils;

import databinding.Level9Binding;

import checks.NullChecksKt;

public final class Level_9 extends Level<Level9Binding> {
    private final String code = "!@!#%*(!):+=%";

    /**
     * Field initializers run after the base constructor returns and before the checks below, so
     * these strings resolve through this partly built level. Each header is trimmed and its spaces
     * replaced with nothing; for example, " Hello World " becomes "HelloWorld".
     */
    private final ArrayList<String> correctAnswers = DensityUtils.toArrayList(
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_eng)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_rus)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_de)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_es)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_pt)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_fr)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_ua)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_fr_v2)).toString(),
                    " ", ""),
            TextUtils.replace(TextUtils.trim(DensityUtils.getString(this, R.string.level_9_header_it)).toString(),
                    " ", "")
    );

    @Keep
    public Level_9(Context context, CommandManager commandManager, LevelManager levelManager, int index, LevelRepository levelRepository) {
        super(Level9BindingFactory.INSTANCE, context, commandManager, levelManager, index, levelRepository);
        StringFormatUtils.checkParameters(context, "context", commandManager, "cm", levelManager, "lm", levelRepository, "repo");
    }

    @Override
    public void attachToActivity(ViewGroup viewGroup, boolean flag, KeyboardView keyboardView, TagView tagView, View view, RecyclerView recyclerView) {
        NullChecksKt.checkNotNullParameter(viewGroup, "view");
        NullChecksKt.checkNotNullParameter(keyboardView, "keyboard");
        NullChecksKt.checkNotNullParameter(tagView, "inputView");
        NullChecksKt.checkNotNullParameter(view, "btnTip");
        NullChecksKt.checkNotNullParameter(recyclerView, "rvLastCommands");
        // Marks this level as the active view before the base class attaches it.
        setActiveView(this);
        super.attachToActivity(viewGroup, flag, keyboardView, tagView, view, recyclerView);
    }

    @Override
    public String getLevelCompleteHeader() {
        // Completion header formatted with this level's number, 9.
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_9_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_9_solution_tip);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String tip1 = getContext().getString(R.string.level_9_tip_1);
        NullChecksKt.checkNotNullExpressionValue(tip1, "getString(...)");
        String tip2 = getContext().getString(R.string.level_9_tip_2);
        NullChecksKt.checkNotNullExpressionValue(tip2, "getString(...)");
        String tip3 = getContext().getString(R.string.level_9_tip_3);
        NullChecksKt.checkNotNullExpressionValue(tip3, "getString(...)");
        String tip4 = getContext().getString(R.string.level_9_tip_4);
        NullChecksKt.checkNotNullExpressionValue(tip4, "getString(...)");
        // Unlike Level_8, this level offers four tips.
        return DensityUtils.toArrayList(tip1, tip2, tip3, tip4);
    }

    @Override
    public boolean isLevelCompleted() {
        ArrayList<String> arrayList = this.correctAnswers;
        Object tag = getTag();
        // A null tag becomes an empty string instead of failing the later trim.
        String input = tag != null ? tag.toString() : null;
        if (input == null) {
            input = "";
        }
        // Normalizes the input exactly as the answers were, so "Hello World " matches a stored
        // "HelloWorld". The list check uses equals, so "helloworld" would not match.
        return arrayList.contains(TextUtils.replace(TextUtils.trim(input).toString(), " ", ""));
    }

    @Override
    public int getLevelNumber() {
        return 9;
    }

    @Override
    public int getSmallTip() {
        // The same small-tip resource that Level_8 returns.
        return R.string.level_0_line_6;
    }

    @Override
    public void setupLevel() {
    }
}
