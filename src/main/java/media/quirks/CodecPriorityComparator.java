/*
 * Orders capture request entries so that the entry's implementation class decides its position.
 */
package media.quirks;

import android.media.MediaCodec;

import java.util.Comparator;

import app.camera.CaptureRequestConfig;

import camera.analysis.ImageUseCase;

/**
 * Comparator that orders entries by their implementation class:
 * [ImageUseCase] first, then any other class, then [MediaCodec].
 */
public final class CodecPriorityComparator implements Comparator<CaptureRequestConfig.Entry> {
    public final SurfaceOrderQuirkHolder surfaceOrderHolder;

    public CodecPriorityComparator(SurfaceOrderQuirkHolder surfaceOrderHolder) {
        this.surfaceOrderHolder = surfaceOrderHolder;
    }

    @Override
    public final int compare(CaptureRequestConfig.Entry s1, CaptureRequestConfig.Entry s2) {
        Class<?> c1 = s1.getEntry().implementationClass;
        // Rank 0 for ImageUseCase, 2 for MediaCodec, 1 for any other class, including null.
        int p1 = c1 == MediaCodec.class ? 2
                              : c1 == ImageUseCase.class   ? 0 : 1;
        Class<?> c2 = s2.getEntry().implementationClass;
        int p2 = c2 == MediaCodec.class ? 2
                              : c2 == ImageUseCase.class   ? 0 : 1;
        // The rank difference stays within -2..2, so it cannot overflow; MediaCodec against
        // ImageUseCase gives 2-0 = 2, which places ImageUseCase first, and equal ranks compare as
        // 0.
        return p1 - p2;
    }
}
