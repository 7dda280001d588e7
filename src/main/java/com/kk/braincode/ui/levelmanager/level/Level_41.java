/*
 * Runs level 41, which advances through progress stages driven by the device's charging state and
 * by callbacks from the cable and wave views. A battery broadcast receiver moves the level to
 * stage 1 when a charger is plugged in and resets it to stage 0 when the charger is removed. From
 * there, an action command starts the cable animation (stage 2), the cable's finished intro starts
 * the waves (stage 3), and the wave's stop callback lights the cable (stage 4). After that,
 * connecting and disconnecting the cable resumes or pauses the waves. Completion is posted only
 * when the wave reports 100 percent or the receiver cannot be registered, since isLevelCompleted
 * always answers false.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.CableView;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;
import com.kk.braincode.ui.views.WaveView;

import java.util.ArrayList;

import commands.ActionCommand;
import commands.CommandManager;
import commands.LevelCommand;

import listeners.UpdateListener;

import manager.LevelManager;

import repository.LevelRepository;

import utils.DensityUtils;

import widgets.CableCallback;
import widgets.CableGlow;
import widgets.WaveCallback;

import databinding.Level41Binding;

public final class Level_41 extends Level<Level41Binding> {

    /**
     * True while the level treats batterReceiver as registered. It is set even when registration
     * throws, so onResume does not retry after a failed attempt.
     */
    private boolean isReceiverRegistered;
    /**
     * Latches the first report of 100 percent so completion is posted once; nothing here clears
     * it.
     */
    private boolean progressPosted;

    @Keep
    public Level_41(Context context, CommandManager cm, LevelManager lm, int levelNumber, LevelRepository repo) {
        super(Level41Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
    }


    private final BroadcastReceiver batterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so this also runs right after
            // registration with the current state; -1 is the fallback when the extra is absent.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            switch (chargePlug){
                // 0 means the device runs on battery, so any progress is undone.
                case 0:
                    restoreToZero();
                    break;
                case BatteryManager.BATTERY_PLUGGED_AC:
                    // Charging with AC
                    setStepOne();
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    // Charging with USB
                    setStepOne();
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    // Charging wirelessly
                    setStepOne();
                    break;
                // Any other value, including the -1 fallback, counts as unplugged.
                default:
                    // Unknown or not charging
                    restoreToZero();
                    break;
            }
        }
    };

    private void restoreToZero(){
        // Battery broadcasts keep arriving while unplugged; without this guard each one would
        // replay the fade and reset.
        if(getProgress() == 0) return;
        setProgress(0);
        // The wave's progress is zeroed directly, and the text fades out over 600 ms and is set to
        // 0%, so a later stage 1 starts from a blank reading.
        getBinding().waveView.progress = 0;
        getBinding().tvProgress.animate().alpha(0).setDuration(600).start();
        getBinding().waveView.showBorder();
        getBinding().tvProgress.setText("0%");
        getBinding().waveView.resetBorderAnimation();
        // Put the wave back into its initial state
        WaveView waveView = getBinding().waveView;
        waveView.firstValue = waveView.defaultFirstValue;
        waveView.secondValue = waveView.defaultSecondValue;
        waveView.thirdValue = waveView.defaultThirdValue;
        waveView.shift = 0.0F;
        waveView.animating = false;
        waveView.pauseAnimations();
        waveView.restored = true;
        getBinding().cableView.reset();
    }

    private void setStepOne(){
        // Returns for any stage from 1 up, so repeated broadcasts while plugged in never push a
        // level at stage 2 to 4 back to 1.
        if(getProgress()>=1) return;
        setProgress(1);
        getBinding().tvProgress.animate().alpha(1).setDuration(600).start();
        getBinding().waveView.showBorder();
        getBinding().waveView.startBorderAnimation();
        getBinding().cableView.showCable();
    }

    @Override
    public boolean isLevelCompleted() {
        // Completion is not detected by polling; it is posted from the wave callback or after a
        // failed receiver registration.
        return false;
    }

    @Override
    public void setupLevel() {

    }

    @Override
    public void attachToActivity(ViewGroup view, boolean launchedFromShake, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {

        // The level itself is the only target; no child views are selectable.
        setActiveView(this);
        if (!isReceiverRegistered) {
            try {
                getContext().registerReceiver(batterReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            } catch (Exception ex) {
                // If the receiver cannot be registered, the charging puzzle cannot advance, so the
                // level is completed outright.
                postEventOnLevelComplete();
            }
            isReceiverRegistered = true;
        }

        getBinding().waveView.setCallback(new WaveCallback() {
            @Override
            public void onProgressChanged(int progress) {
                getBinding().tvProgress.setText(progress+"%");
                // Example: reports of 99, then 100, then 100 again post completion once, on the
                // first 100.
                if(progress == 100 && !progressPosted) {
                    progressPosted = true;
                    postEventOnLevelComplete();
                }
            }


            @Override
            public void on33Stopped() {
                // Stage 4 is the state in which the cable connect and disconnect callbacks take
                // effect.
                setProgress(4);
                CableView cableView = getBinding().cableView;
                ImageView startImage = cableView.startImage;
                if (startImage != null) {
                    startImage.setVisibility(View.VISIBLE);
                }
                ImageView endImage = cableView.endImage;
                if (endImage != null) {
                    endImage.setVisibility(View.VISIBLE);
                }
                CableGlow glow = cableView.glow;
                if (glow != null) {
                    // The pulse is paused and the glow fixed fully active at alpha 255; then the
                    // fading paint is animated from its current alpha down to 0 over 300 ms.
                    ValueAnimator pulseAnimator = glow.pulseAnimator;
                    if (pulseAnimator != null) {
                        pulseAnimator.pause();
                    }
                    glow.pulsing = false;
                    glow.active = true;
                    glow.activePaint.setAlpha(255);
                    glow.postInvalidate();
                    // Fade the glow out
                    ValueAnimator animator = ValueAnimator.ofInt(glow.fadingPaint.getAlpha(), 0);
                    animator.addUpdateListener(new UpdateListener(glow, 7));
                    animator.setDuration(300L);
                    animator.start();
                }
            }
        });

        getBinding().cableView.setCalbleTouchCallback(new CableCallback() {
            @Override
            public void onInitialAnimationFinished() {
                // Stage 3: the cable's intro has finished, so the waves start moving.
                setProgress(3);
                getBinding().waveView.startWaveAnimations();
            }

            @Override
            public void onCableConnected() {
               // Only at stage 4 does reconnecting the cable resume each of the four wave
               // animators that exists; earlier stages ignore the event.
               if(getProgress() == 4) {
                   WaveView waveView = getBinding().waveView;
                   ValueAnimator animator = waveView.firstWaveAnimator;
                   if (animator != null) {
                       animator.resume();
                   }
                   ValueAnimator animator1 = waveView.secondWaveAnimator;
                   if (animator1 != null) {
                       animator1.resume();
                   }
                   ValueAnimator animator2 = waveView.thirdWaveAnimator;
                   if (animator2 != null) {
                       animator2.resume();
                   }
                   ValueAnimator animator3 = waveView.fourthWaveAnimator;
                   if (animator3 != null) {
                       animator3.resume();
                   }
               }
            }

            @Override
            public void onCableDisconnected() {
                // Pausing keeps each animator's position, so a later connect resumes the waves
                // where they stopped.
                if(getProgress() == 4) {
                    getBinding().waveView.pauseAnimations();
                }
            }
        });

        super.attachToActivity(view, launchedFromShake, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public void proceedCommand(LevelCommand command) {
        if(command instanceof ActionCommand) {
            ActionCommand cec = (ActionCommand) command;
            // Any action other than pause or stop moves stage 1 to stage 2; for example, a pause
            // at stage 1 or any action at stage 0 does nothing.
            if((  !"pause".equals(cec.action) && !"stop".equals(cec.action) ) && getProgress() == 1) {
                setProgress(2);
                getBinding().cableView.startCableAnimation();
            }
            // Action commands are consumed here at every stage and never reach the superclass.
            return;
        }
        super.proceedCommand(command);
    }

    @Override
    public int getLevelNumber() {
        return 41;
    }


    @Override
    public ArrayList<String> getLevelTips() {
        return DensityUtils.toArrayList(
                getContext().getString(R.string.level_41_tip_1),
                getContext().getString(R.string.level_41_tip_2),
                getContext().getString(R.string.level_41_tip_3),
                getContext().getString(R.string.level_41_tip_4),
                getContext().getString(R.string.level_41_tip_5)
        );
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getLevelString(this, R.string.level_41_complete_tip);
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatWithLevel(this, R.string.level_completed, getLevelNumber());
    }

    public final BroadcastReceiver getBatterReceiver() {
        return this.batterReceiver;
    }

    @Override
    public String getLevelSolution() {
        return getContext().getString(R.string.level_41_solution_tip);
    }

    public final boolean isConnected(){
        // A null receiver only reads the current sticky battery intent without registering
        // anything; a null result is treated as not connected.
        Intent intent = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return chargePlug == BatteryManager.BATTERY_PLUGGED_AC ||
                chargePlug == BatteryManager.BATTERY_PLUGGED_USB ||
                chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

    }

    @Override
    public void onLevelChangedTheme() {
        super.onLevelChangedTheme();
        // Reads the plug state directly instead of waiting for a broadcast, then reapplies the
        // current stage's visuals.
        if(isConnected()) {
            int progress = getProgress();
            if(progress == 1){
                // Stage 1 visuals are set at once, with alpha jumping to 1 instead of the 600 ms
                // fade used in setStepOne.
                getBinding().tvProgress.setAlpha(1);
                getBinding().waveView.showBorder();
                getBinding().waveView.startBorderAnimation();
                getBinding().cableView.showCable();
            }else if(progress >=2){
               // Only stage 2 has its cable animation restarted here; stages 3 and 4 get nothing
               // further in this method.
               if(progress == 2){
                   getBinding().cableView.startCableAnimation();
               }
            }
        } else {
            // Unplugged: the same reset as restoreToZero, but with no early return and an
            // immediate alpha of 0, so it also runs at stage 0.
            getBinding().waveView.progress = 0;
            setProgress(0);
            getBinding().tvProgress.setAlpha(0);
            getBinding().waveView.showBorder();
            getBinding().tvProgress.setText("0%");
            getBinding().waveView.resetBorderAnimation();
            // Put the wave back into its initial state
            WaveView waveView = getBinding().waveView;
            waveView.firstValue = waveView.defaultFirstValue;
            waveView.secondValue = waveView.defaultSecondValue;
            waveView.thirdValue = waveView.defaultThirdValue;
            waveView.shift = 0.0F;
            waveView.animating = false;
            waveView.pauseAnimations();
            waveView.restored = true;
            getBinding().cableView.reset();
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before unregistering, and any failure to unregister is swallowed so
        // pausing never throws.
        if (isReceiverRegistered) {
            isReceiverRegistered = false;
            try {
                getContext().unregisterReceiver(batterReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        // Re-registering delivers the sticky battery state at once, so a charger removed while
        // paused resets the level on return.
        if (isReceiverRegistered) return;
        try {
            getContext().registerReceiver(batterReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception ignored) {
        }
        isReceiverRegistered = true;

    }

    @Override
    public void onLevelDestroy() {
        // Same release as onPause; the flag stops a destroy that follows a pause from
        // unregistering twice.
        if (isReceiverRegistered) {
            isReceiverRegistered = false;
            try {
                getContext().unregisterReceiver(batterReceiver);
            } catch (Exception ignored) {
            }
        }
    }
}
