/*
 * Builds the language list at runtime. For each pair in LocaleUtils.topicPairs it adds a text row
 * to languageList and, for the pair matching the current locale, sets the languageCurrent line. A
 * tap on a row hands its pair to onLanguageSelected through GameEventHandler.
 */
package app.selectlanguage

import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.anim.setClickAction
import app.game.GameEventHandler
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import app.soltatec.LocaleUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentSelectLanguageBinding
import com.kk.braincode.ui.levelmanager.level.Level39
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The language choice (menu): a tap on a language sets it as the app's locale.
 */
class SelectLanguageFragment :
    BaseLevelFragment<FragmentSelectLanguageBinding>(FragmentSelectLanguageBinding::inflate) {

    override val fragmentTag: String = "SelectLanguageFragment"

    /**
     * Scoped to the activity, so it is shared with the host screen.
     */
    override val viewModel: PurchaseViewModel by activityViewModel()

    override val exitStatus: Level39.ShowExitStatus = Level39.ShowExitStatus.SHOW

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Without a view binding no rows are built.
        val binding = binding ?: return
        // Only the language part of the locale is compared, so a region such as "US" in "en-US" is
        // ignored.
        val current = LocaleUtils.currentLocale().language
        for (pair in LocaleUtils.topicPairs) {
            val tag = getString(pair.tagRes)
            val name = getString(pair.nameRes)
            // Case is ignored, so a tag of "EN" matches "en"; if no tag matches, languageCurrent
            // keeps its layout text.
            if (tag.equals(current, ignoreCase = true)) {
                binding.languageCurrent.text = getString(R.string.language_current, name)
            }
            val item = AppCompatTextView(requireContext())
            item.text = name
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            item.setTextColor(ContextCompat.getColor(requireContext(), R.color.screen_text))
            // setPadding takes raw pixels, so the row height varies with screen density.
            item.setPadding(0, 24, 0, 24)
            // The click lambda captures this loop pass's pair, so each row selects its own
            // language.
            item.setClickAction { GameEventHandler(1, this, SelectLanguageFragment::class.java, "onLanguageSelected", "onLanguageSelected(Lapp/soltatec/TopicPair;)V", 0, 9).invoke(pair) }
            // Rows appear in the order of topicPairs.
            binding.languageList.addView(item)
        }
    }
}
