/*
 * Overlay view that shows an error or tip message in a card, built from a lazily inflated binding
 * whose header, description and card views are cached in the constructor. show() cancels any
 * pending hide, makes the view visible but transparent with zero card elevation, sets the header
 * colour and title from isError, fills the description from the message and commands, then posts a
 * PostRunnable with the scroll flag. showMessage and showError wrap show() and also toggle the
 * extra text line. hide() cancels the pending hide and animates the card elevation down to zero
 * when the view is showing.
 */
package com.kk.braincode.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.t0_2;
import androidx.work.e0_2;

import com.google.android.material.datepicker.n_2;
import com.kk.braincode.R;

import java.util.ArrayList;

import runnables.HideRunnable;

import extensions.DensityUtils;

import tasks.PostRunnable;

import viewsupport.AnimatorEndListener;

import lazyvalues.LazyBinding;

import bindings.DialogBinding;

import checks.NullChecksKt;

public final class DialogView extends RelativeLayout {
    public static final int INITIAL_STATE = 0;
    /**
     * Lazy holder for the inflated layout; getBinding() casts its value to DialogBinding.
     */
    public final LazyBinding binding;
    /**
     * Kept as a field so show() and hide() can remove any pending post of this same instance from
     * the view's handler.
     */
    public final HideRunnable hideRunnable;
    /**
     * These three are set once in the constructor; their getters throw an uninitialized-property
     * exception if read while null.
     */
    public CardView cardView;
    public AppCompatTextView tvHeader;
    public AppCompatTextView tvDescription;

    public DialogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecksKt.checkNotNullParameter(context, "context");
        NullChecksKt.checkNotNullParameter(attributeSet, "attrs");
        this.hideRunnable = new HideRunnable(this, 4);
        this.binding = new LazyBinding(new t0_2(this, 7));

        AppCompatTextView tvDialogHeader = getBinding().tvDialogHeader;
        NullChecksKt.checkNotNullExpressionValue(tvDialogHeader, "tvDialogHeader");
        setTvHeader(tvDialogHeader);

        AppCompatTextView tvDialogDescription = getBinding().tvDialogDescription;
        NullChecksKt.checkNotNullExpressionValue(tvDialogDescription, "tvDialogDescription");
        setTvDescription(tvDialogDescription);

        CardView dialogCardView = getBinding().dialogCardView;
        NullChecksKt.checkNotNullExpressionValue(dialogCardView, "dialogCardView");
        setCardView(dialogCardView);

        getBinding().btnDialogClose.setOnClickListener(new n_2(this, 6));
        getCardView().setCardElevation(0.0f);

        View root = getBinding().root;
        NullChecksKt.checkNotNullExpressionValue(root, "getRoot(...)");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
        // content.
        root.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        addView(root);
        // 4 is INVISIBLE, so a hide() before the first show() returns at its early check.
        setVisibility(4);
    }

    private final DialogBinding getBinding() {
        return (DialogBinding) this.binding.getValue();
    }

    public final void hide() {
        // getHandler() is null while the view is detached, in which case there is no queue to
        // clear.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.hideRunnable);
        }
        // Already invisible, or still at the alpha 0 that show() sets: there is nothing to
        // animate.
        if (getVisibility() == 4 || getAlpha() == 0.0f) {
            return;
        }
        // Elevation drops from its current value to 0 over 100 ms, with the listener attached
        // before the animator starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getCardView(), "cardElevation", getCardView().getCardElevation(), 0.0f).setDuration(100L);
        animator.addListener(new AnimatorEndListener(this, 0));
        animator.start();
    }

    public final void showMessage(int messageRes, ArrayList commands, boolean scroll) {
        NullChecksKt.checkNotNullParameter(commands, "commands");
        // 8 is GONE: the extra line takes no space for plain messages, while showError makes it
        // visible.
        getBinding().tvDialogExtra.setVisibility(8);
        // Passes isError as true, so plain messages also get the error colour and error title.
        show(DensityUtils.getString(this, messageRes), commands, true, scroll);
    }

    public final void show(String message, ArrayList commands, boolean isError, boolean scroll) {
        NullChecksKt.checkNotNullParameter(commands, "commands");
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.hideRunnable);
        }
        // Visible but at alpha 0 and zero elevation: the view is laid out yet unseen, and hide()
        // treats alpha 0 as already hidden.
        setAlpha(0.0f);
        getCardView().setCardElevation(0.0f);
        setVisibility(0);

        TextView tvHeader = getTvHeader();
        Context context = getContext();
        NullChecksKt.checkNotNullExpressionValue(context, "getContext(...)");
        tvHeader.setTextColor(DensityUtils.getThemeColor(context, isError ? R.attr.error_main_color : R.attr.tag_view_command_value_color));

        getTvHeader().setText(DensityUtils.getString(this, isError ? R.string.error : R.string.tip));
        // e0_2.p builds the description text from the context, the command list and the message.
        getTvDescription().setText(e0_2.p(getContext(), commands, message));
        // post() defers the PostRunnable to the message queue until after this call returns; the
        // scroll flag and 4 are passed to it.
        post(new PostRunnable(this, scroll, 4));
    }

    /**
     * Static helper: shows extraRes in the extra line and always passes isError and scroll as
     * true.
     */
    public static void showError(DialogView dialogView, int messageRes, int extraRes, ArrayList commands) {
        NullChecksKt.checkNotNullParameter(commands, "commands");
        dialogView.getBinding().tvDialogExtra.setVisibility(0);
        dialogView.getBinding().tvDialogExtra.setText(extraRes);
        dialogView.show(DensityUtils.getString(dialogView, messageRes), commands, true, true);
    }

    public final CardView getCardView() {
        CardView cardView = this.cardView;
        if (cardView != null) {
            return cardView;
        }
        NullChecksKt.throwUninitializedPropertyAccessException("cardView");
        throw null;
    }

    public final AppCompatTextView getTvDescription() {
        AppCompatTextView appCompatTextView = this.tvDescription;
        if (appCompatTextView != null) {
            return appCompatTextView;
        }
        NullChecksKt.throwUninitializedPropertyAccessException("tvDescription");
        throw null;
    }

    public final AppCompatTextView getTvHeader() {
        AppCompatTextView appCompatTextView = this.tvHeader;
        if (appCompatTextView != null) {
            return appCompatTextView;
        }
        NullChecksKt.throwUninitializedPropertyAccessException("tvHeader");
        throw null;
    }

    public final void setCardView(CardView cardView) {
        NullChecksKt.checkNotNullParameter(cardView, "<set-?>");
        this.cardView = cardView;
    }

    public final void setTvDescription(AppCompatTextView tvDescription) {
        NullChecksKt.checkNotNullParameter(tvDescription, "<set-?>");
        this.tvDescription = tvDescription;
    }

    public final void setTvHeader(AppCompatTextView tvHeader) {
        NullChecksKt.checkNotNullParameter(tvHeader, "<set-?>");
        this.tvHeader = tvHeader;
    }
}
