/*
 * Drives the currency picker against the test server; each test signs in, opens the picker, waits
 * for its list and finds rows by their currency code. Picking USD must store the code and symbol
 * in the preferences, set the manager's static rate, open the home screen and change how the city
 * list prints a price. A refused rate request must leave the picker open with AED kept. The tablet
 * test destroys the picker before a rate arrives and checks it then starts nothing.
 */
package com.obmebex.android.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.tourmodule.adapters.AdapterCity;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

public class RaynaCurrencyActivityTest extends ServerTest {

    private static RaynaCurrencyActivity openPicker() {
        signIn();
        RaynaCurrencyActivity activity = Robolectric.buildActivity(RaynaCurrencyActivity.class).setup().get();
        // The list view is looked up by id only once the layout holding it is in place, so tests
        // wait for it before reading rows.
        await(() -> activity.findViewById(R.id.currency_list) != null);
        return activity;
    }

    /**
     * Linear search that builds each row in turn and compares its code text; a code not in the
     * list fails the test with an AssertionError rather than returning -1.
     */
    private static int position(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(((TextView) row(list, i).findViewById(R.id.currency_abbrevations)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /**
     * Builds a fresh row with no recycled view, so the result is a detached copy and not a child
     * the list has laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static View row(ListView list, String code) {
        return row(list, position(list, code));
    }

    /** The city list's "from" price of a city whose lowest price is the given AED amount. */
    private static String cityPrice(double aed) {
        // Only the name and lowest price are set, so the adapter shows whatever the current
        // currency and rate make of that AED amount.
        SetterPrefferdCity city = new Gson().fromJson("{\"CityName\":\"Dubai\",\"MinPrice\":" + aed + "}", SetterPrefferdCity.class);
        FrameLayout parent = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        View row = new AdapterCity(parent.getContext(), new ArrayList<>(Collections.singletonList(city))).getView(0, null, parent);
        // The currency text and the price text are joined with nothing between them, so the
        // leading and middle spaces in expected strings come from the row's own texts.
        return ((TextView) row.findViewById(R.id.txtSelectCityCurrentCurrancy)).getText().toString()
                + ((TextView) row.findViewById(R.id.txtSelectCityPrice)).getText().toString();
    }

    @Test
    public void choosingACurrencyStoresItFetchesItsRateAndPricesShowInIt() {
        RaynaCurrencyActivity activity = openPicker();
        ListView list = activity.findViewById(R.id.currency_list);
        // The test server offers five currencies; AED is the one current after sign-in, so its
        // title must be bold and in the action bar blue.
        assertEquals(5, list.getAdapter().getCount());
        TextView current = row(list, "AED").findViewById(R.id.currency_title);
        assertEquals(Typeface.BOLD, current.getTypeface().getStyle());
        assertEquals(activity.getResources().getColor(R.color.action_bar_blue), current.getCurrentTextColor());

        int usd = position(list, "USD");
        // The row's index is passed as both position and id, as the picker's item listener
        // receives them.
        list.performItemClick(row(list, usd), usd, usd);
        // The picker finishes only after the rate reply is handled, so waiting for that orders the
        // checks below after it.
        await(activity::isFinishing);

        assertEquals("USD", new AppPreference(activity).getCurrentCurrency());
        assertEquals("$", new AppPreference(activity).getCurrentCurrencySymbol());
        // USD at 3.6725 means an AED price of 367.25 divides to 100.00, which is the " USD 100.00"
        // the city row must show.
        assertEquals(3.6725, RaynaCurrencyManager.currentCurrencyExchangeValue, 1e-9);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals(" USD 100.00", cityPrice(367.25));
    }

    @Test
    public void symbolsAedPricesAndAFailedRate() {
        RaynaCurrencyActivity activity = openPicker();
        ListView list = activity.findViewById(R.id.currency_list);
        assertEquals("\u20bc", ((TextView) row(list, "AZN").findViewById(R.id.currency_symbol)).getText().toString());
        assertEquals("\u20ac", ((TextView) row(list, "EUR").findViewById(R.id.currency_symbol)).getText().toString());

        // A non-unit rate is set by hand while AED stays current, to show an AED price is printed
        // as 367.25 and not divided by 3.6725.
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
        assertEquals(" AED 367.25", cityPrice(367.25));

        // With the backend refusing, the EUR rate request fails; the picker must show its list,
        // toolbar and no progress bar again, stay open, start nothing and keep AED both stored and
        // in the manager.
        Backend.setRefusing(true);
        int eur = position(list, "EUR");
        list.performItemClick(row(list, eur), eur, eur);
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.currency_progress_bar).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("AED", new AppPreference(activity).getCurrentCurrency());
        assertEquals("AED", RaynaCurrencyManager.currentCurrency);
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void aTabletInLandscapeListsTheCurrenciesAndAClosedPickerHearsNoMoreRates() {
        signIn();
        ActivityController<RaynaCurrencyActivity> picker = Robolectric.buildActivity(RaynaCurrencyActivity.class).setup();
        await(() -> picker.get().findViewById(R.id.currency_list) != null);
        assertEquals(5, ((ListView) picker.get().findViewById(R.id.currency_list)).getAdapter().getCount());

        // The picker is taken through pause, stop and destroy before the request, so a rate that
        // then arrives must not make it open the home screen.
        picker.pause().stop().destroy();
        RaynaCurrencyManager.getInstance().sendCurrencyRequest(org.robolectric.RuntimeEnvironment.getApplication(), "USD");
        // Waits for the rate to leave 1.0, the value these waits take as no rate yet, so the check
        // below runs after the reply is handled.
        await(() -> RaynaCurrencyManager.currentCurrencyExchangeValue != 1.0);
        assertNull(shadowOf(picker.get()).getNextStartedActivity());
    }
}
