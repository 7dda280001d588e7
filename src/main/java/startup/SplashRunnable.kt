package startup

import com.google.android.ump.ConsentRequestParameters
import com.kk.braincode.ui.splash.SplashActivity
import consent.ConsentCallback
import consent.ConsentHelper

/**
 * Kind 0 runs when the splash has been shown for its time: it asks for the consent state, and
 * either outcome moves on to the game screen.
 */
class SplashRunnable(private val activity: SplashActivity, private val kind: Int) : Runnable {
    override fun run() {
        val consentHelper = ConsentHelper(activity)
        val consentCallback = ConsentCallback(activity, 2)
        consentHelper.consentClient.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { consentCallback.onConsentResult(null) },
            { error -> consentCallback.onConsentResult(error) }
        )
    }
}
