package app.ui

import android.text.SpannableString
import com.kk.braincode.utils.IndicesAndColor

/**
 * A text with its command highlights as spans, and the same highlights as index ranges with their
 * colours (for views that draw the text themselves, like GradientWriter).
 */
class StyledCommand(
    val spannedText: SpannableString,
    val indicesForeground: ArrayList<IndicesAndColor>,
)
