/*
 * A Gson model of one blog post that keeps only its "PostTitle" value, which is null when the key
 * is absent.
 */
package com.obmebex.android.blogs.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterBlogDetailsObject {

    @SerializedName("PostTitle")
    @Expose
    private String postTitle;

    public String getPostTitle() {
        return postTitle;
    }
}
