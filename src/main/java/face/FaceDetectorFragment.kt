/*
 * Runs a level where the front camera tracks a face and a keypad row appears once the face is
 * locked. onCreateContent builds a fast, single-face detector whose per-face processing comes from
 * FaceProgressFactory drawing on the overlay. It then wraps the detector in a front camera source,
 * wires the five keypad buttons and starts the preview; the overlay reports lock and loss through
 * onFinishedAnimation. The lifecycle methods stop the preview on pause, restart it on resume once
 * setup has run, and release camera and detector on destroy. The step field is shared with
 * ButtonClickAction, which calls the highlight and reset helpers here.
 */
package face

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.anim.setClickAction
import app.level.ui.BaseLevelFragment
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.face.FaceDetector
import com.kk.braincode.R
import com.kk.braincode.ui.levelmanager.level.Level39
import face.graphic.FaceProgressFactory
import face.graphic.OverlayCallback
import app.event.FaceDetectorEventType
import app.level.ui.TransitionType
import com.kk.braincode.databinding.FragmentFaceDetectorBinding
import events.FaceDetectorEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The fragment is also the overlay's callback target, registered in setupButtons.
 */
class FaceDetectorFragment : BaseLevelFragment<FragmentFaceDetectorBinding>(BindingInflater), OverlayCallback {

    override val fragmentTag: String
        get() = "FragmentFaceDetector"
    override val animationType: TransitionType
        get() = TransitionType.Reveal
    override val viewModel: GameState by lazy(LazyThreadSafetyMode.NONE) { getViewModel<GameState>() }

    override val exitStatus: Level39.ShowExitStatus
        get() = Level39.ShowExitStatus.NONE


    private lateinit var faceDetector: FaceDetector
    private var cameraSource: CameraSource? = null
    /**
     * Progress through the keypad sequence, from 0 to 5. It is written by ButtonClickAction and by
     * onFinishedAnimation.
     */
    var step = 0
    private val speedColor by lazy { resources.getColor(R.color.white ) }
    private val dimColor by lazy { resources.getColor(R.color.game_background_end ) }
    private val mainTint by lazy { ColorStateList.valueOf(resources.getColor(R.color.level_color_5)) }
    private val highlightTint by lazy { ColorStateList.valueOf(resources.getColor(R.color.selected_color)) }
    private val defaultTint by lazy { ColorStateList.valueOf(resources.getColor(R.color.level_colors)) }
    /**
     * Stays true until onCreateContent finishes setup, so onResume does not try to start the
     * camera before a source exists. It stays true when setup returns early.
     */
    private var notStarted = true
    /**
     * Filled by setupButtons, which clears it first so a recreated view does not keep the old
     * buttons.
     */
    private val buttons = ArrayList<AppCompatTextView>()

