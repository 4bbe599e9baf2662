/*
 * Account details held as six String fields, each filled through its own setter and null until
 * set. birthdate and deviceID are kept as text exactly as given.
 */
package com.quarotro.onebox.model.account;

/**
 * The account details of the box's user.
 */
public class DeviceInfo {

	private String userName;
	private String email;
	private String phone;
	private String address;
	private String birthdate;
	private String deviceID;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
}
