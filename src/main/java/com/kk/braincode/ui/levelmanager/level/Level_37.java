/*
 * Runs level 37, which posts level completion when the player taps a dot inside the second header
 * text, but only once the tvEleven view reports that it is finished. Attaching and each theme
 * change rebuild that header text with a clickable span over the dot. Idle commands are ignored
 * while progress is 0. The first key press then raises progress to 1 and slides the main header
 * away. The tvEleven offset is saved to and restored from the state bundle under one key, and
 * showFingers slides the fingers panel back in.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.AutoChangeView;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import repository.LevelRepository;

import checks.StringFormatUtils;

import command.CommandManager;
import command.FirstKeyCommand;
import command.IdleCommand;
import command.LevelCommand;

import manager.LevelManager;

import runnable.HideRunnable;

import util.DensityUtils;

import databinding.Level37Binding;

import intrinsics.NullChecksKt;

import text.StringsKt;

public final class Level_37 extends Level<Level37Binding> implements HelpProceedLevel {

    @Keep
    public Level_37(Context context, CommandManager cm, LevelManager lm,
            int levelNumber, LevelRepository repo) {
        // Binds to Level37Inflater, whose binding exposes the layFingers, tvEleven and header
        // views used below; the arguments are null-checked after super.
        super(Level37Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
        StringFormatUtils.checkNotNulls(context, "context", cm, "cm", lm, "lm", repo, "repo");
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.getStringWithNumber(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_37_complete_tip);
    }

    @Override
    public int getLevelNumber() {
        return 37;
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_37_solution_tip);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_37_tip_1);
        NullChecksKt.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_37_tip_2);
        NullChecksKt.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_37_tip_3);
        NullChecksKt.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getContext().getString(R.string.level_37_tip_4);
        NullChecksKt.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = getContext().getString(R.string.level_37_tip_5);
        NullChecksKt.checkNotNullExpressionValue(string5, "getString(...)");
        String string6 = getContext().getString(R.string.level_37_tip_6);
        NullChecksKt.checkNotNullExpressionValue(string6, "getString(...)");
        String string7 = getContext().getString(R.string.level_37_tip_7);
        NullChecksKt.checkNotNullExpressionValue(string7, "getString(...)");
        return DensityUtils.toArrayList(string, string2, string3, string4, string5, string6, string7);
    }

    @Override
    public boolean isLevelCompleted() {
        return false;
    }

    // Slides the fingers layout back into place and fades it in.
    public static void showFingers(Level_37 level_37) {
        // Static, so the caller passes the level in, and a null level fails this check before any
        // animation starts.
        NullChecksKt.checkNotNullParameter(level_37, "this$0");
        level_37.getBinding().layFingers.animate().translationY(0.0F).alpha(1.0F).setDuration(500L).start();
    }

    @Override
    public void attachToActivity(ViewGroup view, boolean recreation, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkNotNullParameter(view, "view");
        NullChecksKt.checkNotNullParameter(keyboard, "keyboard");
        NullChecksKt.checkNotNullParameter(inputView, "inputView");
        NullChecksKt.checkNotNullParameter(btnTip, "btnTip");
        NullChecksKt.checkNotNullParameter(rvLastCommands, "rvLastCommands");
        // Starts from the header text as it is now, so the span is added on top of whatever text
        // the layout or an earlier call left there.
        SpannableString spannableString = new SpannableString(getBinding().tvLevelHeader2.getText());
        String string = DensityUtils.getString(this, R.string.dot);
        int indexOf = StringsKt.f0(spannableString, DensityUtils.getString(this, R.string.dot), 0, false, 6);
        // The span end is the start plus the length of the dot string; for example, a start of 5
        // and a one-character dot give an end of 6.
        int length = string.length() + indexOf;
        ClickableSpan dotSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NullChecksKt.checkNotNullParameter(view, "view");
                // Taps before tvEleven reports finished do nothing, so the dot completes the level
                // only after that view is done.
                if (getBinding().tvEleven.isFinished()) {
                    postEventOnLevelComplete();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                NullChecksKt.checkNotNullParameter(ds, "ds");
                // Skipping the default ClickableSpan styling and turning off the underline keep
                // the dot looking like the rest of the header.
                ds.setUnderlineText(false);
                ds.linkColor = 0;
            }
        };
        // The span is applied only when the value stored as indexOf is not -1 and the range is
        // non-empty; otherwise the header has no span, even though click handling is set below.
        if (indexOf > -1 && length > indexOf) {
            spannableString.setSpan(dotSpan, indexOf, length, 33);
        }
        // LinkMovementMethod routes touches to the ClickableSpan, and a zero highlight colour
        // hides the tap highlight that would otherwise show where the dot is.
        getBinding().tvLevelHeader2.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvLevelHeader2.setHighlightColor(0);
        getBinding().tvLevelHeader2.setText(spannableString);
        getBinding().tvLevelHeader2.setClickable(true);
        getBinding().tvLevelHeader2.setFocusable(true);
        super.attachToActivity(view, recreation, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public void onLevelChangedTheme() {
        // Repeats the span setup from attach but does not call the base attach, so the dot stays
        // clickable after the theme changes.
        SpannableString spannableString = new SpannableString(getBinding().tvLevelHeader2.getText());
        String string = DensityUtils.getString(this, R.string.dot);
        int indexOf = StringsKt.f0(spannableString, DensityUtils.getString(this, R.string.dot), 0, false, 6);
        int length = string.length() + indexOf;
        ClickableSpan dotSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NullChecksKt.checkNotNullParameter(view, "view");
                if (getBinding().tvEleven.isFinished()) {
                    postEventOnLevelComplete();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                NullChecksKt.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
                ds.linkColor = 0;
            }
        };
        if (indexOf > -1 && length > indexOf) {
            spannableString.setSpan(dotSpan, indexOf, length, 33);
        }
        getBinding().tvLevelHeader2.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvLevelHeader2.setHighlightColor(0);
        getBinding().tvLevelHeader2.setText(spannableString);
        getBinding().tvLevelHeader2.setClickable(true);
        getBinding().tvLevelHeader2.setFocusable(true);
    }

    @Override
    public void onRestoreAdditionalParams(Bundle bundle) {
        NullChecksKt.checkNotNullParameter(bundle, "bundle");
        super.onRestoreAdditionalParams(bundle);
        // The current offset is the default, so a bundle without the key gives back the existing
        // value; the offset is applied only if it is positive and tvEleven is paused.
        float offset = bundle.getFloat("tvElevenViewOffset", getBinding().tvEleven.getOffset());
        if (offset > 0.0f && getBinding().tvEleven.isPaused()) {
            AutoChangeView autoChangeView = getBinding().tvEleven;
            autoChangeView.offset = offset;
            // The field is written directly, so a redraw is requested on the next animation frame
            // to show the restored offset.
            autoChangeView.postInvalidateOnAnimation();
        }
    }

    @Override
    public void onSaveAdditionalParams(Bundle bundle) {
        NullChecksKt.checkNotNullParameter(bundle, "bundle");
        super.onSaveAdditionalParams(bundle);
        // Stored under the same key that onRestoreAdditionalParams reads; renaming only one of
        // them breaks restoring.
        bundle.putFloat("tvElevenViewOffset", getBinding().tvEleven.getOffset());
    }

    @Override
    public void proceedCommand(LevelCommand command) {
        NullChecksKt.checkNotNullParameter(command, "command");
        // While progress is 0, IdleCommands are dropped before the base sees them; any other
        // command, and any command once progress is non-zero, goes to the base first.
        if (!(command instanceof IdleCommand) || getProgress() != 0) {
            super.proceedCommand(command);
            // Checked after the base call, so the header animation runs only if progress is still
            // 0 at that point; setting it to 1 makes this block run once.
            if (command instanceof FirstKeyCommand && getProgress() == 0) {
                setProgress(1);
                ViewPropertyAnimator animate = getBinding().tvLevelHeader.animate();
                AppCompatTextView appCompatTextView = getBinding().tvLevelHeader;
                NullChecksKt.checkNotNullExpressionValue(appCompatTextView, "tvLevelHeader");
                int height = appCompatTextView.getHeight();
                // A header that is not yet laid out has height 0, so it is measured with width at
                // most the screen width and unlimited height to get a usable value.
                if (height == 0) {
                    appCompatTextView.measure(View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().widthPixels, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
                    height = appCompatTextView.getMeasuredHeight();
                }
                // Moves the header up by twice its height while fading it out; for example, a 60
                // px header ends at translationY -120 after 1000 ms, and HideRunnable then runs
                // with this level.
                animate.translationY(-height * 2).alpha(0.0f).setDuration(1000L).withEndAction(new HideRunnable(this, 0)).start();
            }
        }
    }

    /**
     * Both lifecycle hooks are overridden with empty bodies, so the base class versions do not run
     * for this level.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
