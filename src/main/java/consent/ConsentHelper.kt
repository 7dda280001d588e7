package consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Holds the User Messaging Platform's consent state for the activity. */
class ConsentHelper(activity: Activity) {
    val consentClient: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
}
