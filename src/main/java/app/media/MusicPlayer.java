package app.media;

import L4.H;
import L4.e0_2;
import L4.w_2;
import L4.z_2;

import Q4.o_2;

import S4.e_2;

import setup.MusicSetupTask;

import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;
import app.support.MiscUtils;
import app.util.DataUtils;

import android.content.Context;
import android.media.MediaPlayer;

import com.kk.braincode.repository.prefs.PrefKey;

import app.coroutine.context.h_2;

public final class MusicPlayer implements w_2
{
    public MediaPlayer player;
    public final PreferenceStore settings;

    public final h_2 scope;

    public MusicPlayer(Context context, PreferenceStore settings)
    {
        this.settings = settings;

        final e0_2 job = z_2.c();
        final e_2 defaultDispatcher = H.a;
        this.scope = MiscUtils.plusContext(o_2.a, job);

        // Player setup runs as a task in this object's scope; while player is still null, pause
        // and resumeIfEnabled do nothing.
        z_2.p(this, H.b, new MusicSetupTask(this, context, null), 2);
    }

    @Override
    public final h_2 M()
    {
        return scope;
    }

    /**
     * Only pauses a player that exists and is playing.
     */
    public final void pause()
    {
        if(player != null && player.isPlaying())
        {
            if(player != null)
                player.pause();
        }
    }

    public final void resumeIfEnabled()
    {
        // Restarts only when the PlayMusic preference is on and the player exists but is not
        // playing.
        if (DataUtils.getBooleanPref(((LevelProgressRepository) settings).prefs, PrefKey.PlayMusic))
        {
            if(player == null || !player.isPlaying())
            {
                if(player != null)
                    player.start();
            }
        }
    }
}
