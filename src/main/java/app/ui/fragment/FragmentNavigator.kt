/*
 * Opens, shows, closes and tracks level fragments and dialogs through the FragmentManager of a
 * weakly held host activity or fragment. The state flow of attached level-fragment tags is built
 * at construction. It is rebuilt whenever a level fragment reports a visibility change, through
 * the callback handed out here and by AttachListener. navigate reuses a fragment already added
 * under a tag, or else builds one from a fixed tag table and adds it with its own animations.
 * closeFragment pops or removes a fragment, and showDialog looks up or creates dialogs the same
 * way. Once the host is gone, no fragment work happens.
 */
package app.ui.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.anim.setupInsetsController
import app.game.GameActivityCallback
import app.level.ui.BaseDialogFragment
import app.level.ui.BaseLevelFragment
import app.levelcomplete.LevelCompleteFragment
import app.ads.AdErrorDialog
import app.networkerror.NetworkErrorDialog
import app.dialog.LoadingDialogFragment
import app.paywall.PaywallFragment
import app.ui.dialog.PlatinumPassActivatedDialog
import app.ui.level.PurchaseSuccessDialog
import app.shop.ShopFragment
import tips.TipFragment
import app.selectlanguage.SelectLanguageFragment
import app.rateapp.RateAppDialog
import app.ui.dialog.NoAnimationsDialog
import app.ui.about.AboutFragment
import tutorial.TutorialFragment
import app.ui.menu.MenuFragment
import com.kk.braincode.ui.views.AddCommandView
import help.HelpFragment
import barcode.BarcodeFragment
import app.scan.ScanBarcodeFragment
import app.scanresult.ScanResultDialog
import app.sylerio.SyleRioFragment
import app.ui.level49.Level49LooseDialog
import face.FaceDetectorFragment
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

/**
 * Manages all Fragment navigation, transaction handling, and dialog display.
 */
