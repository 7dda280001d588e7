/*
 * Runs level 38, which posts level completion when typed text contains every answer word for the
 * current language. There are eight word lists, one per supported language; the constructor fills
 * them, and getters and setters can read or replace them. proceedCommand checks TextCommands
 * itself and hands every other command to the base class, so typed text never reaches the base.
 * The other overrides supply the header, tip and solution texts, and isLevelCompleted always
 * returns false.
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

import checks.StringFormatUtils;

import command.CommandManager;
import command.LevelCommand;
import command.TextCommand;

import manager.LevelManager;

import text.StringsKt;

import util.DensityUtils;

import databinding.Level38Binding;

import intrinsics.NullChecksKt;

public final class Level_38 extends Level<Level38Binding> {
    /**
     * Answer words per language; every word in the list for the current language must appear in
     * the typed text.
     */
    private ArrayList<String> correctAnswersEng;
    private ArrayList<String> correctAnswersEs;
    private ArrayList<String> correctAnswersFr;
    private ArrayList<String> correctAnswersGe;
    private ArrayList<String> correctAnswersIt;
    private ArrayList<String> correctAnswersPt;
    private ArrayList<String> correctAnswersRus;
    private ArrayList<String> correctAnswersUa;

    @Keep
    public Level_38(Context context, CommandManager cm, LevelManager lm,
            int levelNumber, LevelRepository repo) {
        super(Level38Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
        // The lists are filled before the null checks, which run after super because Java requires
        // the super call first.
        correctAnswersEng = DensityUtils.toArrayList("level", "completed");
        // The Russian and Ukrainian words are in Cyrillic, so text for those languages must be
        // typed in that script to match.
        correctAnswersRus = DensityUtils.toArrayList("уровень", "пройден");
        correctAnswersGe = DensityUtils.toArrayList("level", "abgeschlossen");
        correctAnswersEs = DensityUtils.toArrayList("nivel", "completado");
        correctAnswersPt = DensityUtils.toArrayList("nivel", "concluido");
        correctAnswersFr = DensityUtils.toArrayList("niveau", "termine");
        correctAnswersUa = DensityUtils.toArrayList("рівень", "пройдено");
        correctAnswersIt = DensityUtils.toArrayList("livello", "completato");
        StringFormatUtils.checkNotNulls(context, "context", cm, "cm", lm, "lm", repo, "repo");
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean recreation, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkNotNullParameter(view, "view");
        NullChecksKt.checkNotNullParameter(keyboard, "keyboard");
        NullChecksKt.checkNotNullParameter(inputView, "inputView");
        NullChecksKt.checkNotNullParameter(btnTip, "btnTip");
        NullChecksKt.checkNotNullParameter(rvLastCommands, "rvLastCommands");
        // Adds nothing beyond the null checks before delegating to the base attach.
        super.attachToActivity(view, recreation, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public String getLevelCompleteHeader() {
        // Formats level_completed with this level's number, 38.
        return DensityUtils.getStringWithNumber(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_38_complete_tip);
    }

    @Override
    public int getLevelNumber() {
        return 38;
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_38_solution_tip);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_38_tip_1);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_38_tip_2);
        NullChecksKt.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_38_tip_3);
        NullChecksKt.checkNotNullExpressionValue(string3, "getString(...)");
        // Three tips here, where Level_35 and Level_37 have seven; a null lookup fails at its
        // check.
        return DensityUtils.toArrayList(string, string2, string3);
    }

    @Override
    public boolean isLevelCompleted() {
        // Always false; within this class, completion comes only from postEventOnLevelComplete in
        // proceedCommand.
        return false;
    }

    @Override
    public void proceedCommand(LevelCommand command) {
        NullChecksKt.checkNotNullParameter(command, "command");
        // Only TextCommands are checked against the answers, and they are not passed on to super.
        if (command instanceof TextCommand) {
            // The value is cast to String, so a TextCommand that carries another type fails with
            // ClassCastException; a null value becomes empty text.
            String str = (String) command.value;
            if (str == null) {
                str = "";
            }
            // The level is completed when the text contains every answer word of the current language
            boolean allFound = true;
            // The list is chosen by getCurrentLang(); allFound starts true and is only ever
            // cleared, so one missing word is enough to fail, and the loops do not stop early.
            switch (getCurrentLang()) {
                case ENG:
                    // Example: with ENG, "level completed now" contains both "level" and
                    // "completed" and completes the level, while "level done" lacks "completed"
                    // and does not.
                    for (String s : correctAnswersEng) {
                        // Each word is null-checked before the contains test, so a null entry in a
                        // list set through a setter fails here.
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case ITL:
                    for (String s : correctAnswersIt) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case RUS:
                    for (String s : correctAnswersRus) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case POR:
                    for (String s : correctAnswersPt) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case GER:
                    for (String s : correctAnswersGe) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case ESP:
                    for (String s : correctAnswersEs) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case FRA:
                    for (String s : correctAnswersFr) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                case UA:
                    for (String s : correctAnswersUa) {
                        NullChecksKt.checkNotNull(s);
                        if (!StringsKt.contains(str, s, false)) {
                            allFound = false;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Completion is posted each time a matching text arrives; this method keeps no flag of
            // its own.
            if (allFound) {
                postEventOnLevelComplete();
            }
        } else {
            // Non-text commands get the base class's handling.
            super.proceedCommand(command);
        }
    }

    /**
     * The getters return the stored list itself, so changes made through a returned list also
     * change what proceedCommand checks.
     */
    public final ArrayList<String> getCorrectAnswersEng() {
        return this.correctAnswersEng;
    }

    public final ArrayList<String> getCorrectAnswersEs() {
        return this.correctAnswersEs;
    }

    public final ArrayList<String> getCorrectAnswersFr() {
        return this.correctAnswersFr;
    }

    public final ArrayList<String> getCorrectAnswersGe() {
        return this.correctAnswersGe;
    }

    public final ArrayList<String> getCorrectAnswersIt() {
        return this.correctAnswersIt;
    }

    public final ArrayList<String> getCorrectAnswersPt() {
        return this.correctAnswersPt;
    }

    public final ArrayList<String> getCorrectAnswersRus() {
        return this.correctAnswersRus;
    }

    public final ArrayList<String> getCorrectAnswersUa() {
        return this.correctAnswersUa;
    }

    public final void setCorrectAnswersEng(ArrayList<String> arrayList) {
        // The setters reject a null list; the new list takes effect from the next TextCommand in
        // that language.
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersEng = arrayList;
    }

    public final void setCorrectAnswersEs(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersEs = arrayList;
    }

    public final void setCorrectAnswersFr(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersFr = arrayList;
    }

    public final void setCorrectAnswersGe(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersGe = arrayList;
    }

    public final void setCorrectAnswersIt(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersIt = arrayList;
    }

    public final void setCorrectAnswersPt(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersPt = arrayList;
    }

    public final void setCorrectAnswersRus(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersRus = arrayList;
    }

    public final void setCorrectAnswersUa(ArrayList<String> arrayList) {
        NullChecksKt.checkNotNullParameter(arrayList, "<set-?>");
        this.correctAnswersUa = arrayList;
    }
}
