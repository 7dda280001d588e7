package com.kk.braincode.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.face.CameraSourcePreview3;
import com.kk.braincode.ui.views.face.GraphicOverlay3;

/**
 * Binding for res/layout/fragment_face_tica_tac.xml (level 49's face tic-tac-toe): the camera
 * preview with the grid overlay, the status text and the close button. app.sylerio.BindingInflater
 * looks the views up and builds it.
 */
public final class FragmentFaceTicaTacBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView closeButton;
    public final FrameLayout graphicOverlay;
    public final GraphicOverlay3 overlay;
    public final CameraSourcePreview3 preview;
    public final AppCompatTextView statusText;

    public FragmentFaceTicaTacBinding(RelativeLayout rootView, AppCompatImageView closeButton,
            FrameLayout graphicOverlay, GraphicOverlay3 overlay, CameraSourcePreview3 preview,
            AppCompatTextView statusText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.graphicOverlay = graphicOverlay;
        this.overlay = overlay;
        this.preview = preview;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
