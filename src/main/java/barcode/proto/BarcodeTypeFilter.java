/*
 * Accepts an integer when u356e_2.ᙢ maps it to a nonzero value, the same helper getFormatLevel
 * uses.
 */
package barcode.proto;

import com.google.android.gms.internal.measurement.u356e_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3560_2;

public final class BarcodeTypeFilter implements u3560_2 {
    public static final BarcodeTypeFilter INSTANCE = new BarcodeTypeFilter();
    @Override
    public final boolean Ѓ(int i) {
        if (u356e_2.ᙢ(i) != 0) {
            return true;
        }
        return false;
    }
}
