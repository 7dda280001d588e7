/*
 * Level 12, played on the on-screen keyboard. Setup disables the keyboard's hidden views, and the
 * level counts as completed once the keyboard reports that all keys are hidden. A TextCommand
 * re-enables the key named by its value instead of going through the base command handling. The
 * set of hidden keys is saved into a Bundle as indexed strings plus a count, and on restore those
 * keys are disabled again.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level12Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import commands.CommandManager;
import commands.LevelCommand;
import commands.TextCommand;

import helpers.DensityUtils;

import levels.LevelManager;

import progress.LevelRepository;

import java.util.ArrayList;

public final class Level_12 extends Level<Level12Binding> {
    private RelativeLayout hiddenLay;

    @Keep
    public Level_12(Context context, CommandManager cm, LevelManager lm, int levelNumber, LevelRepository repo) {
        super(Level_12$1.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void setupLevel() {
        // Applied at setup, so the keyboard starts this level with its hidden views disabled.
        getKeyboard().disableHiddenViews();
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup view, boolean view2, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        View findViewById = findViewById(R.id.hiddenLay);
        this.hiddenLay = (RelativeLayout) findViewById;
        setActiveView(this.hiddenLay);
        // The keyboard's language layout is reset before the base attach runs.
        keyboard.resetLanguageLayout();
        super.attachToActivity(view, view2, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatHeader(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.formatTip(this, R.string.level_12_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_12_solution_tip);
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        return DensityUtils.toArrayList(
                getContext().getString(R.string.level_12_tip_1),
                getContext().getString(R.string.level_12_tip_2),
                getContext().getString(R.string.level_12_tip_3),
                getContext().getString(R.string.level_12_tip_4),
                getContext().getString(R.string.level_12_tip_5),
                getContext().getString(R.string.level_12_tip_6),
                getContext().getString(R.string.level_12_tip_7),
                getContext().getString(R.string.level_12_tip_8),
                getContext().getString(R.string.level_12_tip_9),
                getContext().getString(R.string.level_12_tip_10),
                getContext().getString(R.string.level_12_tip_11),
                getContext().getString(R.string.level_12_tip_12));
    }

    @Override
    public boolean isLevelCompleted() {
        return getKeyboard().areAllKeysHidden();
    }

    @Override
    public void onRestoreAdditionalParams(Bundle bundle) {
        // A bundle without the count yields 0, so disableKeys receives an empty list.
        int totalSize = bundle.getInt("keyboard_totalsize", 0);
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int index = 0; index < totalSize; index++) {
                // A missing entry falls back to "a". Any exception while rebuilding or disabling
                // is swallowed, and the keyboard keeps its current state.
                arrayList.add(bundle.getString("keyboard_" + index, "a"));
            }
            getKeyboard().disableKeys(arrayList);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveAdditionalParams(Bundle bundle) {
        super.onSaveAdditionalParams(bundle);
        int i = 0;
        // Keys are numbered from 0 in the iteration order of getHiddenKeys. For example, hidden
        // keys q and w become keyboard_0 = "q", keyboard_1 = "w" and keyboard_totalsize = 2.
        for (String key : getKeyboard().getHiddenKeys()) {
            bundle.putString("keyboard_" + i, key);
            i++;
        }
        // The count is written after the keys, and onRestoreAdditionalParams reads it first to
        // know how many indexed entries to fetch.
        bundle.putInt("keyboard_totalsize", getKeyboard().getHiddenKeys().size());
    }

    @Override
    public void proceedCommand(LevelCommand command) {
        if (command instanceof TextCommand) {
            // The command value is cast to String and used as the label of the key to enable. A
            // non-string value throws a ClassCastException.
            getKeyboard().enableKey((String) command.value);
            // onCommandCompleted runs and the method returns, so the base proceedCommand never
            // sees TextCommands. All other commands go to the base class.
            onCommandCompleted();
            return;
        }
        super.proceedCommand(command);
    }

    @Override
    public int getLevelNumber() {
        return 12;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }
}
