/*
 * Holds the error panel's root, icon, and message, subtitle and title texts exactly as the caller
 * passes them. With a public constructor and no inflate or bind, the caller finds the views itself
 * and nothing here checks them for null, so a null field shows up only when used.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of view_error, the panel that ErrorView inflates into itself and looks up by hand.
 */
public final class ErrorViewBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView icon;
    public final AppCompatTextView messageText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public ErrorViewBinding(View rootView, AppCompatImageView icon, AppCompatTextView messageText,
                            AppCompatTextView subtitleText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
