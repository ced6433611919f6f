/*
 * Orders RowToken values and is Parcelable, so it can travel in a Parcel.
 */
package app.list;

import android.os.Parcelable;

import java.util.Comparator;

import app.markup.RowToken;

public interface RowComparator extends Comparator<RowToken>, Parcelable {

}
