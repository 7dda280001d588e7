package app.levels.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.kk.braincode.R
import com.kk.braincode.ui.views.BubbleLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testutil.TestBrainApp
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewObjectFactoryTest {

    @Test
    fun bubbleLevelDrawsTheBubbleAndRingWithTheFactoryPaints() {
        val context = RuntimeEnvironment.getApplication()
        val view = BubbleLevel(context, null)
        val spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        // The bubble sits on the ring's centre (100, 200); the ring's 2 px stroke lies 20 px out.
        assertEquals(ContextCompat.getColor(context, R.color.bubble_ok), bitmap.getPixel(100, 200))
        // The ring's edge is anti-aliased, so its colour is compared channel by channel.
        val ring = bitmap.getPixel(120, 200)
        val border = ContextCompat.getColor(context, R.color.border)
        for (shift in intArrayOf(0, 8, 16)) {
            assertTrue(abs((ring shr shift and 0xFF) - (border shr shift and 0xFF)) <= 2)
        }
    }
}
