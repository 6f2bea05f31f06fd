/*
 * Follows the home screen's blog tile into ActivityBlog and checks the two lists it fills from the
 * server: two categories with their post counts, and three posts.
 */
package com.obmebex.android.blogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityBlogTest extends ServerTest {

    @Test
    public void theHomeBlogTileOpensTheServersBlogCategoriesAndPosts() {
        signIn();
        // Home is built with create, start and resume only, without the visible step that setup
        // adds.
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).create().start().resume().get();
        home.findViewById(R.id.home_image).performClick();
        Intent blog = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBlog.class.getName(), blog.getComponent().getClassName());
        ActivityBlog activity = Robolectric.buildActivity(ActivityBlog.class, blog).setup().get();
        ListView categories = activity.findViewById(R.id.blog_categories_list);
        ListView posts = activity.findViewById(R.id.blog_posts_list);
        await(() -> categories.getAdapter() != null);

        assertEquals(2, categories.getAdapter().getCount());
        View dubai = categories.getAdapter().getView(0, null, categories);
        assertEquals("Dubai", ((TextView) dubai.findViewById(R.id.txtTourCityName)).getText().toString());
        // The count and the word are joined by a tab, so two posts read as 2, a tab, then Blogs.
        assertEquals("2\tBlogs", ((TextView) dubai.findViewById(R.id.txtTourCitySubText)).getText().toString());
        // There is no await for posts: the test relies on them being listed by the time the
        // categories are.
        assertEquals(3, posts.getAdapter().getCount());
        assertEquals("A first evening in the desert",
                ((TextView) posts.getAdapter().getView(1, null, posts).findViewById(R.id.blog_title)).getText().toString());
    }
}
