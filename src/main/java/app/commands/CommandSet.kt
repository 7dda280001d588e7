package app.commands

/**
 * The command sets of CommandRegistry: the game's full set and the smaller set of the help screen.
 */
enum class CommandSet {
    Default,
    Help
}
