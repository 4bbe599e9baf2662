package com.quarotro.crypto;

import android.content.Context;
import android.os.Build;

import com.quarotro.onebox.common.Prefs;

import java.math.BigInteger;

/**
 * The box's identity: the hardware prefix that the billing server turns into a device code, and
 * that device code once stored.
 */
public final class DeviceIdHelper {

	/** The operator's RSA public key is not part of this source; placeholders like RequestSigner's. */
	public static BigInteger MODULUS = BigInteger.ONE;
	public static BigInteger PUBLIC_EXPONENT = BigInteger.ONE;

	public static boolean loggedIn = false;

	private static final DeviceIdHelper instance = new DeviceIdHelper();

	private DeviceIdHelper() {
	}

	/**
	 * One shared instance, created when the class loads.
	 */
	public static DeviceIdHelper getInstance() {
		return instance;
	}

	/** The device code that create_device gave this box, or "" before it has one. */
	public static String getDeviceCode(Context context) {
		return Prefs.getString(context, "device_code");
	}

	/** The hardware serial of the box. */
	public String getPrefix() {
		return Build.SERIAL;
	}

	/** The last four characters of the hardware serial. */
	public String getSuffix() {
		String serial = getPrefix();
		// Math.max keeps the start index at or above 0, so a serial shorter than four characters
		// is returned whole. "ABC123" gives "C123".
		return serial.substring(Math.max(0, serial.length() - 4));
	}
}
