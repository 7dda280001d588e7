/*
 * Wires each menu row to a tap action once the content is created. Most rows ask the navigator for
 * a screen or dialog by its tag string, two rows open outside links through the activity, and exit
 * stores a preference before ending the task. The view model comes from activityViewModel, so it
 * is the instance held by the hosting activity rather than one owned by this fragment.
 */
package app.ui.menu

import android.os.Bundle
import app.anim.setClickAction
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import app.ui2.LinkTarget
import app.util3.openLink
import com.kk.braincode.databinding.FragmentMenuBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.levelmanager.level.Level39
import app.util.putPref
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The menu (menu command, menu button, ButtonAction OpenMenu): opens the game's other screens and
 * links; back closes it.
 */
class MenuFragment : BaseLevelFragment<FragmentMenuBinding>(FragmentMenuBinding::inflate) {

    override val fragmentTag: String = "MenuFragment"

    override val viewModel: PurchaseViewModel by activityViewModel()

    override val exitStatus: Level39.ShowExitStatus = Level39.ShowExitStatus.SHOW

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // binding is nullable in the base class; when it is null no row is wired, and taps do
        // nothing.
        val binding = binding ?: return
        // While navigator is null, each of these taps is a no-op.
        binding.menuHelp.setClickAction { navigator?.navigate("HelpFragment") }
        binding.menuAbout.setClickAction { navigator?.navigate("AboutFragment") }
        binding.menuShop.setClickAction { navigator?.navigate("ShopFragment") }
        binding.menuLanguage.setClickAction { navigator?.navigate("SelectLanguageFragment") }
        // The rate row opens a dialog instead of pushing a screen.
        binding.menuRate.setClickAction { navigator?.showDialog(null, "RateAppDialog") }
        binding.menuTelegram.setClickAction {
            // activity is null once the fragment is detached, and the tap is then ignored.
            // LinkTarget.Web has empty prefixes, so the whole address is passed as the suffix.
            activity?.let { openLink(it, LinkTarget.Web, "http://www.telegram.me/exampleapps") }
        }
        binding.menuInstagram.setClickAction {
            // Only the user name is passed; LinkTarget.Instagram supplies the app prefix and the
            // web fallback.
            activity?.let { openLink(it, LinkTarget.Instagram, "example_user") }
        }
        binding.menuExit.setClickAction {
            // As ButtonAction ExitApp: the splash shows its ready text on the next start.
            viewModel.preferences.prefs.putPref(PrefKey.ShowReadyText, true)
            // Runs after the flag is written. It also removes the task from the recent-apps list.
            activity?.finishAndRemoveTask()
        }
    }
}
