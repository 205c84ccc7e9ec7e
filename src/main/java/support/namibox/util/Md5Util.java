package support.namibox.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Simple MD5 implementation. Uses the Java implementation. Provides
 * convenience methods to use with Strings.
 */
public class Md5Util {
    /** The MD5 digest */
    private static MessageDigest digest;

    /**
     * Static block to initialize the MessageDigest.
     */
    static {
        try {
            // MD5 is required on every Java platform, so this lookup is not expected to fail.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /** Buffer to hold the hex value of the digest */
    public static StringBuilder hexBuffer = new StringBuilder();

    /**
     * Generate a MD5 hash on a string and return the 32-character hex version
     *
     * @param toHash The String to hash.
     * @return The 32-character hex version of the hash.
     */
    public static synchronized String md5(String toHash) {
        // Uses the platform default charset. Any failure, including null input, returns an empty
        // string.
        try {
            return md5(toHash.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Generate a MD5 hash on a byte array and return the 32-character hex version
     *
     * @param toHash The byte array to hash.
     * @return The 32-character hex version of the hash.
     */
    public static synchronized String md5(byte[] toHash) {

        // Clear the digest
        digest.reset();

        // Update the bytes, then digest them.
        digest.update(toHash);
        // digest and hexBuffer are shared statics, hence both md5 methods are synchronized.
        // digest() also resets the digest.
        byte[] results = digest.digest();

        // Clear the buffer holding the digest, then convert the digest to a
        // hex string.
        hexBuffer.setLength(0);
        for (byte result : results) {
            int resultByte = result & 0xff;
            // Pads values below 16 so each byte gives two hex chars, e.g. 0x0a becomes "0a",
            // making 32 chars for the 16-byte digest.
            if (resultByte < 16)
                hexBuffer.append('0');
            hexBuffer.append(Integer.toHexString(resultByte));
        }

        // Return the string version of the hash.
        return hexBuffer.toString();
    }
}
