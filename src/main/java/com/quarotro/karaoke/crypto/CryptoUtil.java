package com.quarotro.karaoke.crypto;

import android.util.Base64;

import com.quarotro.crypto.Crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes for the request signatures and the device password.
 */
public final class CryptoUtil {

	/** The operator's signing salt is not part of this source; a placeholder like RequestSigner's. */
	public static String saltKey = "MD5_SALT_PLACEHOLDER";

	private CryptoUtil() {
	}

	public static String md5Hex(String message) {
		return Crypto.md5(message);
	}

	/**
	 * SHA-1 of the UTF-8 bytes in Base64 without line breaks: the 20-byte digest gives 28
	 * characters.
	 */
	public static String sha1Base64(String message) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(message.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-1, so this only surfaces a broken runtime.
			throw new IllegalStateException(e);
		}
	}
}
