/*
 * Robolectric test of the city picker: it waits for the list of cities with tours and checks their
 * order and the first row's texts. It then taps Dubai and checks that the city screen opens, that
 * TourModel holds the city and that Pref keeps its id as the last visited.
 */
package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.pref.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivitySelectTourCityTest extends TourServerTest {

    @Test
    public void listsTheCitiesWithToursCheapestFirstAndATapOpensTheCity() {
        ActivitySelectTourCity activity = Robolectric.buildActivity(ActivitySelectTourCity.class).setup().get();
        ListView list = activity.findViewById(R.id.listViewSelectCity);
        // The adapter is set only once the city data has arrived.
        await(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Dubai", ((TextView) first.findViewById(R.id.txtTourCityName)).getText().toString());
        assertEquals("Total tours:4", ((TextView) first.findViewById(R.id.txtTourCitySubText)).getText().toString());
        // Dubai comes first, showing its lowest price, 80.00.
        assertEquals("80.00", ((TextView) first.findViewById(R.id.txtSelectCityPrice)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Abu Dhabi", ((TextView) second.findViewById(R.id.txtTourCityName)).getText().toString());

        shadowOf(list).performItemClick(0);
        started(activity, ActivityNewCategory.class);
        assertEquals("Dubai", TourModel.getInstance().getCurrentPrefferCity().getCityName());
        assertEquals("13668", Pref.getInstance(activity).getLastVisitedCityId());
    }
}
