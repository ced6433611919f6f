package app.camera2;

import java.util.ArrayList;

import app.camera.CameraSource;
import app.camera.CaptureControl;
import app.camera.CaptureSupplier;
import app.camera.StateObservable;

import camera.analysis.UseCase;

import app.camera2.CameraUtils;

/**
 * Camera facade: state comes from the delegate, use-case events go to the bindings, and capture
 * runs through its own session.
 */
public final class VirtualCamera implements CameraSource {
	public final CameraSource delegate;
	public final CameraSettingsHolder captureSupplier;
	public final PictureCaptureSession captureFactory;
	public final UseCaseBindings controller;

	public VirtualCamera(final CameraSource delegate, final UseCaseBindings controller, final ZoomStateHolder normalizer) {
		this.delegate = delegate;
		this.controller = controller;
		// Capture requests go through PictureCaptureSession, not straight to the delegate.
		this.captureFactory = new PictureCaptureSession(delegate.getCameraInfo(), normalizer);
		this.captureSupplier = new CameraSettingsHolder(delegate.getCaptureSupplier());
	}

	@Override
	public CaptureControl getCameraInfo() {
		return this.captureFactory;
	}

	@Override
	public CaptureSupplier getCaptureSupplier() {
		return this.captureSupplier;
	}

	@Override
	public boolean isZoomSupported() {
		// Always false; zoom is not offered through this facade.
		return false;
	}

	@Override
	public StateObservable<CameraSource.State> getState() {
		return this.delegate.getState();
	}

	// 当用例附加到VirtualCamera时，通知UseCaseBindings。
	@Override
	public void onUseCaseAttached(UseCase useCase) {
		CameraUtils.checkMainThread();
		this.controller.onUseCaseAttached(useCase);
	}

	@Override
	public void onUseCaseUpdated(UseCase useCase) {
		CameraUtils.checkMainThread();
		this.controller.onUseCaseUpdated(useCase);
	}

	@Override
	public void onUseCaseResumed(UseCase useCase) {
		CameraUtils.checkMainThread();
		this.controller.onUseCaseResumed(useCase);
	}

	@Override
	public void onUseCasePaused(UseCase useCase) {
		CameraUtils.checkMainThread();
		this.controller.onUseCasePaused(useCase);
	}

	@Override
	public void setSurfaces(ArrayList surfaces) {
		// Surface changes are rejected here, and the delegate is never touched.
		throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
	}

	@Override
	public void addSurfaces(ArrayList surfaces) {
		throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
	}
}
