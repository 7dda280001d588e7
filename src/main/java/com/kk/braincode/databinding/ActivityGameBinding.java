/*
 * Holds direct references to the game screen's views, all passed in at once by the constructor.
 * Nothing is looked up here, so the caller must supply every view from the same inflated tree. The
 * fields are final and public, so callers read views straight off the binding. The root is reached
 * only through getRoot.
 */
package com.kk.braincode.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.AddCommandView;
import com.kk.braincode.ui.views.BubbleView;
import com.kk.braincode.ui.views.ErrorView;
import com.kk.braincode.ui.views.LevelHeaderView;
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow;

/**
 * Binding of activity_game, the game screen; app.game.GameBindingInflater inflates the layout and
 * looks the views up.
 */
public final class ActivityGameBinding implements ViewBinding {
    /**
     * This field is private, unlike the others, so getRoot is the only way to reach it.
     */
    private final ConstraintLayout rootView;
    public final AutoCompleteWindow actvCommands;
    public final FrameLayout actvContainer;
    public final AppCompatImageView animLight;
    public final AppCompatImageView animVacuum;
    public final BubbleView bubbleView;
    public final AddCommandView btnAddCommand;
    public final ErrorView errorView;
    public final FrameLayout fragmentContainerBottom;
    public final RelativeLayout layoutBackpack;
    public final RelativeLayout layoutCommands;
    public final LevelHeaderView levelHeaderView;
    public final FrameLayout mainContainer;
    /**
     * This is a second ConstraintLayout, separate from rootView. Both have the same type, so the
     * compiler cannot catch them being passed in swapped order.
     */
    public final ConstraintLayout constraintLayout;
    public final AppCompatTextView titleTextView;

    /**
     * Arguments are positional, and several share a type: three FrameLayouts, two RelativeLayouts,
     * two image views and two ConstraintLayouts. The caller's order must therefore match this list
     * exactly. No null checks are made, so whatever is passed is stored as given.
     */
    public ActivityGameBinding(ConstraintLayout rootView, AutoCompleteWindow actvCommands,
                               FrameLayout actvContainer, AppCompatImageView animLight,
                               AppCompatImageView animVacuum, BubbleView bubbleView,
                               AddCommandView btnAddCommand, ErrorView errorView,
                               FrameLayout fragmentContainerBottom, RelativeLayout layoutBackpack,
                               RelativeLayout layoutCommands, LevelHeaderView levelHeaderView,
                               FrameLayout mainContainer, ConstraintLayout constraintLayout,
                               AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.actvCommands = actvCommands;
        this.actvContainer = actvContainer;
        this.animLight = animLight;
        this.animVacuum = animVacuum;
        this.bubbleView = bubbleView;
        this.btnAddCommand = btnAddCommand;
        this.errorView = errorView;
        this.fragmentContainerBottom = fragmentContainerBottom;
        this.layoutBackpack = layoutBackpack;
        this.layoutCommands = layoutCommands;
        this.levelHeaderView = levelHeaderView;
        this.mainContainer = mainContainer;
        this.constraintLayout = constraintLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the first constructor argument, not constraintLayout.
        return this.rootView;
    }
}
