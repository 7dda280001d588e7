/*
 * Implements level 29 as a two-step text puzzle: one accepted input reveals a second header, and a
 * later input matching a fixed answer list completes the level. Progress moves from 0 to 1 to 2
 * through setProgress, and isLevelCompleted reports completion only at 2. attachToActivity must
 * run before any command or revealHeader call, because it is what fills tvLevelHeader2. The
 * remaining overrides supply string resources for the tips, the solution and the completion
 * screen.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import b.LevelCompleteTask;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import e6.LevelRepository;

import l6.CommandManager;
import l6.LevelCommand;
import l6.TextCommand;

import n6.LevelManager;

import n7.i_2;

import o7.DensityUtils;

import w5.Level29Binding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class Level_29 extends Level<Level29Binding> {
    private AppCompatTextView tvLevelHeader2;

    /**
     * Candidate answers for the second step; each entry in turn is passed to i_2.Z together with
     * the input, and the search stops at the first hit, so a duplicate entry never changes the
     * outcome.
     */
    private final ArrayList<String> correctAnswers = DensityUtils.toArrayList(
            "lazy", "laziness",
            "лень", "ленивый",
            "faul", "faulheit",
            "pereza", "perezosa", "perezoso",
            "preguicoso", "preguicosa", "preguica",
            "лінь", "лінивий",
            "ледачий",
            "paresseuse", "paresseux", "paresse",
            "pigra", "pigro", "pigrizia"
    );

    @Keep
    public Level_29(@NonNull Context context,
                    @NonNull CommandManager cm,
                    @NonNull LevelManager lm,
                    int levelNumber,
                    @NonNull LevelRepository repo) {
        super(Level_29$1.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    @Override
    public void attachToActivity(@NonNull ViewGroup view, boolean visible, @NonNull KeyboardView keyboard,
                                 @NonNull TagView inputView, @NonNull View btnTip, @NonNull RecyclerView rvLastCommands) {
        // Kept in a field because proceedCommand and revealHeader dereference it later without a
        // null check.
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tvLevelHeader2);
        this.tvLevelHeader2 = appCompatTextView;
        setActiveView(this);
        super.attachToActivity(view, visible, keyboard, inputView, btnTip, rvLastCommands);
    }

    @NonNull
    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_29_solution_tip);
        return string;
    }

    @NonNull
    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_29_tip_1);
        String string2 = getContext().getString(R.string.level_29_tip_2);
        String string3 = getContext().getString(R.string.level_29_tip_3);
        String string4 = getContext().getString(R.string.level_29_tip_4);
        return DensityUtils.toArrayList(string, string2, string3, string4);
    }

    @Override
    public int getLevelNumber() {
        return 29;
    }

    @Override
    public void proceedCommand(@NonNull LevelCommand command) {
        if (command instanceof TextCommand) {
            // Only the exact string "13" moves progress from 0 to 1; any other text at progress 0
            // falls to the progress 1 test, fails it and is dropped.
            if (getProgress() == 0 && Objects.equals(command.value, "13")) {
                setProgress(1);
                View view = this.tvLevelHeader2;
                // The header fades to full opacity, and a LevelCompleteTask built with this level
                // and 29 runs when that fade ends.
                view.animate().alpha(1f).withEndAction(new LevelCompleteTask(this, 29));
                return;
            }
            if (getProgress() == 1) {
                Object value = command.value;
                // A null value is treated as an empty string, so the comparison loop never
                // receives null.
                if (value == null) {
                    value = "";
                }
                String input = (String) value;
                Iterator<String> it = this.correctAnswers.iterator();
                // Walks the answer list. The first entry for which i_2.Z returns true sets
                // progress to 2 and reports the command as completed. Exhausting the list leaves
                // progress at 1 with no other effect.
                while (true) {
                    if (it.hasNext()) {
                        String answer = it.next();
                        if (i_2.Z(input, answer, true)) {
                            setProgress(2);
                            onCommandCompleted();
                            return;
                        }
                    } else {
                        return;
                    }
                }
            } else {
                // At progress 2, or any value other than 0 or 1, text commands are ignored; text
                // commands never reach the base proceedCommand, only other command types do.
                return;
            }
        }
        super.proceedCommand(command);
    }

    @Override
    public boolean isLevelCompleted() {
        return getProgress() == 2;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @NonNull
    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatStringWithNumber(this, R.string.level_completed, getLevelNumber());
    }

    /**
     * Sets the header's opacity to 1 at once, without animation; it requires attachToActivity to
     * have already assigned tvLevelHeader2.
     */
    public static void revealHeader(Level_29 level_29) {
        View view = level_29.tvLevelHeader2;
        view.setAlpha(1.0f);
    }

    @Override
    @NonNull
    public String getLevelCompleteTip() {
        return DensityUtils.getStringResource(this, R.string.level_29_complete_tip);
    }

    @Override
    public void setupLevel() {
    }

    /**
     * Nothing extra is written to or read from the bundle, so the header's opacity is not carried
     * over by these hooks.
     */
    @Override
    public void onSaveAdditionalParams(@NonNull Bundle bundle) {
    }

    @Override
    public void onRestoreAdditionalParams(@NonNull Bundle bundle) {
    }
}
