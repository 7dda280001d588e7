/*
 * A level whose answer is the word for triangle in several languages, typed as the tag. setupLevel
 * writes the same header string into the two angle text views and stacks its inner letters
 * vertically in the centre view. isLevelCompleted then compares the current tag with the answer
 * list, ignoring case. The other overrides supply localized tips, solution and completion texts,
 * and attachToActivity marks this level as active before delegating to the base class.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;
import java.util.Iterator;

import repository.LevelRepository;

import params.StringFormatUtils;

import command.CommandManager;

import manager.LevelManager;

import text.TextUtils;

import utils.DensityUtils;

import databinding.Level8Binding;

import checks.NullChecksKt;

public final class Level_8 extends Level<Level8Binding> {
    /**
     * Accepted answers for isLevelCompleted, compared without regard to case. Repeated entries do
     * not change the outcome, because any single match completes the level.
     */
    private final ArrayList<String> correctAnswers = DensityUtils.toArrayList(
            new String[]{
                "triangle", "triangles",
                "треугольник", "треугольники",
                "dreieck", "dreiecke",
                "triangulo", "triangulos", "triángulo", "triángulos",
                "triangulo", "triangulos",
                "triangle", "triangles",
                "трикутник", "трикутники",
                "triangolo", "triangoli"
            });

    @Keep
    public Level_8(Context context, CommandManager commandManager, LevelManager levelManager, int index, LevelRepository levelRepository) {
        super(Level8BindingFactory.INSTANCE, context, commandManager, levelManager, index, levelRepository);
        // These parameter checks run only after the base constructor has already received the same
        // arguments.
        StringFormatUtils.checkParameters(context, "context", commandManager, "cm", levelManager, "lm", levelRepository, "repo");
    }

    @Override
    public void attachToActivity(ViewGroup viewGroup, boolean flag, KeyboardView keyboardView, TagView tagView, View view, RecyclerView recyclerView) {
        NullChecksKt.checkNotNullParameter(viewGroup, "view");
        NullChecksKt.checkNotNullParameter(keyboardView, "keyboard");
        NullChecksKt.checkNotNullParameter(tagView, "inputView");
        NullChecksKt.checkNotNullParameter(view, "btnTip");
        NullChecksKt.checkNotNullParameter(recyclerView, "rvLastCommands");
        // Registers this level as the active view before the base class attaches it.
        setActiveView(this);
        super.attachToActivity(viewGroup, flag, keyboardView, tagView, view, recyclerView);
    }

    @Override
    public String getLevelCompleteHeader() {
        // Completion header formatted with this level's number, 8.
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_8_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_8_solution_tip);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String tip1 = getContext().getString(R.string.level_8_tip_1);
        NullChecksKt.checkNotNullExpressionValue(tip1, "getString(...)");
        String tip2 = getContext().getString(R.string.level_8_tip_2);
        NullChecksKt.checkNotNullExpressionValue(tip2, "getString(...)");
        String tip3 = getContext().getString(R.string.level_8_tip_3);
        NullChecksKt.checkNotNullExpressionValue(tip3, "getString(...)");
        return DensityUtils.toArrayList(tip1, tip2, tip3);
    }

    @Override
    public boolean isLevelCompleted() {
        Iterable<String> iterable = this.correctAnswers;
        ArrayList arrayList = new ArrayList();
        Iterator<String> it = iterable.iterator();
        // Collects every answer equal to the tag ignoring case, then reports completion when at
        // least one matched; for example, the tag "TRIANGLE" matches "triangle" twice, so the list
        // is non-empty and the result is true.
        while (true) {
            if (!it.hasNext()) {
                return !arrayList.isEmpty();
            }
            Object next = it.next();
            // The tag is read and cast again on every pass; a null tag matches nothing, so the
            // level stays incomplete.
            String tag = (String) getTag();
            if (tag != null && TextUtils.equalsIgnoreCase(tag, (String) next, true)) {
                arrayList.add(next);
            }
        }
    }

    @Override
    public void setupLevel() {
        // Marks this level active again here, as well as in attachToActivity.
        setActiveView(this);
        String string = getContext().getString(R.string.level_8_header);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        // Both side views show the full header text unchanged.
        TextView appCompatTextView = getBinding().angle1;
        if (appCompatTextView != null) {
            appCompatTextView.setText(string);
        }
        TextView appCompatTextView2 = getBinding().angle2;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setText(string);
        }
        TextView appCompatTextView3 = getBinding().angleCenter;
        if (appCompatTextView3 != null) {
            // Inner letters of the header, one per line
            String substring = string.substring(1, string.length() - 1);
            NullChecksKt.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            // substring(1, length - 1) needs a header of at least two characters: one character
            // throws StringIndexOutOfBoundsException, and two give an empty centre text.
            char[] charArray = substring.toCharArray();
            NullChecksKt.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            // The counter puts a newline before every character except the first; for example, the
            // header "ABCDE" gives the substring "BCD", shown as B, C and D on three lines.
            int count = 0;
            for (char ch : charArray) {
                count++;
                if (count > 1) {
                    sb.append((CharSequence) "\n");
                }
                sb.append(ch);
            }
            sb.append((CharSequence) "");
            String joined = sb.toString();
            NullChecksKt.checkNotNullExpressionValue(joined, "joinTo(StringBuilder(), …ed, transform).toString()");
            appCompatTextView3.setText(joined);
        }
    }

    @Override
    public int getLevelNumber() {
        return 8;
    }

    @Override
    public int getSmallTip() {
        // The same small-tip resource that Level_9 returns.
        return R.string.level_0_line_6;
    }
}
