/*
 * Level is an abstract base for a puzzle level that is itself a RelativeLayout. It inflates its
 * binding into itself and is then mounted by initLevel into the host's container. initLevel
 * flattens every descendant, plus the level and the input view, into an ordered list. Saved view
 * state is keyed by each view's index in that list, so initLevel must run before any save or
 * restore, and the view tree must keep the same shape between the two. Commands run through
 * runCommand, and once isCompleted turns true the completion event reaches the listener once,
 * after 500 ms.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.soltatec.AnswerWords
import app.ui.callbacks.Pausable
import app.ui.callbacks.ResultListener
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandSelect
import com.kk.braincode.commands.CommandText
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import com.kk.braincode.ui.views.AddCommandView
import com.kk.braincode.ui.views.RotatingCircle
import app.commands.CommandRegistry
import app.util3.getSuperState
import app.ui.WeakReferenceDelegate
import app.support.getKoinInstance
import app.event.FaceDetectorEventType
import app.logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.ui2.parseVersionCode
import app.prefs.LevelProgressRepository
import app.prefs.ThemeMode
import app.util.getIntPref
import app.anim.getViews

/**
 * Subclasses supply the binding factory and the tip, solution and completion texts, and override
 * the open hooks. Koin lookups resolve through the getKoin override below.
 */
