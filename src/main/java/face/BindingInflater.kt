/*
 * Builds the view binding for the face detector level by hand. It inflates the layout and attaches
 * it if asked. Then it looks up every child the binding needs by ID and passes them in order to
 * the binding constructor. Because it is a singleton object of function type, it can be handed to
 * a base fragment constructor as the inflater callback, as the face detector fragment does. Each
 * lookup either yields the view cast to its expected class or stops inflation with an exception
 * naming the missing ID.
 */
package face

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentFaceDetectorBinding
import com.kk.braincode.ui.views.CustomRelativeLayout
import com.kk.braincode.ui.views.face.CameraSourcePreview
import com.kk.braincode.ui.views.face.GraphicOverlay
import androidx.viewbinding.ViewBindings

/**
 * It has no state, so one shared instance serves every fragment that uses this layout.
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFaceDetectorBinding {
    /**
     * container is the parent the layout measures against. attachToRoot only decides whether the
     * new root is also added to that parent.
     */
    override fun invoke (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) : FragmentFaceDetectorBinding {
                // Inflating with false and adding the view afterwards lets layout params come from
                // container while this method keeps control of attachment. With false, inflate
                // returns the layout's own root rather than the container.
                val root =
                    inflater.inflate(R.layout.fragment_face_detector, container, false)
                // container is required here. If attachToRoot is true and container is null, the
                // !! throws a NullPointerException before any view is looked up.
                if (attachToRoot) {
                    container!!.addView(root)
                }
                // Each block below repeats one pattern: find the view by ID under root, cast it to
                // its widget class, or throw an exception naming the resource. A layout without
                // that ID therefore fails at once instead of leaving a null field in the binding.
                // A view found with another class fails the cast with a ClassCastException
                // instead.
                val id = R.id.rootLayout
                val rootLayout =
                    ViewBindings.findChildViewById<View>(root, id) as CustomRelativeLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id)
                        )
                val id1 = R.id.ivToggleTouchSensor
                val ivToggleTouchSensor =
                    ViewBindings.findChildViewById<View>(root, id1) as AppCompatImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id1)
                        )
                val id2 = R.id.btnEight
                val btnEight =
                    ViewBindings.findChildViewById<View>(root, id2) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id2)
                        )
                val id3 = R.id.level6_button_row
                val level6ButtonRow =
                    ViewBindings.findChildViewById<View>(root, id3) as ConstraintLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id3)
                        )
                val id4 = R.id.btnNine
                val btnNine =
                    ViewBindings.findChildViewById<View>(root, id4) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id4)
                        )
                val id5 = R.id.btnOne
                val btnOne =
                    ViewBindings.findChildViewById<View>(root, id5) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id5)
                        )
                val id6 = R.id.btnSeven
                val btnSeven =
                    ViewBindings.findChildViewById<View>(root, id6) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id6)
                        )
                val id7 = R.id.btnLast
                val btnLast =
                    ViewBindings.findChildViewById<View>(root, id7) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id7)
                        )
                val id8 = R.id.overlay
                val overlay =
                    ViewBindings.findChildViewById<View>(root, id8) as GraphicOverlay?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id8)
                        )
                // The preview and overlay are the camera and drawing views that the fragment links
                // together when it starts the camera.
                val id9 = R.id.preview
                val preview =
                    ViewBindings.findChildViewById<View>(root, id9) as CameraSourcePreview?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id9)
                        )
                val id10 = R.id.startButton
                val startButton =
                    ViewBindings.findChildViewById<View>(root, id10) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources
                                .getResourceName(id10)
                        )
                // The arguments are positional, so their order must match the binding
                // constructor's parameters. root must be a RelativeLayout, or the cast throws.
                return FragmentFaceDetectorBinding(
                    root as RelativeLayout,
                    rootLayout,
                    ivToggleTouchSensor,
                    btnEight,
                    level6ButtonRow,
                    btnNine,
                    btnOne,
                    btnSeven,
                    btnLast,
                    overlay,
                    preview,
                    startButton,
                )
            }
}
