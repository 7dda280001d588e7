package com.kk.braincode.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import app.animation.ViewAnimatorListener;
import app.ui.callbacks.Pausable;

import com.kk.braincode.R;

/**
 * A dial with its values written around the rim (attribute circleValues, comma separated; "1,2,3,4"
 * when absent), spinning until paused. The value that stands at the top, under the marker, is
 * currentValue; the view's own rotation (the rotate command) counts as well as the spin.
 */
public class RotatingCircle extends View implements Pausable {
    /** Degrees the values have spun, 0..360 (ViewAnimatorListener kind 10 writes it). */
    public int rotationOffset;
    /** A "left" dial spins the other way round. */
    private boolean leftView;
    private final String[] values;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One turn every 4 s, for ever. */
    public final ValueAnimator animator = ValueAnimator.ofInt(0, 360);

    public RotatingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotatingCircle);
        String list = ta.getString(R.styleable.RotatingCircle_circleValues);
        ta.recycle();
        values = (list == null ? "1,2,3,4" : list).split(",");
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(ContextCompat.getColor(context, R.color.rotating_circle_rim));
        textPaint.setColor(ContextCompat.getColor(context, R.color.rotating_circle_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setColor(ContextCompat.getColor(context, R.color.rotating_circle_marker));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(4000L);
        animator.addUpdateListener(new ViewAnimatorListener(this, 10));
    }

    /** The spin angle plus the view's rotation, 0..360, clockwise. */
    private float totalAngle() {
        float spin = leftView ? -rotationOffset : rotationOffset;
        return ((spin + getRotation()) % 360f + 360f) % 360f;
    }

    /** The value nearest the top of the dial. */
    public String getCurrentValue() {
        float step = 360f / values.length;
        // Value i is drawn at i * step + totalAngle clockwise from the top.
        int index = Math.round((360f - totalAngle()) / step) % values.length;
        return values[index].trim();
    }

    public void setIsLeftView(boolean isLeftView) {
        leftView = isLeftView;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        rimPaint.setStrokeWidth(radius / 20f);
        textPaint.setTextSize(radius / 3f);
        canvas.drawCircle(cx, cy, radius - rimPaint.getStrokeWidth(), rimPaint);
        // The marker: a dot at the top of the screen, whatever the view's rotation.
        canvas.save();
        canvas.rotate(-getRotation(), cx, cy);
        canvas.drawCircle(cx, cy - radius + radius / 6f, radius / 12f, markerPaint);
        canvas.restore();
        float step = 360f / values.length;
        float spin = leftView ? -rotationOffset : rotationOffset;
        for (int i = 0; i < values.length; i++) {
            canvas.save();
            canvas.rotate(i * step + spin, cx, cy);
            canvas.drawText(values[i].trim(), cx, cy - radius * 0.45f, textPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning() && !animator.isPaused();
    }

    @Override
    public void pause() {
        animator.pause();
    }

    @Override
    public void resume() {
        if (animator.isPaused()) animator.resume();
        else if (!animator.isStarted()) animator.start();
    }
}
