/*
 * Autocomplete entry carrying a single parameter string as a suggestion.
 */
package app.command

data class AutocompleteParam(
    val param: String
) : AutocompleteItem()
