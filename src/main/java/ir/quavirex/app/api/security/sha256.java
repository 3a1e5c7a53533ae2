/*
 * Hashes text with SHA-256 and returns the digest as hex text.
 */
package ir.quavirex.app.api.security;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class sha256 {

    // SHA-256 of the text's UTF-8 bytes as 64 lower-case hex digits
    public static String sha256(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number, and %064x restores leading zeros
            // that BigInteger drops.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only wraps the checked exception.
            throw new RuntimeException(e);
        }
    }
}
