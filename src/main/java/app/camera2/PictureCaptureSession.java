package app.camera2;

import com.google.android.gms.internal.ads.u1ff7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.camera.CaptureControl;
import app.camera.CaptureSession;

import async.PendingFuture;
import capture.CaptureContext;
import executors.DirectExecutor;
import futures.CombinedFuture;
import futures.FutureChain;
import futures.FutureChains;

public final class PictureCaptureSession extends CaptureSession {
	public final ZoomStateHolder sequence;

	public PictureCaptureSession(CaptureControl info, ZoomStateHolder sequence) {
		super(info);
		this.sequence = sequence;
	}

	@Override
	public PendingFuture capture(ArrayList configs, int width, int height) {
		u1ff7.Э("Only support one capture config.", configs.size() == 1);
		PendingFuture<CaptureContext> contextFuture = this.delegate.openCapture(width, height);
		// Steps run in order: wait for the context, take the picture, then return the context's
		// result future.
		List steps = Collections.singletonList(FutureChains.chain(FutureChains
				.chain(FutureChains.chain(FutureChain.from(contextFuture),
						new ContextWaitStep(contextFuture), DirectExecutor.instance()),
						new PictureTakeStep(this, configs), DirectExecutor.instance()), new CaptureResultMapper(contextFuture), DirectExecutor.instance()));
		return new CombinedFuture<>(new ArrayList<>(steps),
				true, DirectExecutor.instance());
	}
}
