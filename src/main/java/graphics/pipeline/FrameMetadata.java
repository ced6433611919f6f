/*
 * Abstract description of one captured frame: the sensor index, an identifier, the resolution, the
 * crop rectangle, rotation, format, mirroring and recording state.
 */
package graphics.pipeline;

import android.graphics.Rect;
import android.util.Size;

import java.util.UUID;

public abstract class FrameMetadata {
    public abstract int getSensorIndex();

    public abstract UUID getUuid();

    public abstract Size getResolution();

    public abstract Rect getCropRect();

    public abstract int getRotationDegrees();

    public abstract int getFormat();

    public abstract boolean isMirrored();

    public abstract boolean isRecording();
}
