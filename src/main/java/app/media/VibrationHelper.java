/*
 * Builds one short vibration effect when constructed, picked by API level, and plays it on demand.
 * The Vibrator is looked up lazily, the first time vibrate needs it.
 */
package app.media;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class VibrationHelper
{
    public final VibrationEffect effect;
    public final Lazy<Vibrator> vibratorLazy;

    public VibrationHelper(Context context) {

        // timings1/amplitudes1 make the click waveform and timings2/amplitudes2 the tick one;
        // each pair is index-matched and of equal length.
        long[] timings1 = {0L, 10L};
        int[] amplitudes1 = {0, 180};

        long[] timings2 = {0L, 5L};
        int[] amplitudes2 = {0, 50};

        // Deferred so that getSystemService runs on the first vibrate call rather than in the
        // constructor.
        vibratorLazy = LazyKt.lazy(() -> context.getSystemService(Vibrator.class));

        int sdkInt = Build.VERSION.SDK_INT;
        VibrationEffect vibrationEffect = null;

        // API 29 and up uses the predefined tick. API 26 to 28 uses a waveform of 0 ms off, then 5
        // ms at amplitude 50. Below 26, effect stays null.
        if(sdkInt >= 29)
            vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
        else if(sdkInt >= 26)
            vibrationEffect = VibrationEffect.createWaveform(timings2, amplitudes2, -1);

        effect = vibrationEffect;

        if(sdkInt >= 29)
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
        else if(sdkInt >= 26)
            VibrationEffect.createWaveform(timings1, amplitudes1, -1);
    }

    public final void vibrate()
    {
        int sdkInt = Build.VERSION.SDK_INT;
        // VibrationEffect exists only from API 26, so older devices fall back to the plain 10 ms
        // vibrate call. A null Vibrator skips vibration.
        if(sdkInt >= 26)
        {
            Vibrator vibrator = (Vibrator)vibratorLazy.getValue();
            if(vibrator != null)
                vibrator.vibrate(effect);
        }
        else
        {
            Vibrator vibrator = (Vibrator)vibratorLazy.getValue();
            if(vibrator != null)
                vibrator.vibrate(10);
        }
    }
}
