package startup

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.kk.braincode.databinding.ActivitySplashBinding

/** The view binding factories of the start screens. */
enum class ScreenLayout : (LayoutInflater) -> ViewBinding {
    SPLASH {
        override fun invoke(inflater: LayoutInflater): ViewBinding = ActivitySplashBinding.inflate(inflater)
    }
}
