/*
 * Keeps the views of a camera preview screen: a RelativeLayout root, a CustomRelativeLayout, an
 * image, a title, a ConstraintLayout, four text views, a GraphicOverlay, a CameraSourcePreview and
 * a status text. The constructor copies each argument into the field of the same name. Because
 * several arguments share a type, the caller's argument order alone decides which view ends up in
 * which field. getRoot returns the RelativeLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.ui.views.CustomRelativeLayout;
import com.kk.braincode.ui.views.face.CameraSourcePreview;
import com.kk.braincode.ui.views.face.GraphicOverlay;

public final class CameraPreviewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Declared apart from the other fields but set by the constructor like them, from its last
     * argument.
     */
    public final AppCompatTextView statusView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Four AppCompatTextView arguments sit side by side, so swapping two of them still compiles
     * but binds each view under the other's name.
     */
    public CameraPreviewBinding(RelativeLayout rootView,
                                CustomRelativeLayout previewLayout,
                                AppCompatImageView imageView,
                                AppCompatTextView titleView, ConstraintLayout footerLayout,
                                AppCompatTextView firstText,
                                AppCompatTextView secondText,
                                AppCompatTextView thirdText,
                                AppCompatTextView fourthText, GraphicOverlay graphicOverlay,
                                CameraSourcePreview cameraSourcePreview,
                                AppCompatTextView statusView) {
        this.rootView = rootView;
        this.previewLayout = previewLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.graphicOverlay = graphicOverlay;
        this.cameraSourcePreview = cameraSourcePreview;
        this.statusView = statusView;
    }

    /**
     * The value getRoot returns; it is never swapped after construction, since every field is
     * final.
     */
    public final RelativeLayout rootView;
    public final CustomRelativeLayout previewLayout;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final ConstraintLayout footerLayout;
    /**
     * Filled from firstText, secondText, thirdText and fourthText in that order.
     */
    public final AppCompatTextView firstText, secondText, thirdText, fourthText;
    public final GraphicOverlay graphicOverlay;
    public final CameraSourcePreview cameraSourcePreview;
}
