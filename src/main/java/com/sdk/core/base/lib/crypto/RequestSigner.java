/*
 * Produces hex strings for requests: an RSA-encrypted client secret, MD5 signatures of a salt
 * joined with stored values, and an AES-encrypted login query. Stored values come from Prefs under
 * "sparam" and "stime", and device values come from DeviceIdHelper. The methods with try blocks
 * print the stack trace and return "" instead of throwing.
 */
package com.sdk.core.base.lib.crypto;

import android.content.Context;

import com.quarotro.crypto.Crypto;
import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.common.Prefs;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public final class RequestSigner {

    /**
     * Repeats CryptoUtils.rsaEncrypt with the key parts taken from DeviceIdHelper, returning "" on
     * any failure.
     */
    private static String encryptedSecret() {
        try {
            BigInteger rsaModulus = DeviceIdHelper.MODULUS;
            BigInteger modulus = DeviceIdHelper.PUBLIC_EXPONENT;
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(rsaModulus, modulus);
            java.security.KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            return CryptoUtils.toHex(cipher.doFinal("YOUR_CLIENT_SECRET".getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The salt comes first and the stored sparam follows; changing that order changes the
     * signature.
     */
    private static String signParam(Context ctx) {
        try {
            return CryptoUtils.md5("YOUR_SPARAM_SALT" + Prefs.getString(ctx, "sparam"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hashes with Crypto.md5 instead of CryptoUtils.md5 and has no try block, so nothing is caught
     * here.
     */
    private static String signTime(Context ctx) {
        return Crypto.md5("YOUR_HASH_SALT" + getTime(ctx));
    }

    private static String signWithKey(String data) {
        return Crypto.md5("YOUR_HASH_SALT" + data);
    }

    private static String buildLoginPayload(Context ctx) {
        // Encrypts the login query string with a key derived from the device and the stored sparam
        try {
            String data = "is_login=1&account=" + DeviceIdHelper.getInstance().getPrefix() + "&password=12345";
            // The key input is the suffix, then sparam, then the secret, in that order; md5 turns
            // it into 32 hex characters, which aesEncryptHex decodes to a 16-byte AES-128 key.
            String cipherKey = CryptoUtils.md5(String.valueOf(DeviceIdHelper.getInstance().getSuffix()) + Prefs.getString(ctx, "sparam") + "YOUR_CLIENT_SECRET");
            return CryptoUtils.aesEncryptHex(cipherKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Supplies the stored value that signTime hashes.
     */
    private static String getTime(Context ctx) {
        return Prefs.getString(ctx, "stime");
    }

    private static String getSparam(Context ctx) {
        return Prefs.getString(ctx, "sparam");
    }
}
