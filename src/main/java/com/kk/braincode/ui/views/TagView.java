/*
 * Text field for typing slash commands. Text that starts with '/' is split into a command name and
 * an optional ":value". Each part is colored with spans and the name is looked up in commands. The
 * result decides whether the AutoCompleteWindow popup shows command completions, shows value
 * completions or hides, and which flag is passed to the listener's fadeBackground. setCommand
 * writes a chosen command into the field, and onTouchEvent offers command suggestions again after
 * a tap. popup, listener and commands are public fields set from outside; each use checks popup
 * and listener for null first, and listener is cast to GameActivity.
 */
package com.kk.braincode.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.e3_2;

import androidx.core.content.ContextCompat;

import com.kk.braincode.R;
import com.kk.braincode.ui.activity.GameActivity;
import com.kk.braincode.ui.popup.AutoCompleteWindow;

import compat.ViewHelper;

import base.GameActivityUnused;

import java.util.ArrayList;
import java.util.Objects;

import model.LevelCommand;

import anim.TagAnimationUpdater;

import tasks.HideRunnable;

import utils.DensityUtils;

import completion.CompletionType;

import callbacks.ActivityCallback;
import callbacks.ClickHandler;

import databinding.GameBinding;

public final class TagView extends AppCompatEditText {
    /**
     * Bounds of the current text in view coordinates, recomputed by updateTextBounds; getTextWidth
     * reports its right edge.
     */
    public final Rect textBounds = new Rect();
    /**
     * Animates from 0 to 1 over 500 ms with a TagAnimationUpdater attached; it is created and
     * stored here but not started in this class.
     */
    public ValueAnimator animator;
    /**
     * Vertical shift applied to the whole text in onDraw; offsetLine1 to offsetLine3 are only
     * stored and exposed through getters and setters here.
     */
    public float offset;
    public float offsetLine1;
    public float offsetLine2;
    public float offsetLine3;
    public AutoCompleteWindow popup;
    public ActivityCallback listener;
    /**
     * Known commands, matched by exact name against the text between '/' and the first ':'; while
     * this is null no text counts as a known command.
     */
    public ArrayList<LevelCommand> commands;
    public boolean hasCommand;
    public boolean completing;
    public boolean dirty;
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a
     * drag.
     */
    public float downX;
    public float downY;
    /**
     * Reused by setCommand, which clears it with DEFAULT_VALUE before each build.
     */
    public final StringBuilder commandBuilder;
    public static final int DEFAULT_VALUE = 0;

    public TagView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        StringBuilder sb = new StringBuilder();
        this.commandBuilder = sb;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(DensityUtils.resolveColorAttr(context, R.attr.error_main_color));
        paint.setTextSize(getPaint().getTextSize());
        paint.setTypeface(getPaint().getTypeface());
        // Autofill exists only from API 26, so the helper is called only there.
        if (Build.VERSION.SDK_INT >= 26) {
            ViewHelper.hideFromAutofill(this);
        }
        setClickable(false);
        setLongClickable(false);
        setLinksClickable(false);
        setOnClickListener(new ClickHandler(0));

        setOnClickListener(new ClickHandler(1));

