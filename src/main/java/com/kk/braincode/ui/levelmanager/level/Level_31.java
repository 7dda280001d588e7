/*
 * Implements level 31, where a typed command is converted through g_2.X into a character code and
 * compared with the tags of the keyboard's hidden key views; a match fades in the third header.
 * Completion is decided in attachToActivity rather than in proceedCommand. On an attach where the
 * stored initialized flag reads true, a stored progress of 12 resets the keyboard, sets
 * isLevelCompleted and schedules a LevelAction three seconds later. The static helpers fade the
 * third header out or post the level-complete event for callers holding the level.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.t_2;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import e6.LevelRepository;
import e6.ProgressRepo;

import g6.PrefsRepo;

import l6.CommandManager;
import l6.LevelCommand;
import l6.TextCommand;

import n6.LevelManager;

import n7.g_2;

import o6.LevelAction;

import o7.DensityUtils;

import w5.Level31Binding;

import java.util.ArrayList;
import java.util.Iterator;

public final class Level_31 extends Level<Level31Binding> {
    private RelativeLayout hiddenLay;
    /**
     * Starts false and is set only in attachToActivity; proceedCommand never changes it.
     */
    private boolean isLevelCompleted;

    @Keep
    public Level_31(@NonNull Context context,
                    @NonNull CommandManager cm,
                    @NonNull LevelManager lm,
                    int levelNumber,
                    @NonNull LevelRepository repo) {
        super(Level_31$1.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    public static void runLevelCompleteEvent(Level_31 level_31) {
        level_31.postEventOnLevelComplete();
    }

    /**
     * Waits one second, then fades tvLevelHeader3 to transparent over 300 ms, the reverse of the
     * fade-in started in proceedCommand.
     */
    public static void fadeOutView(Level_31 view) {
        AppCompatTextView appCompatTextView = ((Level31Binding) view.getBinding()).tvLevelHeader3;
        appCompatTextView.animate().alpha(0f).setStartDelay(1000L).setDuration(300L).start();
    }

    @Override
    public void attachToActivity(@NonNull ViewGroup view, boolean visible, @NonNull KeyboardView keyboard,
                                 @NonNull TagView inputView, @NonNull View btnTip, @NonNull RecyclerView rvLastCommands) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.hiddenLay);
        this.hiddenLay = relativeLayout;
        // hiddenLay is registered as the active view before the base attach runs.
        setActiveView(relativeLayout);
        super.attachToActivity(view, visible, keyboard, inputView, btnTip, rvLastCommands);
        PrefsRepo prefsRepo = (PrefsRepo) ((ProgressRepo) getRepo()).prefsRepo;
        boolean initialized = false;
        try {
            // The flag is stored as a string and parsed, so a missing entry or any text other than
            // a case-insensitive "true" reads as false.
            String string = prefsRepo.preferences.getString("Level31Initialized", "false");
            initialized = Boolean.parseBoolean(string != null ? string : "false");
        } catch (Exception e) {
            // an unreadable flag counts as not initialized
        }
        // When the flag is false, setInitialized(true) is called and the method returns, so the
        // completion check below is skipped on that attach.
        if (!initialized) {
            ((ProgressRepo) getRepo()).setInitialized(true);
            return;
        }
        // Completion is read from the stored progress in PrefsRepo and triggers only when it
        // equals 12; any other value leaves the level open.
        if (((PrefsRepo) ((ProgressRepo) getRepo()).prefsRepo).getProgress() == 12) {
            keyboard.resetLanguageLayout();
            keyboard.disableHiddenViews();
            isLevelCompleted = true;
            ((Level31Binding) getBinding()).tvLevelHeader.setText(R.string.nice_job);
            // The LevelAction with code 0 is posted to the main looper with a 3000 ms delay, so it
            // runs on the UI thread after the header text has already been changed.
            new Handler(Looper.getMainLooper()).postDelayed(new LevelAction(this, 0), 3000L);
        }
    }

    @NonNull
    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_31_solution_tip);
        return string;
    }

    @NonNull
    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_31_tip_1);
        String string2 = getContext().getString(R.string.level_31_tip_2);
        String string3 = getContext().getString(R.string.level_31_tip_3);
        String string4 = getContext().getString(R.string.level_31_tip_4);
        String string5 = getContext().getString(R.string.level_31_tip_5);
        return DensityUtils.toArrayList(string, string2, string3, string4, string5);
    }

    @Override
    public int getLevelNumber() {
        return 31;
    }

    @Override
    public void proceedCommand(@NonNull LevelCommand command) {
        if (command instanceof TextCommand) {
            KeyboardView keyboard = getKeyboard();
            String value = (String) command.value;
            // The hidden-view cache is refreshed from the keyboard on every text command, so the
            // search below sees the current set.
            keyboard.hiddenViewCache = keyboard.getHiddenViews();
            Integer charCode = null;
            if (value != null) {
                // A null value skips g_2.X, and a null result from it skips the search, leaving
                // foundMatch false.
                charCode = g_2.X(value);
            }
            boolean foundMatch = false;
            // the entered number is a character code; look for a hidden key tagged with that character
            if (charCode != null) {
                // Narrowing to char keeps the low 16 bits: 65 becomes 'A', and 65601 also becomes
                // 'A' because 65601 minus 65536 is 65.
                char charValue = (char) charCode.intValue();
                Object obj = null;
                Iterator it2 = keyboard.hiddenViewCache.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    t_2 hiddenView = (t_2) next;
                    String tag = (String) hiddenView.getTag();
                    // Untagged views compare as the empty string, which String.valueOf of a single
                    // char never equals, so they cannot match.
                    if (tag == null) {
                        tag = "";
                    }
                    if (tag.equals(String.valueOf(charValue))) {
                        obj = next;
                        break;
                    }
                }
                if (((t_2) obj) != null) {
                    foundMatch = true;
                }
            }
            if (foundMatch) {
                AppCompatTextView appCompatTextView = ((Level31Binding) getBinding()).tvLevelHeader3;
                // A match fades tvLevelHeader3 in over 300 ms and runs LevelAction with code 1
                // when the fade ends; the level is not marked complete here.
                appCompatTextView.animate().alpha(1f).setDuration(300L).withEndAction(new LevelAction(this, 1)).start();
                return;
            }
            // Text commands are consumed whether or not they match; only other command types reach
            // the base proceedCommand.
            return;
        }
        super.proceedCommand(command);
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

    @Override
    public boolean isLevelCompleted() {
        // Reflects only the flag set during attach, not anything typed since then.
        return this.isLevelCompleted;
    }

    @Override
    @NonNull
    public String getLevelCompleteTip() {
        return DensityUtils.getStringResource(this, R.string.level_31_complete_tip);
    }
}
