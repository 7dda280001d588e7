// Stand-in for Play services Vision (com.google.android.gms.vision), written for this build: there is
// no camera here. start(SurfaceHolder) opens no camera and delivers no frames; it only records the
// requested preview size and facing, which getPreviewSize and getCameraFacing report. Faces reach
// the detector only through Detector.feed (tests and the run host).
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

public class CameraSource {
    public static final int CAMERA_FACING_FRONT = 1;

    private final int requestedWidth;
    private final int requestedHeight;
    private final int facing;
    private Size previewSize;

    private CameraSource(int requestedWidth, int requestedHeight, int facing) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.facing = facing;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) {
        previewSize = new Size(requestedWidth, requestedHeight);
        return this;
    }

    public void stop() {
        previewSize = null;
    }

    public void release() {
        stop();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    public static class Builder {
        private int width;
        private int height;
        private int facing;

        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(width, height, facing);
        }
    }
}
