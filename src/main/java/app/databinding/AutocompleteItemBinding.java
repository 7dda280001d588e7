/*
 * Inflates or binds one row of the command autocomplete list, keeping its outer layout, inner item
 * layout and text. inflate never lets the inflater attach the row; it adds the row to parent
 * itself when asked and then runs bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;

/**
 * Binding of autocomplete_item, one row of the command autocomplete list.
 */
public final class AutocompleteItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final RelativeLayout itemLayout;
    public final AppCompatTextView itemText;

    private AutocompleteItemBinding(RelativeLayout rootLayout, RelativeLayout itemLayout, AppCompatTextView itemText) {
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.itemText = itemText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static AutocompleteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the row's own root rather than parent, which is
        // the view bind casts.
        View root = inflater.inflate(R.layout.autocomplete_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompleteItemBinding bind(View root) {
        int id = R.id.itemLayout;
        RelativeLayout itemLayout = ViewBindings.findChildViewById(root, id);
        if (itemLayout != null) {
            id = R.id.itemText;
            AppCompatTextView itemText = ViewBindings.findChildViewById(root, id);
            if (itemText != null) {
                // The cast requires the layout's top element to be a RelativeLayout, or this
                // throws ClassCastException.
                return new AutocompleteItemBinding((RelativeLayout) root, itemLayout, itemText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
