/*
 * Builds a CommonPayload with the saved token and the B2B flag "1", posts it through
 * WebServicePOST to the common web API, and receives the reply string in msg.obj of a Handler.
 * That handler parses the two arrays with ParserBlog and gives each list its own adapter. The
 * views are looked up before the request starts, because the handler writes to both list fields.
 */
package com.obmebex.android.blogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.blogs.adapters.AdapterBlogDetails;
import com.obmebex.android.blogs.adapters.AdapterCategoriesBlog;
import com.obmebex.android.blogs.parser.ParserBlog;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.pref.Pref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The blog, opened from the home blog tile: the blog categories and the posts that the server
 * holds, each in its own list.
 */
public class ActivityBlog extends ActivityTitleBack {

    private ListView categoriesList;
    private ListView postsList;

    public ActivityBlog() {
        super(R.layout.activity_blog, R.string.blogs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoriesList = findViewById(R.id.blog_categories_list);
        postsList = findViewById(R.id.blog_posts_list);
        // Runs after both lists are bound, since the reply handler sets adapters on them.
        getBlogDetails();
    }

    /** Posts GetBlogDetails; the reply holds the "Categories" and the "Posts" arrays. */
    private void getBlogDetails() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetBlogDetails");
        commonPayload.setIsB2B("1");
        new WebServicePOST(this, new HandlerBlogDetails(), getString(R.string.urlCommonAPIWeb), new Gson().toJson(commonPayload)).execute();
    }

    /** A null or unreadable reply leaves both lists empty. */
    private class HandlerBlogDetails extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // A null reply is skipped, so neither list gets an adapter.
            if (response != null) {
                try {
                    JSONObject blog = new JSONObject(response);
                    // getJSONArray throws if "Categories" is missing, and the posts line is then
                    // skipped as well. Each array goes back to a string so that ParserBlog can
                    // read it.
                    categoriesList.setAdapter(new AdapterCategoriesBlog(ActivityBlog.this, ParserBlog.getBlogCategories(blog.getJSONArray("Categories").toString())));
                    postsList.setAdapter(new AdapterBlogDetails(ActivityBlog.this, ParserBlog.getBlogDetailList(blog.getJSONArray("Posts").toString())));
                } catch (JSONException e) {
                    // The exception is only printed, so a reply that cannot be read leaves the
                    // screen with empty lists and no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
