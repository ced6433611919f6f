/*
 * Parcelable object that reports whether it is enabled.
 */
package app.list;

import android.os.Parcelable;

public interface Toggleable extends Parcelable {

    boolean isEnabled();

}
