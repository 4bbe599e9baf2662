package com.quarotro.onebox.model.mclip;

/**
 * Lớp mô tả thông tin muở rộng cho người
 */
public class Person extends Meta {
	
	/**
	 * Adds career and date of birth to Meta. dob is kept as unparsed text.
	 */
	private int career;
	private String dob;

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
