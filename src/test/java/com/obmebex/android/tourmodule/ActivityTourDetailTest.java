/*
 * Robolectric tests of the tour and combo detail screens. Each test puts the city and tour, or a
 * combo with only its id, into the TourModel singleton, then builds the screen. It waits for a
 * view that shows once the detail has loaded, and reads the title, images, reviews, prices and
 * texts. The first test also drives the share menu against a fake share target registered in the
 * shadow package manager. The last test follows the book button to the traveller count screen.
 */
package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.tour.ComboList;

import backend.Tours;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ActivityTourDetailTest extends TourServerTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTourWithItsPricedFromFigureInTheChosenCurrencyAndShares() {
        signIn();
        RaynaCurrencyManager.currentCurrency = "USD";
        // Set before the screen starts, so its prices are in USD at 3.6725 AED to the dollar.
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
        TourModel.getInstance().setCurrentPrefferCity(new Gson().fromJson("{\"CityId\":13668,\"CountryId\":\"13063\"}", SetterPrefferdCity.class));
        chooseTour(101, "Evening Desert Safari");
        ActivityTourDetail detail = Robolectric.buildActivity(ActivityTourDetail.class).setup().get();
        // Waits for the struck price to become visible, which the test takes as the sign that the
        // tour has loaded.
        await(() -> detail.findViewById(R.id.holiday_detail_price_text_strike).getVisibility() == View.VISIBLE);

        assertEquals("Evening Desert Safari", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals(3, ((Gallery) detail.findViewById(R.id.gallery1)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.linLayReview)).getChildCount());
        assertTrue(text(detail, R.id.holiday_destination_details_value_text).contains("camel ride"));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.linlayTourDemo)).getChildCount());
        assertEquals("From USD", text(detail, R.id.holiday_detail_text_from));
        // 90 AED less 10 discount, in USD: 24.51 struck, 21.78 shown.
        assertEquals("25", text(detail, R.id.holiday_detail_price_text_strike));
        assertEquals("22", text(detail, R.id.holiday_detail_price_text));

        // Inclusion and description fold on their own.
        detail.findViewById(R.id.holiday_inclusion_layout).performClick();
        detail.findViewById(R.id.holiday_destination_detail_layout).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.holiday_destination_details_value_text).getVisibility());

        // A fake app that handles ACTION_SEND of text/plain, giving the share dialog one entry to
        // list and start.
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "Chat";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.name = "example.chat.Share";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "example.chat";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        // The action_settings item opens the share dialog, and its list shows the fake app by its
        // label.
        shadowOf(detail).clickMenuItem(R.id.action_settings);
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.shareListView);
        assertEquals("Chat", ((TextView) apps.getAdapter().getView(0, null, apps)).getText().toString());
        shadowOf(apps).performItemClick(0);
        // The share intent is aimed at the chosen app's package, and its text names the tour.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("example.chat", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Evening Desert Safari"));
    }

    @Test
    public void aTourWithoutAMainImageStillShowsItsPriceWhenProductViewsAreTracked() {
        signIn();
        Pref.getInstance(RuntimeEnvironment.getApplication()).setIsMoengage(1);
        // Removes the main image from tour 101's server data before the screen asks for it.
        Tours.tour("101").remove("MainImage");
        TourModel.getInstance().setCurrentPrefferCity(new Gson().fromJson("{\"CityId\":13668,\"CountryId\":\"13063\"}", SetterPrefferdCity.class));
        chooseTour(101, "Evening Desert Safari");
        ActivityTourDetail detail = Robolectric.buildActivity(ActivityTourDetail.class).setup().get();
        await(() -> detail.findViewById(R.id.holiday_detail_price_text_strike).getVisibility() == View.VISIBLE);
        // No currency is set in this test, so the struck price stays in AED: 90.
        assertEquals("90", text(detail, R.id.holiday_detail_price_text_strike));
    }

    @Test
    public void aComboOpenedByItsIdAloneShowsItsToursAndPriceAndBooks() {
        ComboList combo = new ComboList();
        // Only the id is set; the name, price, discount and tours must come from the server.
        combo.setComboId(901);
        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
        TourModel.getInstance().setCurrentComboNormal(combo);
        ActivityComboDetail detail = Robolectric.buildActivity(ActivityComboDetail.class).setup().get();
        // The book button shows once the combo has loaded.
        await(() -> detail.findViewById(R.id.btnComboBook).getVisibility() == View.VISIBLE);

        assertEquals("Safari and City Saver", text(detail, R.id.txtComboDetailName));
        assertEquals("162.00", text(detail, R.id.txtComboDetailPrice));
        assertEquals("10.0% Discount", text(detail, R.id.txtComboDiscont));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.linLayComboTours)).getChildCount());
        // Opening the combo also stores its 10 % discount in TourModel for the booking steps.
        assertEquals(10.0, TourModel.getInstance().getCurrentComboDiscount(), 0);

        detail.findViewById(R.id.btnComboBook).performClick();
        // Booking passes the combo name as "tourName" to the traveller count screen.
        assertEquals("Safari and City Saver", started(detail, ActivitySelectNoOfTraveller.class).getStringExtra("tourName"));
    }
}
