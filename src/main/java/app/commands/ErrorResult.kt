package app.commands

/**
 * code selects the error; args carries any values that go with it, possibly none.
 */
class ErrorResult(val code: Int, vararg val args: Any) : CommandResult()
