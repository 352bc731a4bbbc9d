package app.screenshot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The request signature: the digest of the joined parameters with the sign key appended. */
public final class CryptoUtils {

    /** The text's digest under the named algorithm ("MD5", "SHA-1", ...) as lower-case hex. */
    public static String hashEncrypt(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** The key part that ends the signed text: "key=" and the key. */
    public static String buildSignKey(String key) {
        return "key=" + (key == null ? "" : key);
    }

    private CryptoUtils() {
    }
}
