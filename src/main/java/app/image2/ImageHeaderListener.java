/*
 * Configures an Android ImageDecoder once the image header is known, using options captured at
 * construction. It picks a hardware or software allocator, may lower memory use, and makes partial
 * images abort the decode. It then scales the source size by the strategy's factor to set the
 * target size and chooses a target color space by SDK level. Requested dimensions equal to
 * Integer.MIN_VALUE mean the image's own dimension.
 */
package app.image2;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import colorspace.WideGamutSpaces;

import options.BitmapFormat;
import options.ColorSpacePreference;
import options.DecodeOptions;
import options.OptionKey;

import sampling.DecodeKeys;
import sampling.HardwarePolicy;
import sampling.ScalingStrategy;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    /**
     * Taken from HardwarePolicy.instance() when the listener is built, so every header callback on
     * this listener asks the same policy.
     */
    public final HardwarePolicy allocationPolicy = HardwarePolicy.instance();
    public final boolean allowHardware;
    public final ColorSpacePreference colorSpace;
    public final BitmapFormat decodeFormat;
    public final int requestedHeight;
    public final int requestedWidth;
    public final ScalingStrategy sizeStrategy;

    public ImageHeaderListener(int requestedWidth, int requestedHeight, DecodeOptions context) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.decodeFormat = context.get(DecodeKeys.FORMAT);
        this.sizeStrategy = context.get(ScalingStrategy.OPTION);
        OptionKey<Boolean> hardwareOption = DecodeKeys.ALLOW_HARDWARE;
        // A missing ALLOW_HARDWARE option counts as false rather than causing an unboxing failure.
        this.allowHardware = context.get(hardwareOption) != null && context.get(hardwareOption).booleanValue();
        this.colorSpace = context.get(DecodeKeys.COLOR_SPACE);
    }

    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {

        // ImageDecoder allocator 3 is ALLOCATOR_HARDWARE and 1 is ALLOCATOR_SOFTWARE, so the
        // policy's answer decides where pixel memory lives.
        if (this.allocationPolicy.allowsHardware(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            decoder.setAllocator(3);
        } else {
            decoder.setAllocator(1);
        }

        // Policy 0 is MEMORY_POLICY_LOW_RAM, which lets the decoder use a smaller pixel format;
        // other formats keep the decoder's default.
        if (this.decodeFormat == BitmapFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(0);
        }

        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
            @Override
            public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
                // Returning false makes ImageDecoder fail with the exception instead of returning
                // an incomplete image.
                return false;
            }
        });
        Size size = info.getSize();
        int rw = this.requestedWidth;
        // Integer.MIN_VALUE stands for "use the source size", so that axis is passed unchanged to
        // the strategy.
        int width = rw == Integer.MIN_VALUE ? size.getWidth() : rw;
        int rh = this.requestedHeight;
        int height = rh == Integer.MIN_VALUE ? size.getHeight() : rh;
        // Both axes use the same factor, keeping the aspect ratio: a 4000x3000 source with a
        // factor of 0.25 gives a 1000x750 target.
        float scale = this.sizeStrategy.scaleFactor(size.getWidth(), size.getHeight(), width, height);
        int targetWidth = Math.round(size.getWidth() * scale);
        int targetHeight = Math.round(size.getHeight() * scale);
        // the sizes are read here but nothing is logged
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        // Set after any logging check, so the check has no effect on the decode.
        decoder.setTargetSize(targetWidth, targetHeight);
        ColorSpacePreference color = this.colorSpace;
        // With no color space option the decoder keeps its own default.
        if (color != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 28 and later Display P3 is chosen only when it was requested and the source
            // reports a wide-gamut space; every other case gets the value from u403_2.Ѓ().
            if (sdkInt >= 28) {
                decoder.setTargetColorSpace(ColorSpace.get(color == ColorSpacePreference.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut() ? WideGamutSpaces.displayP3() : com.google.android.material.drawable.u403_2.Ѓ()));
            } else if (sdkInt >= 26) {
                // On API 26 and 27 the source gamut is not checked and the u403_2.Ѓ() value is
                // always used.
                decoder.setTargetColorSpace(ColorSpace.get(com.google.android.material.drawable.u403_2.Ѓ()));
            }
        }
    }
}
