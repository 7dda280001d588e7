/*
 * An input view for typing game commands. It colours the typed text, feeds suggestions to an
 * autocomplete popup, and on submission resolves the text against a command registry into a
 * CommandResult. attachViews wires in the popup, bubble, error view and callback; until it runs,
 * those are null and calls on them are skipped. processCommand stores its result in processResult.
 * If the keyboard is up, handling is deferred through pendingUpdate until onFocusChanged sees
 * focus lost. Otherwise it runs at once: errors go to the error view after the popup hides, and
 * successes go to the callback.
 */
package com.kk.braincode.ui.views

import app.level.step.LevelErrorListener
import app.commands.CommandRegistry
import app.commands.CommandSet
import app.commands.SuccessResult
import app.databinding.AddCommandBinding
import app.ui.callbacks.AddCommandAction
import app.ui.callbacks.AddCommandCallback
import app.ui.callbacks.AddCommandEditorActionListener
import app.ui.callbacks.AddCommandResultHandler
import app.ui.callbacks.ManagerInitializer
import app.ui.KeyboardHeightTracker
import app.game.CommandHandler
import app.anim.makeVisibleAndPost
import app.anim.setClickAction
import app.anim.setGone
import app.anim.setupInsetsController
import app.commands.CommandResult
import app.commands.ErrorResult
import app.autocomplete.AutoCompletePresenter
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import org.koin.core.component.KoinComponent

class AddCommandView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, FLAGS_NONE), KoinComponent {

    /**
     * Receives command, param and result on success; attachViews replaces this default.
     */
    private var commandCallback: Function3<BaseCommand<*>?, String?, CommandResult?, Unit> = AddCommandResultHandler()

