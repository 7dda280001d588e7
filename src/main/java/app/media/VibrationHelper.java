package app.media;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.google.android.gms.internal.ads.g_2;
import com.google.firebase.heartbeatinfo.c_2;

import app.levels.dispatch.ViewObjectFactory;

import l4.k_2;

public final class VibrationHelper
{
    public final VibrationEffect effect;
    public final k_2 vibratorLazy;

    public VibrationHelper(Context context) {

        // timings1/amplitudes1 go to c_2.t and timings2/amplitudes2 to c_2.f; each pair is
        // index-matched and of equal length.
        long[] timings1 = {0L, 10L};
        int[] amplitudes1 = {0, 180};

        long[] timings2 = {0L, 5L};
        int[] amplitudes2 = {0, 50};

        vibratorLazy = new k_2(new ViewObjectFactory(context, 5));

        int sdkInt = Build.VERSION.SDK_INT;
        VibrationEffect vibrationEffect = null;

        // Below API 26 effect stays null; vibrate() only passes effect on 26 and above.
        if(sdkInt >= 29)
            vibrationEffect = g_2.b();
        else if(sdkInt >= 26)
            vibrationEffect = c_2.f(timings2, amplitudes2);

        effect = vibrationEffect;

        if(sdkInt >= 29)
            g_2.n();
        else if(sdkInt >= 26)
            c_2.t(timings1, amplitudes1);
    }

    public final void vibrate()
    {
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt >= 26)
        {
            // vibratorLazy may yield null, in which case nothing vibrates.
            Vibrator vibrator = (Vibrator)vibratorLazy.getValue();
            if(vibrator != null)
                vibrator.vibrate(effect);
        }
        else
        {
            // Below API 26 the fixed 10 ms duration overload is used instead of an effect.
            Vibrator vibrator = (Vibrator)vibratorLazy.getValue();
            if(vibrator != null)
                vibrator.vibrate(10);
        }
    }
}
