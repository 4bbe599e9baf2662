/*
 * A name and value string pair tied to the BaseDatabaseHelper that made it.
 */
package com.quarotro.karaoke.database;

public final class NamedValue
{
	public NamedValue(BaseDatabaseHelper owner, String name, String value)
	{
		this.m_owner = owner;
		this.name = name;
		this.value = value;
	}

	final BaseDatabaseHelper m_owner;
	String name;
	String value;
}
