/*
 * Builds the About Us screen against the replacement server and checks its list: three rows from
 * the server, with titles shown, and a row without a title hiding its title view. With Backend set
 * to refusing, the test waits for the progress view to go away and expects no adapter at all.
 */
package com.obmebex.android.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.aboutus.activity.ActivityAboutUs;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityAboutUsTest extends ServerTest {

    @Test
    public void listsTheTitlesAndTextsTheServerHolds() {
        ActivityAboutUs activity = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        ListView list = activity.findViewById(R.id.aboutus_listview);
        await(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Who we are", ((TextView) first.findViewById(R.id.terms_title_text)).getText().toString());
        // Row 2 carries no title, so its title view is GONE rather than shown empty.
        View untitled = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, untitled.findViewById(R.id.terms_title_text).getVisibility());
    }

    @Test
    public void noReplyLeavesTheListEmpty() {
        Backend.setRefusing(true);
        ActivityAboutUs activity = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        ListView list = activity.findViewById(R.id.aboutus_listview);
        // Progress hiding is the only sign that loading ended, since the adapter never arrives.
        await(() -> activity.findViewById(R.id.aboutus_progress).getVisibility() == View.GONE);
        assertNull(list.getAdapter());
    }
}
