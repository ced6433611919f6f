/*
 * Declares accessors for tag name, enabled state, value mapping and rotation. getRotationOffset
 * defaults to -1 unless it is overridden.
 */
package camera.analysis;

import androidx.lifecycle.u5d7_2;

public interface ImageInfo {
    String getTagName();

    boolean isEnabled();

    int getMappedValue(int value);

    default int getRotationOffset() {
        return -1;
    }

    int getTargetRotation();

    u5d7_2<Integer> getTimestampData();

}
