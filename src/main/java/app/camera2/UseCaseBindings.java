/*
 * Tracks a fixed set of camera use cases, each with its own surface binding, active flag and
 * virtual camera, and passes their lifecycle events on to the binding's sink. The constructor
 * builds one resolution info per use case from the primary camera and shares them with the size
 * selectors. setBindings must install a binding for every use case before the listener callbacks
 * or buildStreamConfig run, because getBinding throws on a missing entry. Resume and update submit
 * the use case's single capture request while it is active, and pause closes the sink.
 * buildStreamConfig derives one stream's crop, output size, rotation and mirroring from the
 * binding's transform and the selector's sizes.
 */
package app.camera2;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;

import com.google.android.gms.internal.ads.u1ff7;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.camera.CameraConfigHolder;
import app.camera.CameraSettings;
import app.camera.CameraSource;
import app.camera.CaptureRequest;
import app.camera.CaptureRequestConfig;
import app.camera.ResolutionInfo;

import surface.SurfaceBinding;

import camera.analysis.ImageUseCase;
import camera.analysis.UseCase;
import camera.analysis.VideoUseCase;

import pipeline.StreamConfig;

import utils.Geometry;
import utils.Ratios;
import utils.ThreadGuard;

public final class UseCaseBindings implements UseCase.Listener {
    /**
     * Stored as given rather than copied, so later changes to the caller's set are seen here,
     * though the per-use-case maps keep only the entries made in the constructor.
     */
    public final HashSet<UseCase> useCases;
    /**
     * Empty until setBindings runs; until then every callback that calls getBinding fails with a
     * NullPointerException.
     */
    public final HashMap<UseCase, SurfaceBinding> bindings = new HashMap<>();
    /**
     * Built from the resolution map's values, so use cases with equal resolution infos contribute
     * one entry.
     */
    public final HashSet<ResolutionInfo> outputs;
    public final SizeSelector sizeSelector;
    /**
     * One VirtualCamera per use case, all on the primary camera; buildStreamConfig writes the
     * sensor rotation into its info.
     */
    public final HashMap<UseCase, VirtualCamera> holders = new HashMap<>();
    public final HashMap<UseCase, ResolutionInfo> resolutionMap;
    /**
     * Every use case starts false, resume sets it and pause clears it; isUseCaseActive throws for
     * a use case not in the constructor's set.
     */
    public final HashMap<UseCase, Boolean> useCaseActive = new HashMap<>();
    public final FrameDispatcher observer = new FrameDispatcher(this);
    public final CameraSource cameraInfo, secondaryCameraInfo;
    public final CameraSettings cameraSettings;
    /**
     * Stays null when no secondary camera is given.
     */
    public SizeSelector secondarySizeSelector;

    public UseCaseBindings(CameraSource cameraInfo,
                           CameraSource secondaryCameraInfo,
                           HashSet<UseCase> useCases,
                           CameraSettings cameraSettings,
                           Listener listener) {
        this.cameraInfo = cameraInfo;
        this.secondaryCameraInfo = secondaryCameraInfo;
        this.cameraSettings = cameraSettings;
        this.useCases = useCases;

        HashMap<UseCase, ResolutionInfo> resolutionMap = new HashMap<>();
        for (UseCase useCase : useCases) {
            // Every resolution info comes from the primary camera's capture factory, even when a
            // secondary camera is supplied.
            resolutionMap.put(useCase, useCase.createPipeline(
                    cameraInfo.getCaptureFactory(),
                    null,
                    useCase.buildConfig(true, cameraSettings)));
        }
        this.resolutionMap = resolutionMap;
        this.outputs = new HashSet<>(resolutionMap.values());
        this.sizeSelector = new SizeSelector(cameraInfo, outputs);

        if (secondaryCameraInfo != null)
            this.secondarySizeSelector = new SizeSelector(secondaryCameraInfo, outputs);

        // Each use case starts inactive, so its first onUseCaseResumed passes the guard and
        // submits its request.
        for (UseCase useCase : useCases) {
            useCaseActive.put(useCase, false);
            holders.put(useCase, new VirtualCamera(cameraInfo, this, listener));
        }
    }

