package tutorial

import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.viewModels
import app.anim.setClickAction
import app.anim.setInteractionEnabled
import app.commands.CommandSet
import app.level.ui.BaseLevelFragment
import app.media.VibrationHelper
import app.ui.ValuePicker
import app.util.putPref
import com.kk.braincode.databinding.FragmentTutorialBinding
import com.kk.braincode.repository.prefs.PrefKey

/**
 * The tutorial over level 0 on the first start. A tap on its cover starts it (TutorialAction 10):
 * the title is written, the command wheel turns by itself to its third command and shows what each
 * command does, then the player may turn it; the instruction and hint follow. It shows once; "Got
 * it" (the button row, once the player turned the wheel), "Skip" (the footer) or back closes it.
 */
class TutorialFragment : BaseLevelFragment<FragmentTutorialBinding>(FragmentTutorialBindingInflater) {

    override val fragmentTag: String = "TutorialFragment"

    override val viewModel: TutorialViewModel by viewModels()

    /** 0 the cover, 1 starting, 2 the wheel turns by itself, 3 the player may turn it. */
    var tutorialState = 0

    /** True while the wheel is turned by the tutorial. */
    var animating = false

    val pickerLazy: Lazy<ValuePicker> = lazy { TutorialAction(this, 7).invoke() as ValuePicker }

    private val vibration = lazy { TutorialAction(this, 8).invoke() as VibrationHelper }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        viewModel.preferences.prefs.putPref(PrefKey.ShowTutorialOnStart, false)
        val binding = binding ?: return
        val names = viewModel.registry.getCommands(CommandSet.Help).map { it.name }
        binding.picker.minValue = 1
        binding.picker.maxValue = names.size
        binding.picker.displayedValues = names.toTypedArray()
        binding.picker.setOnValueChangedListener { _, _, value ->
            binding.pickedText.text = viewModel.texts[value - 1]
            vibration.value.vibrate()
        }
        // Once the player turns the wheel (the overlay keeps touches off it until then), the way
        // on is offered.
        binding.picker.setOnScrollListener { _, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && tutorialState == 3) {
                TutorialAction(this, 6).invoke()
            }
        }
        // The two buttons wait until the tutorial enables them (TutorialAction 6 and 11).
        binding.buttonRow.setClickAction { navigator?.closeFragment(this) }
        binding.footer.setClickAction { navigator?.closeFragment(this) }
        binding.buttonRow.setInteractionEnabled(false)
        binding.footer.setInteractionEnabled(false)
        binding.hintContainer.setClickAction {
            if (tutorialState == 0) {
                tutorialState = 1
                TutorialAction(this, 10).invoke()
            }
        }
    }

    /** Starts the tutorial once its cover is gone: the title, the instruction and the skip button. */
    fun start() {
        if (binding == null) return
        tutorialState = 2
        TutorialAction(this, 0).invoke()
        TutorialAction(this, 9).invoke()
        TutorialAction(this, 11).invoke()
    }
}
