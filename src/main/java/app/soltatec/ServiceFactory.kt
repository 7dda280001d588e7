package app.soltatec

import app.media.MusicPlayer
import app.prefs.PreferenceStore
import com.kk.braincode.app.BrainApp
import app.util3.b_2
import app.contract.a_2

// Resolves the service selected by kind from the app's scope
class ServiceFactory(val app: BrainApp, val kind: Int) : a_2<Any?> {
    /**
     * Any kind other than 0 resolves PreferenceStore, so an unrecognised kind never throws here.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> b_2.d(app).b(null, null, MusicPlayer::class)
            else -> b_2.d(app).b(null, null, PreferenceStore::class)
        }
    }
}
