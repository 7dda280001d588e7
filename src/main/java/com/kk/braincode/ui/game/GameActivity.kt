package com.kk.braincode.ui.game

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.event.LevelResetEvent
import app.game.ClickListener
import app.game.CommandHandler
import app.game.GameActivityCallback
import app.game.GameBindingInflater
import app.game.GameEventHandler
import app.game.RateAppController
import app.level.step.LevelErrorListener
import app.level.ui.BaseLevelActivity
import app.level.ui.BaseLevelFragment
import app.level.ui.FragmentActionHandler
import app.levelcomplete.LevelCompleteFragment
import app.level.ui.HelpState
import app.ui.fragment.FragmentNavigator
import app.util.DataUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.ActivityGameBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.levelmanager.level.DummyLevel
import com.kk.braincode.ui.levelmanager.level.Level
import com.kk.braincode.ui.levelmanager.level.LevelEventListener
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import com.kk.braincode.ui.views.AddCommandView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import startup.MainViewModel

/**
 * The game screen: the current level (made from the saved level number), the command input, the
 * tip button (layoutBackpack) and the menu button (titleTextView). Command screens are stacked
 * over the level in activityFragmentContainer.
 */
class GameActivity : BaseLevelActivity(GameBindingInflater), LevelEventListener {

    val viewModel: MainViewModel by inject()

    private val billing: BillingManager by inject()

    /** The events of the screens stacked over the level (a closed screen's exit status ...). */
    val resultViewModel: RateAppController by viewModel()

    val gameBinding: ActivityGameBinding
        get() = binding as ActivityGameBinding

    /** The navigator of the screens stacked over the level. */
    val navigator: FragmentNavigator
        get() = commandState

    /** Holds the current level. */
    val levelManager: LevelErrorListener
        get() = levelState

    fun fragmentHost(): FragmentNavigator = commandState

    override fun getScreenViewModel(): MainViewModel = viewModel

    override fun getAddCommandView(): AddCommandView = gameBinding.btnAddCommand

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val binding = gameBinding
        binding.btnAddCommand.attachViews(
            window,
            binding.actvCommands,
            binding.bubbleView,
            binding.errorView,
            CommandHandler(this, 0)
        )
        binding.titleTextView.setOnClickListener(ClickListener(this, 0))
        binding.layoutBackpack.setOnClickListener { GameActivityCallback(this, 1).invoke(it) }

        // A level fragment over the level pauses it.
        lifecycleScope.launch {
            navigator.currentFragments.collect { GameActivityCallback(this@GameActivity, 0).invoke(it) }
        }
        viewModel.levelResetEvent.observe(this) {
            GameEventHandler(1, this, GameActivity::class.java, "handleBarcodeState", "handleBarcodeState(Lapp/event/LevelResetEvent;)V", 0, 3).invoke(it)
        }
        // The level-complete screen posts its LevelResetEvent here.
        resultViewModel.levelResetEvent.observe(this) {
            GameEventHandler(1, this, GameActivity::class.java, "handleBarcodeState", "handleBarcodeState(Lapp/event/LevelResetEvent;)V", 0, 3).invoke(it)
        }
        resultViewModel.rateAppHelper.observe(this) {
            GameEventHandler(1, this, GameActivity::class.java, "onGameEvent", "onGameEvent(Levents/GameEvent;)V", 0, 1).invoke(it)
        }
        billing.purchaseEvents.observe(this) {
            GameEventHandler(1, this, GameActivity::class.java, "onBillingEvent", "onBillingEvent(Lbilling/BillingEvent;)V", 0, 0).invoke(it)
        }
        viewModel.platinumPassPref.observe(this) {
            GameEventHandler(1, this, GameActivity::class.java, "updateLayoutForKeyboard", "updateLayoutForKeyboard(Ljava/lang/Boolean;)V", 0, 2).invoke(it)
        }

        // Each visit of the game screen after level 0 lets level 32's progress rise once more.
        if (viewModel.currentLevel > 0) {
            DataUtils.putPref(viewModel.preferences.prefs, PrefKey.CanIncreaseLevel32Progress, true)
        }
        // Level state is restored with the level, since the level is only made here.
        loadLevel(savedInstanceState?.getParcelable("STATE_LEVEL"))

        val prefs = viewModel.preferences.prefs
        // The tutorial only shows at level 0, over the level.
        if (savedInstanceState == null && viewModel.currentLevel == 0 &&
            DataUtils.getBooleanPref(prefs, PrefKey.ShowTutorialOnStart)
        ) {
            navigator.navigate("TutorialFragment")
        }

