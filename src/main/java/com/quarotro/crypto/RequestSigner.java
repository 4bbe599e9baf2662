/*
 * Builds encrypted and hashed request values from strings kept in Prefs under "param", "key_en"
 * and "code_en", mixed with fixed strings. The AES helpers take the MD5 hex of stored values plus
 * SUFFIX as the key, which is 32 hex characters or 16 bytes, and pass it to Crypto.encryptAesHex
 * or decryptAesHex. The hash helpers return the MD5 hex of the input with a fixed salt before or
 * after it. No exception leaves this class: the encryption helpers return ten random characters on
 * failure, and the hash and decrypt helpers return "", so callers cannot tell a failure by an
 * exception.
 */
package com.quarotro.crypto;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.lang3.RandomStringUtils;

public final class RequestSigner {

    /**
     * Added to the end of every key-derivation input in this class, so the other side must add the
     * same value to derive a matching key.
     */
    private static final String SUFFIX = "SECRET_SUFFIX_PLACEHOLDER";

    // RSA-encrypts the shared secret; falls back to a random string on failure.
    private static String rsaEncryptedSecret() {
        String result;
        try {
            // The public key parts are read from DeviceIdHelper.
            BigInteger modulus = DeviceIdHelper.MODULUS;
            BigInteger exponent = DeviceIdHelper.PUBLIC_EXPONENT;
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The plaintext is a fixed literal encrypted without padding, so the same key gives
            // the same hex on every call.
            byte[] src = "SECRET_SUFFIX_PLACEHOLDER".getBytes();
            byte[] cipherText = cipher.doFinal(src);
            result = Crypto.toHex(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            // RandomStringUtils.random(10) picks from all characters, so the fallback is not hex
            // and may include characters that cannot be printed.
            result = RandomStringUtils.random(10);
        }
        return result;
    }

    private static String readParam(Context context) {
        return Prefs.getString2(context, "param");
    }

    private static String encryptWithKeyEn(Context context, String plainCode) {
        String result;
        try {
            // For example, key_en "k", plainCode "p" and SUFFIX are joined, then MD5-hashed to
            // give a 16-byte AES key.
            String key = Crypto.md5(Prefs.getString2(context, "key_en") + plainCode + SUFFIX);
            result = Crypto.encryptAesHex(key, plainCode);
        } catch (Exception e) {
            e.printStackTrace();
            result = RandomStringUtils.random(10);
        }
        return result;
    }

    private static String md5Salted(String message) {
        String result;
        try {
            // Here the salt comes before the message.
            result = Crypto.md5("MD5_SALT_PLACEHOLDER" + message);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    private static String decryptSession(String secret, String message) {
        String result;
        try {
            // Decrypts hex ciphertext with a key derived from secret plus SUFFIX. A wrong secret
            // or bad input gives "".
            result = Crypto.decryptAesHex(Crypto.md5(secret + SUFFIX), message);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    private static String md5Param(Context context) {
        String result;
        try {
            // Hashes the stored param with SUFFIX appended.
            result = Crypto.md5(Prefs.getString2(context, "param") + SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    private static String hashWithSuffix(String message) {
        String result;
        try {
            // Here the salt comes after the message.
            result = Crypto.md5(message + "HASH_SALT_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    private static String decryptToken(String secret, String message) {
        String result;
        try {
            // Derives its key the same way decryptSession does, so the same secret and message
            // give the same result.
            result = Crypto.decryptAesHex(Crypto.md5(secret + SUFFIX), message);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    private static String buildLoginSignature(Context context) {
        String result;
        try {
            // The query string holds the stored values unescaped. Its key comes from key_en, then
            // param, then SUFFIX, and whoever decrypts it must join them in that same order.
            String message = "is_login=0&account=" + Prefs.getString2(context, "code_en") + "&password=" + Prefs.getString2(context, "key_en");
            String key = Crypto.md5(Prefs.getString2(context, "key_en") + Prefs.getString2(context, "param") + SUFFIX);
            result = Crypto.encryptAesHex(key, message);
        } catch (Exception e) {
            e.printStackTrace();
            result = RandomStringUtils.random(10);
        }
        return result;
    }

    private static String hashConcatSuffix(String first, String second) {
        String result;
        try {
            // The parts are joined with no separator, so ("ab","c") and ("a","bc") give the same
            // hash.
            result = Crypto.md5(first + second + "HASH_SALT_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
