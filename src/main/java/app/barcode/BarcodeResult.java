/*
 * Read-only view of one scanned barcode: numeric format codes, raw text and bytes, bounding
 * rectangle and corner points, plus getters named for SMS, URL, email, phone, Wi-Fi, location,
 * contact and calendar content that return app.text.Records types.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import app.text.Records;

public interface BarcodeResult {

    int getValueFormat();

    int getFormat();

    Records.Section getSms();

    Rect getBounds();

    Records.Coordinates getContactInfo();

    Point[] getCornerPoints();

    Records.NamePair getUrl();

    Records.CountedName getEmail();

    Records.Entry getGeoPoint();

    Records.TextRecord getPhone();

    byte[] getRawBytes();

    Records.KeyValue getWifi();

    String getRawValue();

    Records.Layout getCalendarEvent();

}
