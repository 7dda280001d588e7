// Stand-in for Play services Vision face detection (com.google.android.gms.vision.face), written for
// this build: a detected face (top-left position, size, smiling probability). Nothing detects faces
// here; a test or the run host builds them with the public constructor and hands them over with
// Detector.feed.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class Face {
    private final PointF position;
    private final float width;
    private final float height;
    private final float isSmilingProbability;

    public Face(PointF position, float width, float height, float isSmilingProbability) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.isSmilingProbability = isSmilingProbability;
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getIsSmilingProbability() {
        return isSmilingProbability;
    }
}
