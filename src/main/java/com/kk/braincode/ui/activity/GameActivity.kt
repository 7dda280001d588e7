/*
 * Runs the game screen: it wires the level manager, input view, keyboard, last-commands list and
 * fragments together, and reacts to the level's LiveData. setupScreen handles ad consent and then
 * either shows the tutorial fragment and stops, or attaches levelManager to the views and
 * registers observers that route errors, results, menu state, resets and warnings to the helper
 * methods below. Key presses and tapped past commands both reach the input through appendLetter. A
 * finished level goes through finishLevel, which records the result and then shows an error or
 * opens the scan fragment. onBackPressed picks its action from the tag of the top back-stack entry
 * and afterwards repairs tip timers and menu flags.
 */
package com.kk.braincode.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewBindingActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.kk.braincode.R
import com.kk.braincode.ui.levelmanager.level.Level_39
import com.kk.braincode.ui.popup.AutoCompleteWindow
import commands.CommandDiffCallback
import commands.LastCommandsAdapter
import completion.CompletionAdapter
import databinding.GameBinding
import extensions.DensityUtils
import fragments.BackStackListener
import fragments.BarcodeFragment
import fragments.CompleteFragment
import fragments.CompleteListener
import fragments.FaceFragment
import fragments.LevelState
import fragments.LevelStateListener
import fragments.MenuListener
import fragments.ScanFragment
import fragments.ScanFragmentBase
import fragments.ScanResultListener
import fragments.StoreFragment
import fragments.TipsFragment
import fragments.TipsListener
import fragments.TutorialFragment
import input.CommandSelectListener
import input.InputCompletionListener
import input.KeyboardClickListener
import listeners.PermissionResultListener
import navigation.FragmentUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import scanner.QrCodeEncoder
import viewmodel.GameViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the listener for the keyboard, input completion, scan results, permissions, menus and
 * the back stack, so fragments and views call back into the methods here. The view binding is
 * inflated by the base class through GameBinding::inflate.
 */
