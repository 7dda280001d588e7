package com.kk.braincode.commands

import android.view.View
import androidx.annotation.StringRes
import app.commands.CommandResult
import app.commands.SuccessResult
import app.level.ui.BaseLevelActivity

/**
 * A command the player types as `name` or `name:param`. Standalone commands act on the activity
 * through execute(activity); the others act on a view through execute(view, onComplete).
 */
open class BaseCommand<T>(
    val name: String,
    @StringRes val valuesRes: Int,
    @StringRes val messageRes: Int,
    val needsParam: Boolean,
    val isStandalone: Boolean
) {
    /**
     * The parsed parameter, set by parse.
     */
    @JvmField
    var value: T? = null

    /**
     * When true, the command runs 400 ms after it is entered instead of 200 ms.
     */
    @JvmField
    var needsLongDelay: Boolean = false

    /**
     * Reads the parameter into value. Commands without a parameter always succeed.
     */
    open fun parse(param: String?): CommandResult = SuccessResult(this)

    /**
     * The parameter values offered by the autocomplete list.
     */
    open fun getOptions(): List<String> = emptyList()

    open fun execute(activity: BaseLevelActivity?) {}

    /**
     * onComplete must be called once the command has acted on the view.
     */
    open fun execute(view: View?, onComplete: () -> Unit) {
        onComplete()
    }
}
