package app.decode2;

import com.google.android.gms.internal.ads.u2162;

import java.lang.reflect.Field;

import app.filter.FieldFilter;

public final class FieldNameFilter implements FieldFilter {
    public final String[] names;

    public FieldNameFilter(String[] names) {
        this.names = names;
    }

    @Override
    public final boolean matches(u2162 testDescription) {
        // Matches by field name alone, so equally named fields of different classes both match.
        return Events.ArrayUtils.contains(this.names, ((Field) testDescription.㭌).getName());
    }
}