abstract class Level<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B,
    context: Context
) : RelativeLayout(context, null), KoinComponent {

    /**
     * This is first read by the init block's addView, so the binding is inflated while the level
     * is being constructed.
     */
    val binding: B by lazy { bindingFactory(LayoutInflater.from(context)) }

    val theme: ThemeMode by lazy { ThemeMode.fromContext(context) }
    /**
     * These dependencies are looked up from Koin on first use and reused afterwards.
     */
    val commandManager: CommandRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CommandRegistry>() }
    val answers: AnswerWords by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnswerWords>() }
    val prefs: LevelProgressRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LevelProgressRepository>() }

    var inputView: AddCommandView? by WeakReferenceDelegate<AddCommandView>()

    var btnTip: View? by WeakReferenceDelegate<View>()
    /**
     * This flag is set once and never cleared, so destroy() and the LevelComplete event each
     * happen at most once per instance.
     */
    private var levelCompleteEventPosted = false
    /**
     * Views are listed in depth-first order, and a view's index is the key prefix for its entries
     * in the saved bundle.
     */
    private val levelViews = mutableListOf<View>()
    private var isInitialSetup = true
    //region attrs
    open var activeView: View = this
    val levelNumber: Int
        get() = javaClass.simpleName.parseVersionCode()

    var progress = 0
    var listener: LevelEventListener? = null
    /**
     * Every assignment calls onAnswerChanged, even when the value is the same, and that includes
     * the assignment made during restore.
     */
    var userAnswer: String? = null
        set(value) {
            field = value
            onAnswerChanged()
        }

    //endregion

    init {
        clipChildren = false
        clipToPadding = false
        id = generateViewId()
        tag = "main"
        // The binding root stays the level's only child.
        removeAllViews()
        addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        makeVisibleAndPost()
    }

    abstract fun tips(): List<String>
    abstract fun solution(): String
    abstract fun completeTip(): String

    override fun getKoin(): Koin = getKoinInstance()

    fun initLevel(view: ViewGroup, inputView: AddCommandView, btnTip: View, state: Parcelable?) {
        //attach level
        this.inputView = inputView
        this.btnTip = btnTip
        // The `!!` throws if the host view has no container_level. Any earlier level in that
        // container is removed first.
        val levels = view.findViewById<ViewGroup>(R.id.container_level)!!
        levels.removeAllViews()
        levels.addView(this)

        //views whose state is saved and restored
        initializeLevelViews(this)
        // The level and the input view are added after all descendants, so their indexes come
        // last.
        levelViews.add(this)
        levelViews.add(inputView)

        // This pushes the current active views into the select command and the unlocked level list
        // into the level command.
        updateCommandsParams()

        fun start() {
            initUI(state != null)
            onRestoreInstanceState(state)
        }
        // If layout is still pending, initUI and the restore wait for the next layout pass. The
        // listener removes itself first, so start runs only once.
        if (!isLaidOut || isLayoutRequested) {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v!!.removeOnLayoutChangeListener(this)
                    start()
                }
            })
        } else {
            start()
        }
    }

    /* call on complete*/
    fun onCommandCompleted() {
        // A completed level posts its event after a 500 ms delay. Otherwise the subclass is told
        // through onCommandProceed.
        if (isCompleted()) postDelayed({ postEventOnLevelComplete() }, 500) else onCommandProceed()
    }

    open fun onCommandProceed() {}

    @CallSuper
    open fun onAnswerChanged() {
    }

    @CallSuper
    open fun destroy() {
    }

    open fun onPause() {
    }

    open fun onResume() {
    }

    open fun onFaceDetectorEvent(event: FaceDetectorEventType) {}

    /**
     * The walk adds each child before its own descendants. For example, root children A (a group
     * holding a1) and B give [A, a1, B].
     */
    private fun initializeLevelViews(group: ViewGroup){
        (0 until group.childCount).forEach { index ->
            if (group.getChildAt(index) is ViewGroup){
                levelViews.add(group.getChildAt(index))
                initializeLevelViews(group.getChildAt(index) as ViewGroup)
            } else {
                levelViews.add(group.getChildAt(index))
            }
        }
    }

    //region user callbacks
    open fun onBackPressed() {}

    //endregion

    //region Actions
    var isResumed: Boolean = false
        set(value) {
            // Hooks fire only on a real change, so setting the same value twice calls onResume or
            // onPause once.
            if (field != value) {
                field = value
                if (value) onResume()
                else onPause()
            }
        }

    open fun runCommand(command: BaseCommand<*>) {
        command.run {
            // Text and select commands run against the level itself, and every other command runs
            // against activeView. Either way, completion comes back through onCommandCompleted.
            if (this is CommandText || this is CommandSelect) execute(this@Level) {
                onCommandCompleted()
            }
            else execute(activeView) {
                onCommandCompleted()
            }
        }
    }


    open fun initUI(isRestore: Boolean) {}
    open fun completeHeader(): String = getFormattedString(R.string.confirm_next_package, levelNumber)
    open fun isCompleted() = false
    open fun activeViews(): List<View> = getViews()


    open fun onSaveAdditionalParams(bundle: Bundle) {}
    open fun onRestoreAdditionalParams(bundle: Bundle){}
    open fun onThemeChanged() {}

    /**
     * The level is destroyed before the event is built, and the event's total progress is read
     * from prefs at that moment.
     */
    fun postEventOnLevelComplete(level: Int = levelNumber) {
        if (!levelCompleteEventPosted) {
            levelCompleteEventPosted = true
            destroy()
            listener?.run {
                val event = LevelEvent.LevelComplete(
                    header = completeHeader(),
                    tip = completeTip(),
                    levelNumber = level,
                    totalProgress = prefs.prefs.getIntPref(PrefKey.TotalProgress)
                )
                forwardEvent(event)
            }
        }
    }

    public override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        state.putParcelable("_super_state", super.onSaveInstanceState())
        state.putInt("_level_progress", progress)
        levelViews.forEachIndexed { i, view ->
            val selectedView = activeView
            // A paused circle has its offset folded into its rotation, reduced modulo 360, and the
            // offset is reset to 0. For example, rotation 300 with offset 90 saves 30.
            if (view is RotatingCircle && view.animator.isPaused) {
                view.rotation = (view.rotation + view.rotationOffset) % 360
                view.rotationOffset = 0
            }
            if (view is AppCompatTextView) state.putString("${i}_text", view.text.toString())
            if (view is ResultListener) view.onResult(i, state)
            if (view is Pausable) state.putBoolean("${i}_animation_view_running", view.isRunning)
            // Only the entry whose view equals activeView is true, and restore uses it to pick
            // activeView again.
            state.putBoolean("${i}_selected_view", view == selectedView)
            state.putFloat("${i}_translation_x", view.translationX)
            state.putFloat("${i}_translation_y", view.translationY)
            // The tag must be a String or null, because any other tag type makes this cast throw.
            state.putString("${i}_view_tag", (view.tag ?: "") as String)
            state.putInt("${i}_visibility", view.visibility)
            state.putFloat("${i}_rotation", view.rotation)
            state.putFloat("${i}_alpha", view.alpha)

            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                state.putInt("${i}_bottom_margin", bottomMargin)
                state.putInt("${i}_start_margin", marginStart)
                state.putInt("${i}_top_margin", topMargin)
                state.putInt("${i}_end_margin", marginEnd)
            }
        }
        state.putString("UserAnswer", userAnswer)
        // The theme code is saved so that restore can detect a theme switch.
        state.putInt("CurrentTheme", theme.code)
        onSaveAdditionalParams(state)
        return state
    }


    /**
     * This returns null when no listener is set, and in that case no toast event is sent.
     */
    fun showAppToast(mes: String): Unit? = listener?.run {
        val event = LevelEvent.ShowAppToast(message = mes)
        forwardEvent(event)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        AppLogger.debug(this, "onRestoreInstanceState")
        // A state that is not a Bundle goes straight to the superclass and skips all level
        // restore.
        if (state != null && state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        (state as? Bundle)?.run bundle@{
            // Any exception while reading the super state becomes a null super state instead of
            // stopping the restore.
            val superState = runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getSuperState()
                } else this.getParcelable<Parcelable>("_super_state")
            }.getOrNull()
            super.onRestoreInstanceState(superState)
            progress = getInt("_level_progress")
            this.getBoolean("_reload_text", false)
            // Each read defaults to the view's current value, so a missing key leaves that
            // property unchanged. ResultListener views get the same index and bundle that were
            // passed to onResult during save.
            levelViews.forEachIndexed { i, view ->

                view.run {
                    if (getBoolean("${i}_selected_view", false)) {
                        activeView = this
                    }
                    if (this is ResultListener) this.onFailure(i, this@bundle)
                    (this as? Pausable)?.run {
                        resumeOnRestore(
                            getBoolean("${i}_animation_view_running", isRunning)
                        )
                    }
                    translationY = getFloat("${i}_translation_y", translationY)
                    translationX = getFloat("${i}_translation_x", translationX)
                    this.visibility = this@bundle.getInt("${i}_visibility", visibility)
                    rotation = getFloat("${i}_rotation", rotation)
                    alpha = getFloat("${i}_alpha", alpha)

                    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        this.bottomMargin = this@bundle.getInt("${i}_bottom_margin", bottomMargin)
                        this.marginStart = this@bundle.getInt("${i}_start_margin", marginStart)
                        this.topMargin = this@bundle.getInt("${i}_top_margin", topMargin)
                        this.marginEnd = this@bundle.getInt("${i}_end_margin", marginEnd)
                    }
                }
            }
            // A bundle with no saved code passes -1.
            val savedTheme = ThemeMode.findByCode(code = getInt("CurrentTheme", -1), context = context)
            onRestoreAdditionalParams(this)
            // onThemeChanged runs only when the saved theme differs from the current one, and it
            // runs after the subclass has restored its extra params.
            if (savedTheme != theme) {
                onThemeChanged()
            }
            // The answer is assigned last, so onAnswerChanged sees the views and extra params
            // already restored. A missing key keeps the current answer.
            userAnswer = getString("UserAnswer", userAnswer)
        }
    }

    /**
     * This is called from initLevel. Subclasses can call it again after activeViews() changes.
     */
    fun updateCommandsParams() {
        commandManager.selectCommand.apply {
        this.params = activeViews() }

        // level numbers up to the total progress, without level 51
        commandManager.levelCommand.apply {
            // With TotalProgress 53 this gives "1" to "50", "52" and "53". With 0 the list is
            // empty.
            this.levels =
                (1..prefs.prefs.getIntPref(PrefKey.TotalProgress).toInt()).mapNotNull { if (it.toInt() != 51) "$it" else null }
        }
    }
    //endregion

    companion object
}
