/*
 * Turns strings into hex or zero-padded decimal digests and ciphertexts using JCA MessageDigest,
 * AES and RSA. Hex is the shared text form: toHex writes each output byte as two lowercase digits,
 * and hexToBytes reads hex keys and ciphertexts back, so the encrypt and decrypt helpers pair up
 * through it. AES helpers take raw key bytes from hex, from a three-digit-per-byte decimal string,
 * or from a KeyGenerator seeded through SHA1PRNG, while RSA helpers build keys from BigInteger
 * parts. The class has no fields, and each call creates its own MessageDigest, Cipher, KeyFactory
 * or KeyGenerator.
 */
package com.sdk.core.base.lib.crypto;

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

/**
 * Hashing, AES and RSA helpers.
 */
public final class CryptoUtils {

    /**
     * Hashes the bytes from getBytes() in the platform default charset, so non-ASCII input can
     * hash differently across platforms; the result is always 32 hex characters, and null input
     * throws NullPointerException.
     */
    public static String md5(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(input.getBytes());
        return toHex(digest.digest());
    }

    /**
     * The hex key must decode to 16, 24 or 32 bytes (32, 48 or 64 hex characters) or init throws
     * InvalidKeyException; an md5 hex string gives 16 bytes, an AES-128 key.
     */
    public static String aesEncryptHex(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return toHex(aesEncrypt(hexToBytes(key), data.getBytes()));
    }

    /**
     * The second BigInteger is passed as the public exponent of the key spec; with NoPadding the
     * data bytes are encrypted as they are, and doFinal throws if the data is longer than the
     * modulus in bytes.
     */
    private static String rsaEncrypt(BigInteger rsaModulus, BigInteger modulus, String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(rsaModulus, modulus);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return toHex(cipher.doFinal(data.getBytes()));
    }

    /**
     * Masking with 0xff maps each byte into 0..255 and values under 0x10 get a leading zero, so
     * every byte becomes exactly two characters: byte -1 gives "ff", byte 10 gives "0a", and an
     * empty array gives "".
     */
    public static String toHex(byte buf[]) {
        StringBuffer strbuf = new StringBuffer(buf.length * 2);
        for (int i = 0; i < buf.length; i++) {
            if (((int) buf[i] & 0xff) < 0x10)
                strbuf.append("0");

            strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
        }

        return strbuf.toString();
    }

