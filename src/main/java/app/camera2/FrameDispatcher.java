package app.camera2;

import java.util.HashSet;
import java.util.Iterator;

import app.camera.CaptureCallback;
import app.camera.CaptureRequestConfig;
import app.camera.FrameInfo;

import camera.analysis.UseCase;

public final class FrameDispatcher extends CaptureCallback {
	public final UseCaseBindings sourceSet;

	public FrameDispatcher(UseCaseBindings sourceSet) {
		this.sourceSet = sourceSet;
	}

	@Override
	public void dispatchFrame(int pauseSessionHash, FrameInfo cameraFrame) {
		Iterator it = ((HashSet<UseCase>)this.sourceSet.useCases).iterator();
		// 遍历用例接收帧信息
		while (it.hasNext()) {
			CaptureRequestConfig consumerFrame = ((UseCase)it.next()).sessionConfig;
			Iterator callbacks = consumerFrame.captureConfig.callbacks.iterator();
			// Each callback gets its own wrapper carrying that use case's lens facing; -1 leaves
			// timestamps to the upstream frame.
			while (callbacks.hasNext()) {
				((CaptureCallback) callbacks.next()).dispatchFrame(pauseSessionHash,
						new CameraFrameInfo(cameraFrame, consumerFrame.captureConfig.lensFacing, -1L));
			}
		}
	}
}
