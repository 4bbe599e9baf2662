package com.quarotro.onebox.model.mclip;

/**
 * Lớp nền những đối tượng mô tả thông tin bổ sung cho clip
 */
public class Meta {

	/**
	 * Fields are protected so Person, Production and their subclasses set them directly. None of
	 * the setters check their values.
	 */
	protected int id;
	protected int idType;
	protected String name;
	protected String vodType;

	public int getId() {
		return id;
	}

	public int getIdType() {
		return idType;
	}

	public String getName() {
		return name;
	}

	public String getVODType() {
		return vodType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVODType(String vodType) {
		this.vodType = vodType;
	}

}
