package testutil

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * A device merges the recreate requests an activity makes before it is relaunched into one
 * relaunch; Robolectric's own Activity.recreate runs each of them, so a second request would
 * recreate the new screen before it is laid out. An activity an earlier test left open (its
 * application is gone) is not relaunched: AppCompat's theme change reaches it too, and its new
 * screen would take over the current test's level. Registered for all tests in robolectric.properties.
 */
@Implements(Activity::class)
class RelaunchOnce : ShadowActivity() {
    private var relaunching = false

    @Implementation
    override fun recreate() {
        if (relaunching || realActivity.application !== RuntimeEnvironment.getApplication()) return
        relaunching = true
        super.recreate()
    }
}
