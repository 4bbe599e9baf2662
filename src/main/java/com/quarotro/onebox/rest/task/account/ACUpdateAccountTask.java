/*
 * Edits account profile fields: the constructor stores each given value, and runWork sends them
 * with action edit_infor to the account path through a LOGIN-type client from RestClientFactory.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACUpdateAccountTask extends RestClientTask {

	/**
	 * These empty-string defaults are always replaced, because the only constructor assigns every
	 * field, null included.
	 */
	String name = "";
	String birthday = "";
	String email = "";
	String mobile = "";
	String address = "";
	String district = "";
	String city = "";
	String province = "";

	public ACUpdateAccountTask(Context context, String name,
			String birthday, String email, String mobile, String address,
			String district, String city, String province) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.name = name;
		this.birthday = birthday;
		this.email = email;
		this.mobile = mobile;
		this.address = address;
		this.district = district;
		this.city = city;
		this.province = province;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "edit_infor");
		client.addParam("birthday", birthday);
		client.addParam("email", email);
		client.addParam("mobile", mobile);
		client.addParam("address", address);
		client.addParam("district", district);
		client.addParam("city", city);
		// The province value is sent under the key provice, spelled exactly as written here.
		client.addParam("provice", province);
		client.get("account");
	}

}
