/*
 * Runs the help level, where the player tries commands on a sample card and a text target. Each
 * target has its own endlessly repeating rotation animator: 14 seconds per turn for the card and 7
 * seconds for the text. highlightView records which target commands act on and drives the two
 * indicators. onCreateContent highlights the card, starts the text spin, wires the command panel
 * in help mode through HelpCallback kind 0, and watches the platinum flag to show or hide the
 * banner. HelpCallback reads highlightView, the animators and rotationAngles, so changing them
 * changes the previews it offers.
 */
package help

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import ads.AdLoader
import com.kk.braincode.R
import com.kk.braincode.ui.levelmanager.level.Level39
import databinding.FragmentHelpBinding
import app.level.ui.PurchaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.game.CommandHandler
import app.game.GameEventHandler
import app.util.observeLiveData
import app.level.ui.BaseLevelFragment
import app.anim.setVisibilityFlags

class HelpFragment : BaseLevelFragment<FragmentHelpBinding>(FragmentHelpBindingInflater.INFLATER) {

    var highlightView: View? = null
    /**
     * Synchronized lazy: the first access runs LazyProvider index 0, which resolves a
     * LevelErrorListener from the Koin scope.
     */
    val helpViewModel: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyProvider(this, 0))
    override val viewModel: PurchaseViewModel by viewModel()

    val spinAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        // Index 0 makes the listener rotate the card.
        addUpdateListener(RotationUpdateListener(this@HelpFragment, 0))
        repeatCount = ValueAnimator.INFINITE
        duration = 14000L
    }
    val fastSpinAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        // Index 1 makes the listener rotate the target text.
        addUpdateListener(RotationUpdateListener(this@HelpFragment, 1))
        repeatCount = ValueAnimator.INFINITE
        duration = 7000L
    }
    /**
     * HelpCallback picks one of these at random for the rotate preview, so it must not be empty.
     */
    val rotationAngles: IntArray = intArrayOf(45, 60, 90, 180)

    override val exitStatus: Level39.ShowExitStatus = Level39.ShowExitStatus.SHOW

    override val fragmentTag: String = "HelpFragment"

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The card is highlighted while only the text spin runs, so an anim preview first offers
        // "start".
        updateHighlightView(binding?.cardView)
        fastSpinAnimator.start()
    
        binding?.let { helpBinding ->
            // Set up the command panel
            helpBinding.addCommandView.attachViews(
                null,
                helpBinding.autoCompleteWindow,
                helpBinding.bubbleView,
                helpBinding.errorView,
                CommandHandler(this@HelpFragment, 1)
            )
            helpBinding.addCommandView.setHint(2131886113)
    
            // Help mode: previews the entered command with a sample argument
            helpBinding.addCommandView.setHelpModeOn(HelpCallback(0, this@HelpFragment, helpBinding))
        }
    
        // Observe platinum status changes
        observeLiveData(viewModel.isPlatinumLiveData, GameEventHandler(1, this@HelpFragment, HelpFragment::class.java, "onPlatinumStatusChanged", "onPlatinumStatusChanged(Ljava/lang/Boolean;)V", 0, 8))
    }

    override fun onDestroy() {
        // Both animators repeat forever and never end on their own; cancelling stops further
        // update callbacks.
        spinAnimator.cancel()
        fastSpinAnimator.cancel()
        super.onDestroy()
    }

    /** The banner's place at the bottom, under the command panel. */
    override fun getRootLayout(): RelativeLayout? = binding?.root?.findViewById(R.id.rootLayout)

    /** With the pass the banner's place is hidden; without it a banner is loaded into it. */
    fun onPlatinumStatusChanged(isPlatinum: Boolean?) {
        // A null status counts as not platinum, so a banner is loaded.
        AdLoader.loadBanner(getRootLayout(), isPlatinum == true, true)
    }


    /**
     * Marks the given view as highlighted and updates the indicators of the card and the text target.
     */
    fun updateHighlightView(view: View?) {
        highlightView = view
        binding?.let {
            // The card indicator is shown only while the card is the highlighted view.
            it.cardIndicator.setVisibilityFlags(it.cardView == view, false)
        }
        binding?.let {
            // Compares against the field just assigned, so it shows the text indicator only when
            // the text target is highlighted.
            it.targetTextIndicator.setVisibilityFlags(highlightView == it.targetText, false)
        }
    }
}
