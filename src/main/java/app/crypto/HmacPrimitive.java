/*
 * Produces authentication tags by running a MacFunction over the data, truncated to tagSize, and
 * writing the output prefix bytes in front. The first two constructors build the function from a
 * key object's raw bytes and, for the ZERO_SUFFIX variant, set a one-byte zero suffix for the
 * data; the third takes a ready HmacFunction with no prefix or suffix. computeTag only reads final
 * fields set in the constructors.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import app.bytes.ByteArrays;

public final class HmacPrimitive implements app.primitive.TagPrimitive {
    public static final byte[] zeroByte = {0};
    public final app.prf.MacFunction mac;
    public final int tagSize;
    /**
     * Holds the output prefix bytes taken from the key; computeTag writes them at the start of
     * every tag.
     */
    public final byte[] key;
    public final byte[] prefix;

    public HmacPrimitive(app.keys.MacKey params) throws GeneralSecurityException {
        this.mac = new KeyedMacFunction(((app.keymaterial.KeyMaterial) params.keyBytes.value).toByteArray());
        this.tagSize = params.parameters.tagSize;
        this.key = params.outputPrefix.toByteArray();
        if (params.parameters.variant.equals(app.keys.MacParameters.Variant.ZERO_SUFFIX)) {
            // copyOf gives each instance its own one-byte {0} array rather than sharing the static
            // zeroByte array.
            this.prefix = Arrays.copyOf(zeroByte, 1);
        } else {
            this.prefix = new byte[0];
        }
    }

    public HmacPrimitive(app.keys.HmacKey params) throws GeneralSecurityException {
        this.mac = new HmacFunction(
                "HMAC" + params.parameters.hashType,
                new SecretKeySpec(((app.keymaterial.KeyMaterial) params.keyBytes.value).toByteArray(), "HMAC"));

        this.tagSize = params.parameters.tagSize;
        this.key = params.outputPrefix.toByteArray();
        if (params.parameters.variant.equals(app.keys.HmacParameters.Variant.ZERO_SUFFIX)) {
            this.prefix = Arrays.copyOf(zeroByte, 1);
        } else {
            this.prefix = new byte[0];
        }
    }

    public HmacPrimitive(HmacFunction hmac, int tagSize) throws InvalidAlgorithmParameterException {
        this.key = new byte[0];
        this.prefix = new byte[0];
        this.mac = hmac;
        this.tagSize = tagSize;
        // Sizes below 10 bytes are rejected before any computation; the compute call on empty
        // input then makes any exception it raises for this tag size appear at construction.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        hmac.compute(tagSize, new byte[0]);
    }

    // tag = key || mac(data || prefix)
    public final byte[] computeTag(byte[] data) throws GeneralSecurityException {
        if (this.prefix.length > 0) {
            data = ByteArrays.concat(data, this.prefix);
        }
        return ByteArrays.concat(this.key, this.mac.compute(this.tagSize, data));
    }
}
