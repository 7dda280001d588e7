/*
 * Passes true to the listener on touch down and false on touch up, then has the cable view check
 * its connection after each.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.kk.braincode.ui.views.CableView;

import kotlin.jvm.functions.Function1;

/**
 * Reports touch down and touch up of a cable and rechecks its connection.
 */
public final class CableTouchListener implements View.OnTouchListener {
    public final Function1 listener;
    public final CableView cableView;

    public CableTouchListener(
            final Function1 listener,
            final CableView cableView
    ) {
        this.listener = listener;
        this.cableView = cableView;
    }


    @Override
    public final boolean onTouch(
            final View view,
            final MotionEvent event
    ) {
        int disableTouchEvents = CableView.DEFAULT_VALUE;
        // Other actions, such as moves and cancels, neither notify the listener nor check the
        // connection.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                listener.invoke(true);
                cableView.checkConnection();
            }
            case MotionEvent.ACTION_UP -> {
                listener.invoke(false);
                cableView.checkConnection();
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still receives it.
        return false;
    }
}
