package com.quarotro.game.security;

import com.quarotro.crypto.Crypto;

/**
 * Signs a session string: the MD5 hex of it.
 */
public class Signer {

	/**
	 * The same session string always yields the same signature.
	 */
	public static String sign(String data) {
		return Crypto.md5(data);
	}
}
