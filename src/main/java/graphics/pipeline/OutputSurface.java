/*
 * Immutable pairing of an EGLSurface with its width and height. A null surface is rejected at
 * construction. Equality and hashing cover all three values, and equals accepts any
 * OutputSurfaceSpec, compared through its getters.
 */
package graphics.pipeline;

import android.opengl.EGLSurface;

public final class OutputSurface extends OutputSurfaceSpec {

  public final EGLSurface eglSurface;

  public final int width;

  public final int height;

  public OutputSurface(
      EGLSurface eglSurface,
      int width,
      int height) {
    // Rejecting null here keeps the later eglSurface.equals and eglSurface.hashCode calls from
    // failing.
    if (eglSurface == null) {
      throw new NullPointerException("Null eglSurface");
    }
    this.eglSurface = eglSurface;
    this.width = width;
    this.height = height;
  }

  @Override
  public EGLSurface getEglSurface() {
    return eglSurface;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public String toString() {
    return "OutputSurface{"
        + "eglSurface=" + eglSurface + ", "
        + "width=" + width + ", "
        + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OutputSurfaceSpec) {
      OutputSurfaceSpec that = (OutputSurfaceSpec) o;
      // The surfaces are compared with equals on the EGLSurface, and the dimensions by value. For
      // example, the same surface at 1920x1080 and at 1280x720 gives false.
      return this.eglSurface.equals(that.getEglSurface())
          && this.width == that.getWidth()
          && this.height == that.getHeight();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The width and height are XORed in directly as ints after each multiply, so the order of the
    // three fields affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.eglSurface.hashCode();
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    return h;
  }

}
