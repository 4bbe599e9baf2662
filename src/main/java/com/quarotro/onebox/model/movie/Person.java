/*
 * Extends Meta with a date of birth kept as an unparsed string and an integer career value.
 */
package com.quarotro.onebox.model.movie;

public class Person extends Meta {

	private String dob;

	private int career;

	public int getCareer() {
		return career;
	}

	public String getDob() {
		return dob;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}
}
