package com.quarotro.karaoke.model;

/**
 * A song language: from the server (id, name, shortName) and as a database row (langId, name, code).
 */
public class LangEntry {
    /**
     * Server and database entries fill different fields; the unused ones keep 0 or null.
     */
    public int id;
    public int langId;
    public String name;
    public String shortName;
    public String code;
}
