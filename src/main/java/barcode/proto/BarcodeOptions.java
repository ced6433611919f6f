/*
 * Message type with five strings and two OptionsConfig references, each read through a getter. The
 * config getters substitute OptionsConfig's default instance while a field is null. Its ゎ method
 * follows BarcodeFormatInfo's op dispatch, but op 0 always answers 1 and op 4 yields a
 * BarcodeOptionsBuilder. Ops without a case return null and store nothing.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u144d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u156d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ua89_2;

public final class BarcodeOptions extends u156d_2 implements u144d_2 {
    private String hintText_ = "";
    private String displayName_ = "";
    private OptionsConfig primaryConfig_;
    private OptionsConfig secondaryConfig_;
    private int bitField;
    private String versionName_ = "";
    private String modelName_ = "";
    private String labelText_ = "";
    private static final BarcodeOptions defaultInstance;

    public final String getDisplayName() {
        return this.displayName_;
    }

    public final String getHintText() {
        return this.hintText_;
    }

    public final String getLabelText() {
        return this.labelText_;
    }

    public final String getModelName() {
        return this.modelName_;
    }

    public final OptionsConfig getPrimaryConfig() {
        // The constructor never assigns this field, so a fresh instance returns OptionsConfig's
        // default here.
        OptionsConfig config = this.primaryConfig_;
        if (config == null) {
            config = OptionsConfig.getDefaultInstance();
        }
        return config;
    }

    @Override
    public final Object ゎ(int i, u156d_2 message) {
        int op = i - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op == 4) {
                        return new BarcodeOptionsBuilder(defaultInstance);
                    }
                    if (op != 5) {
                        // Op 1 and any op above 5 end here with no side effect.
                        return null;
                    }
                    return defaultInstance;
                }
                return new BarcodeOptions();
            }
            // Eight entries, as many as the instance fields; they are handed with the default
            // instance to ua89_2.
            Object[] objects = {"", "", "", "", "", "", "", ""};
            BarcodeOptions barcodeOptions = defaultInstance;
            return new ua89_2(barcodeOptions, "", objects);
        }
        // No state byte is kept in this type, so op 0 answers 1 on every call.
        return (byte) 1;
    }

    public final OptionsConfig getSecondaryConfig() {
        OptionsConfig config = this.secondaryConfig_;
        if (config == null) {
            config = OptionsConfig.getDefaultInstance();
        }
        return config;
    }

    public final String getVersionName() {
        return this.versionName_;
    }

    static {
        // Built once at class load, stored, then passed with the class to u156d_2.ࣄ;
        // getDefaultInstance returns this object.
        BarcodeOptions barcodeOptions = new BarcodeOptions();
        defaultInstance = barcodeOptions;
        u156d_2.ࣄ(BarcodeOptions.class, barcodeOptions);
    }

    public static BarcodeOptions getDefaultInstance() {
        return defaultInstance;
    }
}
