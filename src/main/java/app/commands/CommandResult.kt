package app.commands

/**
 * What parsing a typed command gives: a SuccessResult or an ErrorResult.
 */
sealed class CommandResult