        post(new HideRunnable(this, 7));
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new TagAnimationUpdater(4, animator, this));
        animator.setDuration(500L);
        this.animator = animator;
        this.addTextChangedListener(new e3_2(this, 2));
    }

    /**
     * Works in two steps. getTextBounds gives glyph bounds relative to the baseline origin, and
     * these are shifted down by getBaseline and right by paddingStart. Then right is replaced by
     * paddingStart plus the measured advance width. For example, with 16 px start padding and text
     * measuring 100 px, right becomes 116.
     */
    public final void updateTextBounds() {
        Paint paint = this.getPaint();
        String text = String.valueOf(this.getText());
        CharSequence current = this.getText();
        paint.getTextBounds(text, 0, current != null ? current.length() : 0, this.textBounds);
        int baseline = this.getBaseline();
        this.textBounds.top += baseline;
        this.textBounds.bottom += baseline;
        int paddingStart = this.getPaddingStart();
        this.textBounds.left += paddingStart;
        Paint measurePaint = this.getPaint();
        String measureText = String.valueOf(this.getText());
        CharSequence measured = this.getText();
        this.textBounds.right = paddingStart + (int) measurePaint.measureText(measureText, 0, measured != null ? measured.length() : 0);
    }

    /**
     * Returns the text wrapped in color spans and, as a side effect, updates the popup and calls
     * fadeBackground. Input that does not start with '/', including empty input, hides the popup
     * and fades with false.
     */
    public final SpannableString styleCommandText(String input) {
        SpannableString command = new SpannableString(input);
        LevelCommand match = null;
        if (input.length() > 0) {
            if (command.charAt(0) == '/') {
                Context context = this.getContext();
                command.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)), 0, 1, 0);
                // Stays -1 when there is no colon; only the first colon counts.
                int colonIndex = -1;

                for (int i = 0, length = command.length(); i < length; ++i) {
                    if (command.charAt(i) == ':') {
                        colonIndex = i;
                        break;
                    }
                }

                // End of the command name: the colon, else the whole text
                int index;
                // For "/go:north" the colon is at 3, so the name is "go"; without a colon the name
                // is the whole rest. A colon right after the slash (index 1) does not end the
                // name, and "/" alone yields an empty name.
                if (colonIndex > 1) {
                    index = colonIndex;
                } else if (command.length() > 1) {
                    index = command.length();
                } else {
                    index = 1;
                }

                String name = command.subSequence(1, index).toString();
                ArrayList<LevelCommand> commands = this.commands;

                if (commands != null) {
                    for (LevelCommand candidate : commands) {
                        if (Objects.equals(candidate.name, name)) {
                            match = candidate;
                            break;
                        }
                    }

                    if (match != null) {
                        // A colon after a command that takes no argument cancels the match. For
                        // "/go:x" where go takes no argument, the name widens to "go:x" and the
                        // text is offered as an unknown command.
                        if (match.hasArgument || colonIndex <= 1) {
                            Context ctx = this.getContext();
                            command.setSpan(new ForegroundColorSpan(DensityUtils.resolveColorAttr(ctx, R.attr.tag_view_command_color)), 1, index, 0);
                        } else {
                            name = command.subSequence(1, command.length()).toString();
                            match = null;
                        }
                    }
                }

                // An unknown name opens command completion filtered by that name. A known name
                // hides the popup, unless the command completes values and a colon is present; the
                // value step below then decides.
                if (match == null) {
                    AutoCompleteWindow popup = this.popup;
                    if (popup != null) {
                        popup.show(null, CompletionType.Command, name);
                    }
                } else if (!match.hasArgument || !match.completesValues || colonIndex < 0) {
                    AutoCompleteWindow popup = this.popup;
                    if (popup != null) {
                        popup.hide();
                    }
                }

                boolean hasValue;
                // The colon and value are colored only for a known command that takes an argument
                // and has a colon; whatever follows the colon becomes the value.
                if (colonIndex > -1 && match != null && match.hasArgument) {
                    Context textContext = this.getContext();

                    ForegroundColorSpan colonSpan = new ForegroundColorSpan(DensityUtils.resolveColorAttr(textContext, R.attr.tag_view_text_color));
                    int valueStart = colonIndex + 1;
                    command.setSpan(colonSpan, colonIndex, colonIndex + 1, 0);
                    String value;
                    // Since colonIndex is at least 0 here, this only tests that something follows
                    // the colon.
                    if (valueStart < command.length() && valueStart > -1) {
                        Context valueContext = this.getContext();
                        command.setSpan(new ForegroundColorSpan(DensityUtils.resolveColorAttr(valueContext, R.attr.tag_view_command_value_color)), valueStart, command.length(), 0);
                        value = command.toString().substring(valueStart, command.length());
                        hasValue = true;
                    } else {
                        value = "";
                        hasValue = false;
                    }

                    if (match.hasArgument && match.completesValues) {
                        ArrayList<?> values = match.getValues();
                        // Value completion stays open until the typed value equals one of the
                        // command's values exactly; a null list keeps it open.
                        if (values == null || !values.contains(value)) {
                            AutoCompleteWindow popup = this.popup;
                            if (popup != null) {
                                popup.show(match, CompletionType.CommandValue, value);
                            }
                        } else {
                            AutoCompleteWindow popup = this.popup;
                            if (popup != null) {
                                popup.hide();
                            }
                        }
                    }
                } else {
                    hasValue = false;
                }

                // The fade flag is chosen here: a command with an argument passes whether a value
                // was typed, a command without one passes true, and no match passes false.
                if (match != null && match.hasArgument) {
                    if ((ActivityCallback) this.listener != null) {
                        ((GameActivity) this.listener).fadeBackground(hasValue);
                    }
                } else if (match != null) {
                    if ((ActivityCallback) this.listener != null) {
                        ((GameActivity) this.listener).fadeBackground(true);
                    }
                } else if ((ActivityCallback) this.listener != null) {
                    ((GameActivity) this.listener).fadeBackground(false);
                }
            } else {
                AutoCompleteWindow popup = this.popup;
                if (popup != null) {
                    popup.hide();
                }

                if ((ActivityCallback) this.listener != null) {
                    ((GameActivity) this.listener).fadeBackground(false);
                }
            }
        } else {
            AutoCompleteWindow popup = this.popup;
            if (popup != null) {
                popup.hide();
            }

            if ((ActivityCallback) this.listener != null) {
                ((GameActivity) this.listener).fadeBackground(false);
            }
        }

        return command;
    }

    public final void dismissPopup() {
        AutoCompleteWindow popup = this.popup;
        if (popup != null) {
            popup.hide();
        }

    }

    public final float getOffset() {
        return this.offset;
    }

    public final float getOffsetLine1() {
        return this.offsetLine1;
    }

    public final float getOffsetLine2() {
        return this.offsetLine2;
    }

    public final float getOffsetLine3() {
        return this.offsetLine3;
    }

    /**
     * Returns the right edge in view coordinates, padding included, rather than the plain text
     * width; the value is current only after updateTextBounds.
     */
    public final float getTextWidth() {
        return (float) this.textBounds.right;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(0.0F, this.offset);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns true only for ACTION_DOWN, so this view receives the rest of the gesture,
        // including the ACTION_UP handled below; other actions return false.
        Integer action = event == null ? null : event.getAction();
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action != null && action == MotionEvent.ACTION_UP) {
                float upX = event.getX();
                float upY = event.getY();
                float startX = this.downX;
                float startY = this.downY;
                float deltaX = Math.abs(startX - upX);
                float deltaY = Math.abs(startY - upY);

                // A tap (no move beyond the touch slop) offers command suggestions again
                if (!(deltaX > ViewConfiguration.get(this.getContext()).getScaledTouchSlop())
                        && !(deltaY > ViewConfiguration.get(this.getContext()).getScaledTouchSlop())) {
                    // Works on the tag view reached through the activity binding rather than on
                    // this instance, and does nothing while that view's popup is showing.
                    if ((ActivityCallback) this.listener != null) {
                        GameActivityUnused activity = (GameActivity) this.listener;
                        AutoCompleteWindow tagPopup = ((GameBinding) activity.getBinding()).tagView.popup;
                        if (!(tagPopup != null && tagPopup.showing)) {
                            TagView tagView = ((GameBinding) activity.getBinding()).tagView;
                            Editable text = ((GameBinding) activity.getBinding()).tagView.getText();
                            String input;
                            if (text == null || (input = text.toString()) == null) {
                                input = "";
                            }
                            SpannableString command = new SpannableString(input);
                            String query;
                            // Parses the name the same way styleCommandText does, but only to
                            // choose command suggestions. A known command, or text not starting
                            // with '/', leaves query null, so no popup is shown.
                            if (input.length() > 0 && command.charAt(0) == '/') {
                                int colonIndex = -1;
                                for (int i = 0, length = command.length(); i < length; ++i) {
                                    if (command.charAt(i) == ':') {
                                        colonIndex = i;
                                        break;
                                    }
                                }

                                int index;
                                if (colonIndex > 1) {
                                    index = colonIndex;
                                } else if (command.length() > 1) {
                                    index = command.length();
                                } else {
                                    index = 1;
                                }

                                query = command.subSequence(1, index).toString();
                                ArrayList<LevelCommand> commands = tagView.commands;
                                LevelCommand match = null;
                                if (commands != null) {
                                    for (LevelCommand candidate : commands) {
                                        if (Objects.equals(candidate.name, query)) {
                                            match = candidate;
                                            break;
                                        }
                                    }

                                    if (match != null) {
                                        if (match.hasArgument || colonIndex <= 1) {
                                            Context context = tagView.getContext();
                                            command.setSpan(new ForegroundColorSpan(DensityUtils.resolveColorAttr(context, R.attr.tag_view_command_color)), 1, index, 0);
                                        } else {
                                            query = command.subSequence(1, command.length()).toString();
                                            match = null;
                                        }
                                    }
                                }

                                if (match != null) {
                                    query = null;
                                }
                            } else {
                                query = null;
                            }

                            if (query != null) {
                                AutoCompleteWindow popup = tagView.popup;
                                if (popup != null) {
                                    popup.show(null, CompletionType.Command, query);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            this.downX = event.getX();
            this.downY = event.getY();
        }

        return event != null && event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Writes "/name", plus ":" when the command takes an argument, e.g. "/go:". Styling the text
     * also refreshes the popup and background; the cursor then moves to the end and the bounds are
     * recomputed.
     */
    public final void setCommand(LevelCommand command) {
        this.completing = false;
        this.hasCommand = true;
        StringBuilder builder = this.commandBuilder;
        builder.setLength(DEFAULT_VALUE);
        builder.append('/');
        builder.append(command.name);
        if (command.hasArgument) {
            builder.append(":");
        }

        String text = builder.toString();
        this.setText(styleCommandText(text));
        this.setSelection(text.length());
        this.updateTextBounds();
    }

    public final void setOffset(float n) {
        this.offset = n;
    }

    public final void setOffsetLine1(float n) {
        this.offsetLine1 = n;
    }

    public final void setOffsetLine2(float n) {
        this.offsetLine2 = n;
    }

    public final void setOffsetLine3(float n) {
        this.offsetLine3 = n;
    }
}
