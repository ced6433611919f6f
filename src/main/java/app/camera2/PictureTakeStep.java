package app.camera2;

import java.util.ArrayList;
import java.util.Objects;

import app.camera.Config;
import app.camera.ConfigKey;
import app.camera.PictureLimitException;

import async.PendingFuture;

import futures.FutureChains;
import futures.ResultFuture;

import pipeline.Pipeline;
import pipeline.PipelineParams;
import pipeline.PipelineRequest;

import requests.RequestSubmitter;

public final class PictureTakeStep implements futures.AsyncStep {
	public final PictureCaptureSession factory;
	public final ArrayList configs;

	public PictureTakeStep(final PictureCaptureSession factory, final ArrayList configs) {
		this.factory = factory;
		this.configs = configs;
	}

	@Override
	public PendingFuture apply(Object param) {
		Void input = (Void) param;
		ZoomStateHolder holder = this.factory.sequence;
		ArrayList list = this.configs;
		// Only the first config is read; options come from its info.
		Config qualityInfo = ((PictureLimitException) list.get(0)).info;
		ConfigKey qualityKey = PictureLimitException.JPEG_QUALITY;
		// Defaults apply when get throws IllegalArgumentException: quality 100, rotation 0.
		Object quality = 100;
		try {
			quality = qualityInfo.get(qualityKey);
		} catch (IllegalArgumentException e) {
		}
		Integer boxedQuality = (Integer) quality;
		// A stored null fails here with a NullPointerException rather than at unboxing.
		Objects.requireNonNull(boxedQuality);
		int jpegQuality = boxedQuality;
		Config rotationInfo = ((PictureLimitException) list.get(0)).info;
		ConfigKey rotationKey = PictureLimitException.ROTATION;
		Object rotation = 0;
		try {
			rotation = rotationInfo.get(rotationKey);
		} catch (IllegalArgumentException e) {
		}
		Integer boxedRotation = (Integer) rotation;
		Objects.requireNonNull(boxedRotation);
		int rotationDegrees = boxedRotation;

		Pipeline pipeline = holder.state.pipeline;
		// Without a pipeline the step returns a failed future instead of throwing.
		if (pipeline != null) {
			PipelineRequest request = pipeline.camera;
			return FutureChains.wrap(RequestSubmitter.submit(new PipelineParams(request, jpegQuality, rotationDegrees)));
		}
		Exception failure = new Exception("Failed to take picture: pipeline is not ready.");
		return new ResultFuture.Failure<>(failure);
	}
}
