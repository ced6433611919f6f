/*
 * Message type holding a format code, two strings, a flag and a bit field, with one default
 * instance built when the class loads. Its ゎ method works on i - 1: op 0 returns the state byte,
 * and op 2 returns a ua89_2 built from the default, an empty string and a table that includes
 * BarcodeFormatFilter. Op 3 returns a new instance, op 4 a BarcodeWrapperD and op 5 the default.
 * getFormatKind turns the raw code into a kind that is never zero.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u144d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u156d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ua89_2;

public final class BarcodeFormatInfo extends u156d_2 implements u144d_2 {
    private int formatCode;
    private byte memoizedState = 2;
    private String valueName = "";
    private int bitField;
    private String codeName = "";
    private boolean flagSet;
    private static final BarcodeFormatInfo defaultInstance;

    public static BarcodeFormatInfo getDefaultInstance() {
        return defaultInstance;
    }

    // maps the stored code 0..4 to 1..5; anything else counts as 1
    public final int getFormatKind() {
        int i = this.formatCode;
        // Example: code 3 fails the first three tests and yields 4, while code 9 fails all five
        // and yields 0.
        int kind = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? 0 : 5 : 4 : 3 : 2 : 1;
        if (kind == 0) {
            return 1;
        }
        return kind;
    }

    public final String getCodeName() {
        return this.codeName;
    }

    public final String getValueName() {
        return this.valueName;
    }

    @Override
    public final Object ゎ(int i, u156d_2 message) {
        int op = i - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op == 4) {
                        return new BarcodeWrapperD(defaultInstance);
                    }
                    if (op != 5) {
                        // Reached for op 1 and for any op above 5. The state becomes 1 when a
                        // message is passed and 0 for null, and later op 0 calls return it.
                        this.memoizedState = message == null ? (byte) 0 : (byte) 1;
                        return null;
                    }
                    return defaultInstance;
                }
                return new BarcodeFormatInfo();
            }
            Object[] objects = {"", "", "", BarcodeFormatFilter.INSTANCE, "", ""};
            BarcodeFormatInfo barcodeFormatInfo = defaultInstance;
            return new ua89_2(barcodeFormatInfo, "", objects);
        }
        return this.memoizedState;
    }

    static {
        BarcodeFormatInfo barcodeFormatInfo = new BarcodeFormatInfo();
        defaultInstance = barcodeFormatInfo;
        u156d_2.ࣄ(BarcodeFormatInfo.class, barcodeFormatInfo);
    }
}
