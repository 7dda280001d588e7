/*
 * An abstract base activity for level screens. It restores the saved night mode, shows a lazily
 * inflated view binding edge to edge, and hands the rest of the setup to the subclass through
 * onCreateContent. commandState is a FragmentNavigator over the fragment container, and its list
 * of current fragments drives updateLevelState. dispatchEvent sends START to the resume signal and
 * every other HelpState to the pause signal. applyTheme stores the chosen mode and recreates the
 * activity only when the mode changes.
 */
package app.level.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.kk.braincode.R
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.views.AddCommandView
import app.ui.fragment.FragmentNavigator
import app.level.step.LevelErrorListener
import events.TypeChanged
import events.TypeStart
import org.koin.android.ext.android.inject
import app.prefs.ThemeMode
import app.util.DataUtils
import app.util2.AppUtils

abstract class BaseLevelActivity(
    private val inflaterFactory: (LayoutInflater) -> ViewBinding
) : AppCompatActivity() {

    /**
     * Created on first use. onCreate reads it in setContentView, so subclasses get this same
     * instance in onCreateContent.
     */
    val binding by lazy {
        inflaterFactory(layoutInflater)
    }

    val levelState: LevelErrorListener by inject()

    /**
     * Built on first access with whatever getAddCommandView() returns at that moment, so an
     * override must be able to answer by then. A null view is allowed by default.
     */
    val commandState by lazy {
        FragmentNavigator(this, getAddCommandView(), R.id.activityFragmentContainer)
    }

    private val resumeSignal = registerSignal(ResumeSignal)
    private val pauseSignal = registerSignal(PauseSignal)

    abstract fun getScreenViewModel(): PurchaseViewModel

    open fun getAddCommandView(): AddCommandView? = null

    open fun onTypeStart(state: HelpState) {}

    open fun onTypeStop(state: HelpState) {}

    open fun onTypeChanged(state: HelpState) {}

    /**
     * Example: with one fragment stacked while the activity is resumed, the result has
     * hasCommandHelpFragments true and isHelpEnabled true, but currentLevel.isResumed becomes
     * false. isHelpEnabled depends only on the lifecycle.
     */
    open fun updateLevelState(): ScreenState {
        val isEmpty = commandState.currentFragments.value.isEmpty()
        val hasFragmentsOnStack = !isEmpty
        // RESUMED is the highest lifecycle state, so this comparison holds only while the activity
        // is actually resumed.
        val isResumed = lifecycle.currentState >= Lifecycle.State.RESUMED
        val levelState = ScreenState(
            hasCommandHelpFragments = hasFragmentsOnStack,
            isHelpEnabled = isResumed
        )
        // The level counts as resumed only while no fragment is stacked on top of it
        this.levelState.currentLevel?.isResumed = isEmpty && isResumed
        return levelState
    }

    /**
     * The state passed in is forwarded unchanged to the hooks. For non-START states, the event
     * type alone picks onTypeChanged, onTypeStart or onTypeStop.
     */
    fun dispatchEvent(state: HelpState) {
        when (state) {
            HelpState.START -> {
                // The notification permission; only its grant (TypeStart) is acted on.
                resumeSignal.handle { event ->
                    if (event == TypeStart) AppUtils.handleCompletion(this)
                }
            }

            else -> {
                pauseSignal.handle { type ->
                    when (type) {
                        TypeChanged -> onTypeChanged(state)
                        TypeStart -> onTypeStart(state)
                        else -> onTypeStop(state)
                    }
                }
            }
        }
    }

    /**
     * Final so that every subclass goes through the same order: theme, super, content view,
     * insets, subclass content, lifecycle observer.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode has to be applied before the activity is created
        val preferences = getScreenViewModel().preferences
        val savedValue = DataUtils.getInt(preferences.prefs, PrefKey.AppThemeType)
        val savedTheme = ThemeMode.fromValue(savedValue, preferences.context)
        AppCompatDelegate.setDefaultNightMode(savedTheme.nightMode)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Draws behind the system bars. The listener on the content view is then what keeps
        // content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val content: View = ViewCompat.requireViewById(window.decorView, android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content, InsetsListener(3))
        onCreateContent(savedInstanceState)
        // Added last, so the observer only starts once the subclass has built its content.
        lifecycle.addObserver(ActivityObserver(this))
    }

    /**
     * Reads the stored mode before overwriting it. Example: stored dark and dark applied again
     * means the value is rewritten but there is no recreate.
     */
    fun applyTheme(mode: ThemeMode) {
        val viewModel = getScreenViewModel()
        val repository = viewModel.preferences
        val currentMode = ThemeMode.fromValue(
            DataUtils.getInt(repository.prefs, PrefKey.AppThemeType),
            repository.context
        )
        DataUtils.putInt(viewModel.preferences.prefs, PrefKey.AppThemeType, mode.value)
        if (currentMode != mode) {
            AppCompatDelegate.setDefaultNightMode(mode.nightMode)
            recreate()
        }
    }

    abstract fun onCreateContent(savedInstanceState: Bundle?)
}
