package app.camera2;

import java.util.concurrent.ExecutionException;

import async.PendingFuture;
import capture.CaptureContext;

public final class CaptureResultMapper implements futures.AsyncStep {
	public final PendingFuture source;

	public CaptureResultMapper(final PendingFuture source) {
		this.source = source;
	}

	@Override
	public PendingFuture apply(Object param) throws InterruptedException, ExecutionException {
		Void input = (Void) param;
		// Blocks until source completes; a failed source surfaces as ExecutionException.
		return ((CaptureContext) this.source.get()).resultFuture();
	}
}
