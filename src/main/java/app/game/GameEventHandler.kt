package app.game

import android.os.Bundle
/* For kind 8's editor screen (below).
import android.view.ViewGroup
import android.widget.RelativeLayout
*/
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.LocaleListCompat
import app.ui.level.AnimatorAdapter
/* For kind 8's editor screen and the last branch (below).
import animation.VisibilityAnimator
*/
import app.level.ui.BaseDialogFragment
import app.level.ui.BaseLevelFragment
import com.kk.braincode.databinding.ActivityGameBinding
import billing.BillingEvent
import billing.PlatinumPassActivated
import billing.PurchaseSuccess
import com.android.billingclient.api.ProductDetails
import app.databinding.ShopBinding
import app.databinding.ProgressBinding as TipsBinding
import app.shop.ShopFragment
import tips.TipFragment
import tips.TipState
import app.anim.setGone as makeGone
import app.anim.makeVisibleAndPost as makeVisible
/* For kinds 7, 8, 14 and 15 (below).
import bindings.EditorBinding
import bindings.LevelCompleteBinding
import app.databinding.ProgressBinding
*/
import com.kk.braincode.databinding.FragmentFaceTicaTacBinding as SyleRioBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.HandleScanLevel
import com.kk.braincode.ui.levelmanager.level.Level39
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
/* For kinds 5, 8, 14 and 15 (below).
import complete.LevelCompleteFragment
import editor.EditorFragment
import errors.ErrorReporter
*/
import app.event.CloseFragmentEvent
import events.FaceDetectorEvent
import app.event.FaceDetectorEventType
import events.GameEvent
import app.event.LevelResetEvent
import events.LevelRestartEvent
import events.ScanResultEvent
/* For kind 14 (below).
import ext.toggleVisibility
*/
import app.sylerio.SyleRioFragment
import face.graphic.ItemState as CellState
import face.graphic.OverlayMode
import kotlin.jvm.internal.FunctionReferenceImpl
import app.selectlanguage.SelectLanguageFragment
import app.ui2.LinkTarget
import app.soltatec.TopicPair as LanguageItem
import app.util.getStringPref
import app.util.putPref
/* For kind 7 (below).
import progress.ProgressFragment
*/
import app.prefs.LevelProgressRepository as PreferencesRepository
/* For kind 8's editor screen (below).
import util.dpToPx
*/
import app.util3.openLink
/* For kind 17 (below).
import x0.g_2
import x0.k_2
*/
import help.HelpFragment

/**
 * Bound function reference that dispatches to one of several callbacks selected by [callbackId].
 */
