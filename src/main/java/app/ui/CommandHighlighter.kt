/*
 * Styles a command line: registered command names written after a '/' (optionally with a '.' or
 * ',' between) get the valid colour, an argument after ':' and the word "run!" get the semi-valid
 * colour, the character after each '*' gets a RoundedTagSpan and every '^' is hidden.
 * buildSpannedText returns only the styled string, while buildStyledCommand runs the same steps
 * and also collects the coloured ranges grouped by colour. Both split the text after the first '/'
 * into tokens, look each token up in commands, find its '/' from where the previous match ended,
 * and pass the range to applyHighlights, which sets the spans in place. An exception falls back to
 * the unstyled text.
 */
package app.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.commands.CommandRegistry
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.utils.IndicesAndColor
import java.util.Locale
import java.util.regex.Pattern

object CommandHighlighter {

    /**
     * Taken once when the object is initialised; every lookup below is a first-match search over
     * it by name.
     */
    val commands = CommandRegistry.allCommands

    /**
     * Colours [start - 1, end), so start is one past the '/' and the slash itself is included; for
     * "/.say:hi" callers pass start 1 and end 5, colouring "/.say". Nothing is set without a
     * context or when start is below 1 or end is negative, and the same SpannableString is
     * returned after being changed in place.
     */
    fun applyHighlights(
        spannableFinal: SpannableString,
        context: Context?,
        splitResult: List<String>,
        command: BaseCommand<*>,
        colonIndex: Int,
        termHitIndex: Int,
        start: Int,
        end: Int,
        foregroundColors: ArrayList<Pair<Int,Int>>?,
        foregroundColorsSemiValid: ArrayList<Pair<Int, Int>>?
    ) : SpannableString {
        if (start - 1 >= 0 && end >= 0) {
            if (context != null) {
                // False when colonIndex is -1, when the command's needsParam is false, or when the
                // colon is the last character, so only a colon with something after it gets the
                // argument colour.
                val hasParam = colonIndex > -1 && command.needsParam && (colonIndex + 1) < spannableFinal.length
                val colorValid = ContextCompat.getColor(context, R.color.foreground_highlight_valid)
                spannableFinal.setSpan(ForegroundColorSpan(colorValid), start - 1, end, 0)
                if (foregroundColors != null)
                    // Recorded with an inclusive end: "/.say" at [0, 5) is stored as (0, 4).
                    foregroundColors.add(Pair(start - 1, end - 1))
                if (hasParam) {
                    val colorSemiValid = ContextCompat.getColor(context, R.color.foreground_highlight_semi_valid)
                    // Covers the colon plus the token termHitIndex points at, [5, 8) for ":hi"
                    // with colonIndex 5; termHitIndex must name the token after the command in
                    // splitResult.
                    spannableFinal.setSpan(
                        ForegroundColorSpan(colorSemiValid),
                        colonIndex,
                        colonIndex + 1 + splitResult[termHitIndex].length,
                        0
                    )
                    if (foregroundColorsSemiValid != null)
                        // Inclusive end again: (5, 7) for ":hi".
                        foregroundColorsSemiValid.add(Pair(colonIndex, colonIndex + splitResult[termHitIndex].length))
                }
                // Searched from start, so each coloured command colours the first "run!" after it;
                // with two commands before one "run!", the same pair is recorded twice.
                val runIndex = spannableFinal.indexOf("run!", start)
                if (runIndex > -1) {
                    val colorSemiValid = ContextCompat.getColor(context, R.color.foreground_highlight_semi_valid)
                    spannableFinal.setSpan(ForegroundColorSpan(colorSemiValid), runIndex, runIndex + 4, 0)
                    if (foregroundColorsSemiValid != null)
                        foregroundColorsSemiValid.add(Pair(runIndex, runIndex + 3))
                }
            }
        }
        return spannableFinal
    }

    /**
     * Same colouring without recording ranges; buildSpannedText uses it because it returns no
     * index lists.
     */
    fun applyHighlightsDefault(
        spannableFinal: SpannableString,
        context: Context?,
        splitResult: List<String>,
        command: BaseCommand<*>,
        colonIndex: Int,
        termHitIndex: Int,
        start: Int,
        end: Int
    ) {
        applyHighlights(spannableFinal, context, splitResult, command, colonIndex, termHitIndex, start, end, null, null)
    }

