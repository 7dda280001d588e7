/*
 * Runs a puzzle level with two rotating circles, each of which must be moved into its own catch
 * area and left showing a given value. attachToActivity caches the child views and posts a step
 * that sizes four RotatedRects from the laid-out views. After each command, onCommandFinished
 * re-centres the rects and tests each circle against its catch; the first time a circle lands in
 * its catch, it is animated onto its final-position view. The two on-position flags are kept
 * across commands and saved to and restored from a Bundle. isLevelCompleted combines the position
 * tests with the circles' run state and displayed values, while updateStatusViews switches three
 * status texts to match the active view.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level44Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.RotatingCircle;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import command.CommandManager;

import geometry.RotatedRect;

import manager.LevelManager;

import repository.LevelRepository;

import tasks.LevelStepRunnable;

import utils.DensityUtils;

import w6.v_2;

public final class Level_44 extends Level<Level44Binding> {
    /**
     * Set when the last position check found the left circle inside its catch. While it is false,
     * a first hit triggers the snap animation; while it is true, each command just re-checks the
     * position and updates the circle. Saved with the level state.
     */
    private boolean isLeftOnPosition;
    /**
     * Same role for the right circle.
     */
    private boolean isRightOnPosition;
    private AppCompatTextView c1Status;
    private AppCompatTextView c2Status;
    private AppCompatTextView mainStatus;

    /**
     * Width and height of these four rects are set by updateCircleRects, while centre and rotation
     * are rewritten on every position check, so the collision test follows moved and rotated
     * views.
     */
    private RotatedRect rcLeftRect = new RotatedRect("rcLeftRect");
    private RotatedRect rcRightRect = new RotatedRect("rcRightRect");

    private RotatedRect leftCatchRect = new RotatedRect("lcR");
    private RotatedRect rightCatchRect = new RotatedRect("rcR");

    /**
     * These view references stay null until attachToActivity fills them; every later read checks
     * for null and reports the field name instead of proceeding.
     */
    private View leftCatch;
    private View rightCatch;
    private RotatingCircle rcLeft;
    private RotatingCircle rcRight;

    @Keep
    public Level_44(
            Context context,
            CommandManager cm,
            LevelManager lm,
            int levelNumber,
            LevelRepository repo
    ) {
        // Passes the shared inflater so the base class builds a Level44Binding for this level.
        super(Level44Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    @Override
    public int getLevelNumber() {
        return 44;
    }

    @Override
    public void attachToActivity(
            ViewGroup view,
            boolean animate,
            KeyboardView keyboard,
            TagView inputView,
            View btnTip,
            RecyclerView rvLastCommands
    ) {
        v_2.m(view, "view");
        v_2.m(keyboard, "keyboard");
        v_2.m(inputView, "inputView");
        v_2.m(btnTip, "btnTip");
        v_2.m(rvLastCommands, "rvLastCommands");

        // All seven views are cached before super.attachToActivity runs. If the base class invokes
        // hooks that read them there, such as setupLevel or setActiveView calling
        // updateStatusViews, those hooks find the fields assigned.
        final var v = findViewById(R.id.rcLeft);
        v_2.l(v, "findViewById(...)");
        rcLeft = (RotatingCircle) v;

        final var v2 = findViewById(R.id.rcRight);
        v_2.l(v2, "findViewById(...)");
        rcRight = (RotatingCircle) v2;

        final var v3 = findViewById(R.id.mainStatus);
        v_2.l(v3, "findViewById(...)");
        mainStatus = (AppCompatTextView) v3;

        final var v4 = findViewById(R.id.c1Status);
        v_2.l(v4, "findViewById(...)");
        c1Status = (AppCompatTextView) v4;

        final var v5 = findViewById(R.id.c2Status);
        v_2.l(v5, "findViewById(...)");
        c2Status = (AppCompatTextView) v5;

        final var v6 = findViewById(R.id.leftCatch);
        v_2.l(v6, "findViewById(...)");
        leftCatch = v6;

        final var v7 = findViewById(R.id.rightCatch);
        v_2.l(v7, "findViewById(...)");
        rightCatch = v7;

        // Rects are measured once the layout has been laid out
        post(new LevelStepRunnable(this, 0));

        super.attachToActivity(view, animate, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public void onRestoreAdditionalParams(Bundle bundle) {
        v_2.m(bundle, "bundle");
        // A missing key falls back to the current field value, so restoring from a Bundle without
        // these keys leaves both flags unchanged.
        isLeftOnPosition = bundle.getBoolean("isLeftOnPosition", isLeftOnPosition);
        isRightOnPosition = bundle.getBoolean("isRightOnPosition", isRightOnPosition);
    }

    @Override
    public void onSaveAdditionalParams(Bundle bundle) {
        v_2.m(bundle, "bundle");
        // These keys must match the ones read in onRestoreAdditionalParams.
        bundle.putBoolean("isLeftOnPosition", isLeftOnPosition);
        bundle.putBoolean("isRightOnPosition", isRightOnPosition);
        super.onSaveAdditionalParams(bundle);
    }

    @Override
    public void setActiveView(View view) {
        v_2.m(view, "view");
        // The status texts are refreshed only after the base class records the new active view,
        // because updateStatusViews reads it back through activeView().
        super.setActiveView(view);
        updateStatusViews();
    }

    @Override
    public void setupLevel() {
        updateStatusViews();
    }

    /**
     * Shows at most one of the three status texts. An active rcRight shows c1Status, an active
     * rcLeft shows c2Status, the level itself being active shows mainStatus, and any other active
     * view hides all three. Visibility 4 is View.INVISIBLE, which keeps the hidden texts' layout
     * space, and 0 is View.VISIBLE.
     */
    public final void updateStatusViews() {
        View activeView = activeView();
        RotatingCircle rightCircle = rcRight;
        if (rightCircle == null) {
            v_2.i0("rcRight");
            throw null;
        }
        if (v_2.c(activeView, (Object) rightCircle)) {
            View view = mainStatus;
            if (view == null) {
                v_2.i0("mainStatus");
                throw null;
            }
            view.setVisibility(4);
            View view2 = c1Status;
            if (view2 == null) {
                v_2.i0("c1Status");
                throw null;
            }
            view2.setVisibility(0);
            View view3 = c2Status;
            if (view3 == null) {
                v_2.i0("c2Status");
                throw null;
            }
            view3.setVisibility(4);
        } else {
            View activeView2 = activeView();
            RotatingCircle leftCircle = rcLeft;
            if (leftCircle == null) {
                v_2.i0("rcLeft");
                throw null;
            }
            if (v_2.c(activeView2, (Object) leftCircle)) {
                View view4 = mainStatus;
                if (view4 == null) {
                    v_2.i0("mainStatus");
                    throw null;
                }
                view4.setVisibility(4);
                View view5 = c1Status;
                if (view5 == null) {
                    v_2.i0("c1Status");
                    throw null;
                }
                view5.setVisibility(4);
                View view6 = c2Status;
                if (view6 == null) {
                    v_2.i0("c2Status");
                    throw null;
                }
                view6.setVisibility(0);
            } else if (v_2.c(activeView(), (Object) this)) {
                View view7 = mainStatus;
                if (view7 == null) {
                    v_2.i0("mainStatus");
                    throw null;
                }
                view7.setVisibility(0);
                View view8 = c1Status;
                if (view8 == null) {
                    v_2.i0("c1Status");
                    throw null;
                }
                view8.setVisibility(4);
                View view9 = c2Status;
                if (view9 == null) {
                    v_2.i0("c2Status");
                    throw null;
                }
                view9.setVisibility(4);
            } else {
                // Fallback for any other active view: all three texts are hidden.
                View view10 = mainStatus;
                if (view10 == null) {
                    v_2.i0("mainStatus");
                    throw null;
                }
                view10.setVisibility(4);
                View view11 = c1Status;
                if (view11 == null) {
                    v_2.i0("c1Status");
                    throw null;
                }
                view11.setVisibility(4);
                View view12 = c2Status;
                if (view12 == null) {
                    v_2.i0("c2Status");
                    throw null;
                }
                view12.setVisibility(4);
            }
        }
    }

    @Override
    public void onLevelChangedTheme() {
        // A theme change re-applies the same visibility rules.
        updateStatusViews();
    }

    @Override
    public ArrayList<String> getActiveViewList() {
        // The list order is "main", then the right circle's name, then the left circle's name;
        // both circles must already be cached, or the null checks fail.
        RotatingCircle rotatingCircle = rcRight;
        if (rotatingCircle == null) {
            v_2.i0("rcRight");
            throw null;
        }
        String name = rotatingCircle.getName();
        RotatingCircle rotatingCircle2 = rcLeft;
        if (rotatingCircle2 != null) {
            return DensityUtils.arrayListOf("main", name, rotatingCircle2.getName());
        }
        v_2.i0("rcLeft");
        throw null;
    }

    @Override
    public boolean isLevelCompleted() {
        // All four conditions must hold: both circles intersect their catch rects, both are paused
        // or not started, the left shows "4" and the right shows "1". The position checks run
        // first and also refresh the rect centres and rotations as a side effect. For example, a
        // right circle parked in its catch but still turning makes this return false until it is
        // paused.
        if (isRightCircleOnCorrectPosition() && isLeftCircleOnCorrectPosition()) {
            RotatingCircle rotatingCircle = rcLeft;
            if (rotatingCircle == null) {
                v_2.i0("rcLeft");
                throw null;
            }
            if (rotatingCircle.isPausedOrNotStarted()) {
                RotatingCircle rotatingCircle2 = rcRight;
                if (rotatingCircle2 == null) {
                    v_2.i0("rcRight");
                    throw null;
                }
                if (rotatingCircle2.isPausedOrNotStarted()) {
                    RotatingCircle rotatingCircle3 = rcLeft;
                    if (rotatingCircle3 == null) {
                        v_2.i0("rcLeft");
                        throw null;
                    }
                    if (v_2.c(rotatingCircle3.getCurrentValue(), "4")) {
                        RotatingCircle rotatingCircle4 = rcRight;
                        if (rotatingCircle4 == null) {
                            v_2.i0("rcRight");
                            throw null;
                        }
                        if (v_2.c(rotatingCircle4.getCurrentValue(), "1")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getLevelCompleteHeader() {
        // Formats the shared completion header with this level's number, 44.
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_44_complete_tip);
    }

    @Override
    public ArrayList<String> getLevelTips() {
        return DensityUtils.arrayListOf(
                getContext().getString(R.string.level_44_tip_1),
                getContext().getString(R.string.level_44_tip_2),
                getContext().getString(R.string.level_44_tip_3),
                getContext().getString(R.string.level_44_tip_4));
    }

    /**
     * Returns the offset from the left circle's top-left to the leftFPosition view's top-left as
     * {dx, dy} in pixels. getX and getY include the current translation, so the offset shrinks as
     * the circle moves. For example, a target x of 300 and a circle x of 120 give dx 180, and
     * after translationXBy(180) the circle's x equals 300.
     */
    private final float[] getRcLeftDistanceToFinalPosition() {
        float x = ((Level44Binding)getBinding()).leftFPosition.getX();
        RotatingCircle rotatingCircle = rcLeft;
        if (rotatingCircle != null) {
            float x2 = x - rotatingCircle.getX();
            float y = ((Level44Binding)getBinding()).leftFPosition.getY();
            RotatingCircle rotatingCircle2 = rcLeft;
            if (rotatingCircle2 != null) {
                return new float[] {x2, y - rotatingCircle2.getY()};
            }
            v_2.i0("rcLeft");
            throw null;
        }
        v_2.i0("rcLeft");
        throw null;
    }

    /**
     * Same offset for the right circle, measured against rightFPosition.
     */
    private final float[] getRcRightDistanceToFinalPosition() {
        float x = ((Level44Binding)getBinding()).rightFPosition.getX();
        RotatingCircle rotatingCircle = rcRight;
        if (rotatingCircle != null) {
            float x2 = x - rotatingCircle.getX();
            float y = ((Level44Binding)getBinding()).rightFPosition.getY();
            RotatingCircle rotatingCircle2 = rcRight;
            if (rotatingCircle2 != null) {
                return new float[] {x2, y - rotatingCircle2.getY()};
            }
            v_2.i0("rcRight");
            throw null;
        }
        v_2.i0("rcRight");
        throw null;
    }

    @Override
    public String getLevelSolution() {
        // Arguments go in the order the string resource expects: right dx, right dy, then left dx,
        // left dy, each converted from pixels to dp. Each value calls the distance helper again,
        // so all four reflect the circles' current positions.
        String string = getContext().
            getString(R.string.level_44_solution_tip,
                String.valueOf(DensityUtils.pxToDp(this, getRcRightDistanceToFinalPosition()[0])),
                String.valueOf(DensityUtils.pxToDp(this, getRcRightDistanceToFinalPosition()[1])),
                String.valueOf(DensityUtils.pxToDp(this, getRcLeftDistanceToFinalPosition()[0])),
                String.valueOf(DensityUtils.pxToDp(this, getRcLeftDistanceToFinalPosition()[1])));
        v_2.l(string, "getString(...)");
        return string;
    }

    /**
     * Moves leftCatchRect and rcLeftRect to the current centres and rotations of their views and
     * reports whether the two overlap. Their sizes come only from updateCircleRects, which must
     * have run first. The half width uses integer division before it is added to the float x; for
     * example, x 10.5 and width 81 give a centre of 50.5.
     */
    private final boolean isLeftCircleOnCorrectPosition() {
        RotatedRect rotatedRect = leftCatchRect;
        View view = leftCatch;
        if (view == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float x = view.getX();
        View view2 = leftCatch;
        if (view2 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float catchCenterX = x + view2.getMeasuredWidth() / 2;
        View view3 = leftCatch;
        if (view3 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float y = view3.getY();
        View view4 = leftCatch;
        if (view4 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        rotatedRect.setCenter(catchCenterX, y + view4.getMeasuredHeight() / 2);
        RotatedRect rotatedRect2 = leftCatchRect;
        View view5 = leftCatch;
        if (view5 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        rotatedRect2.setRotation(view5.getRotation());
        RotatedRect rotatedRect3 = rcLeftRect;
        View view6 = rcLeft;
        if (view6 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float x2 = view6.getX();
        View view7 = rcLeft;
        if (view7 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float circleCenterX = x2 + view7.getMeasuredWidth() / 2;
        View view8 = rcLeft;
        if (view8 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float y2 = view8.getY();
        View view9 = rcLeft;
        if (view9 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        rotatedRect3.setCenter(circleCenterX, y2 + view9.getMeasuredHeight() / 2);
        RotatedRect rotatedRect4 = rcLeftRect;
        View view10 = rcLeft;
        if (view10 != null) {
            rotatedRect4.setRotation(view10.getRotation());
            return leftCatchRect.intersects(rcLeftRect);
        }
        v_2.i0("rcLeft");
        throw null;
    }

    /**
     * Mirror of the left check for rightCatch and rcRight, using the same integer-halved centre.
     */
    private final boolean isRightCircleOnCorrectPosition() {
        RotatedRect rotatedRect = rightCatchRect;
        View view = rightCatch;
        if (view == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float x = view.getX();
        View view2 = rightCatch;
        if (view2 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float catchCenterX = x + view2.getMeasuredWidth() / 2;
        View view3 = rightCatch;
        if (view3 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float y = view3.getY();
        View view4 = rightCatch;
        if (view4 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        rotatedRect.setCenter(catchCenterX, y + view4.getMeasuredHeight() / 2);
        RotatedRect rotatedRect2 = rightCatchRect;
        View view5 = rightCatch;
        if (view5 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        rotatedRect2.setRotation(view5.getRotation());
        RotatedRect rotatedRect3 = rcRightRect;
        View view6 = rcRight;
        if (view6 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float x2 = view6.getX();
        View view7 = rcRight;
        if (view7 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float circleCenterX = x2 + view7.getMeasuredWidth() / 2;
        View view8 = rcRight;
        if (view8 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float y2 = view8.getY();
        View view9 = rcRight;
        if (view9 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        rotatedRect3.setCenter(circleCenterX, y2 + view9.getMeasuredHeight() / 2);
        RotatedRect rotatedRect4 = rcRightRect;
        View view10 = rcRight;
        if (view10 != null) {
            rotatedRect4.setRotation(view10.getRotation());
            return rightCatchRect.intersects(rcRightRect);
        }
        v_2.i0("rcRight");
        throw null;
    }

    @Override
    public void onCommandFinished() {
        // The base class handles the finished command before the circle positions are evaluated.
        super.onCommandFinished();

        // A circle that reaches its catch area for the first time snaps to its final position
        if (!isLeftOnPosition) {
            // The flag is set before the animation starts. A command that finishes during the 500
            // ms slide therefore takes the else branch and only re-checks the position.
            isLeftOnPosition = this.isLeftCircleOnCorrectPosition();
            if (this.isLeftOnPosition) {
                final var data = this.getRcLeftDistanceToFinalPosition();
                if (rcLeft == null) {
                    v_2.i0("rcLeft");
                    throw null;
                }
                // translationXBy and translationYBy add the offset to the current translation, so
                // the circle ends where leftFPosition sat when the offset was taken. Step 1 runs
                // once the slide ends.
                rcLeft.animate()
                        .translationXBy(data[0])
                        .translationYBy(data[1])
                        .setDuration(500)
                        .withEndAction(new LevelStepRunnable(this, 1))
                        .start();
            }
        } else {
            // For a circle that is already placed, the flag tracks whether it is still in its
            // catch. setIsLeftView receives that result directly, so moving the left circle out
            // passes false.
            final var leftPosition = isLeftCircleOnCorrectPosition();
            isLeftOnPosition = leftPosition;
            if (rcLeft == null) {
                v_2.i0("rcLeft");
                throw null;
            }
            rcLeft.setIsLeftView(leftPosition);
        }

        if (!isRightOnPosition) {
            isRightOnPosition = this.isRightCircleOnCorrectPosition();
            if (this.isRightOnPosition) {
                final var data = this.getRcRightDistanceToFinalPosition();
                if (rcRight == null) {
                    v_2.i0("rcRight");
                    throw null;
                }
                // Same slide for the right circle, with step 2 as the end action.
                rcRight.animate()
                        .translationXBy(data[0])
                        .translationYBy(data[1])
                        .setDuration(500)
                        .withEndAction(new LevelStepRunnable(this, 2))
                        .start();
            }
        } else {
            // Here the result is negated: a right circle still in its catch passes false to
            // setIsLeftView, and one moved out passes true.
            final var isRight = isRightCircleOnCorrectPosition();
            isRightOnPosition = isRight;
            if (rcRight == null) {
                v_2.i0("rcRight");
                throw null;
            }
            rcRight.setIsLeftView(!isRight);
        }
    }

    /**
     * Sets the centre, width and height of all four rects from their views' positions and measured
     * sizes, with the level passed in explicitly. Measured sizes are zero before layout, so
     * running this earlier would leave every rect with zero width and height. The left circle's
     * centre halves the width with integer division before converting, while the other three
     * convert first; for example, a width of 81 gives 40 for the left circle versus 40.5 for the
     * others.
     */
    public static void updateCircleRects(Level_44 level_44) {
        v_2.m(level_44, "this$0");
        RotatedRect rotatedRect = level_44.rcLeftRect;
        View view = level_44.rcLeft;
        if (view == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float x = view.getX();
        View view2 = level_44.rcLeft;
        if (view2 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float rcLeftCenterX = (float)(view2.getMeasuredWidth() / 2) + x;
        View view3 = level_44.rcLeft;
        if (view3 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float y = view3.getY();
        View view4 = level_44.rcLeft;
        if (view4 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float rcLeftCenterY = (float)(view4.getMeasuredHeight() / 2) + y;
        View view5 = level_44.rcLeft;
        if (view5 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        float rcLeftWidth = (float)view5.getMeasuredWidth();
        View view6 = level_44.rcLeft;
        if (view6 == null) {
            v_2.i0("rcLeft");
            throw null;
        }
        rotatedRect.set(rcLeftCenterX, rcLeftCenterY, rcLeftWidth, (float)view6.getMeasuredHeight());
        RotatedRect rotatedRect2 = level_44.rcRightRect;
        View view7 = level_44.rcRight;
        if (view7 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float x2 = view7.getX();
        View view8 = level_44.rcRight;
        if (view8 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float rcRightCenterX = (float)view8.getMeasuredWidth() / 2 + x2;
        View view9 = level_44.rcRight;
        if (view9 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float y2 = view9.getY();
        View view10 = level_44.rcRight;
        if (view10 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float rcRightCenterY = (float)view10.getMeasuredHeight() / 2 + y2;
        View view11 = level_44.rcRight;
        if (view11 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        float rcRightWidth = (float)view11.getMeasuredWidth();
        View view12 = level_44.rcRight;
        if (view12 == null) {
            v_2.i0("rcRight");
            throw null;
        }
        rotatedRect2.set(rcRightCenterX, rcRightCenterY, rcRightWidth, (float)view12.getMeasuredHeight());
        RotatedRect rotatedRect3 = level_44.leftCatchRect;
        View view13 = level_44.leftCatch;
        if (view13 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float x3 = view13.getX();
        View view14 = level_44.leftCatch;
        if (view14 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float leftCatchCenterX = (float)view14.getMeasuredWidth() / 2 + x3;
        View view15 = level_44.leftCatch;
        if (view15 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float y3 = view15.getY();
        View view16 = level_44.leftCatch;
        if (view16 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float leftCatchCenterY = (float)view16.getMeasuredHeight() / 2 + y3;
        View view17 = level_44.leftCatch;
        if (view17 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        float leftCatchWidth = (float)view17.getMeasuredWidth();
        View view18 = level_44.leftCatch;
        if (view18 == null) {
            v_2.i0("leftCatch");
            throw null;
        }
        rotatedRect3.set(leftCatchCenterX, leftCatchCenterY, leftCatchWidth, (float)view18.getMeasuredHeight());
        RotatedRect rotatedRect4 = level_44.rightCatchRect;
        View view19 = level_44.rightCatch;
        if (view19 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float x4 = view19.getX();
        View view20 = level_44.rightCatch;
        if (view20 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float rightCatchCenterX = (float)view20.getMeasuredWidth() / 2 + x4;
        View view21 = level_44.rightCatch;
        if (view21 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float y4 = view21.getY();
        View view22 = level_44.rightCatch;
        if (view22 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float rightCatchCenterY = (float)view22.getMeasuredHeight() / 2 + y4;
        View view23 = level_44.rightCatch;
        if (view23 == null) {
            v_2.i0("rightCatch");
            throw null;
        }
        float rightCatchWidth = (float)view23.getMeasuredWidth();
        View view24 = level_44.rightCatch;
        if (view24 != null) {
            rotatedRect4.set(rightCatchCenterX, rightCatchCenterY, rightCatchWidth, (float)view24.getMeasuredHeight());
        } else {
            v_2.i0("rightCatch");
            throw null;
        }
    }

    /**
     * Marks the left circle with setIsLeftView(true), the same value the placed-left branch of
     * onCommandFinished passes while that circle stays in its catch.
     */
    public static void setLeftCircleAsLeft(Level_44 level_44) {
        v_2.m(level_44, "this$0");
        RotatingCircle rotatingCircle = level_44.rcLeft;
        if (rotatingCircle != null) {
            rotatingCircle.setIsLeftView(true);
        } else {
            v_2.i0("rcLeft");
            throw null;
        }
    }

    /**
     * Marks the right circle with setIsLeftView(false), matching what onCommandFinished passes
     * while the placed right circle stays in its catch.
     */
    public static void setRightCircleNotLeft(Level_44 level_44) {
        v_2.m(level_44, "this$0");
        RotatingCircle rotatingCircle = level_44.rcRight;
        if (rotatingCircle != null) {
            rotatingCircle.setIsLeftView(false);
        } else {
            v_2.i0("rcRight");
            throw null;
        }
    }
}
