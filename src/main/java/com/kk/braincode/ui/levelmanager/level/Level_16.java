/*
 * Implements puzzle level 16, which counts as solved only when the typed answer matches one of the
 * listed constellation spellings while the local hour is in the night window and the black theme
 * is active. A broadcast receiver for clock ticks, time changes and time-zone changes calls
 * showSkyIfConditionsMet, which fades the night-sky layer in or hides it. The receiver is
 * registered in attachToActivity and onResume and unregistered in onPause and onLevelDestroy, with
 * isReceiverRegistered keeping these calls paired. attachToActivity must run before any other
 * callback that reaches showSkyIfConditionsMet, because it assigns nightLay, which that method
 * dereferences.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level16Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;
import java.util.Calendar;

import command.CommandManager;
import data.LevelRepository;
import format.StringFormatUtils;
import manager.LevelManager;
import text.TextHelpers;
import utils.DensityUtils;

public final class Level_16 extends Level<Level16Binding> {
    /**
     * Holds the three clock-related actions and is reused for every registration.
     */
    private final IntentFilter filter;
    private final BroadcastReceiver timeChangedReceiver;
    /**
     * Accepted answers, each passed through StringFormatUtils.lowercaseAndReplace with a
     * space-to-empty replacement; isLevelCompleted lowercases the input and removes its spaces
     * before the exact contains lookup, so a match depends on both sides producing the same form.
     */
    private final ArrayList<String> correctAnswers;
    private AppCompatTextView header;
    private ConstraintLayout nightLay;
    /**
     * Set when the fade-in ends and kept across recreation through the saved bundle, so a later
     * check can show the sky at full opacity without replaying the fade.
     */
    private boolean isAnimationAlreadyFinished;
    /**
     * Set when the fade-in starts, so clock events arriving during the 300 ms fade do not start a
     * second animation.
     */
    private boolean isAnimationStarted;
    /**
     * Prevents a double register or unregister; unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered;

    @Keep
    public Level_16(Context context, CommandManager commandManager, LevelManager levelManager, int levelNumber, LevelRepository repository) {
        // The shared inflater supplies the base class with its Level16Binding.
        super(Level16Inflater.INSTANCE, context, commandManager, levelManager, levelNumber, repository);
        this.filter = new IntentFilter();
        this.filter.addAction("android.intent.action.TIME_TICK");
        this.filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        this.filter.addAction("android.intent.action.TIME_SET");
        // All three actions lead to the same re-check; TIME_TICK arrives every minute while the
        // receiver is registered, so the sky can appear within about a minute of the window
        // opening.
        this.timeChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    // A hashCode match is confirmed with equals, so an unrelated action whose hash
                    // collides has no effect.
                    switch (action.hashCode()) {
                        case -1513032534:
                            if (action.equals("android.intent.action.TIME_TICK")) {
                                Level_16.this.showSkyIfConditionsMet();
                            }
                            break;
                        case 502473491:
                            if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                                Level_16.this.showSkyIfConditionsMet();
                            }
                            break;
                        case 505380757:
                            if (action.equals("android.intent.action.TIME_SET")) {
                                Level_16.this.showSkyIfConditionsMet();
                            }
                            break;
                    }
                }
            }
        };
        // Spellings cover several languages and variants, such as the ß, s and ss forms of the
        // German names and forms with and without articles, because the lookup accepts only exact
        // matches.
        this.correctAnswers = DensityUtils.toArrayList(new String[]{
                StringFormatUtils.lowercaseAndReplace("Ursa Major", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("Great Bear", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("Big Dipper", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("большая медведица", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("großer bär", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("groser bär", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("grosser bär", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("großer bar", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("groser bar", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("grosser bar", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("großer wagen", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("groser wagen", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("grosser wagen", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("osa mayor", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("de la osa mayor", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("la osa mayor", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("de osa mayor", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("la de osa mayor", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("el carro mayor", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("el carro", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("cazo", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("la ballena", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("ursa major", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("ursa maior", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("ursae majoris", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("grande ourse", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("\u0412\u0435\u043b\u0438\u043a\u0430 \u0412\u0435\u0434\u043c\u0435\u0434\u0438\u0446\u044f", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("\u0412\u0435\u043b\u0438\u043a\u0438\u0439 \u0412\u0456\u0437", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("Orsa Maggiore", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("L'Orsa Maggiore", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("LOrsa Maggiore", "this as java.lang.String).toLowerCase()", " ", ""),
                StringFormatUtils.lowercaseAndReplace("Ursae Majoris", "this as java.lang.String).toLowerCase()", " ", "")
        });
    }

    /**
     * True only when the local hour is in the night window and the theme is BlackTheme; e.g. hour
     * 23 passes the first test, hour 4 passes the second, and hour 5 passes neither.
     */
    private boolean shouldShowNightSky() {
        // 11 == Calendar.HOUR_OF_DAY
        int hour = Calendar.getInstance().get(11);
        boolean isAfter22 = 22 <= hour && hour < 25;
        boolean isBefore5 = hour >= 0 && hour < 5;
        return (isAfter22 || isBefore5) && getThemeResId() == R.style.BlackTheme;
    }

    /**
     * Three outcomes when night applies: nothing when the sky is already fully shown or fading in,
     * instant full opacity when an earlier fade finished, otherwise a 300 ms fade from the current
     * alpha to 1.
     */
    private void showSkyIfConditionsMet() {
        if (shouldShowNightSky()) {
            // Returns early once the sky is fully shown, so repeated minute ticks change nothing.
            if (nightLay.getAlpha() == 1f) return;
            if (isAnimationStarted) return;
            // shouldShowNightSky already required BlackTheme here, so only the finished flag
            // chooses between instant and animated display; e.g. after a restore with the flag
            // true, the sky appears at once.
            if (isAnimationAlreadyFinished && getThemeResId() == R.style.BlackTheme) {
                nightLay.setAlpha(1f);
            } else {
                nightLay.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(new Animator.AnimatorListener() {
                            @Override public void onAnimationStart(Animator animation) {
                                isAnimationStarted = true;
                            }
                            @Override public void onAnimationEnd(Animator animation) {
                                isAnimationAlreadyFinished = true;
                            }
                            @Override public void onAnimationCancel(Animator animation) {
                            }
                            @Override public void onAnimationRepeat(Animator animation) {
                            }
                        });
            }
        } else {
            int hour = Calendar.getInstance().get(11);
            if (!(22 <= hour && hour < 25) || !(hour >= 0 && hour < 6)) {
                // Hiding clears both flags, so the next night window replays the fade instead of
                // jumping to full opacity.
                isAnimationStarted = false;
                isAnimationAlreadyFinished = false;
                nightLay.setAlpha(0f);
            }
        }
    }

    /**
     * Binds the views, starts the sky hidden, registers the receiver, then applies the current
     * time at once instead of waiting for the next tick; nightLay must be assigned before
     * showSkyIfConditionsMet runs. isReceiverRegistered is set even if registerReceiver throws, so
     * a later unregister is still attempted and its exception is caught.
     */
    @Override public void attachToActivity(ViewGroup view, boolean isPreviousViewRecreated, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        View findViewById = findViewById(R.id.nightLay);
        nightLay = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.tvLevelHeader);
        header = (AppCompatTextView) findViewById2;
        nightLay.setAlpha(0f);
        setActiveView(header);
        if (!isReceiverRegistered) {
            try { getContext().registerReceiver(timeChangedReceiver, filter); } catch (Exception ignored) {}
            isReceiverRegistered = true;
        }
        showSkyIfConditionsMet();
        super.attachToActivity(view, isPreviousViewRecreated, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override public String getLevelCompleteHeader() {
        // Formats R.string.level_completed with getLevelNumber(), which is 16.
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_16_complete_tip);
    }

    @Override public String getLevelSolution() {
        String string = getContext().getString(R.string.level_16_solution_tip);
        return string;
    }

    @Override public ArrayList<String> getLevelTips() {
        // Returns the five tips in the order listed.
        return DensityUtils.toArrayList(new String[]{
                getContext().getString(R.string.level_16_tip_1),
                getContext().getString(R.string.level_16_tip_2),
                getContext().getString(R.string.level_16_tip_3),
                getContext().getString(R.string.level_16_tip_4),
                getContext().getString(R.string.level_16_tip_5)
        });
    }

    /**
     * Normalizes the tag: null becomes an empty string, then it is trimmed, lowercased and
     * stripped of spaces; e.g. " Big Dipper " becomes "bigdipper". A matching answer still fails
     * unless shouldShowNightSky holds, so daytime or the white theme blocks completion.
     */
    @Override public boolean isLevelCompleted() {
        Object tag = getTag();
        if (tag == null) tag = "";
        String g = tag.toString();
        String lowercase = TextHelpers.trim(g).toString().toLowerCase();
        String cmd = TextHelpers.replace(lowercase, " ", "");
        return correctAnswers.contains(cmd) && shouldShowNightSky();
    }

    @Override public void onCommandFinished() {
        // Clears the typed answer after each command, so the next check starts from an empty tag.
        setTag("");
    }

    /**
     * Under WhiteTheme the sky is hidden at once; the re-check keeps it hidden, since night
     * display needs BlackTheme, or fades it in after a switch to BlackTheme during the night
     * window.
     */
    @Override public void onLevelChangedTheme() {
        if (getThemeResId() == R.style.WhiteTheme) {
            nightLay.setAlpha(0f);
        }
        showSkyIfConditionsMet();
    }

    /**
     * The flag is cleared before unregistering, so a failed unregister is caught and not retried.
     */
    @Override public void onLevelDestroy() {
        try {
            if (isReceiverRegistered) {
                isReceiverRegistered = false;
                getContext().unregisterReceiver(timeChangedReceiver);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Stops clock events while paused; onResume registers again.
     */
    @Override public void onPause() {
        try {
            if (isReceiverRegistered) {
                isReceiverRegistered = false;
                getContext().unregisterReceiver(timeChangedReceiver);
            }
        } catch (Exception ignored) {}
    }

    @Override public void onRestoreAdditionalParams(Bundle bundle) {
        // The current flag is the default when the key is absent; a restored true lets the sky
        // reappear at full opacity without a second fade.
        isAnimationAlreadyFinished = bundle.getBoolean("isAnimationAlreadyFinished", isAnimationAlreadyFinished);
        showSkyIfConditionsMet();
    }

    /**
     * Registers again after onPause and re-checks at once, since clock events sent while
     * unregistered were not received.
     */
    @Override public void onResume() {
        if (!isReceiverRegistered) {
            try { getContext().registerReceiver(timeChangedReceiver, filter); } catch (Exception ignored) {}
            isReceiverRegistered = true;
        }
        showSkyIfConditionsMet();
    }

    @Override public void onSaveAdditionalParams(Bundle bundle) {
        // Only the finished flag is saved; isAnimationStarted starts false in a new instance.
        bundle.putBoolean("isAnimationAlreadyFinished", isAnimationAlreadyFinished);
    }

    @Override public int getLevelNumber() {
        return 16;
    }

    @Override public int getSmallTip() {
        return R.string.level_0_line_6;
    }

    @Override public void setupLevel() {
        // nothing
    }
}
