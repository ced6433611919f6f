/*
 * When run, wraps the surface in a SurfaceResult with code 4 and passes it to the consumer.
 * Delivery therefore happens on whichever thread runs this runnable.
 */
package camera.analysis;

import android.view.Surface;

import app.functional.Consumer;

public final class SurfaceAcceptRunnable implements Runnable {
    public final Consumer consumer;
    public final Surface surface;

    public SurfaceAcceptRunnable(Consumer consumer, Surface surface) {
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override
    public final void run() {
        SurfaceResult result = new SurfaceResult(4, this.surface);
        this.consumer.accept(result);
    }
}
