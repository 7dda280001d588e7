/*
 * Wraps the command that succeeded; two results are equal exactly when their commands are equal,
 * and the hash and text form also come from that command.
 */
package app.commands

import com.kk.braincode.commands.BaseCommand

class SuccessResult(@JvmField val command: BaseCommand<*>) : CommandResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult) {
            return false
        }
        return command == other.command
    }

    override fun hashCode(): Int {
        return command.hashCode()
    }

    override fun toString(): String {
        return "Success(command=$command)"
    }
}
