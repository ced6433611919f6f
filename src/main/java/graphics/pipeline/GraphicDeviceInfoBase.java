/*
 * Read-only contract for the GL and EGL version and extension strings, with an empty builder base
 * class.
 */
package graphics.pipeline;

public abstract class GraphicDeviceInfoBase {
    public abstract String getGlVersion();

    public abstract String getEglVersion();

    public abstract String getGlExtensions();

    public abstract String getEglExtensions();

    public abstract static class GraphicDeviceInfoBuilder {
    }
}
