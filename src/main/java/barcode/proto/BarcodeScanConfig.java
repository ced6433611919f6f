/*
 * Message type bundling scan settings: integer codes, strings, nested message references, two
 * lists and a bit field of presence flags. Getters for nested messages fall back to each type's
 * default instance when the field is null. The hasFlag methods each test one bit of bitField, and
 * the code getters convert raw ints through a helper and report 0 as 1. setItem writes into
 * itemList, first replacing the list when Э reports false. ゎ uses the same op dispatch as the
 * other messages, with a state byte.
 */
package barcode.proto;

import com.google.android.gms.internal.measurement.u356e_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u144d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u156d_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u1f7c_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3913_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3b89_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3e9c_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3f09_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u9aa_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ua89_2;
import com.google.android.gms.internal.play_billing.u2c7a_2;

public final class BarcodeScanConfig extends u156d_2 implements u144d_2 {

    private static final BarcodeScanConfig DEFAULT_INSTANCE;
    private int sizeCode;
    private double ratio;
    private String textValue;
    private u3e9c_2 defaultKind;
    private boolean enabled;
    private SecondaryInfo secondaryInfo;
    private BarcodeFormatInfo formatInfo;
    private u1f7c_2 fallbackList;
    private ScanTypeInfo typeRef;
    private u3e9c_2 itemKind;
    private u3913_2 valueRef;
    private u3f09_2 detail;
    private CoroutineContext context;
    private byte memoizedState = 2;
    private int bitField;
    private u1f7c_2 itemList;
    private BarcodeOptions optionsRef;
    private FlagInfo flagInfo;
    private String sourceName = "";
    private OptionalInfo optionalInfo;
    private FormatDetails formatRef;
    private int formatLevel;
    private ScaleInfo scaleRef;
    private ContextualStore primaryInfo;

    /**
     * Static entry point so code outside the class can write an element; it forwards straight to
     * the private helper.
     */
    public static void setItem(BarcodeScanConfig config, int index, DebugLog value) {
        config.setItemListInternal(index, value);
    }

    public final BarcodeOptions getOptions() {
        // The constructor leaves this field null, so a fresh instance returns BarcodeOptions'
        // default here.
        BarcodeOptions barcodeOptions = this.optionsRef;
        if (barcodeOptions == null) {
            barcodeOptions = BarcodeOptions.getDefaultInstance();
        }
        return barcodeOptions;
    }

    public final FormatDetails getFormat() {
        FormatDetails formatDetails = this.formatRef;
        if (formatDetails == null) {
            formatDetails = FormatDetails.getDefaultInstance();
        }
        return formatDetails;
    }

