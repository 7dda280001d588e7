/*
 * Autocomplete entry that wraps a whole command as a suggestion.
 */
package app.command

import com.kk.braincode.commands.BaseCommand

data class AutocompleteCommand(
    val command: BaseCommand<*>
) : AutocompleteItem()
