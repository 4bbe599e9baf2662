/*
 * Wraps a category list reply in the same shape: "data" becomes an ArrayList of CategoryModel,
 * while apiVersion and status are bound by field annotation and have no accessors.
 */
package com.quarotro.onebox.model.lossless;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ListCategoryModel {

    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    ArrayList<CategoryModel> arrCategory;

    public ArrayList<CategoryModel> getArrCategory() {
        return arrCategory;
    }

    public void setArrCategory(ArrayList<CategoryModel> arrCategory) {
        this.arrCategory = arrCategory;
    }
}
