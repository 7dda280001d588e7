/*
 * Level 7 screen whose header grows with the number of spaces the player has typed. spaceCount is
 * its only state: proceedCommand adds the spaces found in each TextCommand payload.
 * attachToActivity, proceedCommand and onRestoreAdditionalParams each rebuild the header the same
 * way. They start from the level_7_keyword string and apply i_2.l0 with the level_7_letter string
 * once per counted space. The level is complete once the running total reaches 12. tvLevelHeader
 * is set only in attachToActivity, so saving, restoring and text commands require that call first.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import commands.CommandManager;
import commands.LevelCommand;
import commands.TextCommand;

import databinding.Level7Binding;

import java.util.ArrayList;

import levels.LevelManager;

import n7.i_2;

import o7.t_2;

import repository.LevelRepository;

public final class Level_7 extends Level<Level7Binding> {

    private AppCompatTextView tvLevelHeader;

    /**
     * Running total of space characters across all text commands; it starts at 0, never decreases,
     * and is saved and restored through the bundle.
     */
    private int spaceCount;

    @Keep
    public Level_7(Context context,
                   CommandManager cm,
                   LevelManager lm,
                   int levelNumber,
                   LevelRepository repo) {
        super(Level7Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    @Override
    public void attachToActivity(ViewGroup view,
                                 boolean readyForAnimation,
                                 KeyboardView keyboardView,
                                 TagView inputView,
                                 View btnTip,
                                 RecyclerView rvLastCommands) {
        View found = this.findViewById(R.id.tvLevelHeader);
        this.tvLevelHeader = (AppCompatTextView) found;

        String keyword = t_2.U(this, R.string.level_7_keyword);
        String letters = t_2.U(this, R.string.level_7_letter);
        String headerText = keyword;
        // With spaceCount at 0 the loop body never runs, and the header is built from the keyword
        // alone.
        int count = this.spaceCount;

        for(int i = 0; i < count; ++i) {
            headerText = i_2.l0(headerText, letters);
        }

        this.tvLevelHeader.setText(t_2.W(this, R.string.level_7_header, headerText));

        AppCompatTextView header = this.tvLevelHeader;
        // The header goes to setActiveView, and proceedCommand later executes text commands on
        // activeView().
        setActiveView((View) header);

        super.attachToActivity(view, readyForAnimation, keyboardView, inputView, btnTip, rvLastCommands);
    }

    @Override
    public int getLevelNumber() {
        return 7;
    }

    public String getLevelCompleteHeader() {
        return t_2.V(this, R.string.level_completed, this.getLevelNumber());
    }

    public String getLevelCompleteTip() {
        return t_2.U(this, R.string.level_7_complete_tip);
    }

    public ArrayList<String> getLevelTips() {
        final String[] tips = new String[]{"", "", "", "", ""};
        Context context = this.getContext();
        String tip = context.getString(R.string.level_7_tip_1);
        tips[0] = tip;
        context = this.getContext();
        tip = context.getString(R.string.level_7_tip_2);
        tips[1] = tip;
        context = this.getContext();
        tip = context.getString(R.string.level_7_tip_3);
        tips[2] = tip;
        context = this.getContext();
        tip = context.getString(R.string.level_7_tip_4);
        tips[3] = tip;
        context = this.getContext();
        tip = context.getString(R.string.level_7_tip_5);
        tips[4] = tip;
        return t_2.e(tips);
    }

    public String getLevelSolution() {
        Context context = this.getContext();
        String solution = context.getString(R.string.level_7_solution_tip);
        return solution;
    }

    public void onSaveAdditionalParams(Bundle bundle) {
        AppCompatTextView header = this.tvLevelHeader;

        // Dereferences tvLevelHeader, so attachToActivity must have run. Restore below rebuilds
        // the header from spaceCount instead of reading currentText.
        bundle.putString("currentText", header.getText().toString());
        bundle.putInt("spaceCount", this.spaceCount);
    }

    public void onRestoreAdditionalParams(Bundle bundle) {
        // A bundle without the key keeps the current count as the default.
        this.spaceCount = bundle.getInt("spaceCount", this.spaceCount);
        String keyword = t_2.U(this, R.string.level_7_keyword);
        String letters = t_2.U(this, R.string.level_7_letter);
        String headerText = keyword;
        int count = this.spaceCount;

        for(int i = 0; i < count; ++i) {
            headerText = i_2.l0(headerText, letters);
        }

        AppCompatTextView header = this.tvLevelHeader;

        header.setText(t_2.W(this, R.string.level_7_header, headerText));
    }

    public void proceedCommand(LevelCommand lCommand) {
        int newSpaces;
        if (lCommand instanceof TextCommand) {
            // The payload is cast to String, so a TextCommand carrying any other payload type
            // fails here with ClassCastException; a null payload adds 0.
            String text = (String) lCommand.payload;
            if (text != null) {
                char[] chars = text.toCharArray();
                ArrayList<Character> spaces = new ArrayList<>();
                int length = chars.length;

                // Only the plain space character counts, not tabs or other whitespace; for example
                // "a b  c" yields 3.
                for(int index = 0; index < length; ++index) {
                    char element = chars[index];
                    if (element == ' ') {
                        spaces.add(element);
                    }
                }

                newSpaces = spaces.size();
            } else {
                newSpaces = 0;
            }

            // Example: with spaceCount at 9 and payload "x y", the total becomes 10 and the loop
            // below applies i_2.l0 ten times, starting from the keyword.
            this.spaceCount += newSpaces;
            String keyword = t_2.U(this, R.string.level_7_keyword);
            String letters = t_2.U(this, R.string.level_7_letter);
            String headerText = keyword;
            int count = this.spaceCount;

            for(int i = 0; i < count; ++i) {
                headerText = i_2.l0(headerText, letters);
            }

            AppCompatTextView header = this.tvLevelHeader;
            header.setText(t_2.W(this, R.string.level_7_header, headerText));
            // When invoked, the OnCommandCompleted callback forwards to this level's
            // onCommandCompleted.
            lCommand.execute(this.activeView(), new OnCommandCompleted(this));
        }

        // Runs for every command, so a TextCommand is handled above and then also passed to the
        // base class.
        super.proceedCommand(lCommand);
    }

    public boolean isLevelCompleted() {
        // The count is cumulative, not per input: inputs with 5 and then 7 spaces reach 12 and
        // complete the level, while a single input with 11 spaces does not.
        return this.spaceCount >= 12;
    }

    public int getSmallTip() {
        return R.string.level_0_line_6;
    }
}
