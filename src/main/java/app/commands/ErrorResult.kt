/*
 * Command failure result carrying an integer code and any number of arguments.
 */
package app.commands

class ErrorResult(@JvmField val code: Int, @JvmField vararg val args: Any) : CommandResult()
