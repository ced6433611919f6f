/*
 * Contract for an EGL surface together with its width and height.
 */
package graphics.pipeline;

import android.opengl.EGLSurface;

public abstract class OutputSurfaceSpec {
    public abstract EGLSurface getEglSurface();

    public abstract int getWidth();

    public abstract int getHeight();
}
