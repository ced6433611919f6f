/*
 * Builds a class-keyed map from a set of handles, each of which wraps a lazy value.
 */
package app.model;

import java.util.HashMap;
import java.util.Set;

import providers.LazyValue;

public final class ModelRegistry {

    public static final class ModelHandle {
        public final LazyValue model;

        public ModelHandle(LazyValue model) {
            this.model = model;
        }
    }

    public final HashMap models = new HashMap();

    public ModelRegistry(Set<ModelHandle> handles) {
        for (ModelHandle handle : handles) {
            // A null handle fails here with NullPointerException.
            handle.getClass();
            // The key is the same on every pass, so only the model of the last handle iterated
            // remains.
            this.models.put(RemoteModelOptions.class, handle.model);
        }
    }
}
