/*
 * Groups the face detector screen's views into one object whose public final fields are filled
 * once, in the constructor, and never reassigned. The class does no inflating or lookup of its
 * own, so the code that builds it decides which view lands in which field. getRoot then returns
 * the outermost layout, as the ViewBinding interface requires.
 */
package com.kk.braincode.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.CustomRelativeLayout;
import com.kk.braincode.ui.views.face.CameraSourcePreview;
import com.kk.braincode.ui.views.face.GraphicOverlay;

/**
 * Binding for res/layout/fragment_face_detector.xml (level 40's face detector): the camera preview
 * with its overlay, the row of code keys and the camera button. face.BindingInflater looks the
 * views up and builds it.
 */
public final class FragmentFaceDetectorBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CustomRelativeLayout rootLayout;
    public final AppCompatImageView ivToggleTouchSensor;
    public final AppCompatTextView btnEight;
    public final ConstraintLayout level6ButtonRow;
    public final AppCompatTextView btnNine;
    public final AppCompatTextView btnOne;
    public final AppCompatTextView btnSeven;
    public final AppCompatTextView btnLast;
    public final GraphicOverlay overlay;
    public final CameraSourcePreview preview;
    public final AppCompatTextView startButton;

    /**
     * Assigns every argument to the field of the same name without checks, so a null passes
     * straight through. Several parameters share the type AppCompatTextView (btnEight, btnNine,
     * btnOne, btnSeven, btnLast, startButton). Swapping two of them at the call site still
     * compiles but binds the wrong view.
     */
    public FragmentFaceDetectorBinding(RelativeLayout rootView, CustomRelativeLayout rootLayout,
            AppCompatImageView ivToggleTouchSensor, AppCompatTextView btnEight, ConstraintLayout level6ButtonRow,
            AppCompatTextView btnNine, AppCompatTextView btnOne, AppCompatTextView btnSeven,
            AppCompatTextView btnLast, GraphicOverlay overlay, CameraSourcePreview preview,
            AppCompatTextView startButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivToggleTouchSensor = ivToggleTouchSensor;
        this.btnEight = btnEight;
        this.level6ButtonRow = level6ButtonRow;
        this.btnNine = btnNine;
        this.btnOne = btnOne;
        this.btnSeven = btnSeven;
        this.btnLast = btnLast;
        this.overlay = overlay;
        this.preview = preview;
        this.startButton = startButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the stored root as is. The @NonNull promise holds only if the constructor was
        // given a non-null rootView.
        return rootView;
    }
}
