// Stand-in for Play services Vision (com.google.android.gms.vision), written for this build: the
// library and a camera are not served here. A detector hands what it detects to its processor; as
// no camera delivers frames, nothing is detected unless code (a test, the run host) calls
// feed(items), the public method added for that, which hands the items to the processor as one
// frame's detections.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    /** Added for this build: hands the items (keyed by id) to the processor as one frame's detections. */
    public void feed(SparseArray<T> items) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
