package app.ui.callbacks;

import com.kk.braincode.ui.views.RadialView;

/**
 * Notified when a {@link RadialView} completes.
 */
public interface RadialCompletionListener {
    /**
     * Receives the completed view itself, so one listener can serve several views.
     */
    void onComplete(RadialView radialView, String level);
}