class GameActivity : BaseViewBindingActivity<GameBinding>(
    inflate = GameBinding::inflate
), KeyboardClickListener, InputCompletionListener, ScanResultListener, CompleteListener,
    LevelStateListener, TipsListener, PermissionResultListener, MenuListener, BackStackListener {

    /**
     * Appends text to the command input and restyles the whole line. While the input's animator is
     * running the press is dropped, and the flags are left untouched. Example: current "go" with
     * letter "" gives "go ", keeping the trailing space. Current " " with letter "" gives "  ",
     * which is all whitespace and empties the field.
     */
    fun appendLetter(letter: String) {
        val textView = binding.inputView
        if (!textView.animator.isRunning) {
            textView.clickBlocked = false
            textView.dirty = true

            // 1) Get current text and append the new letter (a space if the letter is empty)
            val current = textView.text?.toString().orEmpty()
            // Only an empty string has length <= 0, so any non-empty letter, even a single space,
            // is appended unchanged.
            val updated = current + (if (letter.length <= 0) " " else letter)
            // 2) Drop any leading whitespace
            val start = updated.indexOfFirst { !it.isWhitespace() }
            // indexOfFirst returns -1 when every character is whitespace, and substring(-1) would
            // throw, so that case becomes "". Example: "  ab" gives start 2 and "ab".
            val trimmed = if (start >= 0) updated.substring(start) else ""

            // 3) Re-style and set the text
            textView.setText(textView.styleCommandText(trimmed))

            // 4) Move cursor to the end
            textView.setSelection(trimmed.length)
            // Runs after the new text and cursor position are already set.
            textView.updateTextBounds()
        }
    }

    override val viewModel: GameViewModel by viewModel()
    /**
     * Tapping a past command appends the whole command string through appendLetter, so it gets the
     * same animation guard and leading-space trimming as typed keys.
     */
    val lastCommandsAdapter = LastCommandsAdapter { command: String ->
        appendLetter(command)
    }

    /**
     * Set to true whenever the scan fragment is opened after a level ends, both in
     * openScanFragment and in the menu branch of onBackPressed. Nothing in this class sets it back
     * to false.
     */
    var levelEnded = false
    /**
     * Assigned in setupScreen when the consent update is requested.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * Atomic so that initAds does its work at most once, even though both consent callbacks call
     * it.
     */
    val adsInitialized = AtomicBoolean(false)

    /**
     * Forwards the scanner's exit state only when the current level is a Level_39. When no level
     * is loaded, it does nothing.
     */
    fun setExitStatus(state: Level_39.ShowExitStatus, point: Point) {
        if (levelManager.level == null) {
            return
        }
        if (levelManager.currentLevel is Level_39) {
            val level = levelManager.currentLevel as Level_39
            level.setExitStatusPublic(state, point)
        }
    }

    /**
     * Closes the autocomplete popup, switches the level to IS_OPERATIONAL, shows the operational
     * message with the command list and marks the header operational.
     */
    fun showOperationalMessage() {
        binding.inputView.dismissPopup()
        levelManager.setState(LevelState.IS_OPERATIONAL)
        binding.errorView.showMessage(R.string.level_40_is_operational, viewModel.getCommands(), false)
        binding.levelHeader.setOperational(true, true)
    }

    /**
     * fadeInputView is passed through to the error view. The final argument is always true here.
     */
    fun showError(result: String, fadeInputView: Boolean) {
        binding.errorView.show(result, viewModel.getCommands(), fadeInputView, true)
    }

    /**
     * Blocks the keyboard and marks the level ended before adding the scan fragment. An exception
     * from analytics is swallowed, so logging can never stop the transition.
     */
    fun openScanFragment() {
        binding.keyboard.blocked = true
        levelEnded = true
        try {
            FirebaseAnalytics.getInstance(this)
                .logEvent("LevelEndAndroid", null)
        } catch (ignored: Exception) {
        }

        FragmentUtils.addFragment(this, QrCodeEncoder.newFragment(false), R.id.fragmentScanContainer)
    }

    /**
     * The default argument is evaluated on each call, so finishLevel() with no argument records
     * the current levelValue. The branch below reads levelManager.levelValue again after
     * setLevelResult, not the passed result. A null value shows the invalid-value error; any
     * number opens the scan fragment.
     */
    fun finishLevel(result: Int? = levelManager.levelValue) {
        try {
            FirebaseAnalytics.getInstance(this)
                .logEvent("LevelEndAndroid", null)
        } catch (ignored: Exception) {
        }

        viewModel.setLevelResult(result)
        val final = levelManager.levelValue
        if (final == null) {
            val result = getString(R.string.command_invalid_value)
            showError(result, true)
        } else {
            openScanFragment()
        }
    }

    /**
     * Fades the keyboard background to fully shown or hidden over 500 ms. A new
     * ViewPropertyAnimator call cancels a running animation of the same property, so rapid toggles
     * end at the last requested alpha.
     */
    fun fadeBackground(visible: Boolean) {
        binding.keyboard.bgAnim
            .animate()
            .alpha(if (visible) 1f else 0f)
            .setDuration(500)
            .start()
    }

    /**
     * commit() writes synchronously, so both preference values are stored before setup reads
     * state. Passing true takes the same path that setupScreen uses for a fresh start.
     */
    fun resetLevelState() {
        levelManager.progress.prefs.sharedPrefs.edit().putString("Level42UsedLanguages", "").commit()
        levelManager.progress.resetLevel(false)
        levelManager.progress.prefs.sharedPrefs.edit().putString("Level43StartYear", "-1").commit()
        levelManager.attach(this)
        levelManager.setup(
            binding.rootLay,
            true,
            binding.keyboard,
            binding.inputView,
            binding.tipLay,
            binding.rvLastCommands,
            binding.btnMenu
        )
    }

    /**
     * A null message clears the header text.
     */
    fun clearLevelHeader() {
        binding.levelHeaderView.setMessage(null)
    }

    /**
     * The list is shown only when the level is neither 0 nor 51 and the view model has commands.
     * For example, level 51 with commands gives GONE, and level 3 with no commands also gives
     * GONE. This runs on every commandsChanged emission and at the end of setupScreen.
     */
    fun updateLastCommandsVisibility() {
        binding.rvLastCommands.setVisibility(
            if (levelManager.levelValue != 0 && levelManager.levelValue != 51 && viewModel.hasCommands()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * getAndSet returns the previous value: the first call sees false and initializes MobileAds,
     * and every later call returns here.
     */
    fun initAds() {
        if (adsInitialized.getAndSet(true)) {
            return
        }

        MobileAds.initialize(this) {}
    }

    /**
     * Full-screen fragments are checked in a fixed order: scan, barcodeloading, facedetector,
     * complete. Each one consumes the press. Any other top entry is popped, after which tip timers
     * and the menu flag are fixed up. With an empty back stack the level handles the press.
     * super.onBackPressed is never called here.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The top entry's name is used as its tag. The tag lookups below can find fragments
            // that are not on top, so each branch checks both the fragment type and topTag.
            val topTag = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            val scannerFrag = supportFragmentManager.findFragmentByTag("scan")
            val barcodeFrag = supportFragmentManager.findFragmentByTag("barcodeloading")
            val completeFrag = supportFragmentManager.findFragmentByTag("complete")
            val faceFrag = supportFragmentManager.findFragmentByTag("facedetector")

            // While the autocomplete popup is showing, the first back press only closes it.
            if (scannerFrag is ScanFragment && topTag == "scan") {
                val pw = binding.inputView.autoCompleteWindow
                if (pw != null && pw.isShowing) {
                    binding.inputView.dismissPopup()
                    return
                }
                // Level_39 receives the scanner's exit state before the scanner closes.
                setExitStatus(scannerFrag.exitStatus, scannerFrag.exitPoint)
                scannerFrag.close()
                return

            } else if (barcodeFrag is BarcodeFragment && topTag == "barcodeloading") {
                val pw = binding.inputView.autoCompleteWindow
                if (pw != null && pw.isShowing) {
                    binding.inputView.dismissPopup()
                    return
                }
                // Off tablets the press is consumed and nothing is closed.
                if (barcodeFrag.isOnTablet) {
                    barcodeFrag.close()
                }
                return

            } else if (faceFrag is FaceFragment && topTag == "facedetector") {
                faceFrag.close()
                return

            } else if (completeFrag is CompleteFragment && topTag == "complete") {
                return
            }

            // These flags are computed before popping, because popBackStackImmediate changes the
            // top entry.
            val isStore = supportFragmentManager.backStackEntryCount > 0 && topTag == "store"
            val isMenu = supportFragmentManager.backStackEntryCount > 0 && topTag == "menu"
            val isTips = supportFragmentManager.backStackEntryCount > 0 && topTag == "tips"
            val isTutorial = supportFragmentManager.backStackEntryCount > 0 && topTag == "tutorial"

            if (supportFragmentManager.backStackEntryCount > 0) {
                val currentFragmentName = topTag
                val currentFragment = supportFragmentManager.findFragmentByTag(currentFragmentName)
                if (currentFragment != null && currentFragment is ScanFragment) {
                    setExitStatus(currentFragment.exitStatus, currentFragment.exitPoint)
                }
                // A completed tutorial consumes the press without being popped.
                if (isTutorial && currentFragment != null && currentFragment is TutorialFragment) {
                    if (currentFragment.isTutorialCompleted) {
                        return
                    }
                }
            }

            // The pop runs synchronously, so the tag lookups below see the fragments that remain.
            supportFragmentManager.popBackStackImmediate()

            val tipsFrag = supportFragmentManager.findFragmentByTag("tips")
            val menuFrag = supportFragmentManager.findFragmentByTag("menu")

            var handled = false
            // The fragment tagged "menu" is notified only when it is a StoreFragment and the
            // popped entry was "store".
            if (isStore && menuFrag != null && menuFrag is StoreFragment) {
                val binding = menuFrag.binding
                menuFrag.onStoreVisibilityChanged(binding?.layStore, true)
            }
            // A remaining tips fragment gets its timer's onFinish pointed back at its own view
            // model. Otherwise the game view model's timer gets it. Each assignment replaces the
            // previous lambda.
            if (tipsFrag != null) {
                if (tipsFrag is TipsFragment) {
                    tipsFrag.onClosed()
                    val tipsViewModel = tipsFrag.viewModel
                    tipsViewModel.tipTimer.onFinish = { tipsViewModel.updateTip() }
                }
                handled = true
            }
            if (!handled) {
                val gameViewModel = viewModel
                gameViewModel.tipTimer.onFinish = { gameViewModel.updateTip() }
            }
            // When the popped entry was tips, the game timer is rebound regardless of the branch
            // above.
            if (isTips) {
                val gameViewModel = viewModel
                gameViewModel.tipTimer.onFinish = { gameViewModel.updateTip() }
            }

            // On closing the menu, if viewModel.getLevel() and levelManager.levelValue disagree,
            // the scan fragment opens with the same steps as openScanFragment but without the
            // analytics event.
            if (isMenu) {
                if (viewModel.getLevel() != levelManager.levelValue) {
                    binding.keyboard.blocked = true
                    levelEnded = true
                    FragmentUtils.addFragment(this, QrCodeEncoder.newFragment(false), R.id.fragmentScanContainer)
                }
                levelManager.level?.setIsMenuShown(false)
            }
            return
        }

        // With no fragments stacked, the level handles back first, then any open popup is closed.
        levelManager.level?.onBackPressed()

        val pw = binding.inputView.autoCompleteWindow
        if (pw != null && pw.isShowing) {
            binding.inputView.dismissPopup()
        }
    }

    companion object {
        /**
         * The menuState value under which the keyboard and menu button are enabled.
         */
        const val INITIAL_STATE: Int = 0
    }

    /**
     * The level's state goes under STATE_LEVEL. A pending reloadText flag is put into that bundle
     * and then cleared, so it is saved only once. If the level has no state, the flag is still
     * cleared but nothing is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val currentLevel = levelManager.currentLevel
        val state: Parcelable? = if (currentLevel != null) currentLevel.onSaveInstanceState() else null
        if (reloadText) {
            (state as Bundle?)
                ?.putBoolean("RELOAD_TEXT", reloadText)
            reloadText = false
        }
        outState.putParcelable("STATE_LEVEL", state)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The loaded level receives focus changes before super runs.
        levelManager.level?.onWindowFocusChange(hasFocus)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Only closes the popup; the input text stays as it is.
     */
    override fun clearInput() {
        binding.inputView.dismissPopup()
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        val params: ConsentRequestParameters = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Both the success and failure callbacks call initAds, so ads are initialized whichever
        // way the consent update ends.
        consentInformation!!.requestConsentInfoUpdate(
            this,
            params,
            { initAds() },
            { initAds() }
        )

        var showTutorial: Boolean
        try {
            // toBoolean is true only for "true", ignoring case. A missing key counts as "true",
            // while "yes" or "0" give false.
            showTutorial = (viewModel.progress.prefs.sharedPrefs.getString(
                "ShowTutorialOnStart",
                "true"
            ) ?: "true").toBoolean()
        } catch (ignored: Exception) {
            showTutorial = true
        }

        // The tutorial appears only at level 0. The early return means levelManager is not
        // attached and none of the observers or listeners below are registered on this pass.
        if (showTutorial && viewModel.getLevel() == 0) {
            var isShown: Boolean
            try {
                isShown = (viewModel.progress.prefs.sharedPrefs.getString(
                    "ShowTutorialOnStart",
                    "true"
                ) ?: "true").toBoolean()
            } catch (e: Exception) {
                isShown = true
            }
            val tutorialFrag = TutorialFragment()
            val b = Bundle()
            b.putBoolean("isFirstShown", isShown)
            tutorialFrag.arguments = b
            FragmentUtils.addFragment(this, tutorialFrag, R.id.fragmentContainer)
            clearInput()
            return
        }

        levelManager.attach(this)
        // A recreated activity passes false here, because savedInstanceState is then non-null.
        levelManager.setup(
            binding.rootLay,
            savedInstanceState == null,
            binding.keyboard,
            binding.inputView,
            binding.tipLay,
            binding.rvLastCommands,
            binding.btnMenu
        )

        // The start event is logged only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            try {
                FirebaseAnalytics.getInstance(this).logEvent("LevelStartAndroid", null)
            } catch (ignored: Exception) {
            }
        }

        levelManager.errorMessage.observe(this) { showResult: String ->
            showError(showResult, true)
        }

        levelManager.tipText.observe(this) { simpleTip: String ->
            binding.tvTip.setText(simpleTip)
        }

        // An empty result opens the scan fragment directly, and a base-10 integer goes to
        // finishLevel. Example: "42" calls finishLevel(42), "-3" is parsed as -3, and "4x" is
        // shown as an error.
        levelManager.result.observe(this) { result: String ->
            if (result.isEmpty()) {
                openScanFragment()
            } else {
                val value = result.toIntOrNull(10)
                if (value == null) {
                    showError(result, true)
                } else {
                    finishLevel(value)
                }
            }
        }

        // Any menu state other than INITIAL_STATE disables the keyboard and hides the menu button.
        levelManager.menuState.observe(this) { menuState: Int ->
            if (menuState == INITIAL_STATE) {
                binding.keyboard.setEnabled(true)
                binding.btnMenu.setVisibility(View.VISIBLE)
            } else {
                binding.keyboard.setEnabled(false)
                binding.btnMenu.setVisibility(View.GONE)
            }
        }

        levelManager.backgroundVisible.observe(this) { visible: Boolean ->
            fadeBackground(visible)
        }

        // The level is marked as showing the menu before the store opens. The menu branch of
        // onBackPressed clears that flag again.
        DensityUtils.setOnSafeClickListener(binding.btnMenu) {
            levelManager.level?.setIsMenuShown(true)
            FragmentUtils.addFragment(this, StoreFragment(), R.id.fragmentContainer)
        }

        // After recreation, a restored scan fragment with no listener is reattached to this
        // activity. The level then restores the state saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                val frag = supportFragmentManager.findFragmentByTag("scan")
                if (frag != null && frag is ScanFragmentBase) {
                    if (frag.listener == null) {
                        frag.listener = this
                    }
                }
            }

            val levelState = savedInstanceState.getParcelable<Parcelable>("STATE_LEVEL")
            if (levelState != null) {
                levelManager.currentLevel?.onRestoreInstanceState(levelState)
            }
        }

        // Hook the input view up to its autocomplete popup
        val inputView = binding.inputView
        // The same list object feeds both the input view and the completion adapter.
        val commands = viewModel.getCommands()
        inputView.commands = commands
        inputView.listener = this
        // The popup is found among the input's siblings. If it is absent, autoCompleteWindow stays
        // null and the popup checks in onBackPressed are skipped.
        val parent = inputView.parent as ViewGroup?
        val popup = parent?.findViewById<AutoCompleteWindow>(R.id.popUp)
        inputView.autoCompleteWindow = popup
        if (popup != null) {
            val selectListener = CommandSelectListener(inputView)
            popup.inputView = inputView
            popup.completionAdapter = CompletionAdapter(commands, selectListener)
            popup.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(popup.completionAdapter)
        }

        FragmentUtils.observe(this, viewModel.getWarningState().operational) { isOperational: Boolean ->
            if (isOperational) {
                showOperationalMessage()
            }
        }

        FragmentUtils.observe(this, viewModel.getWarningState().completed) { isCompleted: Boolean ->
            if (isCompleted) {
                finishLevel()
            }
        }

        FragmentUtils.observe(this, viewModel.resetRequested) { reset: Boolean ->
            if (reset) {
                resetLevelState()
            }
        }

        FragmentUtils.observe(this, viewModel.headerCleared) { cleared: Boolean ->
            if (cleared) {
                clearLevelHeader()
            }
        }

        FragmentUtils.observe(this, viewModel.commandsChanged) {
            updateLastCommandsVisibility()
        }

        binding.rootLay.setOnClickListener { clearInput() }
        binding.keyboard.setClickListener(this)
        DensityUtils.setOnSafeClickListener(binding.tipLay) {
            FragmentUtils.addFragment(this, TipsFragment(), R.id.fragmentContainer)
        }

        binding.levelHeaderView.setCurrentLevel(viewModel.getLevel())
        // Level 51 also hides the menu button. updateLastCommandsVisibility hides the list for
        // this level as well.
        if (viewModel.getLevel() == 51) {
            binding.btnMenu.setVisibility(View.GONE)
            binding.rvLastCommands.setVisibility(View.GONE)
        }

        val sharedPrefs = viewModel.progress.prefs.sharedPrefs
        // A failed read leaves this false, whereas a missing key reads as "true".
        var showAnimationsMessage = false
        try {
            showAnimationsMessage = (sharedPrefs.getString("ShowAnimMessage", "true") ?: "true").toBoolean()
        } catch (ignored: Exception) {
        }

        // The flag is written false before it is checked, so the notice can appear at most once
        // for a stored "true".
        sharedPrefs.edit().putString("ShowAnimMessage", "false").commit()
        if (showAnimationsMessage) {
            val animValue =
                Settings.Global.getFloat(this.contentResolver, "animator_duration_scale", 1f)
            val transValue =
                Settings.Global.getFloat(this.contentResolver, "transition_animation_scale", 1f)
            // The dialog appears only when either system animation scale is 0. A missing setting
            // defaults to 1.
            if (animValue != 0f && transValue != 0f) {
                // no need
            } else {
                val dialogView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_ads_limit, null)

                val description = dialogView.findViewById<AppCompatTextView?>(
                    R.id.tvDialogDescription
                )
                description?.setText(R.string.disabled_animation_text)

                val closeBtn = dialogView.findViewById<View>(R.id.buttonClose)
                if (closeBtn != null) {
                    DensityUtils.setOnSafeClickListener(closeBtn) {
                        // The dismiss click reads adsLimitDialog, which is assigned below before
                        // the dialog can be shown.
                        adsLimitDialog?.dismiss()
                    }
                }

                val openSettingsBtn = dialogView.findViewById<AppCompatTextView>(R.id.btnOpenSettings)
                if (openSettingsBtn != null) {
                    DensityUtils.setOnSafeClickListener(openSettingsBtn) {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                }

                adsLimitDialog =
                    AlertDialog.Builder(this, dialogTheme())
                        .setCancelable(true)
                        .setView(dialogView)
                        .create()

                // The dialog is not shown while the activity is finishing.
                if (!this.isFinishing) {
                    adsLimitDialog?.show()
                }

                val win = adsLimitDialog?.window
                // The full-screen layout is applied to the dialog window after show().
                win?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        binding.rvLastCommands.setAdapter(lastCommandsAdapter)
        val newCommands = viewModel.getCommands()
        val items = lastCommandsAdapter.items
        // The diff must be computed before clear(), because the callback holds the same items list
        // that is emptied next. Dispatching then sends itemized updates to the adapter.
        val diffResult = DiffUtil.calculateDiff(CommandDiffCallback(items, newCommands))
        items.clear()
        items.addAll(newCommands)
        diffResult.dispatchUpdatesTo(lastCommandsAdapter)
        lastCommandsAdapter.setLastCommands(viewModel.getLastCommands())
        val llm = binding.rvLastCommands.getLayoutManager()
        // Scrolls back to the first item after the update.
        llm?.scrollToPosition(0)

        updateLastCommandsVisibility()
        if (viewModel.getLevel() > 0) {
            viewModel.progress.prefs.onGameOpened()
        }
        if (viewModel.getLevel() > 0) {
            // POST_NOTIFICATIONS became a runtime permission in API 33. Below that, the grant
            // callback is called directly.
            if (Build.VERSION.SDK_INT >= 33) {
                requestPermissions(PERMISSION_REQUEST_CODE, "android.permission.POST_NOTIFICATIONS")
            } else {
                onPermissionGranted(PERMISSION_REQUEST_CODE)
            }
        }
    }

    override fun startInputAnimation() {
        // Header segments are sized from the current text width before the input animation starts.
        binding.levelHeader.setSegmentsToDraw(binding.inputView.getTextWidth())

        binding.inputView.animator.start()
        viewModel.setStep(11)
        lastCommandsAdapter.setLastCommands(viewModel.getLastCommands())

        binding.levelHeader.setOperational(false, false)
    }

    override fun onPermissionDenied(requestCode: Int) {
        // Only the camera, location and storage request codes are handled, and all three show the
        // same denial text. Other codes, such as PERMISSION_REQUEST_CODE, are ignored.
        if (requestCode == CAMERA_REQUEST_CODE || requestCode == LOCATION_REQUEST_CODE || requestCode == STORAGE_REQUEST_CODE) {
            binding.inputView.dismissPopup()
            levelManager.setState(LevelState.PERMISSION_DENIED)
            binding.errorView.showMessage(
                R.string.permission_camera_denied,
                viewModel.getCommands(),
                true
            )
            binding.levelHeader.setOperational(true, true)
        }
    }

    override fun onPermissionRationale(requestCode: Int) {
        // Same request codes as onPermissionDenied, but this sets PERMISSION_REDJECTED and shows
        // the rationale string.
        if (requestCode == CAMERA_REQUEST_CODE || requestCode == LOCATION_REQUEST_CODE || requestCode == STORAGE_REQUEST_CODE) {
            binding.inputView.dismissPopup()
            levelManager.setState(LevelState.PERMISSION_REDJECTED)
            binding.errorView.showMessage(
                R.string.permission_camera_rationale,
                viewModel.getCommands(),
                true
            )
            binding.levelHeader.setOperational(true, true)
        }
    }
}
