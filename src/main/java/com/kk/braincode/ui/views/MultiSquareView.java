/*
 * Text view that draws a square grid of 25 dp cells, an outlined main square four cells wide, and
 * four filled two-cell squares labelled r1 to r4, each rotated about its own centre, with the
 * selected one optionally redrawn highlighted on top. onLayout derives grid counts, a vertical
 * offset and default square positions from the view size, and onDraw paints from those fields.
 * saveState and restoreState keep the small squares' geometry, the selection and the highlight
 * flag in a Bundle, and the initialized flag stops the next layout from overwriting restored
 * positions. createMoveAnimator moves the selected square's centre, and computeOffset measures
 * gaps between a small square and the main one.
 */
package com.kk.braincode.ui.views;

import shapes.RotatedRect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x_2;

import com.kk.braincode.R;

import java.util.ArrayList;
import java.util.Iterator;

import stringutils.StringFormatUtils;

import extensions.DensityUtils;

import viewsupport.MoveUpdateListener;
import viewsupport.SquareHost;
import viewsupport.SquareStateHost;

import checks.NullChecksKt;

import evaluators.SquarePointEvaluator;

public final class MultiSquareView extends AppCompatTextView implements SquareHost, SquareStateHost {
    public static final int INITIAL_STATE = 0;
    /**
     * Grid line paint, 1 dp stroke at alpha 75 of 255 so the lines stay faint behind the squares.
     */
    public Paint linePaint;
    public Paint mainSquarePaint;
    public Paint miniSquarePaint;
    public Paint highlightPaint;
    /**
     * Amount the grid and squares are shifted up so the last grid row ends at the view's bottom
     * edge; set in onLayout.
     */
    public float verticalOffset;
    /**
     * rowCount and columnCount are the cells that fit plus one, recomputed on each layout.
     */
    public int rowCount;
    public int columnCount;
    public final float cellSize;
    public final RotatedRect mainSquare;
    public final RotatedRect miniSquare1;
    public final RotatedRect miniSquare2;
    public final RotatedRect miniSquare3;
    public final RotatedRect miniSquare4;
    /**
     * Holds r1 to r4 in that order; positions in this list are the indices used in Bundle keys and
     * for the saved selection.
     */
    public final ArrayList subSquares;
    /**
     * Square that the move animator, the highlight and the saved selection refer to; starts as r1.
     */
    public RotatedRect selectedSquare;
    /**
     * True means the next onLayout places the small squares at their default spots; restoreState
     * clears it for one pass.
     */
    public boolean initialized;
    /**
     * When set, onDraw paints the selected square last with the highlight outline;
     * setHighlightRect does not invalidate, so a change shows on the next draw.
     */
    public boolean highlightRect;

    public MultiSquareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecksKt.checkNotNullParameter(context, "context");
        NullChecksKt.checkNotNullParameter(attributeSet, "attrs");
        this.initialized = true;
        // Grid cell edge in pixels; square sizes are whole multiples of it and default positions
        // are whole cells, less verticalOffset.
        this.cellSize = DensityUtils.dpToPx(this, 25.0f);
        this.mainSquare = new RotatedRect("main");
        this.miniSquare1 = new RotatedRect("r1");
        this.miniSquare2 = new RotatedRect("r2");
        this.miniSquare3 = new RotatedRect("r3");
        this.miniSquare4 = new RotatedRect("r4");
        this.subSquares = DensityUtils.listOf(new RotatedRect[]{miniSquare1, miniSquare2, miniSquare3, miniSquare4});
        this.selectedSquare = miniSquare1;

        Paint mainPaint = new Paint();
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setColor(DensityUtils.getThemeColor(context, R.attr.logo_main_color));
        mainPaint.setStrokeWidth(DensityUtils.dpToPx(this, 2.0f));
        this.mainSquarePaint = mainPaint;