    public static void submitCaptureRequest(SurfaceBinding surfaceBinding,
                                            CaptureRequest captureRequest,
                                            CaptureRequestConfig captureConfig) {
        // The binding is locked and its sink prepared before submitting, and the sink's close is
        // passed as the completion action. A CaptureException is reported to the config's callback
        // when one is set, while other exceptions propagate.
        surfaceBinding.lock();
        try {
            ThreadGuard.check();
            surfaceBinding.prepare();
            surfaceBinding.sink.submit(captureRequest, surfaceBinding.sink::close);
        } catch (CaptureRequest.CaptureException ignored) {
            CaptureRequestConfig.CaptureCallback callback = captureConfig.callback;
            if (callback != null) {
                callback.onFailed(captureConfig);
            }
        }
    }

    // Returns the only capture request of the use case, or null when it has none.
    public static CaptureRequest getSingleCaptureRequest(UseCase useCase) {
        List<CaptureRequest> captureRequests;
        if (useCase instanceof VideoUseCase) {
            // Video use cases take their list from the session surfaces, while the others read the
            // capture config's request list through a read-only view.
            captureRequests = useCase.sessionConfig.getSurfaces();
        } else {
            captureRequests = Collections.unmodifiableList(
                    useCase.sessionConfig.captureConfig.captureRequests);
        }

        u1ff7.䌓(null, captureRequests.size() <= 1);
        // Callers treat null as having nothing to submit: attach closes the sink, while update and
        // resume do nothing more.
        if (captureRequests.size() == 1) {
            return captureRequests.get(0);
        } else {
            return null;
        }
    }

    @Override
    public final void onUseCaseAttached(UseCase useCase) {
        ThreadGuard.check();

        // An attach on an inactive use case is ignored, and the request is submitted later by
        // onUseCaseResumed.
        if (!isUseCaseActive(useCase)) {
            return;
        }

        SurfaceBinding binding = getBinding(useCase);
        CaptureRequest captureRequest = getSingleCaptureRequest(useCase);
        if (captureRequest != null) {
            submitCaptureRequest(binding, captureRequest, useCase.sessionConfig);
        } else {
            // With no request to submit, the sink is prepared and closed, the same steps as
            // pausing.
            ThreadGuard.check();
            binding.prepare();
            binding.sink.close();
        }
    }

    @Override
    public final void onUseCaseUpdated(UseCase useCase) {
        ThreadGuard.check();
        SurfaceBinding binding = getBinding(useCase);
        // Unlike attach, an active use case with no request leaves its sink as it is.
        if (isUseCaseActive(useCase)) {
            CaptureRequest captureRequest = getSingleCaptureRequest(useCase);
            if (captureRequest != null) {
                submitCaptureRequest(binding, captureRequest, useCase.sessionConfig);
            }
        }
    }

    public final SurfaceBinding getBinding(UseCase useCase) {
        return Objects.requireNonNull(bindings.get(useCase));
    }

    public final void setBindings(HashMap<UseCase, SurfaceBinding> bindingHashMap) {
        // Clearing first means a use case missing from the new map loses its old binding and
        // getBinding then fails for it.
        bindings.clear();
        bindings.putAll(bindingHashMap);
        for (Map.Entry<UseCase, SurfaceBinding> entry : bindings.entrySet()) {
            UseCase useCase = entry.getKey();
            SurfaceBinding binding = entry.getValue();
            // Crop, transform and resolution are all set before notifyChange, so listeners see the
            // binding's new values together.
            useCase.setCropRect(binding.cropRect);
            useCase.setTransform(binding.transform);
            useCase.resolution = useCase.computeResolution(binding.resolution, null);
            useCase.notifyChange();
        }
    }

