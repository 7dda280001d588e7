package consent

import android.content.Intent
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.splash.SplashActivity

/**
 * The end of the consent request made by the splash (kind 2): whatever the outcome, the ads are
 * started and the game screen replaces the splash. A failed update is only logged.
 */
class ConsentCallback(private val activity: SplashActivity, private val kind: Int) {
    fun onConsentResult(error: FormError?) {
        if (error != null) {
            Log.w("ConsentCallback", "consent info update failed: $error")
        }
        MobileAds.initialize(activity) {}
        if (!activity.isFinishing) {
            activity.startActivity(Intent(activity, GameActivity::class.java))
            activity.finish()
        }
    }
}
