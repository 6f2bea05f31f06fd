/*
 * Walks the home screen's side drawer of a signed-in site row by row and follows the screens it
 * opens. Rows are clicked through the ListView shadow, and each started intent is read from the
 * home shadow. fromDrawer and firstTitle build an opened screen and read its first server row;
 * rows turns the drawer adapter into titles, and find searches a window's views by text. Site
 * flags set in the Store before signIn change which rows appear, and signing out through the
 * drawer clears the stored user but keeps the guest id.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.aboutus.activity.ActivityAboutUs;
import com.obmebex.android.booking.MyBookingActivity;
import com.obmebex.android.contactus.ActivityContactUs;
import com.obmebex.android.currency.RaynaCurrencyActivity;
import com.obmebex.android.faq.activity.ActivityFaqTitle;
import com.obmebex.android.outlet.RaynaOutletsList;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.privacypolicy.activity.ActivityPrivacyPolicy;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.tourmodule.ActivitySelectTourCity;
import com.obmebex.android.tourmodule.fragments.FragmentTourList;
import com.obmebex.android.visamodule.ActivityVisaCategories;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's drawer and the screens it opens. */
public class RaynaToursActivityTest extends ServerTest {

    @Test
    public void eachDrawerRowOpensItsScreenAndBackAsksBeforeLeaving() {
        signIn();
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        // One entry for each of the first thirteen rows, 0 to 12; a null entry marks a row whose
        // click must start no screen, here rows 2, 3 and 7.
        Class<?>[] screens = {ActivitySelectTourCity.class, ActivityVisaCategories.class, null, null, ActivityShoppingCart.class,
                RaynaCurrencyActivity.class, MyBookingActivity.class, null, RaynaOutletsList.class, ActivityFaqTitle.class,
                EnquireNowActivity.class, ActivityAboutUs.class, ActivityContactUs.class};
        for (int row = 0; row < screens.length; row++) {
            shadowOf(drawer).performItemClick(row);
            Intent started = shadowOf(home).getNextStartedActivity();
            // Each earlier intent was already consumed by getNextStartedActivity, so a null row
            // cannot pick up the intent of the row before it.
            if (screens[row] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[row].getName(), started.getComponent().getClassName());
            }
        }
        // Row 10, already opened in the loop, is clicked again to check that the enquiry screen is
        // told it came from home.
        shadowOf(drawer).performItemClick(10);
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("ISFROMHOME", false));

        shadowOf(drawer).performItemClick(13);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+15550100000", call.getDataString());

        // Row 14 opens a dialog rather than a screen; its comment button leads to feedback and its
        // rate button to the store page, each after a fresh click on the row.
        shadowOf(drawer).performItemClick(14);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonComment).performClick();
        assertEquals(ActivityFeedBack.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(drawer).performItemClick(14);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.obmebex.android.affiliate",
                shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(drawer).performItemClick(15);
        assertEquals(ActivityFeedBack.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(drawer).performItemClick(16);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
        ActivityPrivacyPolicy privacyPolicy = Robolectric.buildActivity(ActivityPrivacyPolicy.class, privacy).setup().get();
        assertEquals("Privacy Policy", ((TextView) privacyPolicy.findViewById(R.id.toolbar_text)).getText().toString());
        // A click on sliding_drawer finishes the privacy screen rather than opening anything.
        privacyPolicy.findViewById(R.id.sliding_drawer).performClick();
        assertTrue(privacyPolicy.isFinishing());

        // Back shows a confirmation instead of finishing; the prompt and its Yes button are found
        // by their text in the decor view, and only Yes finishes home.
        home.onBackPressed();
        await(() -> find(home.getWindow().getDecorView(), "Are you sure you want to exit?") != null);
        assertFalse(home.isFinishing());
        find(home.getWindow().getDecorView(), "Yes").performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void faqListsTheQuestionsTheServerHolds() {
        // Row 9 is FAQ in the full drawer, and the first question shown comes from the server
        // data.
        assertEquals("When do I get my voucher?", firstTitle(fromDrawer(9, ActivityFaqTitle.class)));
    }

    @Test
    public void privacyPolicyListsTheRowsTheServerHolds() {
        assertEquals("What we keep", firstTitle(fromDrawer(16, ActivityPrivacyPolicy.class)));
    }

    @Test
    public void outletsNearMeListsTheOfficesUnderItsTitle() {
        RaynaOutletsList outlets = fromDrawer(8, RaynaOutletsList.class);
        ListView offices = outlets.findViewById(R.id.contact_office_list);
        await(() -> offices.getAdapter() != null);
        assertEquals("Outlets Near Me", ((TextView) outlets.findViewById(R.id.toolbar_text)).getText().toString());
        // The adapter holds each office as one plain string, name and address joined by a newline.
        assertEquals("Sample Travel Head Office\nOffice 101, Example Tower, Sheikh Zayed Road, Dubai", offices.getAdapter().getItem(0));
    }

    /** The screen that a tap on the drawer row of the signed-in site's home opens. */
    private static <T extends Activity> T fromDrawer(int row, Class<T> screen) {
        signIn();
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        // Clicking through the shadow runs the drawer's item listener without a touch on screen.
        shadowOf((ListView) home.findViewById(R.id.left_drawer_list)).performItemClick(row);
        return next(home, screen);
    }

    /** The title of the first row that the page lists once the server has answered. */
    private static String firstTitle(Activity page) {
        ListView rows = page.findViewById(R.id.aboutus_listview);
        await(() -> rows.getAdapter() != null);
        // getView with a null convertView inflates a fresh row, so the title is read without the
        // list having laid out its children.
        return ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.terms_title_text)).getText().toString();
    }

    @Test
    public void rowsFollowTheSiteFlagsAndSignoutClearsTheUser() {
        // The site flags must change before signIn, which stores the white-label site; with Visa
        // and OutletNearMe off, rows 1 and 8 drop out and FAQ moves from row 9 to row 7.
        JsonObject site = Store.data("whitelabel").getAsJsonObject().getAsJsonArray("Home").get(0).getAsJsonObject();
        site.addProperty("Visa", false);
        site.addProperty("OutletNearMe", false);
        signIn();
        AppPreference user = new AppPreference(RuntimeEnvironment.getApplication());
        user.setLoginFlag(true);
        user.setUserName("customer@mail.example");
        // Read before home is built, this is the guest id that sign-out must leave in place.
        String guestUserId = user.getUserId();
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.left_drawer_list);

        assertEquals(Arrays.asList("Activities", "Holidays", "ACCOUNT", "Shopping Cart", "Currency  AED", "My Trips", "MORE",
                "FAQ'S", "Inquire Now", "About Us", "Contact Us", "Call Us", "Rate Us", "Feed Back", "Privacy Policy", "Signout"), rows(drawer));
        // The cart row at index 3 shows the count badge, while the currency row at 4 hides it.
        View cartRow = drawer.getAdapter().getView(3, null, drawer);
        assertEquals(View.VISIBLE, cartRow.findViewById(R.id.txtCount).getVisibility());
        assertEquals(View.GONE, drawer.getAdapter().getView(4, null, drawer).findViewById(R.id.txtCount).getVisibility());
        shadowOf(drawer).performItemClick(7);
        assertEquals(ActivityFaqTitle.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Row 15 is Signout in this shorter drawer; afterwards the login flag and name are
        // cleared, the cart count is emptied, and the drawer ends at Privacy Policy with the
        // Signout row gone.
        shadowOf(drawer).performItemClick(15);
        assertFalse(user.getLoginFlag());
        assertEquals("", user.getUserName());
        assertEquals(guestUserId, user.getUserId());
        assertEquals("", Pref.getInstance(home).getShoppinCartCount());
        assertEquals("Privacy Policy", rows(drawer).get(drawer.getAdapter().getCount() - 1));
    }

    @Test
    public void feedbackAndEnquiryReachTheServer() {
        // Feedback reaches the server's feedback state list as a JSON object; a rating of 4 and
        // the tour choice arrive as HelpFullRating 4, IsTourSelected 1 and IsVisaSelected 0.
        ActivityFeedBack feedBack = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        ((RatingBar) feedBack.findViewById(R.id.feedback_helpful_rating)).setRating(4);
        feedBack.findViewById(R.id.feedback_tour).performClick();
        ((EditText) feedBack.findViewById(R.id.feedback_text)).setText("Easy booking");
        feedBack.findViewById(R.id.feedback_submit).performClick();
        // The screen finishing is taken as the end of the send, and only then is the server state
        // read.
        await(feedBack::isFinishing);
        JsonObject received = Store.state("feedback", JsonArray::new).get(0).getAsJsonObject();
        assertEquals(4, received.get("HelpFullRating").getAsInt());
        assertEquals(1, received.get("IsTourSelected").getAsInt());
        assertEquals(0, received.get("IsVisaSelected").getAsInt());
        assertEquals("Easy booking", received.get("FeedBackText").getAsString());

        // The enquiry carries the email as EmailId and the question under the same FeedBackText
        // key that feedback uses.
        EnquireNowActivity enquiry = Robolectric.buildActivity(EnquireNowActivity.class).setup().get();
        ((EditText) enquiry.findViewById(R.id.enquiry_email)).setText("guest@mail.example");
        ((EditText) enquiry.findViewById(R.id.enquiry_text)).setText("Group of 12 next month?");
        enquiry.findViewById(R.id.enquiry_send).performClick();
        await(enquiry::isFinishing);
        JsonObject asked = Store.state("enquiries", JsonArray::new).get(0).getAsJsonObject();
        assertEquals("guest@mail.example", asked.get("EmailId").getAsString());
        assertEquals("Group of 12 next month?", asked.get("FeedBackText").getAsString());
    }

    @Test
    public void theTabStandCitySearchWaitsForTheCitiesAndATappedResultIsTheCityVisited() {
        signIn();
        // Set after signIn; with it on, frame_container holds a FragmentTourList, as the casts
        // below require.
        ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
        Backend.setRefusing(true);
        // With the server refusing, this first home gets no cities, and the query typed into it
        // must pass without an exception.
        RaynaToursActivity offline = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        // Typed before the city list has come.
        ((FragmentTourList) offline.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onQueryTextChange("abu");
        Backend.setRefusing(false);

        // A second home, built with the server back, loads the cities that the filter searches.
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        FragmentTourList cities = (FragmentTourList) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        ListView list = cities.getView().findViewById(R.id.listViewSelectCity);
        await(() -> list.getAdapter() != null);
        cities.onQueryTextChange("abu");
        // The filter "abu" leaves one city, and tapping it stores 13236 as the last visited city
        // id.
        await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        assertEquals("13236", Pref.getInstance(home).getLastVisitedCityId());
    }

    private static List<String> rows(ListView drawer) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            DrawerItem item = (DrawerItem) drawer.getAdapter().getItem(i);
            // A row with a title shows that title; other rows fall back to the item name.
            rows.add(item.getTitle() != null ? item.getTitle() : item.getItemName());
        }
        return rows;
    }

    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too; the
        // search goes depth first and returns the first match in child order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
