/*
 * A Gson model of one blog category, holding its "Name" and its "Count". Because count is an int,
 * a missing Count reads as 0.
 */
package com.obmebex.android.blogs.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterCategoriesBlog {

    @SerializedName("Count")
    @Expose
    private int count;
    @SerializedName("Name")
    @Expose
    private String name;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
