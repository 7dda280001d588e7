package com.kk.braincode.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.callbacks.RadialCompletionListener;
import android.view.animation.LinearInterpolator;

import app.animation.ViewAnimatorListener;

import com.kk.braincode.R;

/**
 * A ring that fills like a clock hand sweeping round while it is ticked with true (the bubble or
 * the tilt is where it should be) and empties again while ticked with false. Full, it is completed
 * and tells its listener once.
 */
public class RadialView extends View {
    /** Ticks with true that fill the ring; a tick with false takes back two. */
    private static final int TICKS = 50;

    private RadialCompletionListener listener;
    private int filled;
    /** Set once the ring is full; reset() clears it. */
    public boolean completed;
    /** With hidden set, the pale disc inside the ring is not drawn. */
    public boolean hidden;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator pulseAnimator;

    public RadialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        discPaint.setAlpha(60);
        setBaseColor();
    }

    public RadialCompletionListener getListener() {
        return listener;
    }

    public void setListener(RadialCompletionListener listener) {
        this.listener = listener;
    }

    /** Pulses the ring's alpha between 200 and 255 (ViewAnimatorListener kind 8). */
    public void start() {
        if (pulseAnimator == null) {
            // 200 -> 255 -> 200 ..., each leg 3400 ms.
            pulseAnimator = ValueAnimator.ofInt(200, 255);
            pulseAnimator.setInterpolator(new LinearInterpolator());
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setDuration(3400L);
            pulseAnimator.addUpdateListener(new ViewAnimatorListener(this, 8));
        }
        if (!pulseAnimator.isStarted()) pulseAnimator.start();
    }

    public static void applyAlpha(RadialView view, ValueAnimator animation) {
        view.ringPaint.setAlpha((Integer) animation.getAnimatedValue());
        view.invalidate();
    }

    public void reset() {
        filled = 0;
        completed = false;
        invalidate();
    }

    /** Fills the ring at once, without telling the listener. */
    public void complete() {
        filled = TICKS;
        completed = true;
        invalidate();
    }

    /** Centres the view on a point that lies (x, y) left of and below the centre of its parent. */
    public void setCenter(float x, float y) {
        setTranslationX(-x);
        setTranslationY(y);
    }

    public void tick(boolean onTarget) {
        if (completed) return;
        filled = onTarget ? Math.min(TICKS, filled + 1) : Math.max(0, filled - 2);
        invalidate();
        if (filled == TICKS) {
            completed = true;
            if (listener != null) listener.onComplete(this, getTag() == null ? "" : getTag().toString());
        }
    }

    private void setColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        ringPaint.setColor(color);
        fillPaint.setColor(color);
        discPaint.setColor(color);
        discPaint.setAlpha(60);
        invalidate();
    }

    public void setBaseColor() {
        setColor(R.color.radial_base);
    }

    public void setAccentColor() {
        setColor(R.color.radial_accent);
    }

    /** Shows the fill in the error colour (a ring completed out of order). */
    public void resetPaintColor() {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.radial_error));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulseAnimator != null) pulseAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        ringPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        if (!hidden) canvas.drawOval(bounds, discPaint);
        canvas.drawArc(bounds, -90f, 360f * filled / TICKS, true, fillPaint);
        canvas.drawOval(bounds, ringPaint);
    }
}
