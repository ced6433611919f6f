package app.camera2;

import app.camera.FrameInfo;
import app.camera.FrameKind;
import app.camera.FrameSensor;
import app.camera.FrameTiming;
import app.camera.FrameType;
import app.camera.LensFacing;

public final class CameraFrameInfo implements FrameInfo {
	public final FrameInfo upstream;
	public final LensFacing lensFacing;
	/**
	 * -1 means no local timestamp, and it is consulted only when upstream is null.
	 */
	public final long timestampNanos;

	public CameraFrameInfo(FrameInfo upstream, LensFacing lensFacing, long timestampNanos) {
		this.upstream = upstream;
		this.lensFacing = lensFacing;
		this.timestampNanos = timestampNanos;
	}

	@Override
	public long timestampNanos() {
		// Upstream takes precedence over the local timestamp, even when one was given.
		if (this.upstream != null) {
			return this.upstream.timestampNanos();
		} else if (this.timestampNanos != -1L) {
			return this.timestampNanos;
		} else {
			throw new IllegalStateException("No timestamp is available.");
		}
	}

	@Override
	public LensFacing lensFacing() {
		return this.lensFacing;
	}

	@Override
	public FrameTiming frameTiming() {
		// Without upstream, each frame property falls back to UNKNOWN.
		return this.upstream != null ? this.upstream.frameTiming() : FrameTiming.UNKNOWN;
	}

	@Override
	public FrameType type() {
		return this.upstream != null ? this.upstream.type() : FrameType.UNKNOWN;
	}

	@Override
	public FrameSensor sensor() {
		return this.upstream != null ? this.upstream.sensor() : FrameSensor.UNKNOWN;
	}

	@Override
	public FrameKind kind() {
		return this.upstream != null ? this.upstream.kind() : FrameKind.UNKNOWN;
	}
}
