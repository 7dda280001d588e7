package setup

import android.content.Context
import android.media.MediaPlayer
import app.media.MusicPlayer
import com.kk.braincode.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the looping background music away from the main thread, then hands it to the owner on
 * the main thread and starts it when music is on. MediaPlayer.create gives null when the track
 * cannot be opened; the owner then has no player, and pause and resume do nothing.
 */
class MusicSetupTask(
    private val owner: MusicPlayer,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = MediaPlayer.create(context, R.raw.background_music) ?: return
        player.isLooping = true
        withContext(Dispatchers.Main) {
            owner.player = player
            owner.resumeIfEnabled()
        }
    }
}
