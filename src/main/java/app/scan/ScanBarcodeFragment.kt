package app.scan

import android.os.Bundle
import app.databinding.BarcodeBinding
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import events.ScanResultEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The scanner screen of the scan command, opened once the camera may be used: the camera's picture
 * in a BarcodeView, which reads one code and hands it to the game screen as a ScanResultEvent.
 */
class ScanBarcodeFragment : BaseLevelFragment<BarcodeBinding>(ScanBindingInflater.INSTANCE) {

    override val viewModel: PurchaseViewModel by viewModel()

    override val fragmentTag = "ScanBarcodeFragment"

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding?.barcodeView?.decodeSingle { resultViewModel.rateAppHelper.send(ScanResultEvent(it)) }
    }

    override fun onResume() {
        super.onResume()
        binding?.barcodeView?.resume()
    }

    override fun onPause() {
        binding?.barcodeView?.pause()
        super.onPause()
    }
}
