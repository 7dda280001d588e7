/*
 * Coroutine scope for background music. Its context is the main dispatcher plus a Job of its own.
 * The constructor launches MusicSetupTask on the IO dispatcher within this scope. pause and
 * resumeIfEnabled act on player, which stays null until something assigns it; while it is null,
 * both methods do nothing.
 */
package app.media;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import setup.MusicSetupTask;

import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;
import app.util.DataUtils;

import android.content.Context;
import android.media.MediaPlayer;

import com.kk.braincode.repository.prefs.PrefKey;


public final class MusicPlayer implements CoroutineScope
{
    public MediaPlayer player;
    public final PreferenceStore settings;

    public final CoroutineContext scope;

    public MusicPlayer(Context context, PreferenceStore settings)
    {
        this.settings = settings;

        final Job job = JobKt.Job(null);
        final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // getCoroutineContext returns this value, so every coroutine launched from this object
        // becomes a child of this job.
        this.scope = Dispatchers.getMain().plus(job);

        // The dispatcher passed here overrides Main for this task only, so the setup runs on IO.
        BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MusicSetupTask(this, context, null));
    }

    @Override
    public final CoroutineContext getCoroutineContext()
    {
        return scope;
    }

    public final void pause()
    {
        // Pauses only while playing, so repeated calls are harmless.
        if(player != null && player.isPlaying())
        {
            if(player != null)
                player.pause();
        }
    }

    public final void resumeIfEnabled()
    {
        // settings is cast to LevelProgressRepository to reach its prefs. Any other
        // PreferenceStore here would throw ClassCastException.
        if (DataUtils.getBooleanPref(((LevelProgressRepository) settings).prefs, PrefKey.PlayMusic))
        {
            // Starts only when the PlayMusic preference is on and the player exists but is not
            // already playing.
            if(player == null || !player.isPlaying())
            {
                if(player != null)
                    player.start();
            }
        }
    }
}
