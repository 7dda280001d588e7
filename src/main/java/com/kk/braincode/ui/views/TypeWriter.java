/*
 * Text field filled in over time rather than typed by the user. start records the target text and
 * timing on the view, then posts typeRunnable to a main-looper handler after a delay. Touch input
 * is ignored, and every setText moves the cursor to the end of the new text.
 */
package com.kk.braincode.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import typing.TypeRunnable;

import compat.ViewHelper;

import callbacks.ClickHandler;
import callbacks.TypeWriterListener;

@SuppressLint("SetTextI18n")
public final class TypeWriter extends AppCompatEditText {
    public String fullText = "";
    public int charIndex;
    public long characterDelay = 150L;
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TypeRunnable typeRunnable;
    public boolean instant;
    public boolean blinking = true;
    public long pauseDuration;
    public TypeWriterListener completionListener;
    public static final int DEFAULT_INDEX = 0;

    public TypeWriter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.typeRunnable = new TypeRunnable(this, 16);
        this.pauseDuration = 1000L;
        this.setClickable(false);
        this.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= 26) {
            ViewHelper.hideWriterFromAutofill(this);
        }
        this.setOnClickListener(new ClickHandler(2));
    }

    public final void setCharacterDelay(long n) {
        this.characterDelay = n;
    }

    /**
     * Overridden for safety
     * @param text Text to set.
     * @param type The ways to handle text for TextView.
     */
    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        try
        {
            // Null text selects index 0; any exception from setSelection is swallowed so it cannot
            // escape setText.
            this.setSelection(text != null ? text.length() : DEFAULT_INDEX);
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Disable touch action
     * @param event Motion Event
     * @return Return false always
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Returning false means the view never consumes a touch.
        return false;
    }

    public static void start(
            TypeWriter view,
            String word,
            long delay,
            boolean instant,
            long pauseDuration,
            TypeWriterListener listener,
            int flags
    )
    {
        // Flag bits override arguments: 2 forces a 2000 ms delay, 4 clears instant, 32 forces a
        // 1000 ms pause and 64 drops the listener. blinking comes from bit 16 alone, and the
        // listener is stored only with bit 8, so flags 24 turn blinking on and register the given
        // listener.
        if ((flags & 0b0000_0000_0010) != 0)
        {
            delay = 2000L;
        }
        if ((flags & 0b0000_0000_0100) != 0)
        {
            instant = false;
        }
        boolean registerListener = (flags & 0b0000_0000_1000) != 0;
        boolean blinking = (flags & 0b0000_0001_0000) != 0;
        if ((flags & 0b0000_0010_0000) != 0)
        {
            pauseDuration = 1000L;
        }
        if ((flags & 0b0000_0100_0000) != 0)
        {
            listener = null;
        }
        view.blinking = blinking;
        view.pauseDuration = pauseDuration;
        view.fullText = word;
        view.charIndex = DEFAULT_INDEX;
        view.instant = instant;
        if (!instant)
        {
            // A non-instant run starts from a single space with the cursor at 0; setText first
            // puts the cursor at 1, and the setSelection below moves it back.
            view.setText(" ");
        }
        view.requestFocus();
        view.setActivated(true);
        view.setPressed(true);
        if (!instant)
        {
            view.setSelection(DEFAULT_INDEX);
        }
        // Cancelling first leaves at most one pending typeRunnable, so a new start replaces a run
        // in progress.
        view.handler.removeCallbacks(view.typeRunnable);
        view.handler.postDelayed(view.typeRunnable, delay);
        if (registerListener)
        {
            view.completionListener = listener;
        }
    }
}
