// Stand-in for Hasher (com.github.1AboveAll:Hasher): lower-case, zero-padded hex digest of a string's UTF-8 bytes.
package com.himanshurawat.hasher;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hasher {

    /** The Kotlin companion object, as Java callers see it: {@code Hasher.Companion.hash(...)}. */
    public static final Companion Companion = new Companion();

    private Hasher() {
    }

    public static final class Companion {

        private Companion() {
        }

        public String hash(String value, HashType type) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance(type.algorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        }
    }
}
