/*
 * Accepts only 0, 1 and 2, a narrower range than BarcodeFormatFilter, which also allows 3 and 4.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3560_2;

public final class SmallFormatFilter implements u3560_2 {
    public static final SmallFormatFilter INSTANCE = new SmallFormatFilter();
    @Override
    public final boolean Ѓ(int i) {
        if (i == 0 || i == 1 || i == 2) {
            return true;
        }
        return false;
    }
}
