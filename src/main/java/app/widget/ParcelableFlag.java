/*
 * A parcelable wrapping one boolean, written as field 1 and read back by ParcelCreator.
 */
package app.widget;

import android.os.Parcelable;

import com.google.android.gms.internal.measurement.u4093_2;

import app.parcels.ParcelableBase;

public final class ParcelableFlag extends ParcelableBase {


    public static final Parcelable.Creator<ParcelableFlag> CREATOR = new app.widget.ParcelCreator();
    public final boolean enabled;

    public ParcelableFlag(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void writeToParcel(android.os.Parcel out, int index) {
        // The opening call's result goes to the closing call, bracketing the single write; the
        // flag is written as the int 1 or 0 to match ParcelCreator's field 1.
        int conf = u4093_2.Ѱ(out, 20293);
        u4093_2.Ꭾ(out, 1, 4);
        out.writeInt((this.enabled ? 1 : 0));
        u4093_2.ത(out, conf);
    }
}
