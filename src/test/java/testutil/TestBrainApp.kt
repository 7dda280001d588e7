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
        System.getProperty(RUN_DATA)?.let { RunData.restore(this, java.io.File(it)) }
        stopKoin()
        super.onCreate()
    }
}

/** The system property that names the folder where the run host keeps the app's data between runs. */
const val RUN_DATA = "braincode.run.data"

/** The app's preferences, databases and keys, copied to and from the run host's folder. */
object RunData {
    private val parts = listOf("shared_prefs", "databases")

    fun restore(app: android.app.Application, dir: java.io.File) {
        parts.forEach { java.io.File(dir, it).takeIf { d -> d.isDirectory }?.copyRecursively(java.io.File(app.dataDir, it), true) }
        FakeAndroidKeyStore.load(java.io.File(dir, "keys.properties"))
    }

    fun save(app: android.app.Application, dir: java.io.File) {
        dir.mkdirs()
        parts.forEach { java.io.File(app.dataDir, it).takeIf { d -> d.isDirectory }?.copyRecursively(java.io.File(dir, it), true) }
        FakeAndroidKeyStore.save(java.io.File(dir, "keys.properties"))
    }
}