    /**
     * Uses the provider's default mode and padding for the "AES" transformation, so ciphertext
     * only decrypts with aesDecrypt or another Cipher built with the same transformation string.
     */
    private static byte[] aesEncrypt(byte[] key, byte[] src) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(src);
    }

    /**
     * Reverses aesEncryptHex: both arguments are hex, and the plaintext is decoded with the
     * platform default charset.
     */
    private static String aesDecryptHex(String key, String hexCipher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return new String(aesDecrypt(hexToBytes(key), hexToBytes(hexCipher)));
    }

    /**
     * Reads the input two characters at a time in base 16; the byte cast wraps 255 to -1, so
     * "0aff" gives {10, -1}, an odd final character is ignored, and non-hex characters throw
     * NumberFormatException.
     */
    private static byte[] hexToBytes(String encoded) {
        byte[] data = new byte[encoded.length() / 2];
        for (int i = 0; i < encoded.length() / 2; i++) {
            data[i] = (byte) (Integer.parseInt(encoded.substring(i * 2, (i + 1) * 2), 16) & 0xff);
        }
        return data;
    }

    /**
     * A key or ciphertext that does not match surfaces as one of the declared checked exceptions
     * from init or doFinal.
     */
    private static byte[] aesDecrypt(byte[] key, byte[] cipher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher1 = Cipher.getInstance("AES");
        cipher1.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher1.doFinal(cipher);
    }

    /**
     * With NoPadding the decrypted block fills the modulus length, so the zero bytes in front of a
     * shorter message become leading characters that trim removes along with any other whitespace
     * at either end.
     */
    private static String rsaDecrypt(BigInteger privateModulus, BigInteger privateExponent, String cipher) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(privateModulus, privateExponent);
        java.security.KeyFactory keyFactory = java.security.KeyFactory.getInstance("RSA");
        PrivateKey privKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher1 = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher1.init(Cipher.DECRYPT_MODE, privKey);
        byte[] clearText = cipher1.doFinal(hexToBytes(cipher));
        return new String(clearText).trim();
    }

    /**
     * Same digest as md5, returned as the 16 raw bytes instead of hex.
     */
    private static byte[] md5Bytes(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(input.getBytes());
        return digest.digest();
    }

    /**
     * Reads fixed three-digit decimal groups, the inverse of toDecimalString: "255010" gives {-1,
     * 10}; trailing characters that do not fill a group are ignored, and values above 255 wrap
     * through the byte cast, so "256" gives 0.
     */
    private static byte[] parseDecimalBytes(String input) {
        byte bytes[] = new byte[input.length() / 3];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(input.substring(i * 3, (i + 1) * 3));

        return bytes;
    }

    /**
     * Widens a byte without sign extension, so -1 gives 255.
     */
    private static int toUnsigned(byte b) {
        return b & 0xff;
    }

    /**
     * Writes each byte as exactly three digits so parseDecimalBytes can split the string by
     * position: {5, -56} gives "005200".
     */
    private static String toDecimalString(byte bytes[]) {
        StringBuffer buf = new StringBuffer(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            int unsigned = toUnsigned(bytes[i]);
            String nulls = "";
            if (unsigned < 10)
                nulls = "00";
            else if (unsigned < 100)
                nulls = "0";
            buf.append(nulls + String.valueOf(unsigned));
        }
        return buf.toString();
    }

    /**
     * Returns null when the two strings differ in length; equal lengths are compared as
     * characters, so two odd-length strings pass the check and both lose their last character in
     * hexToBytes.
     */
    private static String xorHex(String a, String b) {
        String xor = null;
        if (a.length() == b.length()) {
            byte bytesA[] = hexToBytes(a);
            byte bytesB[] = hexToBytes(b);
            byte bytesXor[] = new byte[bytesA.length];
            for (int i = 0; i < bytesA.length; i++)
                bytesXor[i] = (byte) (bytesA[i] ^ bytesB[i]);

            xor = toHex(bytesXor);
        }
        return xor;
    }

    /**
     * The key is a three-digit decimal string and must decode to 16, 24 or 32 bytes (48, 72 or 96
     * digits); the ciphertext is hex and is decrypted with AES.
     */
    private static String xorDecrypt(String key, String hexCipher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = parseDecimalBytes(key);
        byte[] cipherBytes = hexToBytes(hexCipher);
        return new String(aesDecrypt(keyBytes, cipherBytes));
    }

    /**
     * Seeds SHA1PRNG with the key's default-charset bytes and draws a 128-bit AES key from it,
     * returned as 32 hex characters; whether one string always gives the same key depends on the
     * provider's SHA1PRNG seeding.
     */
    private static String aesKeyHex(String key) throws NoSuchAlgorithmException {
        byte input[] = key.getBytes();
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(input);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte skeyBytes[] = skey.getEncoded();
        return toHex(skeyBytes);
    }

    /**
     * Same derivation as aesKeyHex, returning the 16 raw key bytes instead of hex.
     */
    private static byte[] aesKeyBytes(String key) throws NoSuchAlgorithmException {
        byte input[] = key.getBytes();
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(input);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte skeyBytes[] = skey.getEncoded();
        return skeyBytes;
    }

    /**
     * Same derivation with seed bytes supplied by the caller, so the caller picks the charset.
     */
    private static byte[] generateAesKey(byte input[]) throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(input);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte skeyBytes[] = skey.getEncoded();
        return skeyBytes;
    }

    /**
     * Counterpart of xorDecrypt: the same decimal key decrypts the returned hex.
     */
    private static String encryptWithDecimalKey(String key, String plain) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = parseDecimalBytes(key);
        byte[] cipher = aesEncrypt(keyBytes, plain.getBytes());
        return toHex(cipher);
    }

    /**
     * The byte cast wraps values outside -128..127, so "200" gives -56.
     */
    private static byte parseByte(String number) {
        return (byte) Integer.parseInt(number);
    }

    /**
     * Single-byte form of the padding in toDecimalString: 7 gives "007" and -1 gives "255".
     */
    private static String toPaddedDecimal(byte b) {
        String padded = "";
        int unsigned = toUnsigned(b);
        if (unsigned < 10)
            padded = "00";
        else if (unsigned < 100)
            padded = "0";
        padded += String.valueOf(unsigned);
        return padded;
    }

    /**
     * Unlike md5, the input is encoded explicitly as UTF-8, so the 40-character hex result does
     * not depend on the platform charset.
     */
    private static String sha1Hex(String session) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String SHA1 = "SHA-1";
        MessageDigest mDigest = MessageDigest.getInstance(SHA1);
        mDigest.reset();
        mDigest.update(session.getBytes("UTF-8"));
        byte freshKeyHash[] = mDigest.digest();
        String freshKeyHashHex = toHex(freshKeyHash);
        return freshKeyHashHex;
    }
}
