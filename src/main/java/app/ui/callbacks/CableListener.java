package app.ui.callbacks;

/**
 * Notified when a cable gets connected or disconnected.
 */
public interface CableListener {
    void onCableConnected();

    /**
     * Paired with onCableConnected; neither method is told which cable changed.
     */
    void onCableDisconnected();
}
