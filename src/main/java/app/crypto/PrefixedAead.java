/*
 * Authenticated encryption whose output is the optional prefix, then a fresh random 24-byte nonce,
 * then the NonceCipher's output over the plaintext. decrypt checks and strips the prefix, and
 * decryptBody splits off the nonce and passes the rest to the cipher. Checked exceptions from
 * decrypt escape through rethrowUnchecked even though decrypt declares none.
 */
package app.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import app.cipher.NonceCipher;

import app.bytes.ByteArrays;

import app.support.RandomBytes;
import app.support.PrefixCheck;

public final class PrefixedAead implements app.primitive.AeadPrimitive {
    public final NonceCipher aead;
    public final byte[] prefix;

    public PrefixedAead(byte[] key, byte[] outputPrefix) throws GeneralSecurityException {
        this.aead = new NonceCipher(key);
        this.prefix = outputPrefix;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Room for the nonce, the plaintext and 16 extra cipher bytes: a 10-byte plaintext gives a
        // 50-byte array, or 55 bytes once a 5-byte prefix is added.
        ByteBuffer output = ByteBuffer.allocate(plaintext.length + 16 + 24);
        byte[] nonce = RandomBytes.generate(24);
        output.put(nonce);
        this.aead.encrypt(output, nonce, plaintext, associatedData);

        byte[] ciphertext = output.array();
        if (this.prefix.length == 0) {
            return ciphertext;
        }
        return ByteArrays.concat(this.prefix, ciphertext);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        try {
            if (this.prefix.length == 0) {
                return decryptBody(ciphertext, associatedData);
            }

            // Input that doesn't start with this instance's prefix is refused before any
            // decryption is tried.
            if (!PrefixCheck.startsWith(this.prefix, ciphertext)) {
                throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
            }

            return decryptBody(
                    Arrays.copyOfRange(ciphertext, this.prefix.length, ciphertext.length),
                    associatedData);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public final byte[] decryptBody(byte[] ciphertextWithNonce, byte[] associatedData)
            throws GeneralSecurityException {
        // The minimum of 40 bytes is the nonce plus the 16 extra bytes; a 50-byte input yields
        // nonce bytes 0 to 23 and a buffer over the remaining 26.
        if (ciphertextWithNonce.length < 24 + 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertextWithNonce, 24);
        ByteBuffer buffer = ByteBuffer.wrap(ciphertextWithNonce, 24, ciphertextWithNonce.length - 24);
        return this.aead.decrypt(buffer, nonce, associatedData);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is unchecked and the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
