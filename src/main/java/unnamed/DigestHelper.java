/*
 * Wraps a MessageDigest. getInstance picks the algorithm, update feeds the first i bytes of an
 * array, and hexDigest finishes the hash and renders it as lowercase hex.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHelper {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    private MessageDigest digest;

    public static DigestHelper getInstance(String algorithm) {
        DigestHelper digestHelper = new DigestHelper();
        try {
            digestHelper.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digestHelper;
    }

    public String hexDigest() {
        // digest() also resets the MessageDigest, so later updates start a new hash.
        byte[] hash = this.digest.digest();
        char[] hexChars = new char[(hash.length * 2)];
        for (int i = 0; i < hash.length; i++) {
            int i2 = i * 2;
            char[] hex = HEX_CHARS;
            int i3 = hash[i];
            // Each byte gives two characters, high nibble first, and masking with 15 drops the
            // sign bits, so byte -1 (0xFF) becomes "FF" and then "ff".
            hexChars[i2] = hex[(i3 >> 4) & 15];
            hexChars[i2 + 1] = hex[i3 & 15];
        }
        return new String(hexChars).toLowerCase();
    }

    public void update(byte[] bytes, int i) {
        this.digest.update(bytes, 0, i);
    }
}
