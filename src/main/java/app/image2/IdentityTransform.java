/*
 * Provides an ImageTransform that leaves every resource untouched, shared through a single static
 * instance whatever the type parameter.
 */
package app.image2;

import android.content.Context;

import java.security.MessageDigest;

import options.ImageTransform;

import resources.DecodedResource;

public final class IdentityTransform<T> implements ImageTransform<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    /**
     * Writes nothing into the digest, so this transform adds no bytes to any key built from it.
     */
    @Override
    public final void updateDigest(MessageDigest digest) {
    }

    /**
     * Ignores the context and the requested size and returns the same resource object.
     */
    @Override
    public final DecodedResource<T> transform(Context context, DecodedResource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
