/*
 * Level 49 ends through face detection, not through typed input. attachToActivity wires two image
 * buttons that post a Level49Event on the level manager's event bus: true for the face-detector
 * button and false for the skip button. Face detector states then arrive through
 * onFaceDetectorEvent, which completes the level on one state and shows or hides the skip button
 * on each call. Tip and completion texts come from string resources.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import commands.CommandManager;

import facedetector.FaceDetectorState;

import manager.LevelManager;

import utils.DensityUtils;

import databinding.Level49Binding;

import repository.LevelRepository;

public final class Level_49 extends Level<Level49Binding> {

    @Keep
    public Level_49(
            Context context,
            CommandManager cm,
            LevelManager lm,
            int levelNumber,
            LevelRepository repo
    ) {
        super(
                Level49Inflater.INSTANCE,
                context,
                cm,
                lm,
                levelNumber,
                repo
        );
    }

    @Override
    public void attachToActivity(
            ViewGroup view,
            boolean isActive,
            KeyboardView keyboard,
            TagView inputView,
            View btnTip,
            RecyclerView rvLastCommands
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(keyboard, "keyboard");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(btnTip, "btnTip");
        Intrinsics.checkNotNullParameter(rvLastCommands, "rvLastCommands");

        // The level view itself, not one of its children, becomes the active view here.
        setActiveView(this);

        AppCompatImageView btnOpenFaceDetector = getBinding().btnOpenFaceDetector;
        Intrinsics.checkNotNullExpressionValue(btnOpenFaceDetector, "btnOpenFaceDetector");
        DensityUtils.setOnClick(
                btnOpenFaceDetector,
                clickedView -> {
                    // The listener only posts the event; whatever receives Level49Event on this
                    // bus decides what happens next.
                    getLevelManager().eventBus.post(new Level49Event(true));
                    return Unit.INSTANCE;
                }
        );

        AppCompatImageView btnSkipLevel = getBinding().btnSkipLevel;
        Intrinsics.checkNotNullExpressionValue(btnSkipLevel, "btnSkipLevel");
        DensityUtils.setOnClick(
                btnSkipLevel,
                clickedView -> {
                    getLevelManager().eventBus.post(new Level49Event(false));
                    return Unit.INSTANCE;
                }
        );

        // The skip button starts out unclickable; only showSkipButton(true) makes it clickable
        // again, and only after its fade-in ends.
        getBinding().btnSkipLevel.setClickable(false);

        super.attachToActivity(
                view,
                isActive,
                keyboard,
                inputView,
                btnTip,
                rvLastCommands
        );
    }

    @Override
    public String getLevelCompleteHeader() {
        // Formats with getLevelNumber, which is fixed at 49 here, not with the levelNumber passed
        // to the constructor.
        return DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_49_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_49_solution_tip);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        String string = getContext().getString(R.string.level_49_tip_1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getContext().getString(R.string.level_49_tip_2);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getContext().getString(R.string.level_49_tip_3);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        return DensityUtils.arrayListOf(string, string2, string3);
    }

    @Override
    public boolean isLevelCompleted() {
        // Always false, so a completion check never ends this level; postEventOnLevelComplete in
        // onFaceDetectorEvent is the only path that finishes it.
        return false;
    }

    @Override
    public void onFaceDetectorEvent(FaceDetectorState faceDetectorState) {
        Intrinsics.checkNotNullParameter(faceDetectorState, "event");
        // the detector state at ordinal 5 completes the level
        if (faceDetectorState.ordinal() == 5) {
            postEventOnLevelComplete();
        }

        // Runs on every event, including the completing one: IS_OPERATIONAL fades the skip button
        // in, and any other state fades it out.
        showSkipButton(faceDetectorState == FaceDetectorState.IS_OPERATIONAL);
    }

    private final void showSkipButton(boolean z) {
        // Fades alpha to 1 or 0 over 300 ms and changes clickability only when the fade finishes,
        // so a button fading in stays unclickable until fully shown, while one fading out stays
        // clickable until it reaches 0.
        getBinding().btnSkipLevel.animate().alpha(z ? 1.0f : 0.0f).setDuration(300L).withEndAction(() -> showSkipButton$lambda$0(z, this)).start();
    }

    private static final void showSkipButton$lambda$0(boolean z, Level_49 level_49) {
        Intrinsics.checkNotNullParameter(level_49, "this$0");
        // Both branches amount to setClickable(z): true after a fade-in, false after a fade-out.
        if (z) {
            level_49.getBinding().btnSkipLevel.setClickable(z);
        } else {
            level_49.getBinding().btnSkipLevel.setClickable(false);
        }
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public int getLevelNumber() {
        return 49;
    }

    @Override
    public int getSmallTip() {
        // Returns a string resource id rather than text, and reuses the level 0 line rather than a
        // level 49 string.
        return R.string.level_0_line_6;
    }
}
