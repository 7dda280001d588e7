/*
 * Runs level 14, where the answer is read from the level's tag rather than from typed text
 * commands. isLevelCompleted takes the tag's string, passes it through n7.i_2.s0, lowercases the
 * result and checks it against a list of accepted words in several languages. The level's own view
 * is made the active view before the base class attaches it.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import command.CommandManager;

import databinding.Level14Binding;

import java.util.ArrayList;

import manager.LevelManager;

import repository.LevelRepository;

import util.DensityUtils;

public final class Level_14 extends Level<Level14Binding> {
    /**
     * Entries must stay lowercase, because the candidate is lowercased before it is compared with
     * equals.
     */
    private final ArrayList<String> correctAnswers = DensityUtils.toArrayList("brown", "коричневый", "braun", "marrón", "marron", "marrom", "castanho", "коричневий", "marrone");

    @Keep
    public Level_14(Context context, CommandManager commandManager, LevelManager levelManager, int levelNumber, LevelRepository levelRepository) {
        super(Level14Inflater.INSTANCE, context, commandManager, levelManager, levelNumber, levelRepository);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getLevelNumber() {
        return 14;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteHeader() {
        return DensityUtils.formatLevelNumber(this, com.kk.braincode.R.string.level_completed, getLevelNumber());
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteTip() {
        return DensityUtils.getLevelText(this, com.kk.braincode.R.string.level_14_complete_tip);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public boolean isLevelCompleted() {
        ArrayList<String> arrayList = this.correctAnswers;
        Object tag = getTag();
        // A missing tag becomes "", which matches no entry, so the level reports not completed.
        if (tag == null) {
            tag = "";
        }
        // toLowerCase() uses the default locale. For example, if s0 yields "BROWN", this gives
        // "brown", which is in the list.
        String string = n7.i_2.s0(tag.toString()).toString().toLowerCase();
        return arrayList.contains(string);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void setupLevel() {
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getSmallTip() {
        return com.kk.braincode.R.string.level_0_line_6;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelSolution() {
        String string = getContext().getString(com.kk.braincode.R.string.level_14_solution_tip);
        return string;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(com.kk.braincode.R.string.level_14_tip_1);
        String string2 = getContext().getString(com.kk.braincode.R.string.level_14_tip_2);
        String string3 = getContext().getString(com.kk.braincode.R.string.level_14_tip_3);
        return DensityUtils.toArrayList(string, string2, string3);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup viewGroup, boolean z, KeyboardView keyboardView, TagView tagView, View view, RecyclerView recyclerView) {
        // Unlike Level_13, which uses its header text, this level makes itself the active view.
        setActiveView(this);
        super.attachToActivity(viewGroup, z, keyboardView, tagView, view, recyclerView);
    }
}
