package com.kk.braincode.ui.levelmanager.level;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;
import java.util.List;

import commands.Command;

import commands.CommandManager;

import commands.TextCommand;

import data.Repository;

import databinding.Level23Binding;

import kotlin.Unit;

import manager.LevelManager;

import utils.Extensions;

/**
 * The level is completed once the '-' symbols typed into tvMiddleLine make its text at least as
 * wide as the view.
 */
public final class Level_23 extends Level<Level23Binding> {

    /**
     * {@link AppCompatTextView} that receives the entered '-' symbols
     */
    private AppCompatTextView tvMiddleLine;


    @Keep
    public Level_23(Context context, CommandManager commandManager, LevelManager levelManager, int index, Repository repo) {
        super(Level23Inflater.INSTANCE, context, commandManager, levelManager, index, repo);
    }

    @Override
    public int getLevelNumber() {
        return 23;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public String getLevelSolution() {
        // The tip names only the dashes still missing at the current text and width. If the line
        // is already full, it inserts an empty string.
        return getContext().getString(R.string.level_23_solution_tip, getDashesToCompleteLevel());
    }

    @Override
    public String getLevelCompleteHeader() {
        return Extensions.formattedStringRes(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return Extensions.stringRes(this, R.string.level_23_complete_tip);
    }

    @Override
    public void setupLevel() {
        // nothing
    }

    @Override
    public ArrayList<String> getLevelTips() {
        return Extensions.arrayListOf(
                getContext().getString(R.string.level_23_tip_1),
                getContext().getString(R.string.level_23_tip_2),
                getContext().getString(R.string.level_23_tip_3),
                getContext().getString(R.string.level_23_tip_4),
                getContext().getString(R.string.level_23_tip_5)
        );
    }

    /**
     * Appends '-' symbols one by one to the current text of {@link #tvMiddleLine} until the measured
     * text width reaches the width of the view, counting how many were needed.
     *
     * @return string that contains the amount of '-' symbols needed to complete the level
     */
    private String getDashesToCompleteLevel() {
        // Fill widget with '-'
        int dashes = 0;

        // The count starts from the text already shown, so dashes typed earlier reduce the number
        // reported.
        StringBuilder sb = new StringBuilder();
        sb.append(tvMiddleLine.getText());
        float width = tvMiddleLine.getPaint().measureText(sb.toString());

        // Relies on the measured width, so the count is only meaningful after tvMiddleLine has
        // been laid out. A width of 0 gives no dashes.
        while (width < tvMiddleLine.getMeasuredWidth()) {
            dashes++;
            sb.append("-");
            width = tvMiddleLine.getPaint().measureText(sb.toString());
        }

        // Reuses the builder to return only the dashes counted, without the existing text.
        sb.setLength(0);
        for (int i = 0; i < dashes; i++) {
            sb.append("-");
        }

        return sb.toString();
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean keepOpened, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        // Obtain references
        tvMiddleLine = findViewById(R.id.tvMiddleLine);

        // Attach to activity
        setActiveView(this);
        super.attachToActivity(view, keepOpened, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public boolean isLevelCompleted() {
        // Check if the size of the string is bigger or equals than width of the text view
        float size = tvMiddleLine.getPaint().measureText(tvMiddleLine.getText().toString());
        // Uses the same comparison as getDashesToCompleteLevel(), so typing the reported dashes
        // satisfies this check.
        return size >= tvMiddleLine.getMeasuredWidth();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void proceedCommand(Command command) {
        if (command instanceof TextCommand) {
            // A TextCommand argument is cast to String here.
            String text = (String) command.argument;
            if (text != null) {
                // Get all "-" symbols from command
                char[] arr = text.toCharArray();

                List<Character> list = new ArrayList<>();
                for (char anArr : arr) {
                    // Only '-' characters count. For example, "a-b--" appends "---" and drops the
                    // rest.
                    if (anArr == '-') {
                        list.add(anArr);
                    }
                }

                // Add them to the text view
                for (char c : list) {
                    // Each character is appended to the text as it is now, so dashes add up across
                    // commands.
                    tvMiddleLine.setText("" + tvMiddleLine.getText() + c);
                }
            }

            // Run the command on the active view, then call onCommandCompleted
            command.execute(activeView(), () -> {
                onCommandCompleted();
                return Unit.INSTANCE;
            });
        }
        // Every command reaches super, including TextCommand after its dashes are applied.
        super.proceedCommand(command);
    }

}
