package testutil

import com.kk.braincode.app.BrainApp
import org.koin.core.context.stopKoin

/**
 * The program's application for Robolectric tests: the key store stand-in is put in before Koin
 * builds the preferences, and the Koin of an earlier test in the same JVM is stopped first.
 */
class TestBrainApp : BrainApp() {
    override fun onCreate() {
        FakeAndroidKeyStore.install()
        stopKoin()
        super.onCreate()
    }
}
