/*
 * Immutable settings copied field by field from a SettingsBuilder, whose public fields carry the
 * defaults.
 */
package app.widget;

import app.media.MediaSource;

@java.lang.Deprecated
public final class Settings2 {

    public final boolean enabled;
    public final int retryCount;
    public final int priority;
    public final MediaSource source;
    public final boolean autoPlay;
    public final int quality;
    public final boolean muted;

    /**
     * Values are copied once, so later builder changes never reach this object; a null builder
     * throws NullPointerException.
     */
    public Settings2(SettingsBuilder builder) {
        this.enabled = builder.enabled;
        this.retryCount = builder.retryCount;
        this.priority = builder.priority;
        this.autoPlay = builder.autoPlay;
        this.quality = builder.quality;
        this.source = builder.source;
        this.muted = builder.muted;
    }

    public static final class SettingsBuilder {
        /**
         * Defaults: enabled, autoPlay and muted are false, retryCount is -1, priority 0, quality
         * 1, and source null.
         */
        public boolean enabled = false;
        public int retryCount = -1;
        public int priority = 0;
        public boolean autoPlay = false;
        public int quality = 1;
        public MediaSource source;
        public boolean muted = false;

    }

}
