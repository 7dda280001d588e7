package face

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.util.SparseArray
import android.view.View
import app.databinding.Level40Binding
import app.databinding.Level49Binding
import app.prefs.LevelProgressRepository
import app.sylerio.SyleRioFragment
import app.util.DataUtils
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector
import com.kk.braincode.R
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.LevelEventListener
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import face.graphic.ItemState
import face.graphic.OverlayMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.TestBrainApp
import java.time.Duration

/**
 * The camera screens of levels 40 and 49 on the Vision stand-in: no camera delivers frames, so the
 * test hands faces to each screen's detector, whose trackers do the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class FaceScreensTest {

    private lateinit var game: GameActivity
    private val events = ArrayList<LevelEvent>()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(number: Int) {
        val prefs = GlobalContext.get().get<LevelProgressRepository>().prefs
        DataUtils.putPref(prefs, PrefKey.ShowTutorialOnStart, false)
        DataUtils.putPref(prefs, PrefKey.LevelNumber, number)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, number)
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle(500)
        val level = game.levelManager.currentLevel!!
        val screen = level.listener
        level.listener = LevelEventListener { events += it; screen?.forwardEvent(it) }
    }

    private fun completed(number: Int) = events.any { it is LevelEvent.LevelComplete && it.levelNumber == number }

    /** The screen's detector: the stand-in camera feeds it nothing, the test hands it faces. */
    private fun detector(screen: Any) =
        screen.javaClass.getDeclaredField("faceDetector").apply { isAccessible = true }.get(screen) as FaceDetector

    /** One frame in which the camera sees a smiling face centred at (x, y) of the preview. */
    private fun FaceDetector.see(x: Float, y: Float) =
        feed(SparseArray<Face>().apply { put(0, Face(PointF(x - 50f, y - 50f), 100f, 100f, 0.9f)) })

    private fun draw(view: View) = view.draw(Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))

    @Test
    fun aFaceHeldInFrameShowsTheCodeKeysAndTheCodeCompletesLevel40() {
        start(40)
        (game.levelManager.currentLevel!!.binding as Level40Binding).btnFaceDetector.performClick()
        idle(1500)
        val screen = game.supportFragmentManager.findFragmentByTag("FragmentFaceDetector") as FaceDetectorFragment
        val binding = screen.binding!!
        val detector = detector(screen)
        detector.see(200f, 300f)
        draw(binding.overlay)
        idle()
        assertEquals(View.INVISIBLE, binding.level6ButtonRow.visibility)

        // The face stays in frame for the 2 s the overlay needs to lock it.
        binding.overlay.lockStartTime -= 2000
        draw(binding.overlay)
        idle()
        assertEquals(View.VISIBLE, binding.level6ButtonRow.visibility)
        binding.btnEight.performClick()
        binding.btnSeven.performClick()

        // The face is lost for more frames than the tracker waits: the keys hide, the code starts over.
        repeat(4) { detector.feed(SparseArray()) }
        idle()
        assertEquals(View.INVISIBLE, binding.level6ButtonRow.visibility)
        assertEquals(0, screen.step)

        detector.see(200f, 300f)
        binding.overlay.lockStartTime -= 2000
        draw(binding.overlay)
        idle()
        for (key in listOf(binding.btnEight, binding.btnSeven, binding.btnNine, binding.btnOne, binding.btnLast)) key.performClick()
        idle(1000)
        assertTrue(completed(40))
    }

    @Test
    fun ticTacToePlayedWithTheFaceEndsInTheLooseDialogThenInAWinThatCompletesLevel49() {
        start(49)
        (game.levelManager.currentLevel!!.binding as Level49Binding).btnTicTacToe.performClick()
        idle(1500)
        val screen = game.supportFragmentManager.findFragmentByTag("FragmentSyleRio") as SyleRioFragment
        val overlay = screen.binding!!.overlay
        val detector = detector(screen)
        idle(6000)
        assertEquals(OverlayMode.PLAYER_TURN, overlay.turn)

        /** The player holds the face, smiling, over the cell for the 2 s a move takes. */
        fun play(cell: Int) {
            val rect = overlay.cellRects[cell]
            // The front camera's picture is mirrored on the screen.
            repeat(6) { detector.see(overlay.width - rect.exactCenterX(), rect.exactCenterY()) }
            overlay.cellAnimations[cell].startTime -= 2100
            draw(overlay)
            idle(4000)
        }

        /** Lays the marks of a game under way on the board as the overlay keeps them. */
        fun board(o: List<Int>, x: List<Int>) {
            o.forEach { overlay.cells[it].state = ItemState.O }
            x.forEach { overlay.cells[it].state = ItemState.X }
        }

        // X holds 3 and 4: the player's move on 2 misses the O lines and lets the computer take 5.
        board(o = listOf(0, 8), x = listOf(3, 4))
        play(2)
        assertEquals(ItemState.O, overlay.cells[2].state)
        assertEquals(ItemState.X, overlay.cells[5].state)
        val dialog = screen.childFragmentManager.findFragmentByTag("Level49LooseDialog")!!
        assertFalse(completed(49))

        // Replay starts a new game; the face, still over 2, plays it again and completes 0-1-2.
        dialog.view!!.findViewById<View>(R.id.image_view)!!.performClick()
        idle(4000)
        assertEquals(OverlayMode.PLAYER_TURN, overlay.turn)
        assertTrue(overlay.cells.all { it.state == ItemState.IDLE })
        board(o = listOf(0, 1), x = listOf(3, 4))
        play(2)
        idle(1000)
        assertTrue(completed(49))
    }
}
