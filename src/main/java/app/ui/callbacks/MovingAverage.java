/*
 * Keeps a running mean of at most 20 samples, updating a stored sum instead of re-adding the
 * window.
 */
package app.ui.callbacks;

/**
 * Average over the last 20 samples.
 */
public final class MovingAverage {
    public float sum;
    public int count;
    public int index;
    public final float[] window = new float[20];

    public final float addSample(final float sample) {
        final var count = this.count;
        final var window = this.window;
        if (count < 20) {
            this.sum += sample;
            this.count++;
            window[count] = sample;
        } else {
            // Once the window is full, the oldest slot is swapped out. For example, the 21st
            // sample replaces window[0] and index moves to 1.
            this.sum = this.sum - window[index] + sample;
            window[index] = sample;
            index = (index + 1) % 20;
        }
        return (float) this.sum / this.count;
    }

}
