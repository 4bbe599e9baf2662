/*
 * Holds a single lazily created instance with a Context and decrypts hex-encoded AES content,
 * using as key the MD5 of a value stored in Prefs.
 */
package com.quarotro.onebox.secure;

import android.content.Context;

import com.quarotro.crypto.Crypto;
import com.quarotro.onebox.common.Prefs;

public class SecureHelper {
    private static SecureHelper instance;

    private Context context;

    private SecureHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    private static SecureHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SecureHelper(context);
        }
        return instance;
    }

    private String decrypt(String content) {
        String out = "";
        // Any exception is printed and swallowed, so a failed decryption returns an empty string
        // rather than throwing.
        try {
            out = Crypto.decryptAesHex(Crypto.md5(Prefs.getString2(context, "key_en")), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
