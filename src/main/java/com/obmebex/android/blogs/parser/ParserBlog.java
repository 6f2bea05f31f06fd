/*
 * Turns JSON response strings into blog objects with Gson: a single object for blog details, and
 * top-level JSON arrays for the post list and the category list.
 */
package com.obmebex.android.blogs.parser;

import com.google.gson.Gson;
import com.obmebex.android.blogs.setters.SetterBlogDetails;
import com.obmebex.android.blogs.setters.SetterBlogDetailsObject;
import com.obmebex.android.blogs.setters.SetterCategoriesBlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserBlog {
	

	public static SetterBlogDetails getBlogDetails(String response)
	{	
		SetterBlogDetails setterBlogDetails=null;
		Gson gson=new Gson();
		setterBlogDetails=gson.fromJson(response, SetterBlogDetails.class);
		return setterBlogDetails;
	}
	
	public static ArrayList<SetterBlogDetailsObject> getBlogDetailList(String response)
	{
		List<SetterBlogDetailsObject> list=null;
		Gson gson=new Gson();
		// The response must be a JSON array; its elements are copied out of the fixed-size
		// Arrays.asList view into a new ArrayList, so callers get a list they can add to or remove
		// from.
		SetterBlogDetailsObject[] blogDetailsObjects=gson.fromJson(response, SetterBlogDetailsObject[].class);
		list=Arrays.asList(blogDetailsObjects);
		ArrayList<SetterBlogDetailsObject> blogDetailsList=new ArrayList<SetterBlogDetailsObject>();
		blogDetailsList.addAll(list);
		return blogDetailsList;
	}
	
	public static ArrayList<SetterCategoriesBlog> getBlogCategories(String response)
	{
		List<SetterCategoriesBlog> list=null;
		Gson gson=new Gson();
		// Same array-to-ArrayList copy as the post list, here for categories.
		SetterCategoriesBlog[] categoriesBlogs=gson.fromJson(response, SetterCategoriesBlog[].class);
		list=Arrays.asList(categoriesBlogs);
		ArrayList<SetterCategoriesBlog> categoriesList=new ArrayList<SetterCategoriesBlog>();
		categoriesList.addAll(list);
		
		return categoriesList;
	}


}
