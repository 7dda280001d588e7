/*
 * Shows either a QR code with a hint image or a text key for the current level, chosen by the
 * "ShowQRKey" argument. onViewCreated sets which views are visible. onCreateContent then fills the
 * chosen view. It either builds and fades in the QR bitmap, or fades in the key text after a
 * delay. Both methods read the same argument with the same default, so they always take matching
 * branches.
 */
package barcode

import android.os.Bundle
import android.view.View
import app.anim.makeVisibleAndPost
import app.anim.setGone
import app.soltatec.LocaleUtils
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import app.level.ui.TransitionType
import app.proto.QrCodeGenerator
import app.ui2.StringUtils
import com.google.zxing.EncodeHintType
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentBarcodeBinding
import com.kk.braincode.ui.levelmanager.level.Level39
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class BarcodeFragment : BaseLevelFragment<FragmentBarcodeBinding>(FragmentBarcodeBinding::inflate) {

    override val viewModel: PurchaseViewModel by viewModel()

    override val exitStatus = Level39.ShowExitStatus.SHOW_BOTTOM

    override val animationType = TransitionType.Reveal

    override val fragmentTag = "BarcodeFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key count as true, since only an explicit false fails the
        // `!= false` test.
        if (arguments?.getBoolean("ShowQRKey", true) != false) {
            binding?.qrImage?.makeVisibleAndPost()
            binding?.keyText?.setGone()
            binding?.hintImage?.makeVisibleAndPost()
        } else {
            // The key text is formatted with viewModel.currentLevel, so that value must be ready
            // by the time the view is created.
            binding?.keyText?.text = getString(R.string.level_key_text, viewModel.currentLevel)
            binding?.hintImage?.setGone()
            binding?.qrImage?.setGone()
            binding?.keyText?.makeVisibleAndPost()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val showQr = arguments?.getBoolean("ShowQRKey", true) != false
        if (showQr) {
            // With no attached context the method returns early, leaving the QR view visible but
            // without a bitmap.
            val context = context ?: return
            try {
                // Alpha goes to 0 before the bitmap is set, so the fade at the end starts from
                // fully transparent.
                binding?.qrImage?.alpha = 0f
                // Locale.ROOT keeps the lowercasing independent of the device's own case rules;
                // for language "en" the name is "level_25_header_en".
                val name = ("level_25_header_" + LocaleUtils.currentLocale().language).lowercase(Locale.ROOT)
                binding?.qrImage?.setImageBitmap(QrCodeGenerator.generate(StringUtils.getStringResourceByName(context, name), mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")))
                binding?.qrImage?.animate()?.alpha(1f)?.setDuration(300)?.start()
            } catch (e: Exception) {
                // Any exception from the lookup or encoding is only printed, and the image stays
                // at alpha 0 because the fade-in line is skipped.
                e.printStackTrace()
            }
        } else {
            showWithDelay(2)
        }
    }

    /**
     * The key text, put in place by onViewCreated, fades in as the QR code does (300 ms), after
     * [seconds] seconds.
     */
    private fun showWithDelay(seconds: Int) {
        binding?.keyText?.alpha = 0f
        // Seconds become a Long of milliseconds, so 2 gives a 2000 ms start delay.
        binding?.keyText?.animate()?.alpha(1f)?.setStartDelay(seconds * 1000L)?.setDuration(300)?.start()
    }
}
