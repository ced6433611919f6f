package app.bootstrap;

import com.google.android.gms.internal.ads.u79c;

import startup.Initializer;

/**
 * Initializer whose static block runs its registration once, when the class is first loaded.
 */
public final class ServiceInitializer implements Initializer {
    public static final ServiceInitializer instance = new ServiceInitializer();

    static {
        // Nests five EntityType entries around a seed entry and hands the result on.
        u79c.Э(CameraEntity.of(EntityType.class, ThreadNames.with(CameraEntity.of(EntityType.class, ThreadNames.with(CameraEntity.of(EntityType.class, ThreadNames.with(CameraEntity.of(EntityType.class, ThreadNames.with(CameraEntity.of(EntityType.class, new SeedEntry(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void initialize(Object target, Object context) {
        // A target that is not a CameraConfig fails here with ClassCastException before the throw
        // below is reached.
        CameraConfig stateHolder = (CameraConfig) target;
        // Always throws a NullPointerException.
        throw null;
    }
}
