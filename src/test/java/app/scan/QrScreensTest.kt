/*
 * Drives the game screen under Robolectric with the test application. Each test stores the level,
 * turns the tutorial off, starts GameActivity, types commands into its command input, and runs the
 * main looper so that screens open. The generate command's screen shows a QR image, which the test
 * reads back with ZXing's QRCodeReader. The scan command's screen receives a decoded result posted
 * straight into the BarcodeView's result handler, so no camera frames are involved. The checks
 * cover completing level 25 with its own code, the key text's fade-in delay, a foreign code's text
 * shown on another level, and a refused camera permission.
 */
package app.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.inputmethod.EditorInfo
import app.prefs.LevelProgressRepository
import app.scanresult.ScanResultDialog
import app.util.DataUtils
import barcode.BarcodeFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.kk.braincode.R
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.views.add_edit_command.CommandEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.TestBrainApp
import java.time.Duration

/** The generate command's QR screen and the scan command's scanner screen on the game screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class QrScreensTest {

    /**
     * Runs every main-looper task that falls due within ms of simulated time; 1500 ms by default
     * gives fragment transactions and delayed steps time to finish.
     */
    private fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The preferences are written before the activity is built, so the activity starts on this
     * level with no tutorial.
     */
    private fun game(level: Int): GameActivity {
        val prefs = GlobalContext.get().get<LevelProgressRepository>().prefs
        DataUtils.putPref(prefs, PrefKey.ShowTutorialOnStart, false)
        DataUtils.putPref(prefs, PrefKey.LevelNumber, level)
        // setup() takes the activity through create, start and resume before the looper runs.
        return Robolectric.buildActivity(GameActivity::class.java).setup().get().also { idle() }
    }

    private fun type(game: GameActivity, line: String) {
        // The command input sits inside the add-command view; !! fails the test if it is not
        // found.
        val edit = game.gameBinding.btnAddCommand.findViewById<CommandEditText>(R.id.commandEditText)!!
        edit.setText(line)
        // Done is sent as the keyboard would send it, which submits the typed line as a command.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    /** The text of the QR code in [bitmap], read as a scanner reads it. */
    private fun decode(bitmap: Bitmap): Result {
        // One ARGB int per pixel, row by row, with the bitmap width as the stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // ZXing throws if it finds no readable code, and that failure fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
    }

    /** The generate screen's code, scanned. */
    private fun generatedCode(game: GameActivity): Result {
        type(game, "generate")
        // The cast fails the test if the generate screen did not open under this tag.
        val screen = game.supportFragmentManager.findFragmentByTag("BarcodeFragment") as BarcodeFragment
        val code = decode((screen.binding!!.qrImage.drawable as BitmapDrawable).bitmap)
        // Back closes the generate screen, so the scan that follows starts from the game screen.
        game.onBackPressedDispatcher.onBackPressed()
        idle()
        return code
    }

    /** The scan command with the camera allowed; the scanner reads [code] as its decoder would report it. */
    private fun scan(game: GameActivity, code: Result) {
        // The camera is granted first so that the scan command opens the scanner instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        type(game, "scan")
        val scanner = game.supportFragmentManager.findFragmentByTag("ScanBarcodeFragment") as ScanBarcodeFragment
        val view: BarcodeView = scanner.binding!!.barcodeView
        // resultHandler is a private field, read by reflection; it is the handler a successful
        // decode posts to.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        // This is the same message a successful decode sends, carrying the given result and no
        // source image.
        Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded, BarcodeResult(code, null)).sendToTarget()
        idle()
    }

    @Test
    fun theGeneratedKeyScannedCompletesLevel25() {
        val game = game(25)
        val code = generatedCode(game)
        // The generated code's text is the level 25 English header string.
        assertEquals(game.getString(R.string.level_25_header_en), code.text)
        assertNull(game.supportFragmentManager.findFragmentByTag("BarcodeFragment"))
        scan(game, code)
        // After a scan the scanner closes, and on level 25 its own code completes the level.
        assertNull(game.supportFragmentManager.findFragmentByTag("ScanBarcodeFragment"))
        assertNotNull(game.supportFragmentManager.findFragmentByTag("LevelCompleteFragment"))
    }

    @Test
    fun theKeyScreenFadesItsKeyInAfterTwoSeconds() {
        val game = game(25)
        // With ShowQRKey false, the screen shows the level key text instead of a code.
        game.navigator.navigate("BarcodeFragment", android.os.Bundle().apply { putBoolean("ShowQRKey", false) })
        idle()
        val key = (game.supportFragmentManager.findFragmentByTag("BarcodeFragment") as BarcodeFragment).binding!!.keyText
        assertEquals(game.getString(R.string.level_key_text, 25), key.text.toString())
        // The fade's delay is read from the view's animator.
        assertEquals(2000L, key.animate().startDelay)
        assertEquals(1f, key.alpha)
    }

    @Test
    fun aScanOnAnotherLevelShowsItsText() {
        val game = game(3)
        // A result with text only: no raw bytes, result points or barcode format.
        scan(game, Result("hello there", null, null, null))
        // On a level other than 25, the scan opens a dialog that shows the scanned text.
        val dialog = game.supportFragmentManager.findFragmentByTag("ScanResultDialog") as ScanResultDialog
        assertEquals("hello there", dialog.requireView().findViewById<android.widget.TextView>(R.id.message)!!.text.toString())
    }

    @Test
    fun aRefusedCameraOpensNoScanner() {
        val game = game(25)
        type(game, "scan")
        // Without a grant, the scan command makes the activity request the camera, and Robolectric
        // records that request.
        val request = shadowOf(game).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // -1 is PackageManager.PERMISSION_DENIED, passed as the system's answer.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertNull(game.supportFragmentManager.findFragmentByTag("ScanBarcodeFragment"))
        // No scanner opens, and the error view shows the denial message.
        assertEquals(game.getString(R.string.permission_camera_denied), game.gameBinding.errorView.binding.messageText.text.toString())
    }
}
