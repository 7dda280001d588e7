package app.levels.dispatch

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.prefs.ThemeMode
import app.support.MiscUtils
import app.util3.AndroidUtils
import com.kk.braincode.R

/**
 * Creates one of several context-bound objects (theme, paints, vibrator), chosen by [kind].
 */
class ViewObjectFactory(val context: Context?, val kind: Int) : Function0<Any?> {

    /**
     * Kinds 1 to 4 construct a new Paint on every call, so a caller that wants one shared paint
     * must keep the result itself.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ThemeMode.fromContext(context)
            1 -> {
                // Kinds 1 and 3 give a filled, anti-aliased paint in the bubble_ok colour; kind 4
                // is the same but uses bubble_bad.
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = MiscUtils.getColorCompat(R.color.bubble_ok, context)
                }
            }
            2 -> {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    color = MiscUtils.getColorCompat(R.color.border, context)
                    // Kind 2 is the only outline paint, with its 2 dp width passed through
                    // AndroidUtils.dpToPx.
                    strokeWidth = AndroidUtils.dpToPx(2f)
                }
            }
            3 -> {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = MiscUtils.getColorCompat(R.color.bubble_ok, context)
                }
            }
            4 -> {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = MiscUtils.getColorCompat(R.color.bubble_bad, context)
                }
            }
            else -> try {
                // Any kind outside 0 to 4, negatives included, lands here; from API 31 the
                // vibrator is VibratorManager's default, earlier releases use VIBRATOR_SERVICE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
            } catch (e: Exception) {
                // A null context makes either cast throw on null, which this catch turns into a
                // null result, so callers must handle a missing vibrator.
                null
            }
        }
    }
}
