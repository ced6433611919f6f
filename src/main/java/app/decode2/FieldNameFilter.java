/*
 * Gson exclusion strategy that drops every field whose name exactly matches one of the given
 * names, while never excluding a class as a whole.
 */
package app.decode2;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.Arrays;

public final class FieldNameFilter implements ExclusionStrategy {
    public final String[] names;

    public FieldNameFilter(String[] names) {
        this.names = names;
    }

    @Override
    public final boolean shouldSkipField(FieldAttributes testDescription) {
        // The name is checked by a linear scan of the array for every field Gson inspects, so
        // matching is case-sensitive and needs the full field name.
        return Arrays.asList(this.names).contains(testDescription.getName());
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
