/*
 * Subclass of u18d4_2 that adds nothing; its one constructor hands the given message straight to
 * the superclass constructor.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u144d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u156d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u18d4_2;

public final class BarcodeWrapperC extends u18d4_2 implements u144d_2 {
    public BarcodeWrapperC(u156d_2 message) {
        super(message);
    }
}
