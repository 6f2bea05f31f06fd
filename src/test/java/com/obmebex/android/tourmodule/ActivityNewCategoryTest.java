/*
 * Robolectric tests of the Dubai city screen (ActivityNewCategory) and the screens reached from
 * it, using helpers from TourServerTest. openDubai puts the city into the TourModel singleton,
 * starts the screen and waits until every category row has a view. The tall h2000dp screen is what
 * lets every row be laid out, since row and card find only views their layout managers have
 * placed. The tests read names, prices and discounts off the cards, follow See All and search to
 * their screens, and filter rows in place.
 */
package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.tourmodule.categories.AdpaterCategoriesWiseTour;
import com.obmebex.android.tourmodule.categories.TourCategoryActivity;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A screen tall enough for every category row. */
@Config(qualifiers = "h2000dp")
public class ActivityNewCategoryTest extends TourServerTest {

    /** The city screen as a tap on Dubai in the city list opens it. */
    static ActivityNewCategory openDubai() {
        // The city goes into TourModel before setup(), as a tap in the city list would put it
        // there.
        TourModel.getInstance().setCurrentPrefferCity(new Gson().fromJson(
                "{\"CityId\":13668,\"CityName\":\"Dubai\",\"CountryId\":\"13063\"}", SetterPrefferdCity.class));
        ActivityNewCategory activity = Robolectric.buildActivity(ActivityNewCategory.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerViewCategories);
        // Done only when the adapter exists and every item has a child view, so later
        // findViewByPosition calls find their rows.
        await(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount());
        return activity;
    }

    static View row(RecyclerView rows, int position) {
        // findViewByPosition returns null for a position that is not laid out.
        return rows.getLayoutManager().findViewByPosition(position);
    }

    static View card(RecyclerView rows, int row, int position) {
        // Each category row holds its own horizontal RecyclerView of cards.
        RecyclerView cards = row(rows, row).findViewById(R.id.recyclerViewHorizontal);
        return cards.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoriesWithCardsSeeAllAndSearch() {
        ActivityNewCategory activity = openDubai();
        RecyclerView rows = activity.findViewById(R.id.recyclerViewCategories);

        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Desert Safari", text(row(rows, 0), R.id.txtCategoryName));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.txtCategorySeeAll).getVisibility());
        assertEquals("Evening Desert Safari", text(card(rows, 0, 0), R.id.tour_name));
        // No currency is set in this test, so the card price is in AED.
        assertEquals("80.00", text(card(rows, 0, 0), R.id.text_dollar_value));
        assertEquals("11.0%\n Discount", text(card(rows, 0, 0), R.id.txtComboDiscont));
        // Unlike the first category, the second one hides See All.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.txtCategorySeeAll).getVisibility());
        // Row 2 shows a combo card.
        assertEquals("Safari and City Saver", text(card(rows, 2, 0), R.id.tour_name));
        assertEquals("162.00", text(card(rows, 2, 0), R.id.text_dollar_value));

        row(rows, 0).findViewById(R.id.txtCategorySeeAll).performClick();
        TourCategoryActivity category = next(activity, TourCategoryActivity.class);
        assertEquals("Desert Safari", ((TextView) category.findViewById(R.id.toolbar_text)).getText().toString());
        // The category's tour list is the first child of frame_container1 and holds Desert
        // Safari's 2 tours.
        ListView tours = (ListView) ((ViewGroup) category.findViewById(R.id.frame_container1)).getChildAt(0);
        assertEquals(2, tours.getAdapter().getCount());

        activity.findViewById(R.id.search_image).performClick();
        Tour_SearchActivity search = next(activity, Tour_SearchActivity.class);
        ListView found = search.findViewById(R.id.holiday_activity_listview);
        // Search starts with all 4 of the city's tours.
        assertEquals(4, found.getAdapter().getCount());
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView()).setQuery("DESERT", false);
        assertEquals(2, found.getAdapter().getCount());
        assertEquals("Morning Desert Safari", text(found.getAdapter().getView(1, null, found), R.id.tour_name));
        // Clicking position 1 must open the detail screen and make that tour TourModel's current
        // tour.
        found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
        started(search, ActivityTourDetail.class);
        assertEquals("Morning Desert Safari", TourModel.getInstance().getCurrentTourNormal().getTourName());
    }

    @Test
    public void seeAllOfASearchedRowOpensItsCategoryAlsoOnATabletInLandscape() {
        // The Moengage preference is set to 1 before the screen opens.
        Pref.getInstance(RuntimeEnvironment.getApplication()).setIsMoengage(1);
        ActivityNewCategory activity = openDubai();
        RecyclerView rows = activity.findViewById(R.id.recyclerViewCategories);
        ((AdpaterCategoriesWiseTour) rows.getAdapter()).getFilter().filter("desert");
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);

        row(rows, 0).findViewById(R.id.txtCategorySeeAll).performClick();
        // Changed after the click but before next() builds the category screen, so that screen
        // starts as a landscape tablet; the leading + keeps the other qualifiers.
        RuntimeEnvironment.setQualifiers("+sw600dp-land");
        TourCategoryActivity category = next(activity, TourCategoryActivity.class);
        assertEquals("Desert Safari", ((TextView) category.findViewById(R.id.toolbar_text)).getText().toString());
        ListView tours = (ListView) ((ViewGroup) category.findViewById(R.id.frame_container1)).getChildAt(0);
        // The list on this screen fills later, so its count is awaited.
        await(() -> tours.getAdapter() != null && tours.getAdapter().getCount() == 2);
    }
}
