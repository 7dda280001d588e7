/*
 * Level 5 counts as solved when the string in its tag matches one of a fixed list of accepted
 * words in several languages and alphabets. The constructor builds that list. attachToActivity
 * looks up the header and makes it the active view before delegating to the base class.
 * isLevelCompleted normalizes the tag text and tests membership. The remaining overrides supply
 * the level number and string resources for tips and completion messages.
 */
package com.kk.braincode.ui.levelmanager.level;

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

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import commands.CommandManager;

import manager.LevelManager;

import utils.DensityUtils;

import databinding.Level5Binding;

import repository.LevelRepository;

public final class Level_5 extends Level<Level5Binding> {
    /**
     * Input is trimmed and lowercased before lookup, so an entry with uppercase letters could
     * never match; repeated entries change nothing because only membership is tested.
     */
    private final ArrayList<String> correctAnswers;
    private AppCompatTextView tvLevelHeader;

    @Keep
    public Level_5(
            Context context,
            CommandManager cm,
            LevelManager lm,
            int levelNumber,
            LevelRepository repo
    ) {
        super(
                Level5Inflater.INSTANCE,
                context,
                cm,
                lm,
                levelNumber,
                repo
        );

        // Assigned after super(...) returns, so the field is still null while the base constructor
        // runs.
        correctAnswers = DensityUtils.arrayListOf(
                "palindrome",
                "palindromes",
                "palindrom",
                "palindroms",
                "палиндром",
                "палиндромы",
                "полиндром",
                "полиндромы",
                "palindrom",
                "palindrome",
                "palíndromo",
                "palíndromos",
                "palindromo",
                "palindromos",
                "palindromos",
                "palindromo",
                "palindrome",
                "palindromes",
                "паліндром",
                "перевертень",
                "паліндромон",
                "паліндроми",
                "перевертні",
                "паліндромони",
                "palindromo",
                "palindroma",
                "palindromi"
        );
    }

    @Override
    public void attachToActivity(
            ViewGroup view,
            boolean isActive,
            KeyboardView keyboard,
            TagView inputView,
            View btnTip,
            RecyclerView rvLastCommands
    ) {
        // Each check throws a NullPointerException naming the parameter when a null argument
        // arrives, before any view is looked up.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(keyboard, "keyboard");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(btnTip, "btnTip");
        Intrinsics.checkNotNullParameter(rvLastCommands, "rvLastCommands");

        // Searched in this level's own view tree; the not-null check makes a missing header fail
        // here with an exception.
        View viewFindViewById = findViewById(R.id.tvLevelHeader);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");

        AppCompatTextView appCompatTextView = (AppCompatTextView) viewFindViewById;

        this.tvLevelHeader = appCompatTextView;

        // Unlike level 49, which makes the whole level active, this level makes the header text
        // view active, and does so before super.attachToActivity runs.
        setActiveView(appCompatTextView);

        super.attachToActivity(
                view,
                isActive,
                keyboard,
                inputView,
                btnTip,
                rvLastCommands
        );
    }

    @Override
    public String getLevelCompleteHeader() {
        // The number comes from getLevelNumber, fixed at 5.
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_5_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_5_solution_tip);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        // The tips are tip_2, tip_3 and tip_4, in that order.
        String string = getContext().getString(R.string.level_5_tip_2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_5_tip_3);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_5_tip_4);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        return DensityUtils.arrayListOf(string, string2, string3);
    }

    @Override
    public boolean isLevelCompleted() {
        String tag = (String) getTag();
        // Example: a tag of "  Palindrome " becomes "palindrome" and matches, while a null tag
        // becomes "" and never matches; lowercasing uses the default locale.
        String answer = StringsKt.trim(tag == null ? "" : tag).toString().toLowerCase();
        Intrinsics.checkNotNullExpressionValue(answer, "this as java.lang.String).toLowerCase()");
        // contains compares with String.equals, so only an exact match after normalization counts;
        // "palindrome!" fails.
        if (this.correctAnswers.contains(answer)) {
            return true;
        }
        return false;
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public int getLevelNumber() {
        return 5;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }
}
