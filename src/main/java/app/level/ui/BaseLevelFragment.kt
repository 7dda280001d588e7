/*
 * An abstract base fragment for level screens. In onCreateView it inflates the binding through the
 * factory, registers a NetworkMonitor whose callback is a FragmentActionHandler with action 1, and
 * wires the back button to a handler with action 0. onDestroyView undoes both. onViewCreated takes
 * the navigator from the host activity, observes the view model's platinum preference, and builds
 * content straight away unless the transition type is Reveal. Closing goes from the back button
 * through postCloseEvent, then to fadeView for Reveal or to navigator.closeFragment otherwise.
 */
package app.level.ui

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util3.AndroidUtils
import com.kk.braincode.R
import com.kk.braincode.ui.levelmanager.level.Level39
import app.ui.fragment.FragmentNavigator
import app.logging.AppLogger
import app.game.RateAppController
import app.billing.NetworkMonitor
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.event.CloseFragmentEvent
import app.anim.getRotatedBounds
import app.anim.setClickAction
import app.anim.setInteractionEnabled

abstract class BaseLevelFragment<B : ViewBinding>(
    private val bindingFactory: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> B?
) : Fragment(0) {

    /**
     * Called only when no animation resource is given, with the fragment's current isVisible.
     */
    var visibilityCallback: ((Boolean) -> Unit)? = null

    val resultViewModel: RateAppController by activityViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView, hence the safe calls elsewhere.
     */
    @JvmField var binding: B? = null
    /**
     * Created on the first onCreateView and reused when the view is recreated. register and
     * unregister are paired per view.
     */
    private val loadingHelper by lazy {
        NetworkMonitor(FragmentActionHandler(this, 1), context)
    }
    /**
     * Stays null if the host is not a BaseLevelActivity, and then every close call here does
     * nothing.
     */
    @JvmField var navigator: FragmentNavigator? = null

    val baseActivity: BaseLevelActivity?
        get() = activity as? BaseLevelActivity

    /**
     * The root view is captured when the call is made. With the default duration of 0, the end
     * action follows right away.
     */
    fun fadeView(duration: Long = 0L, callback: (() -> Unit)? = null) {
        val root = view
        AndroidUtils.animateCircularReveal(
            root,
            false,
            duration,
            // Hides the view, runs the optional action, then closes the fragment.
            {
                root?.visibility = View.GONE
                callback?.invoke()
                navigator?.closeFragment(this)
            }
        )
    }

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Zero means no animation resource, so the default animation is used and visibility is
        // reported at once.
        if (nextAnim == 0) {
            val animation: Animation? = super.onCreateAnimation(transit, enter, nextAnim)
            visibilityCallback?.invoke(isVisible)
            return animation
        } else {
            val animation: Animation = AnimationUtils.loadAnimation(activity, nextAnim)
            animation.setAnimationListener(
                RevealAnimationListener(this)
            )
            return animation
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = layoutInflater
        // Passing false leaves attaching the view to the container to the fragment manager. A null
        // binding makes this return a null view.
        binding = bindingFactory(layoutInflater, container, false)
        val root = binding?.root
        root?.setInteractionEnabled(true)
        if (animationType == TransitionType.Reveal && root != null) {
            root.addOnLayoutChangeListener(
                RevealLayoutListener(root, this)
            )
        }
        loadingHelper.register()
        if (root != null) {
            val backButton: View? = root.findViewById(R.id.btnBackToOptions)
            // The back button is optional. Layouts without btnBackToOptions simply get no close
            // action.
            backButton?.setClickAction(FragmentActionHandler(this, 0))
        }
        return root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        loadingHelper.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator = baseActivity?.commandState
        val viewModel = viewModel
        val liveData = viewModel.platinumPassPref
        // Bound to viewLifecycleOwner, so observation ends with the view.
        liveData.observe(viewLifecycleOwner) { onPlatinumStatusChanged(it as Boolean?) }
        // A revealed fragment creates its content once the reveal is done
        if (animationType != TransitionType.Reveal) {
            onCreateContent(savedInstanceState)
        }
    }

    /**
     * Uses the back button's rotated bounds, or an empty RectF when the button or the binding is
     * missing. The resulting bounds go into the CloseFragmentEvent with exitStatus through
     * rateAppHelper.
     */
    fun postCloseEvent() {
        val backButton = binding?.root?.findViewById<View?>(R.id.btnBackToOptions)
        val rect = backButton?.getRotatedBounds() ?: RectF()
        AppLogger.debug(this, "postFragmentCloseEvent " + rect)
        val resultViewModel = this.resultViewModel
        val exitStatus = exitStatus
        val backButton1 = binding?.root?.findViewById<View?>(R.id.btnBackToOptions)
        val rect1 = backButton1?.getRotatedBounds() ?: RectF()
        val event = CloseFragmentEvent(
            exitStatus,
            rect1
        )
        resultViewModel.rateAppHelper.send(event)
    }

    abstract val fragmentTag: String

    abstract val viewModel: PurchaseViewModel

    open fun getRootLayout(): RelativeLayout? = null

    open val exitStatus: Level39.ShowExitStatus = Level39.ShowExitStatus.NONE

    private fun onPlatinumStatusChanged(isPlatinum: Boolean?) {}

    /**
     * Reveal changes three paths: the layout listener in onCreateView, the skipped onCreateContent
     * in onViewCreated, and fadeView on close.
     */
    open val animationType: TransitionType = TransitionType.Default

    abstract fun onCreateContent(savedInstanceState: Bundle?)

}
