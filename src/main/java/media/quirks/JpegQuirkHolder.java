package media.quirks;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import com.google.android.gms.internal.ads.u429b_2;

/**
 * Thin wrapper that extracts and exposes the [IncorrectJpegMetadataQuirk].
 */
public final class JpegQuirkHolder {
    /** The quirk instance, or null when the device has no known JPEG metadata bug. */
    public final IncorrectJpegMetadataQuirk incorrectJpegQuirk;

    /**
     * The lookup result is cast directly, so a value of another type throws ClassCastException; a
     * null result leaves the field null.
     */
    public JpegQuirkHolder(u429b_2 quirks) {
        this.incorrectJpegQuirk = (IncorrectJpegMetadataQuirk) quirks.ᒄ(IncorrectJpegMetadataQuirk.class);
    }
}