        val showAnimationsMessage = DataUtils.getBooleanPref(prefs, PrefKey.ShowAnimMessage)
        // The flag is read first and then set to false, so the animation notice is considered
        // only on the first open after the splash.
        DataUtils.putPref(prefs, PrefKey.ShowAnimMessage, false)
        if (showAnimationsMessage) {
            val animValue =
                Settings.Global.getFloat(this.contentResolver, "animator_duration_scale", 1f)
            val transValue =
                Settings.Global.getFloat(this.contentResolver, "transition_animation_scale", 1f)
            // The dialog appears only when either animation scale is 0. Either setting falls back
            // to 1 when it is absent.
            if (animValue == 0f || transValue == 0f) {
                navigator.showDialog(null, "NoAnimationsDialog")
            }
        }

        // Notifications are asked for only after level 0.
        if (viewModel.currentLevel > 0) {
            dispatchEvent(HelpState.START)
        }
    }

    /**
     * Makes the level of the saved level number (LevelN by its (Context) constructor, DummyLevel
     * when there is no such level), puts it in container_level and restores [state] into it.
     */
    fun loadLevel(state: Parcelable?) {
        val number = viewModel.currentLevel
        val level = try {
            Class.forName("com.kk.braincode.ui.levelmanager.level.Level$number")
                .getConstructor(Context::class.java)
                .newInstance(this) as Level<*>
        } catch (e: ReflectiveOperationException) {
            DummyLevel(this)
        }
        levelManager.currentLevel?.let {
            it.isResumed = false
            it.listener = null
            it.destroy()
        }
        level.listener = this
        levelManager.currentLevel = level
        val binding = gameBinding
        binding.levelHeaderView.setCurrentLevel(number)
        // Each level starts with the command input shown and ready (level 0 hides it during its
        // intro; a restored state sets it back as it was).
        binding.btnAddCommand.visibility = View.VISIBLE
        binding.btnAddCommand.alpha = 1f
        binding.btnAddCommand.reset()
        level.initLevel(binding.root, binding.btnAddCommand, binding.layoutBackpack, state)
        updateLevelState()
    }

    /** Replaces the current level with the one saved now, closing the screens stacked over it. */
    fun switchLevel(state: Parcelable?) {
        val manager = navigator.fragmentManager
        if (manager != null) {
            for (fragment in manager.fragments) {
                if (fragment is BaseLevelFragment<*> && fragment.fragmentTag != "LevelCompleteFragment") {
                    navigator.closeFragment(fragment)
                }
            }
        }
        gameBinding.errorView.visibility = View.GONE
        loadLevel(state)
    }

    /** The progress changed (a level advanced, jumped or was reset): the saved level is shown. */
    fun handleBarcodeState(event: LevelResetEvent?) {
        if (event != null) {
            switchLevel(null)
        }
    }

    /** The banner is kept away while a platinum pass is held; no banner is shown on this screen. */
    fun updateLayoutForKeyboard(hasPlatinumPass: Boolean?) {
        gameBinding.fragmentContainerBottom.visibility =
            if (hasPlatinumPass == true) View.GONE else View.VISIBLE
    }

    override fun forwardEvent(event: LevelEvent) {
        GameEventHandler(1, this, GameActivity::class.java, "onLevelEvent", "onLevelEvent(Lcom/kk/braincode/ui/levelmanager/manager/LevelEvent;)V", 0, 4).invoke(event)
    }

    /** The camera may be used: the screen that needs it opens. */
    override fun onTypeStart(state: HelpState) {
        when (state) {
            HelpState.Scan -> navigator.navigate("ScanBarcodeFragment")
            HelpState.FaceDetector -> navigator.navigate("FragmentFaceDetector")
            HelpState.TicTacToe -> navigator.navigate("FragmentSyleRio")
            HelpState.START -> {}
        }
    }

    /** The camera was refused. */
    override fun onTypeStop(state: HelpState) {
        if (state != HelpState.START) {
            gameBinding.errorView.showError(R.string.permission_camera_denied, null)
        }
    }

    /** The player is told why the camera is needed before the request. */
    override fun onTypeChanged(state: HelpState) {
        if (state != HelpState.START) {
            gameBinding.errorView.showError(R.string.permission_camera_rationale, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A screen stacked over the level closes as its back button would close it, but the
        // level-complete screen stays until the player goes on, as the older game screen had it;
        // with none, the level handles back.
        val manager = navigator.fragmentManager
        val top = manager?.fragments?.filterIsInstance<BaseLevelFragment<*>>()?.lastOrNull { it.isVisible }
        if (top != null) {
            if (top !is LevelCompleteFragment) FragmentActionHandler(top, 0).invoke(null)
            return
        }
        levelManager.currentLevel?.onBackPressed()
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val currentLevel = levelManager.currentLevel
        val state: Parcelable? = if (currentLevel != null) currentLevel.onSaveInstanceState() else null
        outState.putParcelable("STATE_LEVEL", state)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The level is held by the shared LevelErrorListener, so it is let go with the screen.
        if (levelManager.currentLevel?.context === this) {
            levelManager.currentLevel?.listener = null
            levelManager.currentLevel = null
        }
        super.onDestroy()
    }
}