        Paint hiPaint = new Paint();
        hiPaint.setStyle(Paint.Style.STROKE);
        hiPaint.setColor(DensityUtils.getThemeColor(context, R.attr.tag_view_command_value_color));
        hiPaint.setStrokeWidth(DensityUtils.dpToPx(this, 2.0f));
        this.highlightPaint = hiPaint;

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(DensityUtils.getThemeColor(context, R.attr.logo_main_color));
        linePaint.setStrokeWidth(DensityUtils.dpToPx(this, 1.0f));
        linePaint.setAlpha(75);
        this.linePaint = linePaint;

        Paint miniPaint = new Paint();
        miniPaint.setStyle(Paint.Style.FILL);
        miniPaint.setColor(DensityUtils.getThemeColor(context, R.attr.logo_main_color));
        miniPaint.setStrokeWidth(DensityUtils.dpToPx(this, 2.0f));
        this.miniSquarePaint = miniPaint;

        // The view's own text paint draws the square labels in the secondary logo colour.
        getPaint().setColor(DensityUtils.getThemeColor(context, R.attr.logo_secondary_color));
    }

    @Override
    public final void saveState(int index, Bundle bundle) {
        // Keys start with the index and the lowercased class name, e.g. index 2 gives
        // "2_multisquareview", and r1's x is stored under "2_multisquareview_0_centerX".
        String lowerCase = "MultiSquareView".toLowerCase();
        StringBuilder sb = new StringBuilder();
        sb.append(index);
        sb.append('_');
        sb.append(lowerCase);
        String keyPrefix = sb.toString();
        bundle.putBoolean(x_2.q(keyPrefix, "_highlightRect"), this.highlightRect);
        // Saves the selected square's position in subSquares, 0 for r1 up to 3 for r4.
        bundle.putInt(keyPrefix + "_selectedRect", this.subSquares.indexOf(this.selectedSquare));
        int rectIndex = 0;
        Iterator it = this.subSquares.iterator();
        while (it.hasNext()) {
            RotatedRect rotatedRect = (RotatedRect) it.next();
            bundle.putFloat(keyPrefix + "_" + rectIndex + "_centerX", rotatedRect.centerX);
            bundle.putFloat(StringFormatUtils.indexedKey(new StringBuilder().append(keyPrefix).append("_"), rectIndex, "_centerY"), rotatedRect.centerY);
            bundle.putFloat(StringFormatUtils.indexedKey(new StringBuilder().append(keyPrefix).append("_"), rectIndex, "_width"), rotatedRect.width);
            bundle.putFloat(StringFormatUtils.indexedKey(new StringBuilder().append(keyPrefix).append("_"), rectIndex, "_height"), rotatedRect.height);
            bundle.putFloat(StringFormatUtils.indexedKey(new StringBuilder().append(keyPrefix).append("_"), rectIndex, "_rotation"), rotatedRect.rotation);
            rectIndex++;
        }
    }

    @Override
    public final void restoreState(int index, Bundle bundle) {
        NullChecksKt.checkNotNullParameter(bundle, "bundle");
        int rectIndex = 0;
        // Cleared even if the bundle holds none of these keys, so the next layout skips
        // repositioning whatever positions the squares hold now.
        this.initialized = false;
        String lowerCase = "MultiSquareView".toLowerCase();
        StringBuilder sb = new StringBuilder();
        sb.append(index);
        sb.append('_');
        sb.append(lowerCase);
        String keyPrefix = sb.toString();
        // Each read falls back to the current value, so a missing key leaves that field unchanged.
        this.highlightRect = bundle.getBoolean(x_2.q(keyPrefix, "_highlightRect"), this.highlightRect);
        int selectedIndex = bundle.getInt(x_2.q(keyPrefix, "_selectedRect"), this.subSquares.indexOf(this.selectedSquare));
        Iterator it = this.subSquares.iterator();
        while (it.hasNext()) {
            int nextIndex = rectIndex + 1;
            RotatedRect rotatedRect = (RotatedRect) it.next();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(keyPrefix);
            sb3.append('_');
            sb3.append(rectIndex);
            sb3.append("_centerX");
            float centerX = bundle.getFloat(sb3.toString(), rotatedRect.centerX);
            StringBuilder sb4 = new StringBuilder();
            sb4.append(keyPrefix);
            sb4.append('_');
            sb4.append(rectIndex);
            sb4.append("_centerY");
            float centerY = bundle.getFloat(sb4.toString(), rotatedRect.centerY);
            StringBuilder sb5 = new StringBuilder();
            sb5.append(keyPrefix);
            sb5.append('_');
            sb5.append(rectIndex);
            sb5.append("_width");
            float width = bundle.getFloat(sb5.toString(), rotatedRect.width);
            StringBuilder sb6 = new StringBuilder();
            sb6.append(keyPrefix);
            sb6.append('_');
            sb6.append(rectIndex);
            sb6.append("_height");
            float height = bundle.getFloat(sb6.toString(), rotatedRect.height);
            StringBuilder sb7 = new StringBuilder();
            sb7.append(keyPrefix);
            sb7.append('_');
            sb7.append(rectIndex);
            sb7.append("_rotation");
            float rotation = bundle.getFloat(sb7.toString(), rotatedRect.rotation);
            // A saved index outside 0 to 3 matches no square, leaving the earlier selection in
            // place.
            if (rectIndex == selectedIndex) {
                this.selectedSquare = rotatedRect;
            }
            // The first two setBounds arguments are centre coordinates here; onLayout passes its
            // computed positions through the same two slots.
            rotatedRect.setBounds(centerX, centerY, width, height);
            rotatedRect.setRotation(rotation);
            rectIndex = nextIndex;
        }
        // Redraws with the restored geometry; no new layout is requested here.
        invalidate();
    }

    public final ArrayList<String> getAvailableActionViews() {
        // These strings match the labels given to the four small squares.
        return DensityUtils.listOf(new String[]{"r1", "r2", "r3", "r4"});
    }

    public final boolean getHighlightRect() {
        return this.highlightRect;
    }

    public final ValueAnimator createMoveAnimator(float dx, float dy) {
        // Start and end are captured now from the selected square's centre, e.g. centre (100, 50)
        // with dx 25 and dy 0 ends at (125, 50); SquarePointEvaluator computes the points in
        // between.
        ValueAnimator animator = ValueAnimator.ofObject(new SquarePointEvaluator(), new float[]{this.selectedSquare.centerX, this.selectedSquare.centerY}, new float[]{this.selectedSquare.centerX + dx, this.selectedSquare.centerY + dy});
        animator.setDuration(300L);
        // The animator is returned unstarted with a 300 ms duration; frames go to a
        // MoveUpdateListener bound to this view.
        animator.addUpdateListener(new MoveUpdateListener(this, 0));
        return animator;
    }

    public final int[] computeOffset(int position) {
        int[] iArr = new int[2];

        // Positions 1 to 4 select r1 to r4; x compares left edges for r1 and r3 and right edges
        // for r2 and r4, y compares tops for r1 and r2 and bottoms for r3 and r4.
        switch(position) {
            case 1:
                // x is main minus small while y is small minus main, e.g. a main left of 100 and
                // an r1 left of 150 feed -50 into dpToPxInt.
                iArr[0] = DensityUtils.dpToPxInt(this, this.mainSquare.getLeft() - this.miniSquare1.getLeft());
                iArr[1] = DensityUtils.dpToPxInt(this, this.miniSquare1.getTop() - this.mainSquare.getTop());
                break;
            case 2:
                iArr[0] = DensityUtils.dpToPxInt(this, this.mainSquare.getRight() - this.miniSquare2.getRight());
                iArr[1] = DensityUtils.dpToPxInt(this, this.miniSquare2.getTop() - this.mainSquare.getTop());
                break;
            case 3:
                iArr[0] = DensityUtils.dpToPxInt(this, this.mainSquare.getLeft() - this.miniSquare3.getLeft());
                iArr[1] = DensityUtils.dpToPxInt(this, this.miniSquare3.getBottom() - this.mainSquare.getBottom());
                break;
            case 4:
                iArr[0] = DensityUtils.dpToPxInt(this, this.mainSquare.getRight() - this.miniSquare4.getRight());
                iArr[1] = DensityUtils.dpToPxInt(this, this.miniSquare4.getBottom() - this.mainSquare.getBottom());
                break;
            // Any other position yields {0, 0}.
            default:
                iArr[0] = 0;
                iArr[1] = 0;
        }
        return iArr;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        NullChecksKt.checkNotNullParameter(canvas, "canvas");
        // Vertical lines run at whole-cell x from 0 up to columnCount - 1 cells, over the full
        // height.
        for (int i = 0; i < this.columnCount; i++) {
            canvas.drawLine(0.0f + (i * this.cellSize), canvas.getHeight(), 0.0f + (i * this.cellSize), 0.0f, this.linePaint);
        }
        // Horizontal lines go from rowCount down to 0 cells, all shifted up by verticalOffset;
        // e.g. height 110 with 25-pixel cells gives rowCount 5, offset 15, and lines at 110, 85,
        // 60, 35, 10 and -15.
        for (int row = this.rowCount; -1 < row; row--) {
            canvas.drawLine(0.0f, (row * this.cellSize) - this.verticalOffset, canvas.getWidth(), (row * this.cellSize) - this.verticalOffset, this.linePaint);
        }
        // The main square is drawn unrotated, as an outline only.
        canvas.drawRect(this.mainSquare.getRect(), this.mainSquarePaint);
        // Each small square is rotated about its own centre inside save/restore, so one square's
        // rotation never carries over to the next.
        canvas.save();
        canvas.rotate(this.miniSquare1.rotation, this.miniSquare1.centerX, this.miniSquare1.centerY);
        canvas.drawRect(this.miniSquare1.getRect(), this.miniSquarePaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.miniSquare2.rotation, this.miniSquare2.centerX, this.miniSquare2.centerY);
        canvas.drawRect(this.miniSquare2.getRect(), this.miniSquarePaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.miniSquare3.rotation, this.miniSquare3.centerX, this.miniSquare3.centerY);
        canvas.drawRect(this.miniSquare3.getRect(), this.miniSquarePaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.miniSquare4.rotation, this.miniSquare4.centerX, this.miniSquare4.centerY);
        canvas.drawRect(this.miniSquare4.getRect(), this.miniSquarePaint);
        canvas.restore();
        // Labels are drawn in a second pass so they sit above every filled square, not just their
        // own.
        canvas.save();
        canvas.rotate(this.miniSquare1.rotation, this.miniSquare1.centerX, this.miniSquare1.centerY);
        canvas.drawText(this.miniSquare1.label, this.miniSquare1.centerX, this.miniSquare1.centerY, getPaint());
        canvas.restore();
        canvas.save();
        canvas.rotate(this.miniSquare2.rotation, this.miniSquare2.centerX, this.miniSquare2.centerY);
        canvas.drawText(this.miniSquare2.label, this.miniSquare2.centerX, this.miniSquare2.centerY, getPaint());
        canvas.restore();
        canvas.save();
        canvas.rotate(this.miniSquare3.rotation, this.miniSquare3.centerX, this.miniSquare3.centerY);
        canvas.drawText(this.miniSquare3.label, this.miniSquare3.centerX, this.miniSquare3.centerY, getPaint());
        canvas.restore();
        canvas.save();
        canvas.rotate(this.miniSquare4.rotation, this.miniSquare4.centerX, this.miniSquare4.centerY);
        canvas.drawText(this.miniSquare4.label, this.miniSquare4.centerX, this.miniSquare4.centerY, getPaint());
        canvas.restore();
        // The selected square is redrawn last with fill, outline and label so it stays on top of
        // any square it overlaps.
        if (this.highlightRect) {
            canvas.save();
            canvas.rotate(this.selectedSquare.rotation, this.selectedSquare.centerX, this.selectedSquare.centerY);
            canvas.drawRect(this.selectedSquare.getRect(), this.miniSquarePaint);
            canvas.drawRect(this.selectedSquare.getRect(), this.highlightPaint);
            canvas.drawText(this.selectedSquare.label, this.selectedSquare.centerX, this.selectedSquare.centerY, getPaint());
            canvas.restore();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cells that fit plus one, e.g. width 300 at 25-pixel cells gives 13 columns, the last
        // line landing at x 300.
        this.columnCount = (int) (getWidth() / this.cellSize) + 1;
        this.rowCount = (int) (getHeight() / this.cellSize) + 1;
        // With the extra row the grid is taller than the view, so the surplus moves it up; height
        // 110 gives 125 - 110 = 15.
        if (this.rowCount * this.cellSize > getHeight()) {
            this.verticalOffset = this.cellSize * this.rowCount - getHeight();
        }
        // The main square's position is half the view size rounded by DensityUtils.roundFloat to
        // whole cells, e.g. width 300 at 25 gives 6 cells, so 150.
        float main_begin_x = 0.0f + DensityUtils.roundFloat(getWidth() / 2.0f / this.cellSize) * this.cellSize;
        // Same rounding for y, then shifted up by verticalOffset like the grid.
        float main_begin_y = DensityUtils.roundFloat(getHeight() / 2.0f / this.cellSize) * this.cellSize - this.verticalOffset;
        // r1 sits five cells right of the main square at the same y.
        float sq1_begin_x = main_begin_x + 5 * this.cellSize;
        float sq1_begin_y = main_begin_y;
        float sq2_begin_x = 0.0f + 5 * this.cellSize;
        // rowCount * cellSize - verticalOffset equals the view height, so r2 and r3 sit two cells
        // above the bottom, r2 at five cells from the left and r3 at columnCount - 6 cells.
        float sq2_begin_y = this.rowCount * this.cellSize - this.verticalOffset - 2 * this.cellSize;
        float sq3_begin_x = 0.0f + (this.columnCount - 6) * this.cellSize;
        float sq3_begin_y = this.rowCount * this.cellSize - this.verticalOffset - 2 * this.cellSize;
        // r4 is three cells from the left and three cells down, less verticalOffset.
        float sq4_begin_x = 0.0f + 3 * this.cellSize;
        float sq4_begin_y = 3 * this.cellSize - this.verticalOffset;
        // The main square is four cells on a side and is reset on every layout; the small ones are
        // two cells and are reset only while initialized is set.
        this.mainSquare.setBounds(main_begin_x, main_begin_y, 4 * this.cellSize, 4 * this.cellSize);
        // After a state restore the small squares keep their restored positions for one layout pass
        if (!this.initialized) {
            // Setting it back means the layout after this one resets the small squares again.
            this.initialized = true;
        } else {
            this.miniSquare1.setBounds(sq1_begin_x, sq1_begin_y, 2 * this.cellSize, 2 * this.cellSize);
            this.miniSquare2.setBounds(sq2_begin_x, sq2_begin_y, 2 * this.cellSize, 2 * this.cellSize);
            this.miniSquare3.setBounds(sq3_begin_x, sq3_begin_y, 2 * this.cellSize, 2 * this.cellSize);
            this.miniSquare4.setBounds(sq4_begin_x, sq4_begin_y, 2 * this.cellSize, 2 * this.cellSize);
        }
    }

    public final void setHighlightRect(boolean highlightRect) {
        this.highlightRect = highlightRect;
    }
}
