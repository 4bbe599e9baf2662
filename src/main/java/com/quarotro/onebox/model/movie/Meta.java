/*
 * Base bean for Person and Production, holding an id, an id type, a name and a VOD type string.
 * The fields are protected, so subclasses can reach them directly as well as through the
 * accessors.
 */
package com.quarotro.onebox.model.movie;

import java.io.Serializable;

public class Meta implements Serializable {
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
