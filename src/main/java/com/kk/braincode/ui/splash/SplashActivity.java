/*
 * Runs the splash screen on the SPLASH layout. onCreateContent shows the ready text only while the
 * ShowReadyText preference is set, and clears the preference so later launches hide the text. It
 * then starts the gradient writer and posts SplashRunnable to run after one second. It also sets
 * ShowAnimMessage to true on each creation. The view model is injected lazily through Koin and
 * serves both as the screen view model and as the source of preferences.
 */
package com.kk.braincode.ui.splash;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.repository.prefs.PrefKey;
import com.kk.braincode.ui.views.GradientWriter;

import startup.MainViewModel;
import startup.ScreenLayout;
import startup.SplashRunnable;

import kotlin.Lazy;

import app.databinding.ConstraintGradientBinding;

import app.util.DataUtils;

import app.anim.ViewUtilsKt;

import org.koin.java.KoinJavaComponent;

import app.level.ui.BaseLevelActivity;
import app.level.ui.PurchaseViewModel;

import app.prefs.LevelProgressRepository;
import app.prefs.PreferenceStore;

public final class SplashActivity extends BaseLevelActivity {
    public static final int INITIAL_VALUE;

    /**
     * A Koin Lazy; getValue resolves the same MainViewModel for getScreenViewModel and for
     * onCreateContent.
     */
    public final Object viewModelLazy;

    static {
        INITIAL_VALUE = 0;
    }

    public SplashActivity() {
        super(ScreenLayout.SPLASH);
        this.viewModelLazy = KoinJavaComponent.inject(MainViewModel.class);
    }

    @Override
    public final PurchaseViewModel getScreenViewModel() {
        return (MainViewModel) ((Lazy) this.viewModelLazy).getValue();
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        AppCompatTextView readyText = ((ConstraintGradientBinding) getBinding()).readyText;
        Object value = this.viewModelLazy;
        SharedPreferences prefs = ((LevelProgressRepository) ((MainViewModel) ((Lazy) value).getValue()).getProgressRepository()).prefs;
        PrefKey prefKey = PrefKey.ShowReadyText;
        // The flag is read before it is cleared, so the launch that finds it true still shows the
        // text once.
        boolean showReadyText = DataUtils.getBooleanPref(prefs, prefKey);
        // the ready text is shown only once
        if (showReadyText) {
            DataUtils.putPref(prefs, prefKey, Boolean.FALSE);
        }
        ViewUtilsKt.setVisibilityFlags(readyText, showReadyText, false);
        ((ConstraintGradientBinding) getBinding()).gradientWriter.startWriting();
        ((ConstraintGradientBinding) getBinding()).getRoot().postDelayed(new SplashRunnable(this, 0), 1000L);
        // Set to true on every splash creation, whatever its earlier value.
        Boolean bool = Boolean.TRUE;
        PreferenceStore progressRepository = ((MainViewModel) ((Lazy) value).getValue()).getProgressRepository();
        DataUtils.putPref(((LevelProgressRepository) progressRepository).prefs, PrefKey.ShowAnimMessage, bool);
        PreferenceStore progressRepository2 = ((MainViewModel) ((Lazy) value).getValue()).getProgressRepository();
        DataUtils.getBooleanPref(((LevelProgressRepository) progressRepository2).prefs, PrefKey.ShowTutorialOnStart);
    }

    /**
     * Empty and without a super call, so the back button does nothing on the splash screen.
     */
    @Override
    public final void onBackPressed() {
    }
}
