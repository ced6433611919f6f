/*
 * A parcelable holding a flag, an app event listener and a second binder. The constructor turns
 * the first binder into an AppEventListener. writeToParcel writes the three values as fields 1 to
 * 3, and ListenerParcelCreator reads those same field numbers back into this constructor, so the
 * two must change together.
 */
package app.widget;

import com.google.android.gms.internal.ads.u185c;
import com.google.android.gms.internal.measurement.u4093_2;

import app.adclient.AppEventListener;
import app.adclient.ConfigBuilder;
import app.parcels.ParcelableBase;

@java.lang.Deprecated
public final class AppEventListenerParcel extends ParcelableBase {
    /**
     * Android finds a Parcelable's public static CREATOR field to rebuild instances; here it is
     * ListenerParcelCreator.
     */
    public static final android.os.Parcelable.Creator<app.widget.AppEventListenerParcel> CREATOR = new app.widget.ListenerParcelCreator();
    public final boolean enabled;
    public final AppEventListener listener;
    public final android.os.IBinder binder;

    public AppEventListenerParcel(boolean z, android.os.IBinder iBinder, android.os.IBinder iBinder2) {
        this.enabled = z;
        AppEventListener appEventListener;
        // A null binder leaves listener null. Otherwise a local object under the given interface
        // descriptor is used as is if it is an AppEventListener; any other result, including null,
        // is wrapped in a new ConfigBuilder built from the binder.
        if (iBinder != null) {
            int i = u185c.㭌;
            android.os.IInterface localSettingsInstance = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            appEventListener = (localSettingsInstance instanceof AppEventListener) ? (AppEventListener) localSettingsInstance : new ConfigBuilder(iBinder);
        } else {
            appEventListener = null;
        }
        this.listener = appEventListener;
        this.binder = iBinder2;
    }

    @Override
    public final void writeToParcel(android.os.Parcel parcel, int flags) {
        // The value from this opening call is passed to the closing call at the end, so every
        // field write must sit between them.
        int customConfig = u4093_2.Ѱ(parcel, 20293);
        u4093_2.Ꭾ(parcel, 1, 4);
        // The flag goes out as field 1, written as the int 1 or 0.
        parcel.writeInt((this.enabled ? 1 : 0));
        android.os.IInterface o = this.listener;
        // A null listener writes a null binder, and the creator then passes null back so listener
        // stays null.
        u4093_2.㒩(parcel, 2, o == null ? null : o.asBinder());
        u4093_2.㒩(parcel, 3, this.binder);
        u4093_2.ത(parcel, customConfig);
    }
}
