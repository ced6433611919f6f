package appset;

/**
 * Holds a default flags value fixed at zero when the class loads.
 */
public final class AppSetFlags {
    public static final int DEFAULT_FLAGS;

    static {
        int flags = 0;
        DEFAULT_FLAGS = flags;
        Class<AppSetFlags> cls = AppSetFlags.class;
        ClassLoader loader = cls.getClassLoader();
    }
}
