/*
 * Runs one analysis pass and settles that pass's future. The constructor captures everything the
 * pass needs: the analyzer whose state is checked, the source image, the transform, the image
 * handed to the callback, the crop and the completer. When run, the pass either wraps the output
 * image with metadata from the source image and calls the callback synchronously, or fails the
 * completer. Either way, the completer is settled from this thread.
 */
package camera.analysis;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.camera.core.u42ac_2;

import camera.TagBundle;

import errors.ProcessingException;

import futures.CallbackToFutureAdapter;

public final class AnalysisDispatchRunnable implements Runnable {
    public final ImageAnalysisAnalyzer analyzer;
    public final u42ac_2 inputImage;
    public final Matrix transform;
    public final u42ac_2 outputImage;
    public final Rect cropRect;
    public final ImageAnalysis.Analyzer callback;
    public final CallbackToFutureAdapter.Completer resultCompleter;

    public AnalysisDispatchRunnable(ImageAnalysisAnalyzer analyzer, u42ac_2 inputImage, Matrix transform, u42ac_2 outputImage, Rect cropRect,
                                    ImageAnalysis.Analyzer callback, CallbackToFutureAdapter.Completer resultCompleter) {
        this.analyzer = analyzer;
        this.inputImage = inputImage;
        this.transform = transform;
        this.outputImage = outputImage;
        this.cropRect = cropRect;
        this.callback = callback;
        this.resultCompleter = resultCompleter;
    }

    @Override
    public final void run() {
        ImageAnalysisAnalyzer analyzer = this.analyzer;
        u42ac_2 imageProxy = this.inputImage;
        Matrix matrix = this.transform;
        u42ac_2 imageProxy2 = this.outputImage;
        Rect rect = this.cropRect;
        ImageAnalysis.Analyzer analyzer2 = this.callback;
        CallbackToFutureAdapter.Completer completer = this.resultCompleter;
        // This flag is read when the runnable executes, not when it is queued. A pass queued
        // before analysis was disabled still ends in the failure branch instead of reaching the
        // callback.
        if (analyzer.isAnalysisEnabled) {
            TagBundle tagBundle = imageProxy.ஏ().Ѓ();
            long timestamp = imageProxy.ஏ().Э();
            // Tag bundle and timestamp come from the input image, while the pixels come from the
            // output image, which may be the same object. The recorded rotation is 0 when
            // useTargetRotation is on, and targetRotation otherwise.
            ImageWrapper imageProxyWrapper = new ImageWrapper(imageProxy2, null, new DebugLog(tagBundle, timestamp, analyzer.useTargetRotation ? 0 : analyzer.targetRotation, matrix));
            // An empty rect leaves the wrapper's own crop unchanged. analyzeImage passes a copy of
            // destCrop, which starts as an empty Rect.
            if (!rect.isEmpty()) {
                imageProxyWrapper.setCropRect(rect);
            }
            analyzer2.analyze(imageProxyWrapper);
            // The completer is set only after analyze returns. If analyze throws, neither set nor
            // setException runs here.
            completer.set(null);
            return;
        }
        completer.setException(new ProcessingException("ImageAnalysis is detached"));
    }
}
