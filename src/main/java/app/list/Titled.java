/*
 * Parcelable source of a text label for each position.
 */
package app.list;

import android.os.Parcelable;

public interface Titled extends Parcelable {

    String getLabel(int position);

}
