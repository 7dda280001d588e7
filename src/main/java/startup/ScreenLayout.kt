/*
 * Builds the splash screen's view binding by hand. SPLASH inflates the splash layout, looks up its
 * two views by id and wraps them in a ConstraintGradientBinding. If either view is absent, it
 * throws a NullPointerException that names the resource that was not found.
 */
package startup

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintGradientBinding
import com.kk.braincode.R
import com.kk.braincode.ui.views.GradientWriter

/** The view binding factories of the start screens. */
enum class ScreenLayout : (LayoutInflater) -> ViewBinding {
    SPLASH {
        override fun invoke(inflater: LayoutInflater): ViewBinding {
            // Inflated with no parent and not attached, so the root comes back on its own.
            val root = inflater.inflate(R.layout.activity_splash, null, false)
            // Always holds the id looked up last, so the exception at the end names the view that
            // was missing.
            var missingId = R.id.gradientWriter
            val gradientWriter = ViewBindings.findChildViewById<GradientWriter>(root, missingId)
            if (gradientWriter != null) {
                missingId = R.id.readyText
                val readyText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId)
                if (readyText != null) {
                    // The splash layout holds one writer and one text: the binding's other views stay null.
                    return ConstraintGradientBinding(root as ConstraintLayout, gradientWriter, null, readyText, null, null)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }
}
