/*
 * Accepts an integer only when it is 0, 1, 2, 3 or 4; an instance sits in BarcodeFormatInfo's op 2
 * object table.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3560_2;

public final class BarcodeFormatFilter implements u3560_2 {
    public static final BarcodeFormatFilter INSTANCE = new BarcodeFormatFilter();
    @Override
    public final boolean Ѓ(int i) {
        if (!(i == 0 || i == 1 || i == 2 || i == 3 || i == 4)) {
            return false;
        }
        return true;
    }
}
