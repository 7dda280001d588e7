/*
 * Declares a callback through which an implementer receives a scan result as text.
 */
package com.kk.braincode.ui.levelmanager.level;

public interface ScanReactingFragment {
    void onScanReceived(String result);
}
