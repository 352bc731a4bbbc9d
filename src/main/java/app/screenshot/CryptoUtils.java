package app.screenshot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing for the request signature: the signed text is the sorted params followed by the key
 * part that buildSignKey makes.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /** The digest of the text under the named algorithm ("MD5", "SHA-1", ...), as lower-case hex. */
    public static String hashEncrypt(String text, String algorithm) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The key part appended after the params ("a=1&b=2&"): the session's randKey, or the timestamp. */
    public static String buildSignKey(String key) {
        return "key=" + key;
    }
}
