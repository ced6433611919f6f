package media.quirks;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import quirkregistry.QuirkRegistry;

/**
 * Thin wrapper that caches whether the current device has the
 * [SurfaceOrderQuirk].
 */
public final class SurfaceOrderQuirkHolder {
    /** True when [SurfaceOrderQuirk] is present for this device. */
    public final boolean hasSurfaceOrderQuirk;

    /**
     * Read once at construction, so this instance never sees later changes to
     * QuirkRegistry.quirks.
     */
    public SurfaceOrderQuirkHolder() {
        hasSurfaceOrderQuirk =
                QuirkRegistry.quirks.ᒄ(SurfaceOrderQuirk.class) != null;
    }
}
