/*
 * Reads a package's signing certificates through PackageManager and hashes one into lowercase hex.
 * getSha1Signature fetches the certificates with getPackageSignatures and passes the first one to
 * digestSignature when SHA1 is requested; any other digest type yields null.
 */
package app.screenshot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {
    public static String digestSignature(Signature signature, String digestType) {
        //将Signature 转成字节数组
        byte[] signatureBytes = signature.toByteArray();
        StringBuilder hexString = new StringBuilder();
        MessageDigest digest = null;

        //消息摘要
        try {
            digest = MessageDigest.getInstance(digestType);
            if (digest == null) {
                return "error!";
            }
            //更新摘要数据
            byte[] hashBytes = digest.digest(signatureBytes);

            //遍历数据转成16进制字节
            for (byte hashByte : hashBytes) {

                // Adding 0x100 forces a three-digit hex string, and dropping its first character
                // leaves exactly two digits; e.g. byte 0x0A gives 0x10A, "10a", then "0a".
                hexString.append(Integer.toHexString(0x0100 + (hashByte & 0x00FF)).substring(1, 3));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "error!";
        }
        return hexString.toString();
    }

    //获得jar包或者apk的签名数组
    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getPackageSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // GET_SIGNATURES fills PackageInfo.signatures; a package that cannot be found returns null
        // instead.
        return packageInfo.signatures;
    }

    //获得sha1 值
    public static String getSha1Signature(Context context, String packageName, String digestType) {
        Signature[] signatures = getPackageSignatures(context, packageName);
        String value = null;
        // Only the first signature is hashed because of the break; a null array from an unknown
        // package throws NullPointerException here.
        for (final Signature signature : signatures) {
            if ("SHA1".equals(digestType)) {
                value = digestSignature(signature, "SHA1");
                break;
            }
        }
        return value;
    }
}
