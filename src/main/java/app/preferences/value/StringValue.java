/*
 * Wraps a String so that the parent type's methods return it: ᒄ yields the text for any argument,
 * and 㒩 reports isArray.
 */
package app.preferences.value;

import androidx.datastore.preferences.protobuf.u1484_2;

public final class StringValue extends u1484_2 {
    public final String text;
    public final boolean isArray;

    public StringValue(String str)
    {
        this.text = str;
        // A String's class is never an array type, so isArray is false for every input, null
        // included.
        this.isArray = str == null ? false : str.getClass().isArray();
    }

    @Override
    public final Object ᒄ(Object obj) {
        return text;
    }

    @Override
    public final boolean 㒩() {
        return isArray;
    }
}