    override fun onDestroy() {
        super.onDestroy()
        // Inside the preview's scope, cameraSource names the preview's own source. This releases
        // the source handed to the preview and clears it there. The detector is released only if
        // it was ever built.
        binding?.preview?.apply {
            cameraSource?.apply {
                release()
                cameraSource = null
            }
        }
        if (::faceDetector.isInitialized) {
            faceDetector.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // This only stops the preview; the source is kept so onResume can start it again.
        binding?.preview?.cameraSource?.stop()
    }

    override fun onResume() {
        super.onResume()
        if (notStarted) {
            return
        }
        startCamera()
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The icon retries starting the camera at any time. startCamera itself returns early when
        // Play services are missing or no source exists.
        binding?.ivToggleTouchSensor?.setClickAction {
            startCamera()
        }
        // A recreated view reuses the detector and camera source built earlier, wires the new
        // buttons and restarts the preview.
        if (::faceDetector.isInitialized) {
            setupButtons()
            startCamera()
            notStarted = false
            return
        }
        if (context == null) {
            return
        }
        faceDetector =
            FaceDetector.Builder(requireContext())
                .setMode(FaceDetector.FAST_MODE)
                .setProminentFaceOnly(true)
                .setClassificationType(FaceDetector.NO_CLASSIFICATIONS)
                .build()
        // MultiProcessor asks the factory for a tracker for each detected face. The font falls
        // back to the default bold typeface when none loads.
        faceDetector.setProcessor(
            MultiProcessor.Builder(
                FaceProgressFactory(
                    binding?.overlay,
                    context,
                    (if (context == null) null else ResourcesCompat.getFont(requireContext(), R.font.bungee_font)) ?: Typeface.DEFAULT_BOLD
                )
            ).build()
        )
        // If the detector is not operational, the level fades over 2000 ms and goes back, leaving
        // notStarted true.
        if (!faceDetector.isOperational) {
            fadeView(2000L) { activity?.onBackPressed() }
            return
        }
        if (context == null) {
            return
        }
        // The preview size and frame rate are requests; the camera may pick the nearest values it
        // supports.
        cameraSource = CameraSource.Builder(requireContext(), faceDetector)
            .setRequestedPreviewSize(640, 480)
            .setFacing(CameraSource.CAMERA_FACING_FRONT)
            .setRequestedFps(60.0f)
            .build()

        // Buttons are wired only after the camera source exists. notStarted is cleared last, so
        // onResume restarts the camera from now on.
        setupButtons()
        startCamera()
        notStarted = false
    }

    private fun setupButtons() {
        binding?.apply {
            val last = btnLast
            val one = btnOne
            val nine = btnNine
            val seven = btnSeven
            val eight = btnEight
            // Registering here lets the overlay's lock and loss reach onFinishedAnimation.
            overlay.setOverlayCallback(this@FaceDetectorFragment)
            // The indexes give the code order eight, seven, nine, one, last.
            eight.setClickAction(ButtonClickAction(this@FaceDetectorFragment, this@apply, 0))
            seven.setClickAction(ButtonClickAction(this@FaceDetectorFragment, this@apply, 1))
            nine.setClickAction(ButtonClickAction(this@FaceDetectorFragment, this@apply, 2))
            one.setClickAction(ButtonClickAction(this@FaceDetectorFragment, this@apply, 3))
            last.setClickAction(ButtonClickAction(this@FaceDetectorFragment, this@apply, 4))
            buttons.clear()
            buttons.add(eight)
            buttons.add(seven)
            buttons.add(nine)
            buttons.add(last)
            buttons.add(one)
        }
    }


    /**
     * The face is locked: the keys show and the screen goes dark but for a circle that follows the
     * face. The lock is lost: the keys hide again and the code starts over.
     */
    override fun onFinishedAnimation(success: Boolean) {
        // INVISIBLE rather than GONE keeps the row's space in the layout.
        binding?.level6ButtonRow?.visibility = if (success) View.VISIBLE else View.INVISIBLE
        if (success) {
            binding?.overlay?.updatePaintStatus(true)
        } else {
            // Losing the lock also throws away any keypad progress.
            step = 0
            resetButtons()
        }
    }

    /** The code is complete: the level hears that its face puzzle is solved. */
    fun revealRandomFact() {
        resultViewModel.rateAppHelper.send(FaceDetectorEvent(FaceDetectorEventType.PuzzleCompleted))
    }

    /**
     * Each button flashes the default tint with white text. After 200 ms on the main looper it
     * returns to the main tint with speedColor text.
     */
    fun resetButtons() {
        for (b in buttons) {
            b.backgroundTintList = defaultTint
            b.setTextColor(Color.WHITE)
            Handler(Looper.getMainLooper()).postDelayed({ b.apply {
                backgroundTintList = mainTint
                setTextColor(speedColor)
            } }, 200L)
        }
    }

    fun highlightButton(b: AppCompatTextView) {
        b.apply {
            backgroundTintList = highlightTint
            setTextColor(Color.WHITE)
        }
    }

    /**
     * Returns without doing anything when the fragment is detached or Play services report
     * anything but SUCCESS.
     */
    private fun startCamera() {
        if (context == null || GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) != ConnectionResult.SUCCESS
        ) {
            return
        }
        cameraSource?.let {
            try {
                binding?.apply {
                    preview.apply {
                        // The overlay and source are set on the preview before startPending and
                        // the start call, so both are in place when the preview starts.
                        graphicOverlay = binding?.overlay
                        cameraSource = it
                        startPending = true
                        startCamera()
                    }
                }
            } catch (e: Exception) {
                // A failed start drops the source and the level fades out and goes back, as
                // without an operational detector.
                e.printStackTrace()
                cameraSource?.release()
                cameraSource = null
                fadeView(2000L) { activity?.onBackPressed() }
            }
        }
    }
}