    @Override
    public final void onUseCaseResumed(UseCase useCase) {
        ThreadGuard.check();

        // The flag makes a repeated resume a no-op, and it is set before submitting, so a resume
        // re-entered during submission also returns early.
        if (isUseCaseActive(useCase)) {
            return;
        }

        useCaseActive.put(useCase, true);
        CaptureRequest captureRequest = getSingleCaptureRequest(useCase);
        if (captureRequest != null) {
            submitCaptureRequest(getBinding(useCase), captureRequest, useCase.sessionConfig);
        }
    }

    public final boolean isUseCaseActive(UseCase useCase) {
        return Objects.requireNonNull(useCaseActive.get(useCase));
    }

    @Override
    public final void onUseCasePaused(UseCase useCase) {
        ThreadGuard.check();

        if (!isUseCaseActive(useCase)) {
            return;
        }

        // The flag is cleared before the sink is closed, and a second pause returns at the guard.
        useCaseActive.put(useCase, false);
        SurfaceBinding binding = getBinding(useCase);
        ThreadGuard.check();
        binding.prepare();
        binding.sink.close();
    }

    /**
     * The preRotatedDegrees argument is normalized by the given camera's config, and
     * preRotationCanSwapSize picks which of two size searches is used.
     */
    public final StreamConfig buildStreamConfig(UseCase useCase,
                                                SizeSelector sizeSelector,
                                                CameraSource cameraInfo,
                                                SurfaceBinding binding,
                                                int preRotatedDegrees,
                                                boolean preRotationCanSwapSize) {
        int postRotatedDegrees = cameraInfo.getConfig().normalizedRotation(preRotatedDegrees);
        Matrix transform = binding.transform;
        float[] array = {0.0F, 1.0F, 1.0F, 0.0F};

        transform.mapVectors(array);
        float xXp = array[0];
        float xYp = array[1];
        float yXp = array[2];
        float yYp = array[3];

        // A positive angle between the mapped axes means the transform mirrors the image.
        double n1 = Math.sqrt(xXp * xXp + xYp * xYp);
        double n2 = Math.sqrt(yXp * yXp + yYp * yYp);
        double norm = n1 * n2;

        // Worked example: the identity maps (0,1) and (1,0) to themselves, giving a cross term of
        // -1 and a dot term of 0, so the angle is -90 and there is no mirroring; a horizontal flip
        // maps (1,0) to (-1,0), making the cross term 1 and the angle +90.
        double angle = Math.atan2((xXp * yYp - xYp * yXp) / norm, (xYp * yYp + xXp * yXp) / norm);
        float xRotDeg = (float) Math.toDegrees(angle);
        boolean isSwappedHorizontally = xRotDeg > 0.0f;

        ResolutionInfo resolutionInfo = Objects.requireNonNull(resolutionMap.get(useCase));
        Rect updatedCropRect = binding.cropRect;

        float[] element = new float[9];
        Matrix transform2 = binding.transform;
        // Values 0 and 3 of the 3x3 matrix are scale-x and skew-y, so atan2 of them is the
        // rotation of the x axis, and the factor is 180/pi; a 90 degree rotation gives values 0
        // and 1, so atan2(1, 0) is 90 degrees.
        transform2.getValues(element);
        float scaleX = element[0];
        float scaleY = element[3];
        double atan2 = Math.atan2(scaleY, scaleX);
        atan2 = atan2 * 57.29577951308232;
        int normalizedDegrees = Geometry.normalizeDegrees((int) Math.round(atan2));

        boolean isRotated90 = Geometry.isRotated90(normalizedDegrees);
        boolean isChanged = false;
        if (isRotated90) {
            int top = updatedCropRect.top;
            int left = updatedCropRect.left;
            int right = updatedCropRect.right;
            int bottom = updatedCropRect.bottom;
            // Swapping x and y transposes the crop, for example Rect(0, 0, 640, 480) becomes
            // Rect(0, 0, 480, 640); isChanged makes the result transpose back afterwards.
            updatedCropRect = new Rect(top, left, bottom, right);
            isChanged = true;
        }

        Size best;
        // Walks the selector's sizes in order and takes the crop of the first one that isCloser
        // rejects; the binding's crop rect is kept unchanged, and with no such size the crop's own
        // size is used.
        if (preRotationCanSwapSize) {
            best = Geometry.toSize(updatedCropRect);
            List<Size> sizes = sizeSelector.getSizes(resolutionInfo);
            for (Size size : sizes) {
                Rect crop = SizeSelector.cropFor(size, best);
                Size size1 = Geometry.toSize(crop);
                if (!SizeSelector.isCloser(size1, best)) {
                    best = size1;
                    break;
                }
            }
        } else {
            Size cropSize = Geometry.toSize(updatedCropRect);
            List<Size> sizes2 = sizeSelector.getSizes(resolutionInfo);
            // The first loop takes the first size that is accepted for the crop's ratio (primary,
            // secondary or its own) and not rejected by isCloser. Failing that, the first size not
            // rejected by isCloser is used, and otherwise the crop size itself; the crop rect is
            // then recomputed from that choice.
            optStage2:
            {
                for (Size size : sizes2) {
                    Rational rationalCheck = Ratios.primary;
                    if (Ratios.matches(rationalCheck, cropSize)) {
                        rationalCheck = Ratios.primary;
                    } else if (Ratios.matches(Ratios.secondary, cropSize)) {
                        rationalCheck = Ratios.secondary;
                    } else {
                        rationalCheck = SizeSelector.ratioOf(cropSize);
                    }
                    if (!sizeSelector.isAccepted(rationalCheck, size) || SizeSelector.isCloser(size, cropSize)) {
                        continue;
                    }

                    best = size;
                    break optStage2;
                }
                best = cropSize;
                for (Size size : sizes2) {
                    if (!SizeSelector.isCloser(size, cropSize)) {
                        best = size;
                        break;
                    }
                }
            }
            updatedCropRect = SizeSelector.cropFor(cropSize, best);
        }

        Pair<Rect, Size> stage4 = new Pair<>(updatedCropRect, best);

        Rect rect = stage4.first;
        Size size = stage4.second;
        // Transposes both the size and the rect back, so the result matches the binding's
        // orientation again.
        if (isChanged) {
            int width = size.getWidth();
            int height = size.getHeight();
            size = new Size(height, width);

            int top1 = rect.top;
            int left1 = rect.left;
            int right1 = rect.right;
            int bottom1 = rect.bottom;
            rect = new Rect(top1, left1, bottom1, right1);
        }

        Pair<Rect, Size> resultPair3 = new Pair<>(rect, size);
        Rect crop = resultPair3.first;
        Size fixedSize = resultPair3.second;

        // The cast throws a ClassCastException when the use case's config holder is not a
        // CameraConfigHolder. This rotation uses the primary camera field, while
        // postRotatedDegrees came from the camera passed in.
        int targetRotation = ((CameraConfigHolder) useCase.configHolder).getTargetRotation();
        int sensorRotation = this.cameraInfo.getConfig().normalizedRotation(targetRotation);
        VirtualCamera virtualCamera = Objects.requireNonNull(holders.get(useCase));
        virtualCamera.info.rotationDegrees = sensorRotation;
        // Worked example: sensorOffset 90, sensor rotation 0 and post rotation 0 give 90, which
        // Geometry.normalizeDegrees then normalizes.
        int rotation = binding.sensorOffset + sensorRotation - postRotatedDegrees;
        rotation = Geometry.normalizeDegrees(rotation);
        int type = useCase instanceof ImageUseCase ? 1 : (useCase instanceof VideoUseCase) ? 4 : 2;
        int format = useCase instanceof VideoUseCase ? ImageFormat.JPEG : ImageFormat.PRIVATE;
        // A use case that mirrors on this camera inverts the mirroring found in the transform.
        boolean isMirrored = useCase.isMirrored(cameraInfo) ? !isSwappedHorizontally : isSwappedHorizontally;

        fixedSize = Geometry.alignSize(fixedSize, rotation);
        // Each call gets a fresh random UUID, so repeated calls for the same use case produce
        // configs with different ids.
        return new StreamConfig(UUID.randomUUID(), type, format, crop, fixedSize, rotation, isMirrored);

    }
}
