package com.kk.braincode.start

import android.os.Looper
import com.kk.braincode.ui.game.GameActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.TestBrainApp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class RecreateProbeTest {
    @Test
    fun probe() {
        val controller = Robolectric.buildActivity(GameActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val game = controller.get()
        println("PROBE before progress=" + game.levelManager.currentLevel!!.progress)
        game.levelManager.currentLevel!!.progress = 3
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val game2 = controller.get()
        println("PROBE after same=" + (game === game2) + " progress=" + game2.levelManager.currentLevel!!.progress + " level ctx ok=" + (game2.levelManager.currentLevel!!.context === game2))
        game2.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        println("PROBE direct recreate: controller activity same=" + (controller.get() === game2) + " finishing=" + game2.isFinishing + " destroyed=" + game2.isDestroyed)
    }
}
