package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u144d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u156d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u18d4_2;

public final class BarcodeWrapperB extends u18d4_2 implements u144d_2 {
    // always fails; only the constructor taking a message is usable
    public BarcodeWrapperB() {
        super(null);
        throw null;
    }

    public BarcodeWrapperB(u156d_2 message) {
        super(message);
    }
}
