/*
 * Immutable value holding the GL and EGL version and extension strings of a device. Equality and
 * hashing use all four strings, and equals accepts any GraphicDeviceInfoBase, compared through its
 * getters. The constructor does no null checks, but equals and hashCode call methods on every
 * field, so all four strings must be non-null.
 */
package graphics.pipeline;

public final class GraphicDeviceInfo extends GraphicDeviceInfoBase {

  public final String glVersion;

  public final String eglVersion;

  public final String glExtensions;

  public final String eglExtensions;

  public GraphicDeviceInfo(
      String glVersion,
      String eglVersion,
      String glExtensions,
      String eglExtensions) {
    this.glVersion = glVersion;
    this.eglVersion = eglVersion;
    this.glExtensions = glExtensions;
    this.eglExtensions = eglExtensions;
  }

  @Override
  public String getEglExtensions() {
    return eglExtensions;
  }

  @Override
  public String getGlExtensions() {
    return glExtensions;
  }

  @Override
  public String getEglVersion() {
    return eglVersion;
  }

  @Override
  public String getGlVersion() {
    return glVersion;
  }

  @Override
  public String toString() {
    return "GraphicDeviceInfo{"
        + "glVersion=" + glVersion + ", "
        + "eglVersion=" + eglVersion + ", "
        + "glExtensions=" + glExtensions + ", "
        + "eglExtensions=" + eglExtensions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GraphicDeviceInfoBase subclass counts as equal when its four getters return equal
    // strings, so the match does not depend on the concrete class.
    if (o instanceof GraphicDeviceInfoBase) {
      GraphicDeviceInfoBase that = (GraphicDeviceInfoBase) o;
      return (this.glVersion.equals(that.getGlVersion()))
          && (this.eglVersion.equals(that.getEglVersion()))
          && (this.glExtensions.equals(that.getGlExtensions()))
          && (this.eglExtensions.equals(that.getEglExtensions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The multiply-then-XOR chain makes field order matter: swapping the GL and EGL version
    // strings changes the result. Overflow simply wraps in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.glVersion.hashCode();
    h *= 1000003;
    h ^= this.eglVersion.hashCode();
    h *= 1000003;
    h ^= this.glExtensions.hashCode();
    h *= 1000003;
    h ^= this.eglExtensions.hashCode();
    return h;
  }

  /**
   * Holds the four values as mutable public fields with no checks; nothing in this class reads
   * them.
   */
  public static final class GraphicDeviceInfoBuilderImpl extends GraphicDeviceInfoBase.GraphicDeviceInfoBuilder {
    public String glVersion;
    public String eglVersion;
    public String glExtensions;
    public String eglExtensions;
  }

}
