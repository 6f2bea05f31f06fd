/*
 * Opens the terms screen with no extras and checks that its list, once it has an adapter, holds
 * three terms and that the second row's title is Cancellation.
 */
package com.obmebex.android.checkout;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CheckoutTermsActivityTest extends ServerTest {

    @Test
    public void listsTheTermsTheServerHolds() {
        CheckoutTermsActivity activity = Robolectric.buildActivity(CheckoutTermsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.terms_listview);
        // The adapter is only set once the reply arrives, so counting any earlier could fail or
        // read null.
        await(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.terms_title_text);
        assertEquals("Cancellation", title.getText().toString());
    }
}
