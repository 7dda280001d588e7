/*
 * Bundles many unrelated deferred actions into one Runnable class: each instance stores a target
 * object and an integer type, and run() switches on the type, casts the target to the class that
 * case expects and performs that single action. Types 0 to 28 have their own cases, and every
 * other value falls to the default case. Most cases only forward the target to a method on its own
 * class. The larger ones recreate an activity through reflection on older API levels, advance all
 * running springs by one frame and post the next frame callback, and load an emoji font before
 * reporting to a callback.
 */
package app.dispatch2;

import app.dispatch.SheetSettler;

import app.event.LevelResetEvent;

import transition.AnimationHost;
import transition.AnimationNode;
import transition.AnimationRequest;
import transition.AnimationSession;
import transition.FrameAction;

import dropdown.FadeAnimationState;
import dropdown.FadeController;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.l_2;
import androidx.lifecycle.J_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.x_2;

import core.OverlayHelper;
import core.RunnableHolder;

import spring.DurationScaleListener;
import spring.FrameTick;
import spring.SpringEntry;
import spring.SpringPhysics;
import spring.SpringScheduler;

import physics.SpringState;

import holder.FrameClock;

import recreate.RecreateHelper;
import recreate.RecreateLifecycleCallbacks;

import content.ColorResolver;

import font.FontResult;

import trace.TraceConstants;

import typeface.TypefaceFactory;

import emoji.EmojiMetadata;

import drag.SheetSettleHelper;

import common.AppLogger;

import app.proto.EmojiLoadCallback;

import app.collect.LastTimeMap;

import app.ui.level49.DispatchInvoker;

import app.ui.fragment.FragmentNavigator;

import app.prefs.LevelProgressRepository;

import app.level.ui.BaseFragment;
import app.level.ui.PurchaseViewModel;

import app.anim.ViewUtilsKt;

import app.ui.callbacks.ErrorViewRunnable;

import tips.TipFragment;

import tutorial.TutorialController;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.internal.e_2;
import com.journeyapps.barcodescanner.BarcodeView;
import com.kk.braincode.ui.game.GameActivity;
import com.kk.braincode.ui.levelmanager.level.Level;
import com.kk.braincode.ui.levelmanager.level.Level0;
import com.kk.braincode.ui.levelmanager.level.Level29;
import com.kk.braincode.ui.levelmanager.level.Level36;
import com.kk.braincode.ui.levelmanager.level.Level37;
import com.kk.braincode.ui.splash.SplashActivity;
import com.kk.braincode.ui.views.AutoChangeView;
import com.kk.braincode.ui.views.ErrorView;
import com.kk.braincode.ui.views.GradientWriter;
import com.kk.braincode.ui.views.LevelHeaderView;

import loader.FontLoaderTask;

import binding.ViewHolderBinding;

import future.ListenableFutureListener;

import consent.ConsentHelper;

import prompt.ConsentCallback;

import request.ConsentInfoRequest;

import scanner.ScannerHelper;

import property.FloatAccessor;

import controller.ControllerHolder;
import controller.ControllerState;

