/*
 * Runs level 13, and also the level 35 variant when the saved level is 35. In the variant,
 * progress acts as a small state machine. At 0, only a correct typed answer counts; it moves the
 * ship into place, and the end of that animation sets progress to 1. At 1, any action except pause
 * or stop launches the rocket and sets progress to 2. When the flight animation ends, progress is
 * set back to 1 and the level-complete event is posted. Outside the variant, every command goes to
 * the base Level.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import command.ActionCommand;
import command.CommandManager;
import command.LevelCommand;
import command.TextCommand;

import databinding.Level13Binding;

import java.util.ArrayList;
import java.util.Objects;

import manager.LevelManager;

import prefs.PrefsRepo;

import repository.LevelRepository;
import repository.ProgressRepo;

import util.DensityUtils;

public final class Level_13 extends Level<Level13Binding> {
    /**
     * Matched with contains, which uses equals, so the typed text must equal an entry exactly;
     * this class does no trimming or case folding.
     */
    private final ArrayList<String> correctAnswers = DensityUtils.toArrayList("apollo13", "apollo-13", "apollo 13", "apollo", "аполлон13", "аполлон-13", "аполлон 13", "аполлон", "apolo13", "apolo-13", "apolo 13", "apolo", "apollon", "apollon13", "apollon-13", "apollon 13");
    /**
     * Recomputed on every attachToActivity call; it picks level 35 texts and turns on the launch
     * state machine.
     */
    private boolean showApolloLevel;

    @Keep
    public Level_13(Context context, CommandManager commandManager, LevelManager levelManager, int levelNumber, LevelRepository levelRepository) {
        super(Level13Inflater.INSTANCE, context, commandManager, levelManager, levelNumber, levelRepository);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getLevelNumber() {
        return 13;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteHeader() {
        // The header text joins the level number, a string resource and " 35". For example, 13
        // becomes "13 <header_2 text> 35" before it is formatted into level_completed_s.
        return DensityUtils.formatLevelText(this, com.kk.braincode.R.string.level_completed_s, getLevelNumber() + " " + DensityUtils.getLevelText(this, com.kk.braincode.R.string.level_35_header_2) + " 35");
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteTip() {
        // The flag chooses between the level 35 and level 13 tip resources, as the solution and
        // tips methods below also do.
        return DensityUtils.getLevelText(this, this.showApolloLevel ? com.kk.braincode.R.string.level_35_complete_tip : com.kk.braincode.R.string.level_13_complete_tip);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public boolean isLevelCompleted() {
        // Always false, so this level never completes through this check; it completes only
        // through completeLevelAfterAnimation.
        return false;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getSmallTip() {
        return com.kk.braincode.R.string.level_0_line_6;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelSolution() {
        return DensityUtils.getLevelText(this, this.showApolloLevel ? com.kk.braincode.R.string.level_35_solution_tip : com.kk.braincode.R.string.level_13_solution_tip);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public ArrayList<String> getLevelTips() {
        if (this.showApolloLevel) {
            String string = getContext().getString(com.kk.braincode.R.string.level_35_tip_1);
            String string2 = getContext().getString(com.kk.braincode.R.string.level_35_tip_2);
            String string3 = getContext().getString(com.kk.braincode.R.string.level_35_tip_3);
            String string4 = getContext().getString(com.kk.braincode.R.string.level_35_tip_4);
            String string5 = getContext().getString(com.kk.braincode.R.string.level_35_tip_5);
            String string6 = getContext().getString(com.kk.braincode.R.string.level_35_tip_6);
            String string7 = getContext().getString(com.kk.braincode.R.string.level_35_tip_7);
            return DensityUtils.toArrayList(string, string2, string3, string4, string5, string6, string7);
        }
        String string8 = getContext().getString(com.kk.braincode.R.string.level_13_tip_1);
        String string9 = getContext().getString(com.kk.braincode.R.string.level_13_tip_2);
        String string10 = getContext().getString(com.kk.braincode.R.string.level_13_tip_3);
        String string11 = getContext().getString(com.kk.braincode.R.string.level_13_tip_4);
        return DensityUtils.toArrayList(string8, string9, string10, string11);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup viewGroup, boolean z, KeyboardView keyboardView, TagView tagView, View view, RecyclerView recyclerView) {
        // This layout also serves level 35, which shows the Apollo variant of the puzzle
        this.showApolloLevel = ((PrefsRepo) ((ProgressRepo) getRepo()).prefs).getSavedLevel() == 35;
        // Only the variant swaps the header text; otherwise the layout's own text stays.
        if (this.showApolloLevel) {
            ((Level13Binding) getBinding()).tvLevelHeader.setText(com.kk.braincode.R.string.level_35_header);
        }
        AppCompatTextView appCompatTextView = ((Level13Binding) getBinding()).tvLevelHeader;
        // The header is the active view until a correct answer moves focus to tvStatus.
        setActiveView(appCompatTextView);
        super.attachToActivity(viewGroup, z, keyboardView, tagView, view, recyclerView);
    }

    public final boolean getShowApolloLevel() {
        return this.showApolloLevel;
    }

    /**
     * Lets outside code override the flag; attachToActivity overwrites it again on the next
     * attach.
     */
    public final void setShowApolloLevel(boolean z) {
        this.showApolloLevel = z;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void proceedCommand(LevelCommand levelCommand) {
        // In the variant at progress 0, every text command is handled here and none reaches the
        // base class, whether or not the answer is right.
        if ((levelCommand instanceof TextCommand) && this.showApolloLevel && getProgress() == 0) {
            TextCommand textCommand = (TextCommand) levelCommand;
            String str = (String) textCommand.value;
            // A null value becomes "", which is not in the list, so it is ignored like any wrong
            // answer.
            if (str == null) {
                str = "";
            }
            // A correct answer fades the header, slides the ship and holder back to translationY 0
            // over 1000 ms, and shows the status text. Progress becomes 1 only when the ship
            // animation ends, so an action sent before then still goes to the base class.
            if (this.correctAnswers.contains(str)) {
                ((Level13Binding) getBinding()).tvLevelHeader.animate().alpha(0.0f).start();
                ((Level13Binding) getBinding()).imgSpaceShip.animate().translationY(0.0f).setDuration(1000L).withEndAction(() -> restoreFullAlpha()).start();
                ((Level13Binding) getBinding()).imgSpaceShipHolder.animate().translationY(0.0f).setDuration(1000L).start();
                ((Level13Binding) getBinding()).tvStatus.animate().alpha(1.0f).setDuration(1000L).start();
                AppCompatTextView appCompatTextView = ((Level13Binding) getBinding()).tvStatus;
                // The status text takes over as the active view from the header.
                setActiveView(appCompatTextView);
                return;
            }
            // Wrong answers are dropped silently, with no call to the base class.
            return;
        }
        // Only an ActionCommand in the variant at progress 1 triggers the launch; every other
        // combination goes to the base class.
        if (!(levelCommand instanceof ActionCommand) || !this.showApolloLevel || getProgress() != 1) {
            super.proceedCommand(levelCommand);
            return;
        }
        ActionCommand actionCommand = (ActionCommand) levelCommand;
        // pause and stop are ignored at progress 1; any other action value starts the launch.
        if (Objects.equals(actionCommand.value, "pause") || Objects.equals(actionCommand.value, "stop")) {
            return;
        }
        // Progress 2 stops a second launch, because later actions no longer meet the progress 1
        // test and go to the base class. The ship and flame then rise by the level height plus the
        // rocketLaunchView height, ending fully above the view; for example, 1000 and 200 give
        // translationY -1200. The ship's end action fires about 1400 + 4000 = 5400 ms after the
        // call.
        setProgress(2);
        ((Level13Binding) getBinding()).imgSpaceShipHolder.setPivotY(((Level13Binding) getBinding()).imgSpaceShipHolder.getHeight());
        ((Level13Binding) getBinding()).imgSpaceShipHolder.animate().rotation(45.0f).setInterpolator(new b1.b_2()).setDuration(1500L).start();
        ((Level13Binding) getBinding()).imgClouds.animate().setStartDelay(400L).alpha(1.0f).setDuration(800L).start();
        ((Level13Binding) getBinding()).imgSpaceShip.animate().setStartDelay(1400L).translationY(-(float) getHeight() - ((Level13Binding) getBinding()).rocketLaunchView.getHeight()).setDuration(4000L).alpha(1.0f).setInterpolator(new AccelerateInterpolator()).withEndAction(() -> completeLevelAfterAnimation()).start();
        ((Level13Binding) getBinding()).rocketLaunchView.animate().setStartDelay(1400L).translationY(-(float) getHeight() - ((Level13Binding) getBinding()).rocketLaunchView.getHeight()).setDuration(3800L).alpha(1.0f).setInterpolator(new AccelerateInterpolator()).withEndAction(() -> {
        }).start();
        ((Level13Binding) getBinding()).rocketLaunchView.animator.start();
    }

    /**
     * Runs as the end action of the ship's flight animation.
     */
    private void completeLevelAfterAnimation() {
        setProgress(1);
        // This is the only place in this class that reports completion.
        postEventOnLevelComplete();
    }

    // The spaceship has reached the launch pad: reveal the rocket and wait for the launch command
    private void restoreFullAlpha() {
        ((Level13Binding) getBinding()).rocketLaunchView.setAlpha(1.0f);
        // Reaching 1 is what makes the next non-pause, non-stop action trigger the launch.
        setProgress(1);
    }
}
