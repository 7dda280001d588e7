// Stand-in for Play services Vision (com.google.android.gms.vision), written for this build: follows
// one detected item; MultiProcessor calls these as the item appears, updates, goes missing and is gone.
package com.google.android.gms.vision;

public abstract class Tracker<T> {
    public void onNewItem(int id, T item) {
    }

    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    public void onMissing(Detector.Detections<T> detections) {
    }

    public void onDone() {
    }
}
