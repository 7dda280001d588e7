/*
 * Lets a level receive a scanned code string through onScanReceived.
 */
package com.kk.braincode.ui.levelmanager.level;

public interface HandleScanLevel {
    void onScanReceived(String code);
}
