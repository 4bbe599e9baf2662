/*
 * Holds one category's id and name, bound from the JSON keys "id" and "name"; ListCategoryModel
 * carries a list of these, and Serializable lets instances pass through Java serialization.
 */
package com.quarotro.onebox.model.lossless;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Model Thể loại
 */
public class CategoryModel implements Serializable {
    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
