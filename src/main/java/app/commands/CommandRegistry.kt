/*
 * Builds two command lists that a session can offer: a default set of fifteen commands and a
 * secondary set of seven, both filled once in the constructor. Callers pick one of them through
 * getCommands by CommandSet. The level and select commands of the default set are also exposed as
 * fields, and they are the same objects that sit in defaultCommands. A companion list holds one
 * more instance of each command class; it is created once, when the companion is first used, and
 * shared by all registries.
 */
package app.commands

import android.content.Context
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAbout
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.commands.CommandGenerate
import com.kk.braincode.commands.CommandHelp
import com.kk.braincode.commands.CommandLevel
import com.kk.braincode.commands.CommandMenu
import com.kk.braincode.commands.CommandMove
import com.kk.braincode.commands.CommandMusic
import com.kk.braincode.commands.CommandRestart
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.commands.CommandScan
import com.kk.braincode.commands.CommandSelect
import com.kk.braincode.commands.CommandShop
import com.kk.braincode.commands.CommandText
import com.kk.braincode.commands.CommandTheme

class CommandRegistry(context: Context) {

    /**
     * The order of the appends below is the order of this list, from menu to about; the list stays
     * mutable and getCommands returns it as is.
     */
    val defaultCommands = arrayListOf<BaseCommand<*>>()
    val secondaryCommands = arrayListOf<BaseCommand<*>>()

    /**
     * This is the very object appended to defaultCommands; the secondary set gets no level
     * command.
     */
    val levelCommand: CommandLevel
    /**
     * This is the same CommandSelect that goes into defaultCommands; the secondary set builds its
     * own, separate CommandSelect.
     */
    val selectCommand: CommandSelect

    init {
        val command_menu = CommandMenu()
        val command_help = CommandHelp()
        val command_about = CommandAbout()

        val command_text = CommandText()
        val command_rotate = CommandRotate()
        val command_theme = CommandTheme()
        val command_anim = CommandAnim()

        levelCommand = CommandLevel()
        val command_scan = CommandScan()
        val command_generate = CommandGenerate()

        val command_move = CommandMove()
        selectCommand = CommandSelect()
        val command_restart = CommandRestart()
        val command_shop = CommandShop()

        val command_music = CommandMusic()

        // This local name is an alias for the field, so the appends below still land in
        // this.secondaryCommands.
        val secondaryCommands = this.secondaryCommands

        // Основной набор
        defaultCommands += command_menu
        defaultCommands += command_text
        defaultCommands += command_rotate
        defaultCommands += command_anim
        defaultCommands += command_move
        defaultCommands += selectCommand
        defaultCommands += command_theme
        defaultCommands += command_shop

        defaultCommands += levelCommand

        defaultCommands += command_scan
        defaultCommands += command_generate

        defaultCommands += command_restart

        defaultCommands += command_music

        defaultCommands += command_help
        defaultCommands += command_about


        // дополнительный набор
        secondaryCommands += CommandText()
        // The secondary set is built from fresh instances, which are objects separate from those
        // in defaultCommands.
        secondaryCommands += CommandRotate()
        secondaryCommands += CommandMove()
        secondaryCommands += CommandAnim()
        secondaryCommands += CommandSelect()
        secondaryCommands += CommandTheme()

        secondaryCommands += CommandMusic()
    }

    /**
     * Any CommandSet other than Default falls through to the secondary list; the live list is
     * returned, so changes made by a caller alter the registry.
     */
    fun getCommands(type: CommandSet): ArrayList<BaseCommand<*>> {
        return when (type) {
            CommandSet.Default -> defaultCommands
            else -> secondaryCommands
        }
    }

    companion object {

        /**
         * Holds fifteen fresh instances, one per command class, independent of the lists in any
         * registry.
         */
        val allCommands: ArrayList<BaseCommand<*>>

        init {
            val all = arrayListOf<BaseCommand<*>>()
            all += CommandMenu()
            all += CommandHelp()
            all += CommandAbout()

            all += CommandText()
            all += CommandRotate()
            all += CommandTheme()
            all += CommandAnim()

            all += CommandLevel()
            all += CommandScan()
            all += CommandGenerate()

            all += CommandMove()
            all += CommandSelect()
            all += CommandRestart()
            all += CommandShop()
            all += CommandMusic()

            this.allCommands = all
        }
    }
}
