/*
 * Builds the view binding for the face tic-tac-toe screen and serves as SyleRioFragment's
 * inflater. Lookups run in a fixed order inside nested lets, and each one first sets id to the
 * view it is about to find, so any null result falls out of the chain to the throw.
 */
package app.sylerio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentFaceTicaTacBinding
import com.kk.braincode.ui.views.CustomRelativeLayout
import com.kk.braincode.ui.views.face.CameraSourcePreview3
import com.kk.braincode.ui.views.face.GraphicOverlay3

/**
 * Inflates the face tic-tac-toe layout and binds its views, failing with the ID of the first missing view.
 */
internal val BindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFaceTicaTacBinding =
    inflate@{ inflater, container, attachToRoot ->

        val view = inflater.inflate(R.layout.fragment_face_tica_tac, container, false)

        // The layout is always inflated detached and added by hand. attachToRoot with a null
        // container fails at the !! with a NullPointerException.
        if (attachToRoot) {
            container!!.addView(view)
        }

        // Example: if cardView is absent, id still holds R.id.cardView when the chain ends, so the
        // message names cardView.
        var id = R.id.root
        // Root and cardView are only checked for presence, and their views are not passed to the
        // binding.
        ViewBindings.findChildViewById<CustomRelativeLayout>(view, id)
            ?.let {
                id = R.id.closeButton
                ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    ?.let { closeButton ->
                        id = R.id.cardView
                        ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            ?.let {
                                id = R.id.graphicOverlay
                                ViewBindings.findChildViewById<FrameLayout>(view, id)
                                    ?.let { graphicOverlay ->
                                        id = R.id.overlay
                                        ViewBindings.findChildViewById<GraphicOverlay3>(view, id)
                                            ?.let { overlay ->
                                                id = R.id.preview
                                                ViewBindings.findChildViewById<CameraSourcePreview3>(view, id)
                                                    ?.let { preview ->
                                                        id = R.id.statusText
                                                        // The inflated root itself is cast to
                                                        // RelativeLayout, so a layout with another root type
                                                        // fails with ClassCastException even when every view
                                                        // exists.
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                            ?.let { statusText ->
                                                                return@inflate FragmentFaceTicaTacBinding(
                                                                    view as RelativeLayout,
                                                                    closeButton,
                                                                    graphicOverlay,
                                                                    overlay,
                                                                    preview,
                                                                    statusText
                                                                )
                                                            }

                                                    }
                                            }
                                    }
                            }
                    }
            }

        // getResourceName turns the integer id into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
    }
