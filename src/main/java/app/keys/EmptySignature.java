/*
 * A Key whose updateDigest writes nothing, shared through one static instance, so adding it to a
 * digest leaves the MessageDigest as it was.
 */
package app.keys;

import java.security.MessageDigest;

import app.core.keys.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public String toString() {
        return "EmptySignature";
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }
}
