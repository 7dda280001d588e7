/*
 * Gathers several helpers: a profile-installer listener that logs results unless mode is 3, a
 * clock chosen by mode, binding of a PurchaseEntity into a 13-parameter SQL statement, theme
 * lookup and card shadow padding. Only the instance methods read mode; the companion functions
 * need no instance.
 */
package app.profile

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.cardview.widget.CardView
import app.card.CardDelegate
import app.coroutine.context.CoroutineContextKey
import app.db.PurchaseEntity
import app.diagnostics.ProfileDiagnosticsListener
import app.logging.LogLevel
import app.prefs.ThemeMode
import app.sqlite.DatabaseStatement
import kotlin.math.ceil

class ProfileInstallerLogger(@JvmField val mode: Int) : ProfileDiagnosticsListener, CoroutineContextKey
{
  private fun reset(): Unit {}

  private fun handleResult(code: Int, data: Any?): Unit {}

  fun debug(msg: String) {
    log(LogLevel.DEBUG, msg);
  }

  // Mode 3 silences both listener callbacks.
  override fun onDiagnostic() {
    if(mode == 3) return
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  override fun onResult(code: Int, data: Any?) {
    if (mode == 3) return
    // Codes not listed give an empty message.
    val s: String = when (code) {
      1 -> "RESULT_INSTALL_SUCCESS"
      4 -> "RESULT_NOT_WRITABLE"
      10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
      11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
      5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
      6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
      8 -> "RESULT_PARSE_EXCEPTION"
      7 -> "RESULT_IO_EXCEPTION"
      3 -> "RESULT_UNSUPPORTED_ART_VERSION"
      2 -> "RESULT_ALREADY_INSTALLED"
      else -> ""
    }

    // Failures (profile not found, I/O, parse) carry the throwable as data
    if ((code == 6) || (code == 7) || (code == 8))
      // The cast throws ClassCastException if one of these codes arrives with data that is not a
      // Throwable; null is accepted.
      Log.e("ProfileInstaller", s, data as Throwable?);
    else
      Log.d("ProfileInstaller", s);
  }

  // Mode 1 counts from boot and ignores wall-clock changes; mode 0 and any other mode give epoch
  // milliseconds.
  fun now(): Long {
    return when (mode) {
      0 -> System.currentTimeMillis()
      1 -> SystemClock.elapsedRealtime()
      else -> System.currentTimeMillis()
    }
  }
  fun log(level: LogLevel, msg: String) {
    LogLevel.NONE.compareTo(level)
  }
  companion object {
    @JvmStatic
    fun bindPurchaseArgs(statement: DatabaseStatement, item: Any?) {
      // Parameters are 1-based and follow column order; item must be a PurchaseEntity, or the cast
      // throws.
      val entity = item as PurchaseEntity
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.orderId)
      statement.bindText(3, entity.packageName)
      statement.bindText(4, entity.productId)
      val purchaseTime = entity.purchaseTime
      // Nullable columns get an explicit NULL rather than a default value.
      if (purchaseTime == null) {
        statement.bindNull(5)

      } else {
        statement.bindLong(5, purchaseTime)
      }
      val purchaseState = entity.purchaseState
      if (purchaseState == null) {
        statement.bindNull(6)
      } else {
      statement.bindLong(6, purchaseState.toLong())
      }
      statement.bindText(7, entity.purchaseToken)
      val acknowledged = entity.acknowledged
      // Stored as an integer: true is 1, false is 0, and null stays NULL.
      val acknowledgedValue: Int? = if (acknowledged != null) (if (acknowledged) 1 else 0) else null
      if (acknowledgedValue == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, acknowledgedValue.toLong())
      }
      // These flags are not nullable, so they are always bound as 0 or 1.
      statement.bindLong(9, if (entity.flagColumn9) 1 else 0)
      statement.bindLong(10, if (entity.flagColumn10) 1 else 0)
      statement.bindLong(11, if (entity.flagColumn11) 1 else 0)
      statement.bindLong(12, if (entity.flagColumn12) 1 else 0)
      statement.bindLong(13, if (entity.flagColumn13) 1 else 0)
    }
    @JvmStatic
    fun resolveThemeMode(context: Context?): ThemeMode {
      // Only the string "day" selects Light; any other value, or a null context, gives Dark.
      return if (context?.getString(R.string.setting_theme) == "day") ThemeMode.Light else ThemeMode.Dark
    }
    @JvmStatic
    fun findThemeMode(mode: Int, context: Context?): ThemeMode {
      // A code that matches no entry, or matches System, falls back to the context setting, so
      // System gives Light or Dark from resolveThemeMode.
      val found: ThemeMode? = ThemeMode.entries.firstOrNull { it.code == mode }
      val themeMode = if (found == ThemeMode.System) null else found
      return themeMode ?: resolveThemeMode(context)
    }
  }
  fun updateCardRadius(delegate: CardDelegate, radius: Float) {
    val drawable = delegate.cardBackground as CardBackgroundDrawable
    val cardView = delegate.cardView as CardView
    val useCompat = cardView.useCompatPadding
    val preventOverlap = cardView.preventCornerOverlap
    // The background is updated and redrawn only when the radius or one of the two inset flags has
    // changed; the drawable's padding field receives the radius.
    if (radius != drawable.padding || drawable.insetForPadding != useCompat || drawable.insetForRadius != preventOverlap) {
      drawable.padding = radius
      drawable.insetForPadding = useCompat
      drawable.insetForRadius = preventOverlap
      drawable.updateBounds(null)
      drawable.invalidateSelf()
    }

    // Without compat padding the shadow takes no space, so all four paddings are zero.
    if (!cardView.useCompatPadding) {
      delegate.setShadowPadding(0, 0, 0, 0)
      return
    }
    // Read again after the update, so the padding is computed from the new values.
    val drawable1 = delegate.cardBackground as CardBackgroundDrawable
    val e1 = drawable1.padding
    val a1 = drawable1.radius
    // ceil rounds up, so 3.2 becomes 4 and the padding is never smaller than computed; left and
    // right share i1, and top and bottom share i2.
    val i1 = ceil(CardShadowPadding.calculateHorizontalPadding(e1, a1, cardView.preventCornerOverlap)).toInt()
    val i2 = ceil(CardShadowPadding.calculateVerticalPadding(e1, a1, cardView.preventCornerOverlap)).toInt()
    delegate.setShadowPadding(i1, i2, i1, i2)
  }
}
