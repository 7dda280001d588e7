package tutorial

import android.os.Bundle
import app.anim.setClickAction
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import app.util.putPref
import com.kk.braincode.databinding.FragmentTutorialIntroBinding
import com.kk.braincode.repository.prefs.PrefKey
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The tutorial over level 0 on the first start: how commands are typed. It shows once; its start
 * button (or back) closes it.
 */
class TutorialFragment : BaseLevelFragment<FragmentTutorialIntroBinding>(FragmentTutorialIntroBinding::inflate) {

    override val fragmentTag: String = "TutorialFragment"

    override val viewModel: PurchaseViewModel by activityViewModel()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        viewModel.preferences.prefs.putPref(PrefKey.ShowTutorialOnStart, false)
        binding?.tutorialStart?.setClickAction { levelController?.navigateTo(this) }
    }
}
