package app.game;

import android.view.View;

import com.kk.braincode.ui.game.GameActivity;

import app.level.ui.BaseLevelActivity;

/**
 * Dispatches on kind: 0 opens the menu (the other kinds were Material's text-field end icons and
 * date picker, which the library does itself). target must match kind, or the cast throws.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseLevelActivity activity = (GameActivity) target;
                int initialValue = GameActivity.INITIAL_VALUE;
                activity.getCommandState().navigate("MenuFragment");
                break;
        }
    }
}
