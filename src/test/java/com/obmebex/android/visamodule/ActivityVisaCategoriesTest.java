/*
 * Builds the visa categories screen, waits for the three countries from the server, and checks the
 * country list, the category grid and the nationality and living-in spinners. It then chooses a
 * country from the list and another from the grid, and checks the visa types and nationalities
 * that each choice loads.
 */
package com.obmebex.android.visamodule;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityVisaCategoriesTest extends ServerTest {

    @Test
    public void showsTheCountriesThenTheChosenCountrysVisaTypesWithTheNationalityAndLivingInChoices() {
        ActivityVisaCategories activity = Robolectric.buildActivity(ActivityVisaCategories.class).setup().get();
        ListView countries = activity.findViewById(R.id.visa_country_list);
        GridView categories = activity.findViewById(R.id.visa_category_grid);
        Spinner nationality = activity.findViewById(R.id.visa_nationality_spinner);
        Spinner living = activity.findViewById(R.id.visa_living_spinner);
        ListView visaTypes = activity.findViewById(R.id.visa_type_list);
        await(() -> countries.getAdapter().getCount() == 3);

        assertEquals("Oman", text(countries, 1, R.id.country_name));
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals(5, nationality.getAdapter().getCount());
        assertEquals("British", text(nationality, 4, R.id.txtNationality));
        assertEquals(3, living.getAdapter().getCount());
        assertEquals("India", text(living, 1, R.id.txtNationality));

        // Choosing Oman (position 1) replaces the visa types and narrows the nationalities from
        // five to two.
        countries.performItemClick(null, 1, 1);
        await(() -> visaTypes.getAdapter().getCount() == 2);
        assertEquals("Oman 10 Days Tourist Visa", text(visaTypes, 0, R.id.visa_type_text));
        assertEquals(2, nationality.getAdapter().getCount());
        assertEquals("Egyptian", text(nationality, 1, R.id.txtNationality));

        // A tile of the grid chooses its country too; a name that holds "Visa" gets no second one.
        categories.performItemClick(null, 0, 0);
        // Tile 0 is the United Arab Emirates, whose three visa types replace Oman's two.
        await(() -> visaTypes.getAdapter().getCount() == 3);
        assertEquals("United Arab Emirates 96 Hours Transit Visa", text(visaTypes, 2, R.id.visa_type_text));
        assertEquals(3, nationality.getAdapter().getCount());
    }

    /**
     * Reads a row by asking the adapter for a fresh view at that position, which works the same
     * for ListView, GridView and Spinner.
     */
    private static String text(AdapterView<?> list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }
}
