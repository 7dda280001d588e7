package app.command

/**
 * One row of the autocomplete list: a command or a parameter value of the typed command.
 */
sealed class AutocompleteItem