    public final boolean hasFlagH() {

        // The hasFlag bits are not in letter order: I=32, J=64, K=128, L=256, M=512, P=1024,
        // H=2048, O=4096, N=8192.
        boolean isSet = (this.bitField & 2048) != 0;
        return isSet;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final ContextualStore getPrimaryInfo() {
        ContextualStore contextualStore = this.primaryInfo;
        if (contextualStore == null) {
            contextualStore = ContextualStore.getDefaultInstance();
        }
        return contextualStore;
    }

    public final OptionalInfo getOptionalInfo() {
        OptionalInfo info = this.optionalInfo;
        if (info == null) {
            info = OptionalInfo.getDefaultInstance();
        }
        return info;
    }

    public final boolean hasFlagI() {
        // Example: bitField 0x860 (2048 + 64 + 32) makes hasFlagH, hasFlagJ and hasFlagI true and
        // the others false.
        boolean isSet = (this.bitField & 32) != 0;
        return isSet;
    }

    public final u3f09_2 getDetail() {
        u3f09_2 detailValue = this.detail;
        return detailValue == null ? u3f09_2.㖭() : detailValue;
    }

    public final boolean hasFlagJ() {
        boolean isSet = (this.bitField & 64) != 0;
        return isSet;
    }

    public final boolean hasFlagK() {
        boolean isSet = (this.bitField & 128) != 0;
        return isSet;
    }

    public final int getFormatLevel() {
        // The raw int passes through u356e_2.ᙢ, the helper BarcodeTypeFilter also uses. A result
        // of 0 is reported as 1, so callers never get 0.
        int level = u356e_2.ᙢ(this.formatLevel);
        if (level == 0) {
            return 1;
        }
        return level;
    }

    public final u3e9c_2 getItemKind() {
        return this.itemKind;
    }

    public final int getItemCount() {
        // Counts the list itemList holds now; until setItem swaps it, that is the initial list
        // shared with fallbackList.
        return this.itemList.size();
    }

    public final boolean hasFlagL() {
        boolean isSet = (this.bitField & 256) != 0;
        return isSet;
    }

    @Override
    public final Object ゎ(int i, u156d_2 message) {
        int op = i - 1;
        if (op != 0) {
            if (op == 2) {
                // The table names the BarcodeTypeFilter and SizeCodeFilter instances and
                // DebugLog.class twice; DebugLog is the element type setItem writes.
                return new ua89_2(DEFAULT_INSTANCE, "", new Object[]{"", "", BarcodeTypeFilter.INSTANCE, "", "", "", SizeCodeFilter.INSTANCE, "", "", "", "", "", "", "", DebugLog.class, "", "", DebugLog.class, "", "", "", "", "", "", "", "", ""});
            }
            if (op == 3) {
                return new BarcodeScanConfig();
            }
            if (op == 4) {
                return new BarcodeScanConfigBuilder(DEFAULT_INSTANCE);
            }
            if (op != 5) {
                // Op 1 and any op above 5 land here. The state byte becomes 1 when a message is
                // given and 0 for null, and op 0 returns it.
                this.memoizedState = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return this.memoizedState;
    }

    public final CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        return coroutineContext == null ? CoroutineContext.getDefaultInstance() : coroutineContext;
    }

    public final boolean hasFlagM() {
        boolean isSet = (this.bitField & 512) != 0;
        return isSet;
    }

    public final int getSizeValue() {
        // Same pattern as getFormatLevel, but through u2c7a_2.ᙢ.
        int size = u2c7a_2.ᙢ(this.sizeCode);
        if (size == 0) {
            return 1;
        }
        return size;
    }

    public final boolean hasFlagN() {
        boolean isSet = (this.bitField & 8192) != 0;
        return isSet;
    }

    public final BarcodeFormatInfo getFormatInfo() {
        BarcodeFormatInfo formatInfo = this.formatInfo;
        if (formatInfo == null) {
            formatInfo = BarcodeFormatInfo.getDefaultInstance();
        }
        return formatInfo;
    }

    public final u1f7c_2 getItemList() {
        // Returns the field itself. If setItem later stores the list returned by 㨆, a reference
        // taken earlier may not be the one written to.
        return this.itemList;
    }

    public final SecondaryInfo getSecondaryInfo() {
        SecondaryInfo info = this.secondaryInfo;
        return info == null ? SecondaryInfo.getDefaultInstance() : info;
    }

    public final boolean hasFlagO() {
        boolean isSet = (this.bitField & 4096) != 0;
        return isSet;
    }

    public final FlagInfo getFlagInfo() {
        FlagInfo info = this.flagInfo;
        return info == null ? FlagInfo.getDefaultInstance() : info;
    }

    public final boolean hasFlagP() {
        boolean isSet = (this.bitField & 1024) != 0;
        return isSet;
    }

    public BarcodeScanConfig() {
        // itemList and fallbackList start as the same list object, and itemKind and defaultKind
        // likewise share u3e9c_2.㭌.
        u1f7c_2 emptyList = u9aa_2.㲦;
        this.itemList = emptyList;
        this.valueRef = u3b89_2.㲦;
        this.textValue = "";
        this.fallbackList = emptyList;
        // enabled starts true rather than Java's default false.
        this.enabled = true;
        u3e9c_2 empty = u3e9c_2.㭌;
        this.itemKind = empty;
        this.defaultKind = empty;
    }

    private void setItemListInternal(int i, DebugLog barcodeItem) {
        if (!this.itemList.Э()) {
            int size = this.itemList.size();
            // Example: size 0 asks 㨆 for 10 and size 6 asks for 12, so capacity starts at 10 and
            // then doubles.
            this.itemList = this.itemList.㨆(size == 0 ? 10 : size + size);
        }
        // Runs after the possible swap, so the write goes to the list now held in itemList.
        this.itemList.set(i, barcodeItem);
    }

    static {
        // Created at class load, stored as DEFAULT_INSTANCE and passed with the class to
        // u156d_2.ࣄ; ops 2, 4 and 5 use it.
        BarcodeScanConfig barcodeScanConfig = new BarcodeScanConfig();
        DEFAULT_INSTANCE = barcodeScanConfig;
        u156d_2.ࣄ(BarcodeScanConfig.class, barcodeScanConfig);
    }
}