import billing.BillingRepository;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int type; // 为了区分哪个 case
    /**
     * Receiver of the action. The class it must have depends on type, and run() casts it without
     * checking, so a wrong pairing throws ClassCastException when run() executes.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MaterialButton.a((MaterialButton) target);
                break;
            }
            case 1: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
                layoutManager.m0();
                break;
            }
            case 2: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone, so recreation is never started for an
                // activity already on its way out.
                if (!activity.isFinishing()) {
                    Handler handler = RecreateHelper.handler;
                    Method method = RecreateHelper.recreateMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate() is used with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Below API 28, recreate through reflection when the needed members were found
                        if ((sdkInt != 26 && sdkInt != 27 || method != null) && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                            try {
                                // The reflective path needs both a token and a record stored for
                                // this activity; if either lookup is null, control falls out of
                                // the try and reaches the plain recreate() below.
                                Object obj = RecreateHelper.tokenMap.get(activity);
                                if (obj != null) {
                                    Object obj2 = RecreateHelper.recordMap.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle callbacks are registered, and the first
                                        // ListenableFutureListener posted, before recreation
                                        // starts. The finally block posts the second one with the
                                        // application and the same callbacks, whether the
                                        // recreation returns or throws.
                                        RecreateLifecycleCallbacks recreateLifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(recreateLifecycleCallbacks);
                                        handler.post(new ListenableFutureListener(1, recreateLifecycleCallbacks, obj));
                                        // Only API 26 and 27 invoke the reflected method, with the
                                        // record as receiver and the token plus fixed null, zero
                                        // and false arguments. Other levels below 28 call
                                        // recreate() inside the same registration window.
                                        boolean z = sdkInt == 26 || sdkInt == 27;
                                        try {
                                            if (z) {
                                                method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            handler.post(new ListenableFutureListener(2, application, recreateLifecycleCallbacks));
                                        }
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                        // Fallback for every path that did not return above: missing members or
                        // lookups, or any Throwable, which the empty catch swallows. For example,
                        // on API 27, if invoke throws, the finally still posts its listener, the
                        // catch discards the error and this call recreates the activity normally.
                        activity.recreate();
                    }
                }
                break;
            }
            case 3: {
                View view = (View) target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The manager returned for the view's
                // context is used without a null check.
                ColorResolver.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
            case 4: {
                GameActivity gameActivity = (GameActivity) target;
                int i = GameActivity.INITIAL_VALUE;
                gameActivity.loadLevel(null);
                break;
            }
            // Cases 5 to 9 each pass the target to a static method on its own level class.
            case 5: {
                Level.postLevelCompleteEvent((Level) target);
                break;
            }
            case 6: {
                Level0.exitApp((Level0) target);
                break;
            }
            case 7: {
                Level29.resetAlpha((Level29) target);
                break;
            }
            case 8: {
                Level36.onTiltCompleteEvent((Level36) target);
                break;
            }
            case 9: {
                Level37.runCommandEnd((Level37) target);
                break;
            }
            case 10: {
                SheetSettler settler = (SheetSettler) target;
                // settling is cleared first, so it already reads false while the rest of this
                // branch runs, including during settle().
                settler.settling = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settler.sheetRef;
                SheetSettleHelper sheetSettleHelper = sideSheetBehavior.i;
                // With no helper, or a helper that has stopped settling, w receives the target
                // state only when h equals 2. While the helper still reports settling, the settler
                // is asked again to settle toward the same targetState.
                if (sheetSettleHelper == null || !sheetSettleHelper.isSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(settler.targetState);
                    }
                } else {
                    settler.settle(settler.targetState);
                }
                break;
            }
            case 11: {
                FadeController fadeController = (FadeController) target;
                fadeController.setVisible(true);

                break;
            }
            case 12: {
                FadeAnimationState animationState = (FadeAnimationState) target;
                boolean isPopupShowing = animationState.dropDown.isPopupShowing();
                // The fade state follows the popup's current visibility, and wasShowing records
                // that same value.
                animationState.setVisible(isPopupShowing);
                animationState.wasShowing = isPopupShowing;
                break;
            }
            case 13: {
                ((TextInputLayout) target).n_3.requestLayout();
                break;
            }
            case 14: {
                // The target is cast as a TipFragment but used only through BaseFragment members.
                BaseFragment fragment = (TipFragment) target;
                FragmentNavigator fragmentNavigator = fragment.navigator;
                if (fragmentNavigator != null) {
                    fragmentNavigator.closeFragment(fragment);
                }
                // Progress is advanced and a LevelResetEvent(true) is posted even when no
                // navigator is set and the fragment was not closed. getPreferences() must return a
                // LevelProgressRepository or the cast fails.
                PurchaseViewModel purchaseViewModel = fragment.getPurchaseViewModel();
                LevelProgressRepository levelProgressRepository = (LevelProgressRepository) purchaseViewModel.getPreferences();
                levelProgressRepository.advanceLevel();
                purchaseViewModel.eventBus.post(new LevelResetEvent(true));
                break;
            }
            case 15: {
                J_2 dispatcher = (J_2) target;
                x_2 registry = dispatcher.o;
                // ON_PAUSE goes to registry o only when k is 0, and l is set just before it.
                // ON_STOP needs j to be 0 and l already set, so it can follow ON_PAUSE in the same
                // run or on a later one, and m is set after it is sent.
                if (dispatcher.k == 0) {
                    dispatcher.l = true;
                    registry.e(n_2.ON_PAUSE);
                }
                if (dispatcher.j == 0 && dispatcher.l) {
                    registry.e(n_2.ON_STOP);
                    dispatcher.m = true;
                }
                break;
            }
            case 16: {
                ((DispatchInvoker) target).invoke();
                break;
            }
            case 17: {
                RunnableHolder h = (RunnableHolder) target;
                // The held task runs at most once per assignment: it is cleared only after run()
                // returns, so a task that throws stays in place.
                Runnable r = h.task;
                if (r != null) {
                    r.run();
                    h.task = null;
                }
                break;
            }
            case 18: {
                OverlayHelper.refresh((OverlayHelper) target);
                break;
            }
            case 19: {
                // Advances every running spring by one frame
                SpringScheduler scheduler = (SpringScheduler) ((SpringScheduler) target).schedulerRef.value;
                // uptimeMillis is the frame time written to each entry. uptimeMillis2, read just
                // after, is compared with the times kept in lastTimes.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList entries = scheduler.entries;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                for (int i = 0; i < entries.size(); i++) {
                    SpringEntry entry = (SpringEntry) entries.get(i);
                    if (entry == null) {
                        continue;
                    }
                    LastTimeMap lastTimeMap = scheduler.lastTimes;
                    // An entry with a time in lastTimes is skipped until the current time is past
                    // it; then the record is dropped and the entry steps normally. For example, a
                    // stored 1050 skips the entry at 1000, and at 1060 the record is removed and
                    // the entry advances.
                    Long l = (Long) lastTimeMap.get(entry);
                    if (l != null) {
                        if (l >= uptimeMillis2) {
                            continue;
                        }
                        lastTimeMap.remove(entry);
                    }
                    long lastUpdate = entry.lastUpdate;
                    // A lastUpdate of 0 marks a first frame. The entry is stamped with the frame
                    // time and its current value is dispatched with no physics step, so timing
                    // starts from the next frame.
                    if (lastUpdate == 0L) {
                        entry.lastUpdate = uptimeMillis;
                        entry.dispatchValue(entry.value);
                    } else {
                        entry.lastUpdate = uptimeMillis;
                        float durationScale = SpringEntry.getScheduler().durationScale;
                        // Elapsed time is divided by the duration scale, so 16 ms at a scale of
                        // 0.5 becomes 32 ms. A scale of 0 yields Integer.MAX_VALUE instead of
                        // dividing by zero, stepping the spring as if a very long time had passed.
                        long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastUpdate) / durationScale);
                        boolean finished;
                        // A pending restart skips the physics. Any pending value becomes the final
                        // position first, then the entry snaps to it with zero velocity and is
                        // finished.
                        if (entry.pendingRestart) {
                            float pendingValue = entry.pendingValue;
                            // Float.MAX_VALUE in pendingValue means no pending value is set.
                            if (pendingValue != Float.MAX_VALUE) {
                                entry.spring.finalPosition = pendingValue;
                                entry.pendingValue = Float.MAX_VALUE;
                            }
                            entry.value = (float) entry.spring.finalPosition;
                            entry.velocity = 0.0f;
                            entry.pendingRestart = false;
                            finished = true;
                        } else {
                            // A new target that arrived mid-flight is blended in by splitting the
                            // step. The first half moves toward the old final position, then
                            // finalPosition switches and the second half moves toward the new one.
                            // With a 33 ms delta each half is 16 ms, so integer division drops 1
                            // ms.
                            if (entry.pendingValue != Float.MAX_VALUE) {
                                SpringPhysics spring = entry.spring;
                                float value = entry.value;
                                float velocity = entry.velocity;
                                long halfTime = deltaTime / 2L;
                                SpringState halfState = spring.update(value, velocity, halfTime);
                                SpringPhysics spring2 = entry.spring;
                                spring2.finalPosition = entry.pendingValue;
                                entry.pendingValue = Float.MAX_VALUE;
                                SpringState state = spring2.update(halfState.value, halfState.velocity, halfTime);
                                entry.value = state.value;
                                entry.velocity = state.velocity;
                            } else {
                                SpringState state = entry.spring.update(entry.value, entry.velocity, deltaTime);
                                entry.value = state.value;
                                entry.velocity = state.velocity;
                            }
                            // Clamps the stepped value into the range minValue to maxValue before
                            // the settle test.
                            float max = Math.max(entry.value, entry.minValue);
                            entry.value = max;
                            float min = Math.min(max, entry.maxValue);
                            entry.value = min;
                            float velocity = entry.velocity;
                            SpringPhysics spring3 = entry.spring;
                            // The spring is done only when both speed and distance from the final
                            // position are under their thresholds; it then snaps exactly onto the
                            // final position.
                            if (Math.abs(velocity) < spring3.velocityThreshold && Math.abs(min - (float) spring3.finalPosition) < spring3.positionThreshold) {
                                entry.value = (float) entry.spring.finalPosition;
                                entry.velocity = 0.0f;
                                finished = true;
                            } else {
                                finished = false;
                            }
                        }
                        // Clamps again so that the restart path, which skipped the first clamp,
                        // and the snapped final position also stay within range before dispatch.
                        float min2 = Math.min(entry.value, entry.maxValue);
                        entry.value = min2;
                        entry.value = Math.max(min2, entry.minValue);
                        entry.dispatchValue(entry.value);
                        if (finished) {
                            ArrayList endListeners = entry.endListeners;
                            entry.running = false;
                            SpringScheduler scheduler2 = SpringEntry.getScheduler();
                            scheduler2.lastTimes.remove(entry);
                            ArrayList entries2 = scheduler2.entries;
                            // A finished entry is nulled in place rather than removed, because the
                            // outer loop is still indexing entries. needsCleanup defers the
                            // compaction until after the loop.
                            int indexOf = entries2.indexOf(entry);
                            if (indexOf >= 0) {
                                entries2.set(indexOf, null);
                                scheduler2.needsCleanup = true;
                            }
                            // Resetting lastUpdate to 0 makes a later start of this entry go
                            // through the first-frame path again.
                            entry.lastUpdate = 0L;
                            entry.active = false;
                            for (int j = 0; j < endListeners.size(); j++) {
                                if (endListeners.get(j) != null) {
                                    AnimationRequest request = (AnimationRequest) endListeners.get(j);
                                    float value = entry.value;
                                    AnimationSession session = request.session;
                                    FrameAction frameAction = FrameAction.INSTANCE;
                                    AnimationHost host = session.host;
                                    // When the final value is below 1, next is captured before
                                    // node.next is cleared so it can still be applied at the end.
                                    // The host frame is updated with the session's start time and
                                    // then the current frame time, startTime moves to that frame
                                    // time, and endAction runs if set. A value of 1 or more
                                    // applies the host itself instead.
                                    if (value < 1.0f) {
                                        long frameTime = host.frameTime;
                                        AnimationNode node = host.getNode(0);
                                        AnimationNode next = node.next;
                                        node.next = null;
                                        host.updateFrame(-1L, session.startTime);
                                        host.updateFrame(frameTime, -1L);
                                        session.startTime = frameTime;
                                        l_2 endAction = session.endAction;
                                        if (endAction != null) {
                                            endAction.run();
                                        }
                                        host.pendingNodes.clear();
                                        if (next != null) {
                                            next.apply(next, frameAction, true);
                                        }
                                    } else {
                                        host.apply(host, frameAction, false);
                                    }
                                }
                            }
                            // Null listener slots are pruned backwards, so removals do not shift
                            // indexes not yet visited.
                            for (int size = endListeners.size() - 1; size >= 0; size--) {
                                if (endListeners.get(size) == null) {
                                    endListeners.remove(size);
                                }
                            }
                        }
                    }
                }
                if (scheduler.needsCleanup) {
                    // Compacts the entries nulled during this pass, walking backwards for the same
                    // reason.
                    for (int size2 = entries.size() - 1; size2 >= 0; size2--) {
                        if (entries.get(size2) == null) {
                            entries.remove(size2);
                        }
                    }
                    // Once nothing is animating on API 33 and later, the duration-scale listener
                    // is unregistered through that API 33 ValueAnimator method and its holder is
                    // cleared.
                    if (entries.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        FrameClock durationClock = scheduler.durationClock;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) durationClock.value);
                        durationClock.value = null;
                    }
                    scheduler.needsCleanup = false;
                }
                // The loop continues only while entries remain. The scheduler's frameCallback is
                // wrapped in a FrameTick and posted to the Choreographer for the next frame, and
                // an empty list ends the cycle.
                if (entries.size() > 0) {
                    FrameClock frameClock = scheduler.frameClock;
                    DispatchRunnable dispatchRunnable = scheduler.frameCallback;
                    ((Choreographer) frameClock.value).postFrameCallback(new FrameTick(dispatchRunnable));
                }
                break;
            }
            case 20: {
                FirebaseInstallations.d((FirebaseInstallations) target);
                break;
            }
            case 21: {
                // Loads the emoji font and reports the result to the registered callback
                FontLoaderTask loaderTask = (FontLoaderTask) target;
                synchronized (loaderTask.lock) {
                    // With no callback registered, nothing is fetched and run() returns without
                    // calling finish().
                    if (loaderTask.callback == null) {
                        return;
                    }
                }

                Throwable error;
                try {
                    FontResult fontResult = loaderTask.fetchFonts();
                    int resultCode = fontResult.statusCode;
                    if (resultCode == 2) {
                        synchronized (loaderTask.lock) {
                        }
                    }
                    // Any status other than 0 becomes an exception that the catch below reports.
                    // For example, status 1 reaches onFailed as "fetchFonts result is not OK.
                    // (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata emojiMetadata;
                    try {
                        int traceLevel = TraceConstants.traceLevel;
                        // The endSection calls sit in finally blocks, so they run even when
                        // building the typeface or metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loaderTask.context;
                        FontResult[] fontResults = new FontResult[]{fontResult};
                        BillingRepository.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, fontResults, 0);
                        } finally {
                            Trace.endSection();
                        }

                        MappedByteBuffer byteBuffer = FloatAccessor.openFontFile(loaderTask.context, fontResult.uri);
                        // A missing font buffer or typeface is reported the same way as a bad
                        // status, through onFailed.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata pairs the typeface with what parseMetadata reads from
                            // the mapped font file.
                            emojiMetadata = new EmojiMetadata(typeface, BillingRepository.parseMetadata(byteBuffer));
                        } finally {
                            int traceLevel2 = TraceConstants.traceLevel;
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    synchronized (loaderTask.lock) {
                        // The callback is read again under the lock instead of reusing the earlier
                        // check, so a callback cleared while the font was loading is not called.
                        EmojiLoadCallback loadCallback = loaderTask.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(emojiMetadata);
                        }
                    }

                    // onLoaded and this finish() run inside the try, so an exception from either
                    // is caught and passed to onFailed, and finish() is then called again below.
                    loaderTask.finish();
                    return;
                } catch (Throwable t) {
                    error = t;
                }

                synchronized (loaderTask.lock) {
                    EmojiLoadCallback loadCallback = loaderTask.callback;
                    if (loadCallback != null) {
                        loadCallback.onFailed(error);
                    }
                }
                loaderTask.finish();
                break;
            }
            case 22: {
                TutorialController tutorialController = (TutorialController) target;
                tutorialController.start();
                break;
            }
            case 23: {
                SplashActivity splashActivity = (SplashActivity) target;
                int i3 = SplashActivity.INITIAL_VALUE;
                ConsentHelper consentHelper = new ConsentHelper(splashActivity);
                ConsentCallback consentCallback = new ConsentCallback(splashActivity, 2);
                // The consent client receives the activity, a new ConsentInfoRequest, an e_2
                // success listener and an ActionDispatcher failure listener; both listeners wrap
                // the same ConsentCallback.
                ConsentInfoRequest paramsBuilder = new ConsentInfoRequest();
                ((zzj) consentHelper.consentClient).requestConsentInfoUpdate(splashActivity, paramsBuilder, new e_2(4, consentHelper, consentCallback), new ActionDispatcher(consentCallback, 15));
                break;
            }
            case 24: {
                AutoChangeView autoChangeView = (AutoChangeView) target;
                int i = AutoChangeView.FLAGS_NONE;
                try {
                    // Sizes the view to the wider of two string resources measured with its own
                    // paint. showPrimary is true only when the first string is strictly wider, so
                    // equal widths of 120 set showPrimary to false and the width from 120.
                    Paint paint = autoChangeView.getPaint();
                    if (paint != null) {
                        String string1 = ViewUtilsKt.getFormattedString(autoChangeView, 2131886598);
                        String string2 = ViewUtilsKt.getFormattedString(autoChangeView, 2131886599);
                        float measureText1 = paint.measureText(string1);
                        float measureText2 = paint.measureText(string2);
                        float f = measureText1 > measureText2 ? measureText1 : measureText2;
                        autoChangeView.showPrimary = measureText1 > measureText2;
                        autoChangeView.getLayoutParams().width = AppLogger.toPixelSize(f);
                        // Passing the params back through setLayoutParams makes the changed width
                        // take effect.
                        autoChangeView.setLayoutParams(autoChangeView.getLayoutParams());
                    }
                } catch (Exception e) {
                    // Exceptions, such as from null layout params, are printed and leave the width
                    // unchanged.
                    e.printStackTrace();
                }
                break;
            }
            case 25: {
                ErrorView errorView = (ErrorView) target;
                int i = ErrorView.ERROR_ID;
                Handler handler3 = errorView.handler;
                // Clears every pending callback and message on the view's handler, so no earlier
                // scheduled work runs during the animation below.
                handler3.removeCallbacksAndMessages(null);
                handler3.removeCallbacks(errorView.hideRunnable);
                float f = 0.9f * 1.0f;
                // Animates the scale from 1.0 to 0.9 over 150 ms, with
                // ErrorViewRunnable(errorView, 1) passed as a callback.
                ViewUtilsKt.animateScale(errorView, 1.0f, f, 0.0f, 150L, null, null, new ErrorViewRunnable(errorView, 1), 112);
                break;
            }
            case 26: {
                GradientWriter gradientWriter = (GradientWriter) target;
                // Reveals one more character per call while animating, stamping the reveal time
                // under the new index. With text "abc" and index 2, the index becomes 3 and is
                // recorded; the next call sees that 3 is not below 3 and stops.
                if (gradientWriter.isAnimating && gradientWriter.currentIndex < gradientWriter.getText().length()) {
                    int i4 = gradientWriter.currentIndex + 1;
                    gradientWriter.currentIndex = i4;
                    gradientWriter.timeMap.put(i4, System.currentTimeMillis());
                    gradientWriter.postInvalidateOnAnimation();
                    gradientWriter.advance();
                }
                break;
            }
            case 27: {
                LevelHeaderView levelHeaderView = (LevelHeaderView) target;
                int i = LevelHeaderView.DEFAULT_LEVEL;
                try {
                    Handler handler2 = levelHeaderView.getHandler();
                    if (handler2 != null) {
                        // Only messages and callbacks tagged with slideHelper are removed.
                        // getHandler() is null when the view is detached, and the removal is
                        // skipped then.
                        handler2.removeCallbacksAndMessages(levelHeaderView.slideHelper);
                    }
                    // Fades to transparent while sliding to offsetY over 300 ms. Any exception is
                    // ignored.
                    levelHeaderView.animate().alpha(0.0f).translationY(levelHeaderView.offsetY).setDuration(300L).start();
                } catch (Exception unused) {
                }
                break;
            }
            case 28: {
                ViewHolderBinding holderBinding = (ViewHolderBinding) target;
                BarcodeView barcodeView = (BarcodeView) holderBinding.view;
                ScannerHelper.updateView(barcodeView);
                break;
            }
            default: {
                // Every type outside 0 to 28 lands here, so the target must be a ControllerHolder.
                // Its state is disabled and then applied.
                ControllerState state = ((ControllerHolder) target).state;
                state.enabled = false;
                state.apply();
                break;
            }
        }
    }
}
