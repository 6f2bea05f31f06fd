/*
 * An empty holder class, with no fields or methods.
 */
package com.obmebex.android.blogs.setters;

public class SetterBlogDetails {


}
