/*
 * Static helpers for hashing, for byte encodings and for AES and RSA encryption. Lowercase hex
 * strings are the common format: keys and ciphertexts come in through hexToBytes and go out
 * through toHex. The decimal variants use one three-digit group per byte. The public AES methods
 * decode a hex key into a SecretKeySpec and run Cipher "AES" with the provider's default mode and
 * padding. Strings become bytes in the platform default charset, except in sha1Hex, which uses
 * UTF-8. There is no shared state: every call gets its own MessageDigest, Cipher or KeyGenerator.
 */
package com.quarotro.crypto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

    private static final String HASH_ALGORITHM = "MD5";
    private static final String CIPHER_ALGORITHM = "AES";
    private static final String RNG_ALGORITHM = "SHA1PRNG";

    /**
     * Maps a signed byte to 0..255; for example, byte -1 becomes 255.
     */
    private static int toUnsigned(byte b) {
        return (int) b & 0xFF;
    }

    /**
     * Returns the 32-character lowercase hex digest of the default-charset bytes. Any exception,
     * including a null message, is printed and gives "".
     */
    public static String md5(String message) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
            md.update(message.getBytes());
            byte[] output = md.digest();
            result = toHex(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The hex key must decode to 16, 24 or 32 bytes, or an InvalidKeyException is thrown. For
     * example, a 32-character md5 result decodes to 16 bytes, which means AES-128.
     */
    public static String encryptAesHex(String key, String message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return toHex(aesEncrypt(hexToBytes(key), message.getBytes()));
    }

    /**
     * Raw RSA with no padding: the message bytes, read as a big-endian number, must be smaller
     * than the modulus. The hex output is as long as the modulus in bytes.
     */
    private static String rsaEncrypt(BigInteger modulus,
                                     BigInteger exponent, String message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return toHex(cipher.doFinal(message.getBytes()));
    }

    /**
     * Two characters per byte, with a zero added for values under 16. Byte 0x0A gives 10, so "0"
     * and then "a", making "0a"; byte -1 gives 255, which is "ff". An empty array gives "".
     */
    public static String toHex(byte[] in) {
        StringBuffer result = new StringBuffer(in.length * 2);

        for (int i = 0; i < in.length; i++) {
            int val = (int) in[i] & 0xFF;
            if (val < 16) {
                result.append("0");
            }
            result.append(Long.toString((int) in[i] & 0xFF, 16));
        }

        return result.toString();
    }

    private static byte[] aesEncrypt(byte[] key, byte[] message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(message);
    }

    /**
     * Parses decimal text and keeps the low 8 bits, so "200" becomes -56. Non-numeric text throws
     * NumberFormatException.
     */
    private static byte parseByte(String val) {
        return (byte) Integer.parseInt(val);
    }

    /**
     * Always three digits: 7 becomes "007", 42 becomes "042", and byte -56 becomes "200".
     */
    private static String toPaddedDecimal(byte digit) {
        int rawDigit = (int) digit & 0xFF;
        return ((rawDigit < 10) ? "00" : (rawDigit < 100 ? "0" : ""))
                + String.valueOf(rawDigit);
    }

    /**
     * The plaintext bytes are turned back into a String with the default charset. A wrong key or
     * damaged ciphertext usually ends in BadPaddingException.
     */
    public static String decryptAesHex(String key, String message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return new String(aesDecrypt(hexToBytes(key), hexToBytes(message)));
    }

    private static String rsaDecrypt(BigInteger modulus,
                                     BigInteger exponent, String message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] clearText = cipher.doFinal(hexToBytes(message));
        // trim drops leading and trailing characters at or below space, which includes NUL
        // characters that come from zero bytes in the fixed-length RSA block.
        String decryptedText = new String(clearText).trim();
        return decryptedText;
    }

    /**
     * Inverse of decimalToBytes: {1, -1} becomes "001255".
     */
    private static String toDecimalString(byte[] in) {
        StringBuffer result = new StringBuffer(in.length * 3);
        for (int i = 0; i < in.length; i++) {
            int val = (int) in[i] & 0xFF;
            result.append(((val < 10) ? "00" : (val < 100 ? "0" : ""))
                    + String.valueOf(val));
        }
        return result.toString();
    }

    private static byte[] aesDecrypt(byte[] key, byte[] message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(message);
    }

    /**
     * Compares the lengths as strings and returns null when they differ. For example, "0f" XOR
     * "ff" gives "f0".
     */
    private static String xorHex(String first, String second) {
        if (first.length() != second.length()) {
            return null;
        }
        byte[] firstBytes = hexToBytes(first);
        byte[] secondBytes = hexToBytes(second);
        byte[] messageBytes = new byte[firstBytes.length];
        for (int i = 0; i < firstBytes.length; i++) {
            messageBytes[i] = (byte) (firstBytes[i] ^ secondBytes[i]);
        }
        return toHex(messageBytes);
    }

    /**
     * Reads length/3 groups of three digits and ignores any leftover digits, so "001255" becomes
     * {1, -1}. Values over 255 wrap around: "300" becomes 44.
     */
    private static byte[] decimalToBytes(String dec) {
        byte[] result = new byte[dec.length() / 3];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(dec.substring((i * 3),
                    (i + 1) * 3));
        }
        return result;
    }

    // Derives a 128-bit AES key from a SHA1PRNG seeded with the given bytes.
    private static byte[] deriveAesKey(byte[] messageBytes)
            throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom random = SecureRandom.getInstance(RNG_ALGORITHM);
        // The seed is set before kgen.init so that the key bytes are drawn from this source.
        // Whether one seed always gives the same key depends on the SHA1PRNG provider.
        random.setSeed(messageBytes);
        kgen.init(128, random);
        SecretKey key = kgen.generateKey();
        byte[] keyBytes = key.getEncoded();
        return keyBytes;
    }

    /**
     * The key is in three-digit decimal groups, so 48 digits give a 16-byte AES key.
     */
    private static String encryptAesDecimal(String key, String message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return toHex(aesEncrypt(decimalToBytes(key), message.getBytes()));
    }

    /**
     * Each pair of hex digits, in either case, becomes one byte, so "0aff" becomes {10, -1}. A
     * trailing odd digit is ignored, and non-hex text throws NumberFormatException.
     */
    private static byte[] hexToBytes(String in) {
        byte[] result = new byte[in.length() / 2];
        for (int i = 0; i < in.length() / 2; i++) {
            result[i] = (byte) (0xFF & Integer.parseInt(
                    in.substring(i * 2, i * 2 + 2), 16));
        }
        return result;
    }

    private static String decryptAesDecimal(String key, String message)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return new String(aesDecrypt(decimalToBytes(key), hexToBytes(message)));
    }

    /**
     * Returns the raw 16-byte digest instead of hex.
     */
    private static byte[] md5Bytes(String message)
            throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(message.getBytes());
        return md.digest();
    }

    /**
     * Works like deriveAesKey, but seeds from the string's default-charset bytes and returns the
     * 16 key bytes as 32 hex characters.
     */
    private static String deriveAesKeyHex(String message)
            throws NoSuchAlgorithmException {
        byte[] messageBytes = message.getBytes();
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(messageBytes);
        kgen.init(128, random);
        SecretKey key = kgen.generateKey();
        byte[] keyBytes = key.getEncoded();
        return toHex(keyBytes);
    }

    private static byte[] deriveAesKeyBytes(String message)
            throws NoSuchAlgorithmException {
        byte[] messageBytes = message.getBytes();
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(messageBytes);
        kgen.init(128, random);
        SecretKey key = kgen.generateKey();
        byte[] keyBytes = key.getEncoded();
        return keyBytes;
    }

    /**
     * Encodes the input as UTF-8 explicitly and returns 40 hex characters.
     */
    private static String sha1Hex(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException{
        String result = null;
        MessageDigest crypt = MessageDigest.getInstance("SHA-1");
        crypt.reset();
        crypt.update(str.getBytes("UTF-8"));
        result = toHex(crypt.digest());
        return result;
    }

}
