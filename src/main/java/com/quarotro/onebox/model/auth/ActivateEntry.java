package com.quarotro.onebox.model.auth;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.parser.DataParser;

/**
 * The SMS that activates the box: the number to send it to and the code to send, as the login
 * answer gives them and as they are kept between starts.
 */
public class ActivateEntry {

	private final Context context;
	/**
	 * Start as "", so the getters return "" before any load or parse, unless the parser gives
	 * null.
	 */
	private String smsNumb = "";
	private String smsCode = "";

	public ActivateEntry(Context context) {
		this.context = context;
	}

	/**
	 * The parsed values are kept only in memory until saveToPrefs is called.
	 */
	public ActivateEntry(Context context, DataParser parser) {
		this(context);
		smsNumb = parser.getSmsService();
		smsCode = parser.getSmsMessage();
	}

	public void loadFromPrefs() {
		// Missing keys read as "", so loading before any save gives an empty number and code.
		smsNumb = Prefs.getString(context, "sms_number");
		smsCode = Prefs.getString(context, "sms_code");
	}

	public void saveToPrefs() {
		// These keys must match the ones in loadFromPrefs.
		Prefs.putValue(context, "sms_number", smsNumb);
		Prefs.putValue(context, "sms_code", smsCode);
	}

	public String getSmsNumb() {
		return smsNumb;
	}

	public String getSmsCode() {
		return smsCode;
	}
}