    private val commandManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManagerInitializer<CommandRegistry>(this, 0))
    private val levelManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManagerInitializer<LevelErrorListener>(this, 1))

    /**
     * Chooses the command list used for suggestions and lookups; setHelpModeOn switches it to
     * Help, and nothing here switches it back.
     */
    private var commandsType: CommandSet = CommandSet.Default

    private val binding: AddCommandBinding
    private var bubbleView: BubbleView? = null
    var autoCompleteWindow: AutoCompleteWindow? = null

    private var errorView: ErrorView? = null

    /**
     * Kept after processCommand returns, because deferred handling in onFocusChanged reads it
     * later.
     */
    var processResult: CommandResult? = null

    // set while the keyboard is open, the result is handled once it closes
    var pendingUpdate = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.add_command, this)
        binding = AddCommandBinding.bind(view)

        // The cast throws unless the drawable is an AnimationDrawable; frames fade in over 10 ms
        // and out over 2000 ms.
        val drawable = ContextCompat.getDrawable(context, R.drawable.highlight) as AnimationDrawable
        drawable.setEnterFadeDuration(10)
        drawable.setExitFadeDuration(2000)
        binding.highlightView.background = drawable
        drawable.start()

        binding.commandEditText.setupCommandColorization(CommandHandler(this, 2))
        binding.commandContainer.setClickAction(AddCommandAction(this, 1))
        binding.commandEditText.setOnEditorActionListener(AddCommandEditorActionListener(this))
    }

    fun hideHandleView() {
        binding.handleClicksView.makeVisibleAndPost()
    }

    fun showHandleView() {
        binding.handleClicksView.setGone()
    }

    /**
     * Must run before results or suggestions can reach the popup, bubble, error view or caller.
     */
    fun attachViews(window: Window?, popup: AutoCompleteWindow?, bubbleView: BubbleView?, errorView: ErrorView?, commandCallback: Function3<BaseCommand<*>?, String?, CommandResult?, Unit>) {
       KeyboardHeightTracker(window, this, AddCommandAction(this, 2), AddCommandAction(this, 3))

        autoCompleteWindow = popup
        popup?.onItemSelected = AutoCompletePresenter(this)

        this.commandCallback = commandCallback
        this.bubbleView = bubbleView
        this.errorView = errorView
    }

    /**
     * Makes the field a tap target with no key listener, cursor or touch focus, so it cannot be
     * typed into. Popup picks go to onAutocompleteClick instead of the presenter set in
     * attachViews.
     */
    fun setHelpModeOn(onAutocompleteClick: (BaseCommand<*>) -> Unit) {
        setCommandsType(CommandSet.Help)

        binding.commandEditText.apply {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = false
            isCursorVisible = false
            keyListener = null
            setTextIsSelectable(false)
        }

        binding.commandEditText.setClickAction(AddCommandAction(this, 0))
        autoCompleteWindow?.onItemSelected = AddCommandCallback(this, onAutocompleteClick)
    }

    /**
     * Refreshes the popup at once with the new set and the current command, param and text.
     */
    private fun setCommandsType(type: CommandSet) {
        commandsType = type

        autoCompleteWindow?.also { popup ->
            popup.updateSuggestions(commandManager.getCommands(commandsType), binding.commandEditText.command, binding.commandEditText.param, binding.commandEditText.textOrEmpty, false)
        }
    }

    fun setHint(@StringRes hint: Int) {
        binding.commandEditText.setHint(hint)
    }

    fun setText(text: String) {
        binding.commandEditText.setText(text)
        binding.commandEditText.setSelection(text.length)
    }

    /**
     * Resolves the typed text, then either handles the result now or, while the keyboard is up,
     * leaves it for onFocusChanged.
     */
    fun processCommand() {
        hideHandleView()

        bubbleView?.setSegmentsToDraw(binding.commandEditText.getBounds().let { intArrayOf(it.left, it.right) })

        val params = commandManager.getResult(ownCommand(binding.commandEditText.command), binding.commandEditText.param)
        processResult = params

        // while the keyboard is shown, hide it first and handle the result afterwards
        if (ViewCompat.getRootWindowInsets(binding.commandEditText)?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            // onFocusChanged picks this flag up when focus is lost and runs the same steps as the
            // else branch.
            pendingUpdate = true
            binding.commandEditText.setupInsetsController()
        } else {
            // Errors wait for the popup to hide before showResult runs; invokeCallback below then
            // does nothing, since it only acts on SuccessResult.
            if (processResult is ErrorResult) {
                showHandleView()
                autoCompleteWindow?.runAfterHide { showResult() }
            }
            invokeCallback()
        }
    }

    /**
     * The typed command as this input's own set holds it: the help's set has its own select, which
     * takes the help's names whatever the level's objects are.
     */
    private fun ownCommand(command: BaseCommand<*>?): BaseCommand<*>? =
        commandManager.getCommands(commandsType).firstOrNull { it.javaClass == command?.javaClass } ?: command

    private fun CommandRegistry.getResult(command: BaseCommand<*>?, param: String?): CommandResult {
        // Order matters. A null param is rejected before parse is reached, so parse never gets
        // null. Commands without a param succeed and ignore any typed param.
        return when {
            // A null command wins over a missing param, so an unknown command typed without a
            // param reports error_non_existing.
            command == null -> ErrorResult(R.string.error_non_existing)
            command.needsParam && param == null -> ErrorResult(R.string.error_no_param)
            command.needsParam -> command.parse(param)
            else -> SuccessResult(command)
        }
    }

    /**
     * Only a SuccessResult reaches the callback, which gets the command and param as the field
     * holds them now.
     */
    fun invokeCallback() {
        if (processResult is SuccessResult) {
            binding.commandEditText.startSlideAnimation()
            commandCallback.invoke(binding.commandEditText.command, binding.commandEditText.param, processResult)
        }
    }

    /**
     * Both callers check that processResult is an ErrorResult first, so the cast holds; the code
     * and its args go to the error view together with the level's tip.
     */
    private fun showResult() {
        bubbleView?.startAnimation(true, true)

        errorView?.also { view ->
            val error = processResult as ErrorResult

            val errorTip = levelManager.getErrorTip2()
            view.showError(error.code, errorTip, *error.args)
        }
    }

    fun updateSuggestions() {
        autoCompleteWindow?.updateSuggestions(commandManager.getCommands(commandsType), null, null, null, true)
    }

    fun onFocusChanged(hasFocus: Boolean) {
        // Gaining focus refreshes suggestions for the current text; losing focus hides the popup
        // and runs any deferred result.
        when (hasFocus) {
            true -> autoCompleteWindow?.also { popup ->
                popup.updateSuggestions(commandManager.getCommands(commandsType), binding.commandEditText.command, binding.commandEditText.param, binding.commandEditText.textOrEmpty, false)
            }
            else -> {
                autoCompleteWindow?.also { popup -> popup.runAfterHide { false } }

                if (pendingUpdate) {
                    // Cleared before handling so that a deferred result is handled only once.
                    pendingUpdate = false

                    if (processResult is ErrorResult) {
                        showHandleView()
                        autoCompleteWindow?.runAfterHide { showResult() }
                    }
                    invokeCallback()
                }
            }
        }
    }

    fun showCommandHint(command: BaseCommand<*>?, param: String?, text: String) {
        // Suggestions follow the typed text only while the keyboard is visible.
        if (ViewCompat.getRootWindowInsets(binding.commandEditText)?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            autoCompleteWindow?.updateSuggestions(commandManager.getCommands(commandsType), command, param, text, false)
        }

        // The highlight fades to full over 500 ms when the text resolves to a command, and to zero
        // otherwise.
        binding.highlightView.animate().alpha(if (command != null) 1F else 0F).setDuration(500).start()
    }

    /**
     * Enables or disables typing; with requestFocus the input takes the focus again.
     */
    fun updateState(isEnabled: Boolean, requestFocus: Boolean) {
        binding.commandEditText.isEnabled = isEnabled
        if (requestFocus) binding.commandEditText.requestFocus()
    }

    /**
     * Makes the input ready for the next command once the previous one has run.
     */
    fun reset() {
        // showHandleView sets handleClicksView gone; typing is re-enabled without taking focus.
        showHandleView()
        updateState(true, false)
    }

    /**
     * Focuses the input and asks for the keyboard.
     */
    fun showKeyboard() {
        binding.commandEditText.requestFocus()
        ViewCompat.getWindowInsetsController(binding.commandEditText)?.show(WindowInsetsCompat.Type.ime())
    }

    companion object {
        /**
         * Passed as defStyleAttr; zero means no theme attribute supplies default styles.
         */
        const val FLAGS_NONE = 0
    }
}