class GameEventHandler(
    arity: Int,
    val receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val callbackId: Int,
) : (Any?) -> Unit {
    /**
     * Each callbackId expects its own receiver type and argument type; pairing an id with another
     * receiver throws ClassCastException. Ids 0 to 17 have their own branches, and any other id
     * falls to the last branch, which expects a BaseLevelFragment.
     */
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                // Null events and events other than PurchaseSuccess are ignored. A purchase that
                // adds 0 tips shows no dialog.
                val event = p1 as BillingEvent?
                val activity = receiver as GameActivity
                if (event is PurchaseSuccess) {
                    val tipsAmount = event.tipsAmount
                    if (tipsAmount > 0) {
                        val navigator = activity.navigator
                        val bundle = Bundle()
                        bundle.putInt("TIPS_AMOUNT", tipsAmount)
                        navigator.showDialog(bundle, "PurchaseSuccessDialog")
                    }
                }
            }
            1 -> {
                val event = p1 as GameEvent?
                val activity = receiver as GameActivity
                if (event != null) {
                    when (event) {
                        is LevelRestartEvent -> activity.switchLevel(null)
                        is CloseFragmentEvent -> {
                            val level = activity.levelManager.currentLevel
                            // Exit status is only forwarded when the current level is Level39;
                            // otherwise the event is dropped.
                            if (level is Level39) {
                                level.setExitStatusPublic(event.state, event.rect)
                            }
                        }
                        is ScanResultEvent -> {
                            val scanResult = event.data
                            if (scanResult != null) {
                                val content = scanResult.text
                                val navigator = activity.navigator
                                val fragmentManager = navigator.fragmentManager
                                if (fragmentManager != null) {
                                    // Every level fragment and BaseDialogFragment is closed before
                                    // the scan is handed on, so the result is not handled under a
                                    // level or dialog that is still open. Other fragments are left
                                    // in place.
                                    for (current in fragmentManager.fragments) {
                                        if (current is BaseLevelFragment<*>) {
                                            navigator.closeFragment(current)
                                        } else if (current is BaseDialogFragment) {
                                            navigator.dismissDialog(current.dialogTag())
                                        }
                                    }
                                }
                                val level = activity.levelManager.currentLevel
                                // A level that implements HandleScanLevel consumes the scanned
                                // text itself. For any other level, the text is shown in a dialog
                                // under the "MESSAGE" key.
                                if (level is HandleScanLevel) {
                                    level.onScanReceived(content)
                                } else {
                                    val dialogNavigator = activity.navigator
                                    val bundle = Bundle()
                                    bundle.putString("MESSAGE", content)
                                    dialogNavigator.showDialog(bundle, "ScanResultDialog")
                                }
                            }
                        }
                        is FaceDetectorEvent -> {
                            val levelManager = activity.levelManager
                            val eventType = event.type
                            val level = levelManager.currentLevel
                            // The current level, if any, sees every face detector event first.
                            // Only FailedToOpen also shows the error view and stops the camera.
                            level?.onFaceDetectorEvent(eventType)
                            if (eventType == FaceDetectorEventType.FailedToOpen) {
                                val errorView = (activity.binding as ActivityGameBinding).errorView
                                errorView.showError(2131886610, null)
                            }
                        }
                    }
                }
            }
            2 -> {
                (receiver as GameActivity).updateLayoutForKeyboard(p1 as Boolean?)
            }
            3 -> {
                (receiver as GameActivity).handleBarcodeState(p1 as LevelResetEvent?)
            }
            4 -> {
                val event = p1 as LevelEvent?
                val activity = receiver as GameActivity
                if (event != null) {
                    when (event) {
                        is LevelEvent.ButtonClick -> {
                            // Actions are picked by the button's enum ordinal, so reordering or
                            // inserting constants in that enum changes which action each button
                            // runs.
                            when (event.button.ordinal) {
                                0 -> openLink(
                                    activity,
                                    LinkTarget.PlayStore,
                                    (activity.viewModel.preferences as PreferencesRepository).prefs.getStringPref(
                                        PrefKey.PromoAppPackage,
                                    ),
                                )
                                1 -> activity.navigator.navigate("MenuFragment")
                                2 -> {
                                    val packageName = activity.packageName
                                    openLink(activity, LinkTarget.PlayStore, packageName)
                                }
                                3 -> {
                                    // The ShowReadyText flag is written before the task is
                                    // finished and removed.
                                    (activity.viewModel.preferences as PreferencesRepository).prefs.putPref(
                                        PrefKey.ShowReadyText,
                                        true,
                                    )
                                    activity.finishAndRemoveTask()
                                }
                                4 -> openLink(activity, LinkTarget.Web, "http://www.telegram.me/exampleapps")
                                5 -> openLink(activity, LinkTarget.Instagram, "example_user")
                                // Progress is cleared before LevelResetEvent(true) is posted, so
                                // observers of the event read the already reset preferences.
                                6 -> {
                                    val viewModel = activity.viewModel
                                    (viewModel.preferences as PreferencesRepository).resetProgress()
                                    viewModel.levelResetEvent.postEvent(LevelResetEvent(true))
                                }
                                else -> {}
                            }
                        }
                        is LevelEvent.ShowAppToast -> {
                            val header = (activity.binding as ActivityGameBinding).levelHeaderView
                            val message = event.message
                            (header.binding.toastText as AppCompatTextView).text = message
                            // The header fades in and slides back to translationY 0 over 300 ms.
                            // AnimatorAdapter(header, 2) takes over when the animation ends.
                            header
                                .animate()
                                .alpha(1.0f)
                                .translationY(0.0f)
                                .setDuration(300L)
                                .setListener(AnimatorAdapter(header, 2))
                        }
                        is LevelEvent.FaceEvent -> {
                            activity.onTypeStart(event.requestType)
                        }
                        is LevelEvent.LevelComplete -> {
                            val navigator = activity.navigator
                            val bundle = Bundle()
                            bundle.putParcelable("EVENT", event)
                            navigator.navigate("LevelCompleteFragment", bundle)
                            // The paywall is stacked on top of the level-complete screen, and only
                            // after level 0 when no platinum pass is held.
                            if (event.levelNumber == 0 && !activity.viewModel.hasPlatinumPass()) {
                                activity.navigator.navigate("PaywallFragment")
                            }
                        }
                    }
                }
            }
            /* Kind 5 stays out: ErrorReporter is in no file, and nothing makes a handler of kind 5.
            5 -> {
                (receiver as ErrorReporter).report(p1 as Throwable?)
            }
            */
            6 -> {
                // The reset clears every cell to IDLE, zeroes both alphas and the timing of every
                // animation, forgets the selected cell (a face still over it starts a new hold on
                // the next frame), requests a redraw and sets the mode to IDLE. It then asks the
                // listener fragment to restart the game.
                val binding = (receiver as SyleRioFragment).binding as SyleRioBinding?
                if (binding != null) {
                    val overlay = binding.overlay
                    if (overlay != null) {
                        for (cell in overlay.cells) {
                            cell.state = CellState.IDLE
                        }
                        for (animation in overlay.cellAnimations) {
                            animation.oDrawable.setAlpha(0)
                            animation.xDrawable.setAlpha(0)
                            animation.startTime = 0L
                            animation.alpha = 0
                        }
                        overlay.selectedCell = null
                        overlay.postInvalidateOnAnimation()
                        overlay.turn = OverlayMode.IDLE
                        val listener = overlay.callback
                        if (listener != null) {
                            (listener as SyleRioFragment).resetGame()
                        }
                    }
                }
            }
            /* Kind 7 stays out: ProgressFragment is in no file, and nothing makes a handler of kind 7.
            7 -> {
                val value = p1 as Int?
                val fragment = receiver as ProgressFragment
                if (value != null) {
                    val binding = fragment.binding as ProgressBinding?
                    if (binding != null) {
                        val levelText = binding.levelText
                        if (levelText != null) {
                            // A value of 51 is displayed one lower.
                            levelText.text = if (value == 51) (value - 1).toString() else value.toString()
                        }
                    }
                }
            }
            */
            8 -> {
                val visible = p1 as Boolean?
                // Its one caller is the help screen's platinum observer, which names
                // HelpFragment.onPlatinumStatusChanged.
                (receiver as HelpFragment).onPlatinumStatusChanged(visible)
                /* The editor screen's lines stay out: EditorFragment and EditorBinding (a command
                   list above the add-command buttons) are in no file.
                val fragment = receiver as EditorFragment
                val binding = fragment.binding as EditorBinding?
                if (binding != null) {
                    val commandList = binding.commandList
                    val params = commandList.layoutParams as ViewGroup.MarginLayoutParams
                    // The margins are 24 dp left and right and 16 dp on top. The bottom margin is
                    // 86 dp when visible is true and 136 dp otherwise, so a null value lays out as
                    // hidden.
                    val horizontal = 24f
                    params.setMargins(
                        dpToPx(horizontal),
                        dpToPx(16f),
                        dpToPx(horizontal),
                        dpToPx(if (visible == true) 86f else 136f),
                    )
                    commandList.layoutParams = params
                }
                val binding2 = fragment.binding as EditorBinding?
                if (binding2 != null) {
                    val addCommandView = binding2.addCommandView
                    // A null value counts as hidden for the add-command buttons too.
                    val show = visible == true
                    val container = addCommandView.binding.buttonsContainer as RelativeLayout
                    VisibilityAnimator.animateVisibility(container, show, true)
                }
                */
            }
            9 -> {
                val language = p1 as LanguageItem
                // The locale is only changed while the fragment is attached to a context.
                // setApplicationLocales applies the language tag to the whole app.
                if ((receiver as SelectLanguageFragment).context != null) {
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags((receiver as SelectLanguageFragment).getString(language.tagRes)))
                }
            }
            10 -> {
                val event = p1 as BillingEvent?
                val fragment = receiver as ShopFragment
                if (event != null) {
                    when (event) {
                        // PlatinumPassActivated is a single object, so it is matched by equality,
                        // not by type.
                        PlatinumPassActivated -> {
                            fragment.updateVisibility()
                            val navigator = fragment.navigator
                            navigator?.showDialog(null, "PlatinumPassActivatedDialog")
                        }
                        is PurchaseSuccess -> {
                            val tipsAmount = event.tipsAmount
                            if (tipsAmount > 0) {
                                val navigator = fragment.navigator
                                if (navigator != null) {
                                    val bundle = Bundle()
                                    bundle.putInt("TIPS_AMOUNT", tipsAmount)
                                    navigator.showDialog(bundle, "PurchaseSuccessDialog")
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val products = p1 as List<ProductDetails>?
                val fragment = receiver as ShopFragment
                if (products != null) {
                    // Only the product with id "brain_platinum_pass" is kept as the pass and used
                    // for the price line. A missing one-time offer shows an empty price.
                    val platinumPass = products.firstOrNull { it.productId == "brain_platinum_pass" }
                    if (platinumPass != null) {
                        fragment.platinumPass = platinumPass
                        val binding = fragment.binding as ShopBinding?
                        if (binding != null) {
                            val priceText = binding.platinumPrice
                            val price = platinumPass.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            priceText.text = fragment.getString(2131886947, price, "")
                        }
                    }
                    // An empty product list leaves the progress view showing and the product list
                    // hidden.
                    if (products.isNotEmpty()) {
                        val binding = fragment.binding as ShopBinding?
                        binding?.progress?.root?.makeGone()
                        val binding2 = fragment.binding as ShopBinding?
                        binding2?.productsList?.makeVisible()
                        // A product with no item view tagged with its id is skipped, and views
                        // with a null tag never match.
                        for (product in products) {
                            // Each shop item view is tagged with the id of the product it shows.
                            val itemView = fragment.shopItems.firstOrNull {
                                it?.tag != null && (it.tag as String) == product.productId
                            }
                            itemView?.setShopItem(product)
                        }
                    }
                }
            }
            12 -> {
                val amount = p1 as Int?
                val binding = (receiver as TipFragment).binding as TipsBinding?
                if (binding != null) {
                    val tipsAmount = binding.tipsAmount
                    if (tipsAmount != null) {
                        // A null amount is shown as 0.
                        tipsAmount.text = (amount ?: 0).toString()
                    }
                }
            }
            13 -> {
                val state = p1 as TipState?
                val fragment = receiver as TipFragment
                if (state != null) {
                    val isLocked = state.isLocked
                    val tips = state.tips
                    val binding = fragment.binding as TipsBinding?
                    if (binding != null) {
                        // The status message depends only on whether the tip list is empty.
                        binding.statusMessage.text =
                            fragment.getString(if (tips.isEmpty()) 2131886236 else 2131886237)
                    }
                    val adapter = fragment.adapter
                    adapter.isLocked = isLocked
                    // onTipsSubmitted runs once the adapter has committed the new list, after
                    // isLocked has been set for it.
                    adapter.submitList(tips) { fragment.onTipsSubmitted() }
                    // The purchase button is only disabled here. This branch does not enable it
                    // again.
                    if (state.isLoading) {
                        val purchaseTips = (fragment.binding as TipsBinding?)?.purchaseTips
                        purchaseTips?.alpha = 0.4f
                        purchaseTips?.isClickable = false
                        purchaseTips?.isFocusable = false
                        purchaseTips?.isEnabled = false
                    }
                    // The close button is only disabled here. This branch does not enable it
                    // again.
                    if (isLocked) {
                        val close = (fragment.binding as TipsBinding?)?.close
                        close?.alpha = 0.4f
                        close?.isClickable = false
                        close?.isFocusable = false
                        close?.isEnabled = false
                    }
                }
            }
            /* Kinds 14 and 15 stay out: the level-complete screen's binding (ScreenBinding) has no
               get-pass or next-level button, and nothing makes a handler of kind 14 or 15.
            14 -> {
                val hasPass = p1 as Boolean?
                val fragment = receiver as LevelCompleteFragment
                val binding = fragment.binding as LevelCompleteBinding?
                binding?.getPassButton?.toggleVisibility(hasPass != true, false)
                val binding2 = fragment.binding as LevelCompleteBinding?
                binding2?.nextLevelButton?.toggleVisibility(hasPass == true, false)
            }
            15 -> {
                val event = p1 as BillingEvent?
                val fragment = receiver as LevelCompleteFragment
                // Only PlatinumPassActivated changes this screen: the get-pass button is hidden
                // and the next-level button shown.
                if (event is PlatinumPassActivated) {
                    val binding = fragment.binding as LevelCompleteBinding?
                    binding?.getPassButton?.makeGone()
                    val binding2 = fragment.binding as LevelCompleteBinding?
                    binding2?.nextLevelButton?.makeVisible()
                }
            }
            */
            16 -> {
                // The referenced command callback has no effect.
            }
            /* Kind 17 and the last branch stay out: kind 17 is a library's observer tracker under
               obfuscated names (x0.g_2, x0.k_2), and the last branch needs VisibilityAnimator and
               BaseLevelFragment.progressView(), which are in no file; nothing makes either.
            17 -> {
                val tracker = receiver as g_2
                // The observer map is copied while the lock is held, then walked after unlocking,
                // so nothing runs on the observers while the lock is held.
                val lock = tracker.d
                lock.lock()
                val observers = try {
                    tracker.c.values.toList()
                } finally {
                    lock.unlock()
                }
                val iterator = observers.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as k_2
                    // No observer is expected here; reaching one fails.
                    throw NullPointerException()
                }
            }
            else -> {
                // A null value hides the progress view, as false does.
                val visible = p1 as Boolean?
                val fragment = receiver as BaseLevelFragment
                VisibilityAnimator.animateVisibility(fragment.progressView(), visible == true, true)
            }
            */
        }
    }
}