class FragmentNavigator(
    host: Any?,
    view: AddCommandView?,
    @JvmField val containerId: Int
) {
    /**
     * Held weakly so the navigator never keeps the host or view alive; once either is collected,
     * the methods that need it skip that work.
     */
    @JvmField val host = WeakReference(host)
    @JvmField val viewRef = WeakReference(view)
    /**
     * Must be initialized after host, which updateAttachedFragments reads through fragmentManager.
     * MutableStateFlow compares values with equals, so rebuilding an identical tag list emits
     * nothing.
     */
    @JvmField val fragmentList = MutableStateFlow(updateAttachedFragments())
    /**
     * The same flow object as fragmentList, under another name.
     */
    @JvmField val currentFragments = fragmentList
    /**
     * Given to every level fragment: when one shows or hides, the list is rebuilt from the
     * fragments attached now.
     */
    @JvmField val attachListener: (Boolean) -> Unit = { fragmentList.value = updateAttachedFragments() }

    /**
     * Must stay after attachListener: fields initialize in order, and running this earlier would
     * hand a null callback to the fragments.
     */
    init {
        setupFragmentObservers()
    }

    // Hands the attach callback to the current and the later attached level fragments
    private fun setupFragmentObservers() {
        // Without a host at construction, no listener is registered, and fragments attached later
        // never get the callback.
        val manager = fragmentManager ?: return

        // Attach to existing fragments
        manager.fragments.filterIsInstance<BaseLevelFragment<*>>().forEach {
            it.visibilityCallback = attachListener
        }

        // Listen for new fragments being attached
        manager.addFragmentOnAttachListener(AttachListener(this))
    }

    // Tags of the level fragments that are currently added
    fun updateAttachedFragments(): List<String> {
        val manager = fragmentManager ?: return emptyList()

        // A fragment counts only when its tag resolves to an added fragment; tags follow the
        // manager's fragment order, e.g. [MenuFragment, ShopFragment].
        val tags = manager.fragments
            .filterIsInstance<BaseLevelFragment<*>>()
            .filter { manager.findFragmentByTag(it.fragmentTag)?.isAdded == true }
            .map { it.fragmentTag }

        return ArrayList(tags)
    }

    /**
     * Recomputed on every access. It gives null once the host is collected or is neither an
     * FragmentActivity nor a Fragment.
     */
    val fragmentManager: FragmentManager?
        get() = when (val activity = host.get()) {
            is FragmentActivity -> activity.supportFragmentManager
            is Fragment -> activity.childFragmentManager
            else -> null
        }

    /**
     * Dismisses the dialog fragment with the given tag, if there is one.
     */
    fun dismissDialog(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    /**
     * Closes the given level fragment: pops the back stack up to and including its entry when it
     * is on it, otherwise removes it in a new transaction.
     */
    fun closeFragment(fragment: BaseLevelFragment<*>): Boolean {
        val tag = fragment.fragmentTag
        val manager = fragmentManager ?: return false
        // Looked up by tag, so an added level fragment with the same tag counts even when it is a
        // different instance from the one passed.
        val existingFragment = manager.findFragmentByTag(tag)

        if (existingFragment is BaseLevelFragment<*> && existingFragment.isAdded) {
            val backStackManager = fragmentManager ?: return false
            // Search by TAG, not by instance equality
            val targetFragment = findFragmentInBackStack(fragment.fragmentTag, backStackManager)
            // Returns popBackStackImmediate's result, which is false when nothing was popped.
            if (targetFragment != null) {
                return backStackManager.popBackStackImmediate(
                    fragment.fragmentTag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else {
                // Not on the back stack, as with the tutorial, which navigate never adds there.
                // The passed instance is removed, and true is returned before the scheduled commit
                // runs.
                executeFragmentTransaction(fragment, backStackManager)
                return true
            }
        }

        return false
    }

    private fun findFragmentInBackStack(tag: String?, manager: FragmentManager): BaseLevelFragment<*>? {
        // Scans from the bottom entry up, treating each entry name as a fragment tag; this works
        // because navigate names each entry after its fragment tag.
        val count = manager.backStackEntryCount
        for (i in 0 until count) {
            val entryFragment = manager.findFragmentByTag(manager.getBackStackEntryAt(i).name) as? BaseLevelFragment<*>
            if (entryFragment?.fragmentTag == tag) {
                return entryFragment
            }
        }
        return null
    }

    private fun executeFragmentTransaction(
        fragment: BaseLevelFragment<*>,
        manager: FragmentManager
    ): FragmentTransaction {
        // The returned transaction is already committed, and closeFragment does not use it.
        return manager.beginTransaction().apply {
            applyTransitions(this, fragment)
            setReorderingAllowed(true)
            remove(fragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * Shows the dialog with the given tag unless one with that tag is already there.
     */
    fun showDialog(bundle: Bundle?, s: String) {
        // Allows only one dialog per tag; an unknown tag maps to null below, and then nothing is
        // shown.
        if (fragmentManager?.findFragmentByTag(s) == null) {
            val dialog: BaseDialogFragment? = when (s) {
                "NoAnimationsDialog" -> NoAnimationsDialog()
                "RateAppDialog" -> RateAppDialog()
                "NetworkErrorDialog" -> NetworkErrorDialog()
                "Level49LooseDialog" -> Level49LooseDialog()
                "AdErrorDialog" -> AdErrorDialog()
                "ScanResultDialog" -> ScanResultDialog()
                "LoadingDialog" -> LoadingDialogFragment()
                "PurchaseSuccessDialog" -> PurchaseSuccessDialog()
                "PlatinumPassActivatedDialog" -> PlatinumPassActivatedDialog()
                else -> null
            }
            if (dialog != null && bundle != null) {
                dialog.arguments = bundle
            }
            if (dialog != null) {
                val manager = fragmentManager
                if (manager != null) {
                    // Shown under the tag s, so the guard above finds it on the next call and
                    // dismissDialog can close it.
                    dialog.show(manager, s)
                }
            }
        }
    }

    @JvmOverloads
    fun navigate(
        tag: String,
        bundle: Bundle? = null,
        containerId: Int = this.containerId,
        callback: GameActivityCallback? = null
    ) {
        // Runs before the host check, so the view's insets are set up even when no fragment can be
        // shown.
        val addCommandView = viewRef.get()
        if (addCommandView != null) {
            setupInsetsController(addCommandView)
        }

        val manager = fragmentManager ?: return
        // A fragment under this tag that is not a level fragment gives null and is treated as
        // absent, so a new one is created.
        val existing = manager.findFragmentByTag(tag) as? BaseLevelFragment<*>

        // Last visible level fragment
        val topFragment = fragmentManager?.let { it.fragments }
            ?.filterIsInstance<BaseLevelFragment<*>>()
            ?.lastOrNull { it.isVisible }
        if (existing != null && existing.isAdded) {
            if (bundle != null) {
                existing.arguments = bundle
            }

            // Already the top visible level fragment, so only the callback runs and no transaction
            // is made.
            if (existing == topFragment) {
                callback?.invoke(existing)
                return
            }

            val transactionManager = fragmentManager
            if (transactionManager != null) {
                val transaction = transactionManager.beginTransaction()
                // Re-attaches a detached fragment and otherwise shows it; other fragments in the
                // container are not hidden.
                if (existing.isDetached) {
                    transaction.attach(existing)
                } else {
                    transaction.show(existing)
                }
                transaction.commitAllowingStateLoss()
                callback?.invoke(existing)
            }
            return
        }

        // An unknown tag gives null; navigate then does nothing and never calls the callback.
        val fragment: BaseLevelFragment<*>? = when (tag) {
            "FragmentSyleRio" -> SyleRioFragment()
            "FragmentFaceDetector" -> FaceDetectorFragment().apply { arguments = bundle }
            "ShopFragment" -> ShopFragment().apply { arguments = bundle }
            "LevelCompleteFragment" -> LevelCompleteFragment().apply { arguments = bundle }
            "TipFragment" -> TipFragment().apply { arguments = bundle }
            "TutorialFragment" -> TutorialFragment().apply { arguments = bundle }
            "AboutFragment" -> AboutFragment().apply { arguments = bundle }
            "MenuFragment" -> MenuFragment().apply { arguments = bundle }
            "SelectLanguageFragment" -> SelectLanguageFragment().apply { arguments = bundle }
            "HelpFragment" -> HelpFragment().apply { arguments = bundle }
            "BarcodeFragment" -> BarcodeFragment().apply { arguments = bundle }
            "ScanBarcodeFragment" -> ScanBarcodeFragment().apply { arguments = bundle }
            "PaywallFragment" -> PaywallFragment().apply { arguments = bundle }
            else -> null
        }

        if (fragment != null) {
            // Also applies the bundle to SyleRioFragment, which the `when` above leaves without
            // arguments.
            bundle?.let { fragment.arguments = it }
            val transactionManager = fragmentManager
            if (transactionManager != null) {
                val transaction = transactionManager.beginTransaction()
                applyTransitions(transaction, fragment)
                transaction.setReorderingAllowed(true)
                // Added under fragment.fragmentTag rather than the tag argument; the lookup at the
                // top finds it again only when the two match.
                transaction.add(containerId, fragment, fragment.fragmentTag)

                // Tutorial is not added to the back stack
                if (fragment.fragmentTag != "TutorialFragment") {
                    // The entry is named after the fragment tag, which findFragmentInBackStack and
                    // the inclusive pop in closeFragment depend on.
                    val backStackName = fragment.fragmentTag
                    transaction.addToBackStack(backStackName)
                }

                // Commits even after the state is saved, and the transaction runs later, so the
                // callback below gets a fragment that is not yet added.
                transaction.commitAllowingStateLoss()
                callback?.invoke(fragment)
            }
        }
    }

    companion object {
        // Uses the fragment's animation pair for both the enter/exit and the pop enter/pop exit animations
        @JvmStatic
        fun applyTransitions(transaction: FragmentTransaction, fragment: BaseLevelFragment<*>) {
            val (enter, exit) = fragment.animationType.animations
            val popEnter = enter
            val popExit = exit
            transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        }
    }
}
