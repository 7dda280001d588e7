/*
 * Fills the about screen's version line, when its content is created, from the versionName of the
 * installed package.
 */
package app.ui.about

import android.os.Bundle
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentAboutBinding
import com.kk.braincode.ui.levelmanager.level.Level39
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * About the game (about command): its name, version and what it is; back closes it.
 */
class AboutFragment : BaseLevelFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate) {

    override val fragmentTag: String = "AboutFragment"

    override val viewModel: PurchaseViewModel by activityViewModel()

    override val exitStatus: Level39.ShowExitStatus = Level39.ShowExitStatus.SHOW

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Without a context, as when the fragment is detached, nothing is filled in.
        val context = context ?: return
        // versionName may be null; an empty string is shown in its place.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        // The version fills the format argument of R.string.about_version, e.g. "1.2" gives that
        // string with "1.2" inserted.
        binding?.aboutVersion?.text = getString(R.string.about_version, version)
    }
}
