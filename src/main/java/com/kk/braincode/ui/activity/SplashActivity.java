/*
 * Splash screen that types the app name with a TypeWriter and decides whether to show the one-time
 * ready view. It also sets the animated-message flag on every start. The view model comes from the
 * activity's Koin scope through ViewModelLazy. Its ProgressRepo yields the PrefsRepo whose
 * SharedPreferences hold the flags as "true"/"false" strings. initAds starts Mobile Ads at most
 * once per activity instance, and the back key does nothing on this screen.
 */
package com.kk.braincode.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.kk.braincode.R;
import com.kk.braincode.databinding.ActivitySplashBinding;
import com.kk.braincode.ui.views.TypeWriter;

import extensions.ActivityUtilKt;

import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import progress.ProgressRepo;

import screens.BaseActivity;
import com.kk.braincode.ui.activity.SplashActivity$1;
import com.kk.braincode.ui.activity.SplashActivity$initAds$1;
import com.kk.braincode.ui.activity.SplashActivity$onCreateContent$2;
import screens.ViewModelFactoryProducer;

import storage.PrefsRepo;

import viewmodel.BaseViewModel;
import viewmodel.SplashViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    public zzj consentInformation;
    /**
     * Guards initAds so that MobileAds.initialize runs once per instance, even if initAds is
     * called repeatedly or from several threads.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public final ViewModelLazy viewModel$delegate;

    public SplashActivity() {
        super(SplashActivity$1.INSTANCE);
        Scope scope = ActivityUtilKt.getScope(this);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, scope, 1);
        ComponentActivity componentActivity = this;
        // The SplashViewModel is created on the first getValue with a factory built from the
        // activity's Koin scope. It is held in the activity's ViewModelStore, so it survives
        // configuration changes.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class), componentActivity::getViewModelStore, factoryProducer);
    }

    public final void initAds() {
        // getAndSet returns the previous value. The first call sees false and initializes, and
        // every later call sees true and returns.
        if (!this.initStarted.getAndSet(true)) {
            MobileAds.initialize(this, new SplashActivity$initAds$1(this));
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        View splashView = ((ActivitySplashBinding) getBinding()).splashView;
        ViewModelLazy viewModelLazy = this.viewModel$delegate;
        // Every preference read and write in onCreateContent goes through this same
        // SharedPreferences instance, which the view model's repositories expose.
        SharedPreferences prefs = ((PrefsRepo) ((ProgressRepo) ((SplashViewModel) viewModelLazy.getValue()).progressRepo()).prefsRepo).prefs;
        boolean showReadyText = false;
        try {
            String string = prefs.getString("ShowReadyText", "false");
            // A null value parses as false, and an exception from a non-string stored value is
            // swallowed, which also leaves false.
            showReadyText = Boolean.parseBoolean(string == null ? "false" : string);
        } catch (Exception e) {
        }
        // The ready text is shown only once, so the flag is reset after reading it
        if (showReadyText) {
            prefs.edit().putString("ShowReadyText", "false").commit();
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        splashView.setVisibility(showReadyText ? 0 : 8);
        ((ActivitySplashBinding) getBinding()).tvLogo.setCharacterDelay(0L);
        ((ActivitySplashBinding) getBinding()).splashContent.setAlpha(0.0f);
        TypeWriter tvLogo = ((ActivitySplashBinding) getBinding()).tvLogo;
        String string = getString(R.string.app_name);
        // The callback object receives this activity, so it can act on the splash screen.
        TypeWriter.start$default(tvLogo, string, 0L, false, 0L, new SplashActivity$onCreateContent$2(this), 62);
        ((PrefsRepo) ((ProgressRepo) ((SplashViewModel) viewModelLazy.getValue()).progressRepo()).prefsRepo).prefs.edit().putString("ShowAnimMessage", "true").commit();
        PrefsRepo prefsRepo = (PrefsRepo) ((ProgressRepo) ((SplashViewModel) viewModelLazy.getValue()).progressRepo()).prefsRepo;
        try {
            String showTutorial = prefsRepo.prefs.getString("ShowTutorialOnStart", "true");
            Boolean.parseBoolean(showTutorial != null ? showTutorial : "true");
        } catch (Exception e) {
        }
    }

    @Override
    public final BaseViewModel getViewModel() {
        // ViewModelLazy caches the instance, so this returns the same SplashViewModel each time.
        return (SplashViewModel) this.viewModel$delegate.getValue();
    }
}
