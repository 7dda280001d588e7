/*
 * Runs a tic-tac-toe level on a face-detection overlay: a Play Services face detector hands faces
 * to trackers from FaceGraphic3Factory, and a front CameraSource feeds it frames through the
 * preview view. onCreateContent builds the detector and camera, starts the preview and, after a
 * delay, fades the status text in before onLevelStart. The overlay reports outcomes to
 * onLevelResult through the listener registered on it. The lifecycle methods stop, restart and
 * release the camera.
 */
package app.sylerio

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PathMeasure
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.anim.setClickAction
import app.level.ui.BaseLevelFragment
import app.event.FaceDetectorEventType
import app.game.GameEventHandler
import app.level.ui.FragmentActionHandler
import app.level.ui.TransitionType
import app.ui.fragment.FragmentNavigator
import app.util.observeLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.face.FaceDetector
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentFaceTicaTacBinding
import com.kk.braincode.ui.levelmanager.level.Level39
import com.kk.braincode.ui.views.face.GraphicOverlay3
import events.FaceDetectorEvent
import face.GameState
import face.graphic.DashUpdateListener
import face.graphic.FaceDetectionListener
import face.graphic.FaceGraphic3Factory
import face.graphic.ItemState
import face.graphic.LevelResult
import face.graphic.OverlayMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyleRioFragment : BaseLevelFragment<FragmentFaceTicaTacBinding>(BindingInflater), FaceDetectionListener {

    private var faceDetector: FaceDetector? = null
    private var dialogHelper: FragmentNavigator? = null
    private var cameraSource: CameraSource? = null
    /**
     * Stays true until onCreateContent reaches its end, so until then onResume skips the camera
     * start. When the detector is not operational, onCreateContent returns first and the flag
     * stays true for good.
     */
    private var isResumedBlocked = true

    override val fragmentTag: String
        get() = "FragmentSyleRio"

    override val animationType: TransitionType
        get() = TransitionType.Reveal

    override val exitStatus: Level39.ShowExitStatus
        get() = Level39.ShowExitStatus.NONE


    override val viewModel: GameState by viewModel()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Created only when an activity is present. Otherwise dialogHelper stays null and the
            // dialog call in onLevelResult is skipped.
            dialogHelper = FragmentNavigator(this, null, R.id.graphicOverlay)
        }
    }


    override fun onCreateContent(savedInstanceState: Bundle?) {

        observeLiveData(viewModel.restartEvent, this::onRestartLevel)

        binding?.closeButton?.setClickAction { auxiliaryExit() }

        // Setup runs once per fragment instance. If the detector was built but not operational,
        // cameraSource stays null, so later calls reach startCameraPreview, which then does
        // nothing.
        if (faceDetector == null) {
            if (context == null) {
                return
            }
            val faceDetectorFactory = FaceDetector.Builder(requireContext())
                .setMode(FaceDetector.FAST_MODE)
                .setProminentFaceOnly(true)
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)

            val detector = faceDetectorFactory.build()
            faceDetector = detector
            // MultiProcessor creates a separate tracker from the factory for each face the
            // detector reports.
            detector.setProcessor(
                MultiProcessor.Builder(
                    FaceGraphic3Factory(
                        binding?.overlay,
                        context
                    )
                ).build()
            )

            // Fades out over 2 s and exits as failed to open, since exitGame's default status is
            // NONE, not OUTCOME.
            if (!detector.isOperational) {
                fadeView(2000L) {
                    exitGame()
                }
                return
            }

            cameraSource = CameraSource.Builder(requireContext(), detector)
                .setRequestedPreviewSize(640, 480)
                .setFacing(CameraSource.CAMERA_FACING_FRONT)
                .setRequestedFps(60.0f)
                .build()

            // The overlay calls back into this fragment as its FaceDetectionListener, which is how
            // onLevelResult is reached.
            binding?.overlay?.setOverlayCallback(this)
        }
        startCameraPreview()
        isResumedBlocked = false
        // Timeline on first start: 2000 ms delay, 700 ms start delay, 300 ms fade, then 350 ms
        // before onLevelStart, so the grid starts drawing about 3.35 s after setup.
        Handler(Looper.getMainLooper()).postDelayed(this::showTitleInDelayed, 2000L)
    }

    /**
     * Reached once the grid is drawn. After the 300 ms fade and a 1 s wait, onLevelStart finds the
     * turn at GREETINGS rather than NONE and hands it to the player.
     */
    fun showTitleIn() {
        binding?.statusText?.setText(R.string.one_face)

        binding?.statusText?.animate()?.alpha(1f)?.setDuration(300)?.withEndAction {
            Handler().postDelayed(this::onLevelStart, 1000L)
        }?.start()
    }

    fun showTitleInDelayed() {
        binding?.statusText?.setText(R.string.one_face)

        binding?.statusText?.animate()
            ?.alpha(1f)?.setDuration(300)?.setStartDelay(700)?.withEndAction {
                Handler().postDelayed(this::onLevelStart, 350L)
            }?.start()
    }


    /**
     * The player's turn begins. On the first start the grid is drawn in first (resetGame), which
     * comes back here through showTitleIn.
     */
    private fun onLevelStart() {
        val overlay = binding?.overlay ?: return
        if (overlay.turn == OverlayMode.NONE) {
            resetGame()
            return
        }
        overlay.turn = OverlayMode.PLAYER_TURN
        overlay.postInvalidateOnAnimation()
    }

    /** A new game from the loose dialog: every cell is free again, then the game starts over. */
    private fun onRestartLevel(event: Any?) {
        GameEventHandler(1, this, SyleRioFragment::class.java, "onRestartLevel", "onRestartLevel(Ljava/lang/Object;)V", 0, 6).invoke(event)
    }

    /**
     * The grid lines are drawn in (GREETINGS); when they are complete, DashUpdateListener calls
     * showTitleIn, which starts the player's turn.
     */
    fun resetGame() {
        val overlay = binding?.overlay ?: return
        // Grid paths are set up only while the first vertical line is still empty, so restarts
        // reuse the existing paths.
        if (overlay.firstVerticalLine.isEmpty) {
            GraphicOverlay3.setupPaths(overlay)
        }
        overlay.turn = OverlayMode.GREETINGS
        // Both full line lengths go to DashUpdateListener together with the animated value, which
        // runs from 1 to 0 over 1000 ms.
        val vertical = PathMeasure(overlay.firstVerticalLine, false).length
        val horizontal = PathMeasure(overlay.firstHorizontalLine, false).length
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 1000L
            addUpdateListener(DashUpdateListener(overlay, vertical, horizontal))
            start()
        }
    }

    /** The close button leaves the game as the back button does. */
    private fun auxiliaryExit() {
        FragmentActionHandler(this, 0).invoke(null)
    }

    /**
     * Tells the level how the game ended as the screen closes: OUTCOME is a won game, any other
     * status a game that could not be played (the level then offers to skip).
     */
    private fun exitGame(status: Level39.ShowExitStatus = exitStatus) {
        val type = if (status == Level39.ShowExitStatus.OUTCOME) {
            FaceDetectorEventType.PuzzleCompleted
        } else {
            FaceDetectorEventType.FailedToOpen
        }
        resultViewModel.rateAppHelper.send(FaceDetectorEvent(type))
    }

    override fun onLevelResult(symbol: LevelResult) {
        // Only won results act: an X win opens the loose dialog, and an O win fades out over 500
        // ms and exits with OUTCOME. A result that is not won, or a winner that is neither X nor
        // O, does nothing.
        if (symbol.won) {
            if (symbol.winner == ItemState.X) {
                dialogHelper?.showDialog(null, "Level49LooseDialog")
            } else if (symbol.winner == ItemState.O) {
                fadeView(500L) {
                    exitGame(Level39.ShowExitStatus.OUTCOME)
                }
            }
        }
    }


    fun startCameraPreview() {
        context?.let {
            // Any code other than SUCCESS leaves the preview off without an error or exit.
            val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                requireContext()
            )
            if (code == ConnectionResult.SUCCESS) {
                cameraSource?.let {
                    try {
                        binding?.preview?.graphicOverlay = binding?.overlay
                        binding?.preview?.cameraSource = it
                        binding?.preview?.startPending = true
                        binding?.preview?.startCamera()
                    } catch (e: Exception) {
                        // On failure the source is released and nulled, so later resumes skip the
                        // start entirely, and the level fades out and exits as failed to open.
                        e.printStackTrace()
                        cameraSource?.release()
                        cameraSource = null
                        fadeView(2000L) {
                            exitGame()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isResumedBlocked) {
            return
        }
        startCameraPreview()
    }

    override fun onPause() {
        super.onPause()
        // Only stops the source, which stays allocated for the next onResume and is released in
        // onDestroy.
        binding?.preview?.cameraSource?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Inside apply, cameraSource resolves to the preview's property, the innermost implicit
        // receiver, not to the fragment's field.
        binding?.preview?.apply {
            if (cameraSource != null) {
                cameraSource?.release()
                cameraSource = null
            }
        }

        // Releases the detector that the camera source was built on, after the source itself.
        if (faceDetector != null) {
            faceDetector?.release()
        }
    }
}
