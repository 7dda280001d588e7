/*
 * Inflates the game activity layout and builds its view binding by looking up each required child
 * view by ID in a fixed order. Each lookup is nested inside the success branch of the one before
 * it. The first missing view therefore ends the process, and the else branch for that view throws
 * a NullPointerException naming its resource. The binding is built only when all thirteen lookups
 * succeed, and the root object is passed to it twice.
 */
package app.game

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as CommonUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.ActivityGameBinding
import com.kk.braincode.ui.views.AddCommandView
import com.kk.braincode.ui.views.BubbleView
import com.kk.braincode.ui.views.ErrorView
import com.kk.braincode.ui.views.LevelHeaderView
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow

/**
 * Stateless singleton that can be passed directly wherever a (LayoutInflater) ->
 * ActivityGameBinding function is expected.
 */
object GameBindingInflater : Function1<LayoutInflater, ActivityGameBinding> {

    /**
     * Throws NullPointerException when a required ID is absent. Throws ClassCastException when a
     * found view, or the root, is not the type it is cast to.
     */
    override fun invoke(inflater: LayoutInflater): ActivityGameBinding {
            // With no parent and attachToRoot false, the returned view is the layout's own root
            // and is not attached to any hierarchy.
            val root = inflater.inflate(R.layout.activity_game, null, false)
            // findChildViewById searches below root for the ID and returns null when nothing
            // matches. The nullable cast keeps that null for the check that follows.
            val actvCommands = CommonUtils.findChildViewById(root, R.id.actv_commands) as AutoCompleteWindow?
            if (actvCommands != null) {
                // The lookup order decides which ID gets reported when several views are missing:
                // the earliest failing lookup wins, and later ones never run.
                val actvContainer = CommonUtils.findChildViewById(root, R.id.actv_container) as FrameLayout?
                if (actvContainer != null) {
                    val animLight = CommonUtils.findChildViewById(root, R.id.anim_light) as AppCompatImageView?
                    if (animLight != null) {
                        val animVacuum = CommonUtils.findChildViewById(root, R.id.anim_vacuum) as AppCompatImageView?
                        if (animVacuum != null) {
                            val bubbleView = CommonUtils.findChildViewById(root, R.id.bubbleView) as BubbleView?
                            if (bubbleView != null) {
                                val btnAddCommand =
                                    CommonUtils.findChildViewById(root, R.id.btn_add_command) as AddCommandView?
                                if (btnAddCommand != null) {
                                    val errorView = CommonUtils.findChildViewById(root, R.id.errorView) as ErrorView?
                                    if (errorView != null) {
                                        val fragmentContainerBottom =
                                            CommonUtils.findChildViewById(root, R.id.fragmentContainerBottom) as FrameLayout?
                                        if (fragmentContainerBottom != null) {
                                            val layoutBackpack =
                                                CommonUtils.findChildViewById(root, R.id.layoutBackpack) as RelativeLayout?
                                            if (layoutBackpack != null) {
                                                val layoutCommands =
                                                    CommonUtils.findChildViewById(root, R.id.layoutCommands) as RelativeLayout?
                                                if (layoutCommands != null) {
                                                    val levelHeaderView =
                                                        CommonUtils.findChildViewById(root, R.id.levelHeaderView) as LevelHeaderView?
                                                    if (levelHeaderView != null) {
                                                        val mainContainer =
                                                            CommonUtils.findChildViewById(root, R.id.mainContainer) as FrameLayout?
                                                        if (mainContainer != null) {
                                                            // The root is cast here, before titleTextView is
                                                            // checked. A root that is not a ConstraintLayout
                                                            // throws ClassCastException even when titleTextView
                                                            // is also missing.
                                                            val constraintLayout = root as ConstraintLayout
                                                            // This is the last required lookup and the only one
                                                            // made after the root cast.
                                                            val titleTextView =
                                                                CommonUtils.findChildViewById(root, R.id.titleTextView) as AppCompatTextView?
                                                            if (titleTextView != null) {
                                                                // Every argument is non-null at this point. The root
                                                                // is cast again for the first argument, and the same
                                                                // object goes in again as constraintLayout.
                                                                return ActivityGameBinding(
                                                                    root as ConstraintLayout,
                                                                    actvCommands,
                                                                    actvContainer,
                                                                    animLight,
                                                                    animVacuum,
                                                                    bubbleView,
                                                                    btnAddCommand,
                                                                    errorView,
                                                                    fragmentContainerBottom,
                                                                    layoutBackpack,
                                                                    layoutCommands,
                                                                    levelHeaderView,
                                                                    mainContainer,
                                                                    constraintLayout,
                                                                    titleTextView
                                                                )
                                                            } else {
                                                                // getResourceName turns the integer ID into its
                                                                // package:id/titleTextView style name, so the
                                                                // message names the view instead of showing a
                                                                // number.
                                                                val missingId =
                                                                    root.resources.getResourceName(
                                                                        R.id.titleTextView
                                                                    )
                                                                // The else branches below follow this same pattern.
                                                                // They appear in reverse order of the lookups,
                                                                // because each one closes the nearest open if.
                                                                throw NullPointerException("Missing required view with ID: $missingId")
                                                            }
                                                        } else {
                                                            // Reached when mainContainer is absent. The root
                                                            // cast and the titleTextView lookup have not run.
                                                            val missingId =
                                                                root.resources.getResourceName(
                                                                    R.id.mainContainer
                                                                )
                                                            throw NullPointerException("Missing required view with ID: $missingId")
                                                        }
                                                    } else {
                                                        // Reached when levelHeaderView is absent, so
                                                        // mainContainer and titleTextView are never looked
                                                        // up.
                                                        val missingId =
                                                            root.resources.getResourceName(
                                                                R.id.levelHeaderView
                                                            )
                                                        throw NullPointerException("Missing required view with ID: $missingId")
                                                    }
                                                } else {
                                                    val missingId =
                                                        root.resources.getResourceName(
                                                            R.id.layoutCommands
                                                        )
                                                    throw NullPointerException("Missing required view with ID: $missingId")
                                                }
                                            } else {
                                                val missingId =
                                                    root.resources.getResourceName(
                                                        R.id.layoutBackpack
                                                    )
                                                throw NullPointerException("Missing required view with ID: $missingId")
                                            }
                                        } else {
                                            val missingId =
                                                root.resources.getResourceName(
                                                    R.id.fragmentContainerBottom
                                                )
                                            // The nine lookups after this one are skipped when
                                            // fragmentContainerBottom is missing.
                                            throw NullPointerException("Missing required view with ID: $missingId")
                                        }
                                    } else {
                                        val missingId =
                                            root.resources.getResourceName(
                                                R.id.errorView
                                            )
                                        throw NullPointerException("Missing required view with ID: $missingId")
                                    }
                                } else {
                                    val missingId =
                                        root.resources.getResourceName(
                                            R.id.btn_add_command
                                        )
                                    throw NullPointerException("Missing required view with ID: $missingId")
                                }
                            } else {
                                val missingId =
                                    root.resources.getResourceName(
                                        R.id.bubbleView
                                    )
                                throw NullPointerException("Missing required view with ID: $missingId")
                            }
                        } else {
                            val missingId =
                                root.resources.getResourceName(
                                    R.id.anim_vacuum
                                )
                            // Reached when anim_vacuum is absent, after three earlier lookups have
                            // succeeded.
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    } else {
                        val missingId =
                            root.resources.getResourceName(
                                R.id.anim_light
                            )
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId =
                        root.resources.getResourceName(
                            R.id.actv_container
                        )
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            } else {
                val missingId =
                    root.resources.getResourceName(
                        R.id.actv_commands
                    )
                // Reached when actv_commands is absent. No other ID is looked up, so only this
                // name appears in the message.
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
}
