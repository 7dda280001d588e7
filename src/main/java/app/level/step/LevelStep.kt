package app.level.step

import com.kk.braincode.commands.BaseCommand

/**
 * One step of a level that is solved by a sequence of commands: the step is done when its
 * predicate accepts the command just run.
 */
class LevelStep(val predicate: (BaseCommand<*>) -> Boolean)
