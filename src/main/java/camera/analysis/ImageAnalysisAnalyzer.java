/*
 * Base for an image-analysis stage. analyze gets a frame through the subclass's acquireImage and
 * passes any non-null result to onImage. analyzeImage takes a snapshot of the executor, callback,
 * processor, writer and buffers under lock, and may convert the frame through the processor. It
 * then copies the crop and matrix and returns a future built from an AnalysisTask. A change in
 * rotation between frames triggers rebuilding the processor and recomputing destCrop and
 * analysisMatrix. Fields shared across threads are either volatile or read and written under lock.
 */
package camera.analysis;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ImageWriter;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.u3a06_2;
import androidx.camera.core.u42ac_2;
import androidx.core.view.u35ad_2;

import camera.ImageReferenceHolder;

import concurrent.ListenableFuture;

import errors.ProcessingException;

import futures.CallbackToFutureAdapter;

import geometry.RectConstants;

import immediate.ImmediateFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public abstract class ImageAnalysisAnalyzer implements ImageReferenceHolder.Analyzer {
    /**
     * These direct buffers are allocated lazily by ensureBuffers and reused on later frames. The
     * three plane buffers serve outputFormat 1, and rgbaBuffer serves outputFormat 2.
     */
    public ImageWriter imageWriter;
    public ByteBuffer rgbaBuffer;
    public ByteBuffer yPlane;
    public ByteBuffer uPlane;
    public ByteBuffer vPlane;
    // Selects how images are converted before they reach the analyzer (1 or 2).
    public volatile int outputFormat = 1;
    /**
     * Crop in source-image coordinates. updateTransform maps it into destCrop, which is the crop
     * copied for each pass.
     */
    public Rect sourceCrop = new Rect();
    public Rect destCrop = new Rect();
    /**
     * updateTransform sets analysisMatrix to baseMatrix concatenated with the rotation mapping.
     */
    public Matrix baseMatrix = new Matrix();
    public Matrix analysisMatrix = new Matrix();
    public Executor executor;
    /**
     * Guards the executor, callback, processor, writer, buffers, crops and matrices, so that
     * analyzeImage reads them as one consistent snapshot.
     */
    public final Object lock = new Object();
    public boolean isAnalysisEnabled = true;
    public volatile boolean useTargetRotation;
    public volatile boolean needsCopy;
    public volatile int targetRotation;
    /**
     * Rotation used on the previous analyzeImage call. A frame whose rotation differs from it
     * rebuilds the processor.
     */
    public volatile int lastRotation;
    public u3a06_2 imageProcessor;
    public ImageAnalysis.Analyzer analyzer;

    @Override
    public final void analyze(ImageReferenceHolder imageReference) {
        u42ac_2 imageProxy;
        // An IllegalStateException from acquiring or handling the frame is logged and dropped. Any
        // other exception propagates to the caller.
        try {
            imageProxy = acquireImage(imageReference);
            if (imageProxy != null) {
                onImage(imageProxy);
            }
        } catch (IllegalStateException e) {
            Logger.w("ImageAnalysisAnalyzer", "Failed to acquire image.", e);
        }
    }

    /**
     * Returning null skips the frame, since onImage is then not called.
     */
    public abstract u42ac_2 acquireImage(ImageReferenceHolder imageReference);

    public abstract void onImage(u42ac_2 imageProxy);

    public abstract void onDetached();

    public final ListenableFuture<Void> analyzeImage(u42ac_2 imageProxy) {
        int rotation;
        // Rotation is read once, so the rest of the call uses one value even if targetRotation
        // changes concurrently.
        if (this.useTargetRotation) {
            rotation = this.targetRotation;
        } else {
            rotation = 0;
        }
        Executor executor2;
        ImageAnalysis.Analyzer analyzer2;
        boolean z;
        u3a06_2 imageProcessor2;
        ImageWriter imageWriter2;
        ByteBuffer byteBuffer;
        ByteBuffer byteBuffer2;
        ByteBuffer byteBuffer3;
        ByteBuffer byteBuffer4;
        synchronized (this.lock) {
            executor2 = this.executor;
            analyzer2 = this.analyzer;
            // A rebuild happens only when target rotation is in use and the rotation changed. For
            // example, with lastRotation 0, a frame at 90 rebuilds, but the next frame at 90 does
            // not.
            z = this.useTargetRotation && rotation != this.lastRotation;
            if (z) {
                recreateImageProcessor(imageProxy, rotation);
            }
            if (this.useTargetRotation) {
                ensureBuffers(imageProxy);
            }
            imageProcessor2 = this.imageProcessor;
            imageWriter2 = this.imageWriter;
            byteBuffer = this.rgbaBuffer;
            byteBuffer2 = this.yPlane;
            byteBuffer3 = this.uPlane;
            byteBuffer4 = this.vPlane;
        }
        // The snapshot is checked outside the lock. A missing callback or executor, or disabled
        // analysis, returns an already-failed future before any conversion runs.
        if (analyzer2 == null || executor2 == null || !this.isAnalysisEnabled) {
            return new ImmediateFuture.ImmediateFailedFuture<>(new ProcessingException("No analyzer or executor currently set."));
        }
        u42ac_2 convertToRgba = null;
        // With no processor, nothing is converted and the original image is analyzed.
        if (imageProcessor2 != null) {
            if (this.outputFormat == 2) {
                convertToRgba = ImageProcessingUtil.䊬(imageProxy, imageProcessor2, byteBuffer, rotation, this.needsCopy);
            } else if (this.outputFormat == 1) {
                // Format 1 needs the writer and all three plane buffers. If any of them is null,
                // convertToRgba stays null and the original image is used.
                if (this.needsCopy) {
                    ImageProcessingUtil.Ѓ(imageProxy);
                }
                if (!(imageWriter2 == null || byteBuffer2 == null || byteBuffer3 == null || byteBuffer4 == null)) {
                    convertToRgba = ImageProcessingUtil.㒩(imageProxy, imageProcessor2, imageWriter2, byteBuffer2, byteBuffer3, byteBuffer4, rotation);
                } else {
                    convertToRgba = null;
                }
            }
        }
        // Without a converted image the original one is analyzed.
        boolean z2 = convertToRgba == null;
        if (z2) {
            convertToRgba = imageProxy;
        }
        Rect rect2 = new Rect();
        Matrix matrix2 = new Matrix();
        synchronized (this.lock) {
            // The transform is recomputed only on a rotation change that produced a converted
            // image, using the sizes of the source and converted images.
            if (z && !z2) {
                updateTransform(imageProxy.getWidth(), imageProxy.getHeight(), convertToRgba.getWidth(), convertToRgba.getHeight());
            }
            // Recorded even when conversion returned null, so the next frame at the same rotation
            // does not rebuild again.
            this.lastRotation = rotation;
            // The task receives copies taken under the lock, which later updateTransform calls
            // cannot alter.
            rect2.set(this.destCrop);
            matrix2.set(this.analysisMatrix);
        }
        return CallbackToFutureAdapter.getFuture(new AnalysisTask(this, executor2, imageProxy, matrix2, convertToRgba, rect2, analyzer2));
    }

    /**
     * With targetRotation 0 the matrix stays identity, so destCrop equals sourceCrop rounded to
     * integers. Otherwise the mapping sends source pixels to the unit rectangle, rotates them by
     * targetRotation, and scales them to the processed size. analyzeImage calls this method while
     * holding lock.
     */
    public final void updateTransform(int imageWidth, int imageHeight, int processedWidth, int processedHeight) {
        int targetRotation2 = this.targetRotation;
        Matrix matrix = new Matrix();
        if (targetRotation2 > 0) {
            matrix.setRectToRect(
                    new RectF(0.0f, 0.0f, (float) imageWidth, (float) imageHeight),
                    RectConstants.UNIT_RECT,
                    Matrix.ScaleToFit.FILL);
            matrix.postRotate((float) targetRotation2);
            Matrix matrix2 = new Matrix();
            matrix2.setRectToRect(
                    RectConstants.UNIT_RECT,
                    new RectF(0.0f, 0.0f, (float) processedWidth, (float) processedHeight),
                    Matrix.ScaleToFit.FILL);
            matrix.postConcat(matrix2);
        }
        RectF rectF = new RectF(this.sourceCrop);
        matrix.mapRect(rectF);
        Rect rect = new Rect();
        // round takes each float edge to the nearest integer, for example 10.6 becomes 11.
        rectF.round(rect);
        this.destCrop = rect;
        this.analysisMatrix.setConcat(this.baseMatrix, matrix);
    }

    /**
     * Sizes follow a quarter-size chroma layout. A 640x480 frame gets a 307200-byte Y buffer and
     * 76800-byte U and V buffers, while RGBA takes 4 bytes per pixel, or 1228800. Buffers are
     * allocated here only when null, so a later larger frame reuses the first sizes. Each call
     * rewinds the plane buffers to position 0.
     */
    public final void ensureBuffers(u42ac_2 imageProxy) {
        if (this.outputFormat == 1) {
            if (this.yPlane == null) {
                this.yPlane = ByteBuffer.allocateDirect(imageProxy.getWidth() * imageProxy.getHeight());
            }
            this.yPlane.position(0);
            if (this.uPlane == null) {
                this.uPlane =
                        ByteBuffer.allocateDirect((imageProxy.getWidth() * imageProxy.getHeight()) / 4);
            }
            this.uPlane.position(0);
            if (this.vPlane == null) {
                this.vPlane =
                        ByteBuffer.allocateDirect((imageProxy.getWidth() * imageProxy.getHeight()) / 4);
            }
            this.vPlane.position(0);
        } else if (this.outputFormat == 2
                && this.rgbaBuffer == null) {
            this.rgbaBuffer = ByteBuffer.allocateDirect(imageProxy.getWidth() * imageProxy.getHeight() * 4);
        }
    }

    /**
     * Does nothing while no processor exists. Otherwise it calls Ҡ on the old processor, reads Э
     * and 㨆 from it, and builds a new one from the frame size. Width and height are swapped for 90
     * or 270, so a 640x480 frame at 90 gets 480x640. For format 1, the writer is closed and
     * reopened on the new processor's surface.
     */
    public final void recreateImageProcessor(u42ac_2 imageProxy, int rotation) {
        if (this.imageProcessor != null) {
            this.imageProcessor.Ҡ();
            int imageProcessWidth = imageProxy.getWidth();
            int imageProcessHeight = imageProxy.getHeight();
            int i = this.imageProcessor.Э();
            int maxImages = this.imageProcessor.㨆();
            boolean swapDimensions = rotation == 90 || rotation == 270;
            if (swapDimensions) {
                int swapped = imageProcessWidth;
                imageProcessWidth = imageProcessHeight;
                imageProcessHeight = swapped;
            }
            this.imageProcessor = new u3a06_2(u35ad_2.Ҡ(imageProcessWidth, imageProcessHeight, i, maxImages));
            if (this.outputFormat == 1) {
                if (this.imageWriter != null) {
                    this.imageWriter.close();
                }
                this.imageWriter =
                        ImageWriter.newInstance(this.imageProcessor.getSurface(), this.imageProcessor.㨆());
            }
        }
    }
}
