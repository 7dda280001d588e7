package events

import com.journeyapps.barcodescanner.BarcodeResult

/**
 * A code read by the scan screen; the game screen hands its text to the level.
 */
class ScanResultEvent(val data: BarcodeResult?) : GameEvent()
