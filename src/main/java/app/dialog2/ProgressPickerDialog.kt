/*
 * Shows a bottom sheet where the player picks a level on a NumberPicker, and hands the chosen
 * level to a RateAppController. onCreate applies the sheet style and onCreateDialog opens the
 * sheet fully expanded. onCreateView inflates the layout, checks each required child by hand and
 * keeps them in the binding. onViewCreated sets the picker's range from the controller's current
 * level and the saved total progress. Changing the value, tapping the close button or tapping the
 * title all dismiss the sheet.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.setClickAction
import app.common.ViewBinder
import app.databinding.TutorialBinding
import app.deps.DependencyProvider
import app.di.DeferredInitializer
import app.di.LazyInitializer
import app.dispatch.SheetDialog
import app.dispatch.SheetDialogFragment
import app.game.RateAppController
import app.prefs.LevelProgressRepository
import app.util.DataUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kk.braincode.repository.prefs.PrefKey

class ProgressPickerDialog : SheetDialogFragment() {
    var binding: TutorialBinding? = null

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the controller must first be read on a single
     * thread, as the lifecycle callbacks here do.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, DeferredInitializer(this, LazyInitializer(this, 1), 1))
    /**
     * The cast throws ClassCastException if the deferred initializer produces anything other than
     * a RateAppController.
     */
    val viewModel: RateAppController
        get() = viewModelLazy.value as RateAppController
    val argsLazy = lazy(DependencyProvider(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            app.R.style.SheetDialog
        )

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState) as SheetDialog

        d.behavior.J = true
        // Set initial state to expanded
        d.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view itself and the framework
        // attaches it.
        val view = inflater.inflate(2131558455, container, false)
        // Bind the views by hand, reporting the first one that is missing
        var missingId = 2131361926
        val closeButton = ViewBinder.findChildViewById(view, 2131361926) as AppCompatImageView?
        if (closeButton != null) {
            missingId = 2131361944
            val titleView = ViewBinder.findChildViewById(view, 2131361944) as AppCompatTextView?
            if (titleView != null) {
                missingId = 2131362173
                val picker = ViewBinder.findChildViewById(view, 2131362173) as NumberPicker?
                if (picker != null) {
                    missingId = 2131362522
                    // The fourth view is only checked for presence and is not stored in the
                    // binding.
                    if ((ViewBinder.findChildViewById(view, 2131362522) as AppCompatTextView?) != null) {
                        // Assumes the inflated root is a ConstraintLayout; any other root throws
                        // ClassCastException.
                        val layout = view as ConstraintLayout
                        binding = TutorialBinding(layout, closeButton, titleView, picker, 1)
                        return layout
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then still holds the ID of that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a current level of 0 or no saved total progress, min and max stay 0, so the picker
        // offers only 0. Example: level 12 with total progress 30 gives 1..30 starting at 12, and
        // total progress 80 caps max at 50.
        var max = 0
        var min = 0
        var init = viewModel.currentLevel()
        if (viewModel.currentLevel() > 0) {
            val prefs = (viewModel.repository as LevelProgressRepository).prefs
            val key = PrefKey.TotalProgress
            if (DataUtils.getInt(prefs, key) > 0) {
                max = if (DataUtils.getInt((viewModel.repository as LevelProgressRepository).prefs, key) >= 51) 50
                else DataUtils.getInt((viewModel.repository as LevelProgressRepository).prefs, key)
                min = 1
            }
        }
        // Applies the same ceiling of 50 to the start value as to max, so level 60 opens at 50.
        if (init >= 51) {
            init = 50
        }

        (binding?.picker as NumberPicker?)?.minValue = min
        (binding?.picker as NumberPicker?)?.maxValue = max
        (binding?.picker as NumberPicker?)?.value = init
        (binding?.picker as NumberPicker?)?.wrapSelectorWheel = false

        (binding?.picker as NumberPicker?)?.setOnValueChangedListener { _, _, newVal ->
            viewModel.setPlayLevel(newVal)
            // The first value change commits the level and closes the sheet, so one opening allows
            // a single pick.
            dismiss()
        }

        // The close button and the title dismiss the sheet without changing the level.
        binding?.let {
            setClickAction(it.closeButton as AppCompatImageView) {
                dismiss()
            }
        }

        binding?.let {
            setClickAction(it.titleView as AppCompatTextView) {
                dismiss()
            }
        }
    }
}
