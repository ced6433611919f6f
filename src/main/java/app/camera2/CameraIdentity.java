package app.camera2;

import java.util.UUID;

import app.camera.CameraSettings;
import app.camera.Config;
import app.camera.ConfigKey;
import app.camera.ConfigSource;
import app.camera.ConfigStore;
import app.camera.ResolutionInfo;

import options.ConfigKeys;

public final class CameraIdentity implements ResolutionInfo.Companion {
	public final ConfigStore session;

	public CameraIdentity(ConfigStore config) {
		this.session = config;
		// Check if a target class is set. The target class should not be defined at
		// this point.
		ConfigKey targetClassKey = ConfigKeys.TARGET_CLASS;
		Object sessionId = null;
		Object storedClass = null;
		// An IllegalArgumentException from get is treated the same as an unset target class.
		try {
			storedClass = config.get(targetClassKey);
		} catch (IllegalArgumentException e) {
		}
		Class<?> targetClass = (Class<?>) storedClass;
		// Only an unset class or StreamSharing is accepted, and anything else is rejected before
		// the store is changed.
		if (targetClass != null && !targetClass.equals(StreamSharing.class)) {
			throw new IllegalArgumentException(
					"Invalid target class configuration for " + this + ": " + targetClass);
		}
		this.session.set(ResolutionInfo.SESSION_TYPE, CameraSettings.SessionType.STREAM_SHARING);
		ConfigStore store = this.session;
		store.set(ConfigKeys.TARGET_CLASS, StreamSharing.class);
		ConfigKey sessionIdKey = ConfigKeys.SESSION_ID;
		try {
			sessionId = store.get(sessionIdKey);
		} catch (IllegalArgumentException e) {
		}
		// Generated only when no id is set, so a caller-supplied id is kept; the form is the
		// canonical class name, a dash, then a random UUID.
		if (sessionId == null) {
			String name = StreamSharing.class.getCanonicalName() + "-" + UUID.randomUUID();
			store.set(ConfigKeys.SESSION_ID, name);
		}
	}

	@Override
	public ResolutionInfo create() {
		return new MapHolder(Config.from(this.session));
	}

	@Override
	public ConfigSource getConfig() {
		return this.session;
	}
}