    /**
     * Colours the command names following '/' in [text], their arguments and "run!",
     * and hides the ^ markers.
     *
     * @return the styled text, or the plain text if styling fails
     */
    fun buildSpannedText(
        context: Context?,
        text: String,
        callerPreCommand: Int?
    ) : SpannableString {
        // Any exception while styling, such as an index outside the text, ends in the catch below
        // and yields the text without spans.
        return try {
            val spannableFinal = SpannableString(text)
            // callerPreCommand is a colour int laid over the whole text first; foreground spans
            // set afterwards are applied after it and take precedence where they overlap.
            if (callerPreCommand != null) {
                val length = text.length
                if (length > 0) {
                    spannableFinal.setSpan(
                        ForegroundColorSpan(callerPreCommand),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            // Without a context no colour resources can be read, so only the caller colour is
            // applied.
            if (context == null) {
                return spannableFinal
            }
            // Stays empty only when the text has no '/'; with a '/' it holds at least one token,
            // possibly an empty one.
            var splitResult: List<String> = ArrayList<String>()
            // split the part from the first '/' on at spaces, colons and line breaks
            if (text.indexOf("/") > -1) {
                // Every '/' is removed, not only the first, so "/help /say" becomes "help say".
                val sub = text.subSequence(
                    text.indexOf("/"), text.length
                ).toString().replace("/", "")
                val compile = Pattern.compile("[\\ :\\n]")
                val matcher = compile.matcher(sub)
                // Adjacent delimiters give empty tokens: "say: hi" splits into "say", "" and "hi",
                // so for "/say: hi" termHitIndex points at the empty token and only the ':' gets
                // the argument colour.
                if (!matcher.find())
                    splitResult = listOf(sub.toString())
                else {
                    val toks: MutableList<String> = ArrayList<String>(10)
                    var start : Int = 0
                    val hayLen: Int = sub.length
                    // Each token runs from the end of the previous delimiter to the start of the
                    // next; the piece after the last delimiter is added after the loop.
                    do {
                        toks.add(sub.subSequence(start, matcher.start()).toString())
                        start = matcher.end()
                    } while (matcher.find())
                    toks.add(sub.subSequence(start, hayLen).toString())
                    splitResult = toks
                }
            }
            // Each '/' becomes one space, so indices here match the original text one for one.
            val textWithoutSlashes = text.replace("/", " ")
            // Only the number of pieces is used: it bounds the loop below to one pass per '*' plus
            // one.
            val parseableSpannedText = text.split("*")
            var startTag = 0
            // rounded tag on the character following each '*'
            for (split in parseableSpannedText) {
                // Each pass tags the character after the next '*' unless it is '('. startTag skips
                // the '*', the tagged character and one more, so in "*A*B" only A is tagged. A '*'
                // as the last character tags nothing.
                val midIndex = spannableFinal.indexOf("*", startTag)
                if (midIndex > -1) {
                    if (midIndex + 1 < spannableFinal.length && spannableFinal[midIndex + 1] != '(') spannableFinal.setSpan(
                        RoundedTagSpan(
                            context
                        ), midIndex + 1, midIndex + 2, 0
                    )
                    startTag = midIndex + 3
                }
            }

            // No '/' in the text: everything after the first character is compared with each
            // lowercase command name.
            if (splitResult.isEmpty()) {
                // With no '/', indexOf gives -1, so start is always 0 and both checks below pass.
                val start = spannableFinal.indexOf('/') + 1
                val command =
                    commands.firstOrNull { command ->
                        command.name.lowercase(Locale.ROOT) == text.subSequence(
                            1,
                            text.length
                        ).toString()
                    }
                if (command != null && start != -1) {
                    if (start + 1 == 1) {
                        val end: Int = start + 1 + command.name.length
                        // Passes start 1 and end 1 + name length, which colours the whole text,
                        // for example [0, 5) when the last 4 of 5 characters match a 4-letter
                        // name.
                        applyHighlightsDefault(
                            spannableFinal, context, splitResult,
                            command, -1, -1, start + 1, end
                        )
                    }
                }
            } else {
                // count is the 1-based position of the current token, so splitResult[count] is the
                // token after it; prevDestIndex is where the search for the next '/' begins.
                var count = 0
                var prevDestIndex = 0
                loop@ for (maybeMatch in splitResult) {
                    ++count
                    // tokens starting with '.' or ','
                    if (!maybeMatch.isBlank() && (maybeMatch.first() == '.' || maybeMatch.first() == ',')) {
                        val cmd = commands.firstOrNull {
                            it.name.equals(maybeMatch.drop(1), ignoreCase = true)
                        }
                        // A token whose remainder is no command falls through to the plain lookup
                        // below with its prefix kept.
                        if (cmd != null) {
                            // Repeats the lookup above and finds the same command.
                            val command = commands.firstOrNull {
                                it.name.equals(maybeMatch.drop(1), ignoreCase = true)
                            }
                            if (command != null) {
                                val cmdName = command.name
                                // The '/' that this name follows is searched from the previous
                                // match on; a token that matches nothing leaves prevDestIndex
                                // unchanged.
                                val slashIndex = spannableFinal.indexOf("/" + maybeMatch.first() + cmdName.lowercase(Locale.ROOT), prevDestIndex)
                                if (slashIndex != -1) {
                                    val nameToSearch = cmdName.lowercase(Locale.ROOT)
                                    val nameIndex = textWithoutSlashes.indexOf(nameToSearch, slashIndex)
                                    // The lowercase name must begin right after the slash and its
                                    // '.' or ','. textWithoutSlashes keeps the original case, so a
                                    // name typed in other case is not coloured.
                                    if (slashIndex + 2 == nameIndex) {
                                        // Moves the search past this name, so in "/.say /.say" the
                                        // second token finds its '/' at 6 instead of 0.
                                        prevDestIndex = slashIndex + 2 + cmdName.length
                                        var colonIndex = -1
                                        var termHitIndex = -1
                                        // a ':' right after the command name marks an argument
                                        if (slashIndex + 2 + cmdName.length < text.length && ((text[slashIndex + 2 + cmdName.length]) == ':' && text[slashIndex] == '/')) {
                                            // For "/.say:hi" this is 5, with termHitIndex 1
                                            // pointing at "hi".
                                            colonIndex = slashIndex + 2 + cmdName.length
                                            termHitIndex = count
                                        }
                                        // start is slashIndex + 1, so the coloured range begins at
                                        // the '/'.
                                        applyHighlightsDefault(
                                            spannableFinal, context, splitResult,
                                            command, colonIndex, termHitIndex, slashIndex + 1,
                                            slashIndex + 2 + cmdName.length
                                        )
                                        continue@loop
                                    }
                                }
                            }
                            // Reached when the command is known but its name did not start where
                            // expected; the plain lookup is skipped for this token.
                            continue@loop
                        }
                    }
                    // Plain tokens, and prefixed ones whose remainder matched nothing, are
                    // compared whole, ignoring case.
                    val command = commands.firstOrNull {
                        it.name.equals(maybeMatch, ignoreCase = true)
                    }
                    if (command != null) {
                        val cmdName = command.name
                        // The search is case-sensitive with the lowercase name, so "/Help" is not
                        // found; a token such as "help" in "/say:help" has no '/' before it and
                        // stays uncoloured.
                        val slashIndex = spannableFinal.indexOf("/" + cmdName.lowercase(Locale.ROOT), prevDestIndex)
                        if (slashIndex != -1) {
                            val nameToSearch = cmdName.lowercase(Locale.ROOT)
                            val nameIndex = textWithoutSlashes.indexOf(nameToSearch, slashIndex)
                            if (slashIndex + 1 == nameIndex) {
                                // For "/help /help" the first match sets this to 5, so the second
                                // finds its '/' at 6.
                                prevDestIndex = slashIndex + 1 + cmdName.length
                                var colonIndex = -1
                                var termHitIndex = -1
                                // a ':' right after the command name marks an argument
                                if (slashIndex + 1 + cmdName.length < text.length && (text[slashIndex + 1 + cmdName.length] == ':' && text[slashIndex] == '/')) {
                                    colonIndex = slashIndex + 1 + cmdName.length
                                    termHitIndex = count
                                }
                                applyHighlightsDefault(
                                    spannableFinal, context, splitResult,
                                    command, colonIndex, termHitIndex, slashIndex + 1,
                                    slashIndex + 1 + cmdName.length
                                )
                            }
                        }
                    }
                }
            }

            // make the ^ markers transparent
            val indicesCaretMarkers = findCaretIndices(text)
            // A colour of 0 has zero alpha; each '^' still takes its place in the layout.
            for (symbolCaret in indicesCaretMarkers) {
                if (symbolCaret < 0) continue
                spannableFinal.setSpan(
                    ForegroundColorSpan(0),
                    symbolCaret,
                    symbolCaret + 1,
                    0
                )
            }
            // Only text without any '/' reaches this; with a '/', "run!" is coloured by
            // applyHighlights and only after a matched command. Only the first "run!" gets
            // RunHighlightSpan.
            if (splitResult.isEmpty()) {
                var runIndex = spannableFinal.indexOf("run!")
                if (runIndex > -1) {
                    val colorSemiValid =
                        ContextCompat.getColor(context, R.color.foreground_highlight_semi_valid)
                    spannableFinal.setSpan(
                        RunHighlightSpan(colorSemiValid),
                        runIndex,
                        runIndex + 4,
                        0
                    )
                }
            }
            spannableFinal
        } catch (exc: Exception) {
            // The caller gets the unstyled text instead of the exception.
            exc.printStackTrace()
            SpannableString(text)
        }
    }

    /**
     * Positions of every '^' in ascending order; an empty input gives an empty list.
     */
    fun findCaretIndices(input: CharSequence): ArrayList<Int> = ArrayList<Int>().apply {
        for (i in input.indices) {
            if (input[i] == '^') add(i)
        }
    }

    /**
     * Runs the same steps as buildSpannedText, without a caller colour, and passes two lists to
     * applyHighlights so each valid and semi-valid range is recorded with inclusive ends. Rounded
     * tags, hidden '^' and the final "run!" span are styled but not recorded.
     */
    fun buildStyledCommand(context: Context?, text: CharSequence): StyledCommand {
        return try {
            // Without a context no colours can be read, so the text comes back unstyled with no
            // groups.
            if (context == null) {
                return StyledCommand(SpannableString(text), ArrayList())
            }
            // applyHighlights fills its indices with the colon-argument and "run!" ranges.
            val indicesAndColorSemiValid = IndicesAndColor(
                ArrayList<Pair<Int, Int>>(),
                ContextCompat.getColor(context, R.color.foreground_highlight_semi_valid)
            )
            // applyHighlights fills its indices with the command-name ranges, slash included.
            val indicesAndColors = IndicesAndColor(
                ArrayList<Pair<Int, Int>>(),
                ContextCompat.getColor(context, R.color.foreground_highlight_valid)
            )
            val spannableFinal = SpannableString(text)
            var splitResult: List<String> = ArrayList<String>()
            // split the part from the first '/' on at spaces, colons and line breaks
            if (text.indexOf("/") > -1) {
                val sub = text.subSequence(
                    text.indexOf("/"), text.length
                ).toString().replace("/", "")
                val compile = Pattern.compile("[\\ :\\n]")
                val matcher = compile.matcher(sub)
                if (!matcher.find())
                    splitResult = listOf(sub.toString())
                else {
                    val toks: MutableList<String> = ArrayList<String>(10)
                    var start : Int = 0
                    val hayLen: Int = sub.length
                    do {
                        toks.add(sub.subSequence(start, matcher.start()).toString())
                        start = matcher.end()
                    } while (matcher.find())
                    toks.add(sub.subSequence(start, hayLen).toString())
                    splitResult = toks
                }
            }
            // Same length as text, since each '/' becomes exactly one space.
            val textWithoutSlashes = text.toString().replace("/", " ")
            val parseableSpannedText = text.split("*")
            var startTag = 0
            // rounded tag on the character following each '*'
            for (split in parseableSpannedText) {
                val midIndex = spannableFinal.indexOf("*", startTag)
                if (midIndex > -1) {
                    if (midIndex + 1 < spannableFinal.length && spannableFinal[midIndex + 1] != '(') spannableFinal.setSpan(
                        RoundedTagSpan(
                            context
                        ), midIndex + 1, midIndex + 2, 0
                    )
                    startTag = midIndex + 3
                }
            }

            // As in buildSpannedText, this runs only when the text has no '/', so start is 0 and
            // the whole text is coloured on a match.
            if (splitResult.isEmpty()) {
                val start = spannableFinal.indexOf('/') + 1
                val command =
                    commands.firstOrNull { command -> command.name.lowercase(Locale.ROOT) == text.subSequence(1, text.length).toString() }
                if (command != null && start != -1) {
                    if (start + 1 == 1) {
                        val end: Int = start + 1 + command.name.length
                        applyHighlights(
                            spannableFinal, context, splitResult,
                            command, -1, -1, start + 1, end,
                            indicesAndColors.indices, indicesAndColorSemiValid.indices
                        )
                    }
                }
            } else {
                // Same token walk as buildSpannedText; each match also records its ranges through
                // the two lists.
                var count = 0
                var prevDestIndex = 0
                loop@ for (maybeMatch in splitResult) {
                    ++count
                    // tokens starting with '.' or ','
                    if (!maybeMatch.isBlank() && (maybeMatch.first() == '.' || maybeMatch.first() == ',')) {
                        val cmd = commands.firstOrNull {
                            it.name.equals(maybeMatch.drop(1), ignoreCase = true)
                        }
                        if (cmd != null) {
                            val command = commands.firstOrNull {
                                it.name.equals(maybeMatch.drop(1), ignoreCase = true)
                            }
                            if (command != null) {
                                val cmdName = command.name
                                val slashIndex = spannableFinal.indexOf("/" + maybeMatch.first() + cmdName.lowercase(Locale.ROOT), prevDestIndex)
                                if (slashIndex != -1) {
                                    val nameToSearch = cmdName.lowercase(Locale.ROOT)
                                    val nameIndex = textWithoutSlashes.indexOf(nameToSearch, slashIndex)
                                    if (slashIndex + 2 == nameIndex) {
                                        prevDestIndex = slashIndex + 2 + cmdName.length
                                        var colonIndex = -1
                                        var termHitIndex = -1
                                        // a ':' right after the command name marks an argument
                                        if (slashIndex + 2 + cmdName.length < text.length && ((text[slashIndex + 2 + cmdName.length]) == ':' && text[slashIndex] == '/')) {
                                            colonIndex = slashIndex + 2 + cmdName.length
                                            termHitIndex = count
                                        }
                                        // Recorded as (slashIndex, slashIndex + 1 + name length)
                                        // in the valid group, for example (0, 4) for "/.say".
                                        applyHighlights(
                                            spannableFinal, context, splitResult,
                                            command, colonIndex, termHitIndex, slashIndex + 1,
                                            slashIndex + 2 + cmdName.length, indicesAndColors.indices,
                                            indicesAndColorSemiValid.indices
                                        )
                                        continue@loop
                                    }
                                }
                            }
                            continue@loop
                        }
                    }
                    val command = commands.firstOrNull {
                        it.name.equals(maybeMatch, ignoreCase = true)
                    }
                    if (command != null) {
                        val cmdName = command.name
                        val slashIndex = spannableFinal.indexOf("/" + cmdName.lowercase(Locale.ROOT), prevDestIndex)
                        if (slashIndex != -1) {
                            val nameToSearch = cmdName.lowercase(Locale.ROOT)
                            val nameIndex = textWithoutSlashes.indexOf(nameToSearch, slashIndex)
                            if (slashIndex + 1 == nameIndex) {
                                prevDestIndex = slashIndex + 1 + cmdName.length
                                var colonIndex = -1
                                var termHitIndex = -1
                                // a ':' right after the command name marks an argument
                                if (slashIndex + 1 + cmdName.length < text.length && (text[slashIndex + 1 + cmdName.length] == ':' && text[slashIndex] == '/')) {
                                    colonIndex = slashIndex + 1 + cmdName.length
                                    termHitIndex = count
                                }
                                applyHighlights(
                                    spannableFinal, context, splitResult,
                                    command, colonIndex, termHitIndex, slashIndex + 1,
                                    slashIndex + 1 + cmdName.length, indicesAndColors.indices,
                                    indicesAndColorSemiValid.indices
                                )
                            }
                        }
                    }
                }
            }

            // make the ^ markers transparent
            val indicesCaretMarkers = findCaretIndices(text)
            for (symbolCaret in indicesCaretMarkers) {
                if (symbolCaret < 0) continue
                spannableFinal.setSpan(
                    ForegroundColorSpan(0),
                    symbolCaret,
                    symbolCaret + 1,
                    0
                )
            }
            // This "run!" span is not added to either group.
            if (splitResult.isEmpty()) {
                var runIndex = spannableFinal.indexOf("run!")
                if (runIndex > -1) {
                    val colorSemiValid =
                        ContextCompat.getColor(context, R.color.foreground_highlight_semi_valid)
                    spannableFinal.setSpan(
                        RunHighlightSpan(colorSemiValid),
                        runIndex,
                        runIndex + 4,
                        0
                    )
                }
            }
            // Valid-colour group first, semi-valid second.
            StyledCommand(
                spannedText = spannableFinal,
                indicesForeground = arrayListOf(
                    indicesAndColors,
                    indicesAndColorSemiValid
                )
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
            // On failure no groups are returned, so callers see no recorded ranges.
            StyledCommand(SpannableString(text), ArrayList<IndicesAndColor>())
        }
    }
}
