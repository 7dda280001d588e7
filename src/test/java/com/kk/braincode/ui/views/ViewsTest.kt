/*
 * Robolectric tests for the package's custom views, each built directly on the application context
 * rather than inside an activity. The tests drive a view through its public state and methods. A
 * view that needs a size first goes through layoutAt, and an animated view is stepped by advancing
 * the main looper's clock. Listeners are replaced by lambdas that record calls, so each test can
 * count how many reports a view makes as well as what they say.
 */
package com.kk.braincode.ui.views

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ui.callbacks.RadialCompletionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Sizes a view the way a parent's layout pass would: EXACTLY specs make the measured size
     * equal to width and height, and layout places it at the origin, so code that runs on a size
     * change sees real dimensions.
     */
    private fun View.layoutAt(width: Int, height: Int) {
        // Params are set only when there are none yet, so any params the view made itself are
        // kept.
        if (layoutParams == null) layoutParams = ViewGroup.LayoutParams(width, height)
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, width, height)
    }

    @Test
    fun rotatingCircleReadsTheValueUnderTheTopMarker() {
        val circle = RotatingCircle(context, null)
        // With no offset and no rotation, the value under the marker is "1".
        assertEquals("1", circle.currentValue)
        // Spun a quarter turn clockwise, the value drawn at 270 degrees ("4") comes to the top.
        circle.rotationOffset = 90
        assertEquals("4", circle.currentValue)
        // The view's own rotation (the rotate command) counts as well: 90 + 180.
        circle.rotation = 180f
        assertEquals("2", circle.currentValue)
        // A left dial spins the other way round.
        circle.rotation = 0f
        circle.setIsLeftView(true)
        // The offset is still 90 and the rotation is 0, yet the left dial reads "2", the value the
        // right dial shows at 270.
        assertEquals("2", circle.currentValue)
    }

    @Test
    fun rotatingCircleStopsAndRunsAgain() {
        val circle = RotatingCircle(context, null)
        // resume and pause can be repeated in any order; isRunning follows the last call.
        circle.resume()
        assertTrue(circle.isRunning)
        circle.pause()
        assertFalse(circle.isRunning)
        circle.resume()
        assertTrue(circle.isRunning)
    }

    @Test
    fun radialViewCompletesOnceWhenHeldOnTarget() {
        val radial = RadialView(context, null)
        val completed = mutableListOf<RadialView>()
        radial.listener = RadialCompletionListener { view, _ -> completed += view }
        repeat(30) { radial.tick(true) }
        // Leaving the target takes back twice a tick's fill: 30 - 2 * 10 leaves 10 ticks' worth.
        repeat(10) { radial.tick(false) }
        // The dial starts from 10 ticks' worth, so 39 more make 49, one short of the 50 it needs
        // to complete.
        repeat(39) { radial.tick(true) }
        assertFalse(radial.completed)
        // The 50th tick's worth sets completed.
        radial.tick(true)
        assertTrue(radial.completed)
        // Ticks after completion do not call the listener again, so it has recorded the view only
        // once.
        repeat(5) { radial.tick(true) }
        assertEquals(listOf(radial), completed)
        radial.reset()
        assertFalse(radial.completed)
    }

    @Test
    fun bubbleViewDrawsOnlyTheStripsOfTheGivenRange() {
        val bubbles = BubbleView(context, null)
        // Laid out at 600 by 400 so the view has a size to build its strips from; the next line
        // checks that some exist.
        bubbles.layoutAt(600, 400)
        assertTrue(bubbles.linearSegments.isNotEmpty())
        // With the range [0, 200), a strip is visible exactly when its x is below 200.
        bubbles.setSegmentsToDraw(intArrayOf(0, 200))
        bubbles.linearSegments.forEach { assertEquals(it.x < 200f, it.visible) }
        // A range that is not [start, end) with end > start changes nothing.
        bubbles.setSegmentsToDraw(intArrayOf(300, 100))
        // Visibility stays as the previous valid range left it.
        bubbles.linearSegments.forEach { assertEquals(it.x < 200f, it.visible) }
    }

    @Test
    fun levelHeaderWaitsHiddenAboveItsPlace() {
        val header = LevelHeaderView(context)
        header.layoutAt(600, 120)
        // The header is fully transparent before it is shown.
        assertEquals(0f, header.alpha)
        // The waiting offset is minus the laid-out height of 120, and translationY is set to it,
        // so the header sits just above its place.
        assertEquals(-120f, header.offsetY)
        assertEquals(-120f, header.translationY)
        header.setMessage("Saved")
        assertEquals("Saved", header.binding.toastText.text.toString())
    }

    @Test
    fun gradientWriterWritesTheTextAndThenReportsIt() {
        val writer = GradientWriter(context, null)
        writer.layoutAt(600, 200)
        writer.setSimpleText("Hello")
        // Setting the text alone does not show it; textShown turns true only after writing runs.
        assertFalse(writer.textShown)
        var finished = 0
        writer.startWriting(100L) { finished++ }
        // Three seconds of looper time let the writing end; the callback must then have run
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(writer.textShown)
        assertFalse(writer.isAnimatingFadeIn)
        assertEquals(1, finished)
    }

    @Test
    fun cableConnectsOnlyWhenDetachedAndBothEndsAreHeld() {
        val cableView = CableView(context, null)
        val heard = mutableListOf<String>()
        cableView.cableListener = object : app.ui.callbacks.CableListener {
            override fun onCableConnected() { heard += "connected" }
            override fun onCableDisconnected() { heard += "disconnected" }
        }
        cableView.firstEnd = true
        cableView.secondEnd = true
        // Both ends are held but the cable is not detached, so checkConnection reports
        // disconnected.
        cableView.checkConnection()
        cableView.binding.cable.isDetached = true
        cableView.secondEnd = false
        // The cable is detached but one end is free: still disconnected.
        cableView.checkConnection()
        cableView.secondEnd = true
        // Detached with both ends held is the only case that reports connected; each call reports
        // once, so three calls give three events.
        cableView.checkConnection()
        assertEquals(listOf("disconnected", "disconnected", "connected"), heard)
    }
}
