/*
 * Tests the shopping cart screen under Robolectric, using the CartServerTest helpers for sign-in,
 * cart contents and the pager's page lists. The full cart has the Evening Desert Safari (210), the
 * Safari and City Saver combo (216 + 180) and the saved Dubai City Tour (200) and UAE visa (640).
 * The tests read the tour and visa tabs, row fields and totals, then apply and remove offers,
 * delete lines, open a cancellation policy and go through the rate check before checkout.
 * Server-side effects are checked through serverCart() and line().
 */
package com.obmebex.android.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.checkout.CheckoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ActivityShoppingCartTest extends CartServerTest {

    @Test
    public void theCartShowsItsTabsLinesTotalAndCount() {
        signInWithFullCart();
        ActivityShoppingCart cart = openCart();

        TabLayout tabs = cart.findViewById(R.id.slidingTabLayShoppingCart);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tour", tabs.getTabAt(0).getText().toString());
        assertEquals("Visa", tabs.getTabAt(1).getText().toString());
        ListView tours = pageList(cart, 0);
        // The combo's two tours make one row, so the tour tab has three rows: safari, combo and
        // city tour.
        assertEquals(3, tours.getAdapter().getCount());
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 5);
        assertEquals("Evening Desert Safari", rowText(tours, 0, R.id.tour_name_text));
        assertEquals("Standard Camp", rowText(tours, 0, R.id.tour_option_name_text));
        // addToCart books the tours five days ahead, so the expected date is today plus five,
        // formatted with FORMAT9.
        assertEquals(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, date.getTimeInMillis()), rowText(tours, 0, R.id.tour_date_text));
        assertEquals("Available", rowText(tours, 0, R.id.tour_status_text));
        assertEquals("210.00", rowText(tours, 0, R.id.total_text));
        assertEquals("Safari and City Saver", rowText(tours, 1, R.id.tour_name_text));
        // The combo row shows the sum of its tours: 216 + 180 = 396.00.
        assertEquals("396.00", rowText(tours, 1, R.id.total_text));
        assertEquals("Dubai City Tour", rowText(tours, 2, R.id.tour_name_text));
        // Row 0 is bound into the view made for row 1, so its time section must become visible
        // again in a reused view.
        View recycled = tours.getAdapter().getView(0, tours.getAdapter().getView(1, null, tours), tours);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.linLayShoppingCartTime).getVisibility());
        // pageList is null until the pager has created the visa page's view, so the second list is
        // awaited.
        await(() -> pageList(cart, 1) != null && pageList(cart, 1).getAdapter() != null);
        assertEquals("United Arab Emirates Visa", rowText(pageList(cart, 1), 0, R.id.tour_name_text));
        assertEquals("640.00", rowText(pageList(cart, 1), 0, R.id.total_text));

        // 210 + 396 + 200 + 640 = 1,446.00 over four items, the combo counting as one.
        assertEquals("1,446.00", text(cart, R.id.shopping_cart_total));
        assertEquals("Total amount to be paid (AED)", text(cart, R.id.txtShopingCartCurrentTotalLabel));
        assertEquals(" : 4 Items", text(cart, R.id.shopping_cart_count));

        cart.findViewById(R.id.shopping_cart_continue_shopping_button).performClick();
        assertEquals(RaynaToursActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        cart.onBackPressed();
        // Back from the cart starts ActivityHome rather than just closing the screen.
        assertEquals(ActivityHome.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfferLowersTheTotalACardOfferChecksTheCardAndRemovingRestores() {
        signInWithFullCart();
        ActivityShoppingCart cart = openCart();
        ListView tours = pageList(cart, 0);
        View row = tours.getAdapter().getView(0, null, tours);
        assertEquals("SAFARI10", ((android.widget.TextView) row.findViewById(R.id.offer_code)).getText().toString());
        ((RadioGroup) row.findViewById(R.id.mRadioGroup)).getChildAt(0).performClick();
        // The offer takes 21.00 off the 210.00 safari, so the total falls from 1,446.00 to
        // 1,425.00. The row keeps the old price and the discount in separate fields.
        await(() -> text(cart, R.id.shopping_cart_total).equals("1,425.00"));
        assertEquals("189.00", rowText(tours, 0, R.id.total_text));
        assertEquals("210.00", rowText(tours, 0, R.id.total_discount_text));
        assertEquals("-21.00", rowText(tours, 0, R.id.total_discount_text1));
        assertEquals("Offer Applied Successfully", rowText(tours, 0, R.id.coupon_status));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_offer_price).getVisibility());

        // The coupon panel is opened and idled so that its code field and apply button are in
        // place.
        cart.findViewById(R.id.have_coupon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) cart.findViewById(R.id.txt_offer_code)).setText("CARD15");
        cart.findViewById(R.id.btn_apply).performClick();
        // CARD15 is not applied at once: a dialog asks for the card number, and the wait is for
        // its number field.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardNoET) != null);
        Dialog binCheck = ShadowDialog.getLatestDialog();
        ((EditText) binCheck.findViewById(R.id.cardNoET)).setText("411111");
        binCheck.findViewById(R.id.verify_text).performClick();
        assertEquals("Number Match", ShadowToast.getTextOfLatestToast());
        // After the card number matches, 30.00 comes off the Dubai City Tour (200 → 170), and the
        // total drops from 1,425.00 to 1,395.00.
        await(() -> text(cart, R.id.shopping_cart_total).equals("1,395.00"));
        assertEquals("170.00", rowText(tours, 2, R.id.total_text));

        tours.getAdapter().getView(0, null, tours).findViewById(R.id.remove_offer).performClick();
        // Removing the safari offer adds its 21.00 back: 1,395.00 + 21.00 = 1,416.00, while the
        // card offer stays.
        await(() -> text(cart, R.id.shopping_cart_total).equals("1,416.00"));
        assertEquals("210.00", rowText(tours, 0, R.id.total_text));
    }

    @Test
    public void aDeletedLineLeavesTheServersCartAndThePage() {
        signInWithFullCart();
        ActivityShoppingCart cart = openCart();
        ListView tours = pageList(cart, 0);
        // The combo row is deleted through its row menu and the confirm dialog.
        rowMenu(tours, 1, R.id.delete_item_text);
        confirmDelete();
        await(() -> tours.getAdapter().getCount() == 2);
        assertEquals("Item removed from your cart", ShadowToast.getTextOfLatestToast());
        assertEquals("Dubai City Tour", rowText(pageList(cart, 0), 1, R.id.tour_name_text));
        assertEquals(3, serverCart().size());
        for (int i = 0; i < 3; i++) {
            // The server kept five lines: the safari, two combo tours and the two saved lines.
            // Deleting the combo removes both of its lines, so three lines remain and none has a
            // combo id.
            assertEquals(0, line(i).get("ComboId").getAsInt());
        }

        await(() -> pageList(cart, 1) != null && pageList(cart, 1).getAdapter() != null);
        ListView visas = pageList(cart, 1);
        // On the visa row the edit icon leads straight to the delete confirmation, without a menu.
        visas.getAdapter().getView(0, null, visas).findViewById(R.id.shopping_cart_edit_image).performClick();
        confirmDelete();
        TabLayout tabs = cart.findViewById(R.id.slidingTabLayShoppingCart);
        // Deleting the last visa removes the Visa tab itself.
        await(() -> tabs.getTabCount() == 1);
        assertEquals("Tour", tabs.getTabAt(0).getText().toString());
        assertEquals(2, serverCart().size());
        assertEquals("City Tour", line(1).get("ServiceType").getAsString());
        // What is left is 1,446 − 396 − 640 = 410.00.
        assertEquals("410.00", text(cart, R.id.shopping_cart_total));
    }

    @Test
    public void theCancellationPolicyOfATourLineShowsTheServersRows() {
        signInWithFullCart();
        ActivityShoppingCart cart = openCart();
        rowMenu(pageList(cart, 0), 0, R.id.cancellation_text);
        // The policy screen is built from the intent the cart started.
        ActivitySCCancellationPolicy policy = Robolectric.buildActivity(ActivitySCCancellationPolicy.class, next(cart)).setup().get();
        ListView rows = policy.findViewById(R.id.listCancellationPolicy);
        assertEquals(2, rows.getAdapter().getCount());
        Calendar deadline = Calendar.getInstance();
        // The free-cancellation deadline is one day before the tour, which is five days out, so
        // four days from today.
        deadline.add(Calendar.DAY_OF_MONTH, 4);
        String day = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH).format(deadline.getTime());
        assertEquals("Tour Name : Standard Camp", rowText(rows, 0, R.id.txt_roomType));
        assertEquals(day + " 15:00:00 or earlier", rowText(rows, 0, R.id.txt_policyName));
        assertEquals("No Charge", rowText(rows, 0, R.id.txt_policyName_value));
        assertEquals(day + " 15:00:00 onwards", rowText(rows, 1, R.id.txt_policyName));
        // Cancelling after the deadline charges the full line price, 210.00.
        assertEquals("You will be charged AED 210.00", rowText(rows, 1, R.id.txt_policyName_value));
    }

    /** A tour of today is past its free cancellation: non-refundable, with no charge line left from a reused row. */
    @Test
    public void aNonRefundableRowShowsNoChargeLine() {
        signIn();
        addToCart("0", "101", 1001, 210);
        // The server line is moved to today after adding it, which leaves no free-cancellation
        // period.
        line(0).addProperty("CheckInDate", java.time.LocalDate.now() + "T00:00:00");
        ActivityShoppingCart cart = openCart();
        rowMenu(pageList(cart, 0), 0, R.id.cancellation_text);
        ListView rows = Robolectric.buildActivity(ActivitySCCancellationPolicy.class, next(cart)).setup().get().findViewById(R.id.listCancellationPolicy);
        // Row 1 is bound into row 0's view, so an empty value proves that no charge text is left
        // over from the reused row.
        View row = rows.getAdapter().getView(1, rows.getAdapter().getView(0, null, rows), rows);
        assertEquals("Non Refundable", ((TextView) row.findViewById(R.id.txt_policyName)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.txt_policyName_value)).getText().toString());
    }

    @Test
    public void checkoutComparesTheLatestRatesAndUpdatesTheCartBeforeCheckout() {
        signInWithFullCart();
        ActivityShoppingCart cart = openCart();
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        // Checkout first shows a rate-comparison dialog, and the wait is for its next button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.next_tv) != null);
        Dialog rates = ShadowDialog.getLatestDialog();
        ListView list = rates.findViewById(R.id.list);
        int visa = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The visa row is found by its title rather than by position; this test does not rely
            // on the dialog's order.
            if (rowText(list, i, R.id.txtRateTitle).equals("United Arab Emirates Visa 30 Days Tourist")) {
                visa = i;
            }
        }
        // The dialog lists one row per cart line.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Old rate: AED 640.00", rowText(list, visa, R.id.txtOldRate));
        // The visa was saved at 640.00 and now costs 700.00.
        assertEquals("New rate: AED 700.00", rowText(list, visa, R.id.txtNewRate));
        rates.findViewById(R.id.next_tv).performClick();
        assertEquals(CheckoutActivity.class.getName(), next(cart).getComponent().getClassName());
        assertEquals(700.0, line(4).get("ServiceTotal").getAsDouble(), 0.001);
    }

    @Test
    public void openedForThePaymentInfoTheCartChecksTheLatestRatesOnce() {
        signInWithFullCart();
        // With the is_for_payment_info extra, the cart runs the rate check on its own at start-up,
        // with no click.
        Robolectric.buildActivity(ActivityShoppingCart.class, new Intent().putExtra("is_for_payment_info", true)).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.next_tv) != null);
        // Exactly one dialog was shown, so the check ran once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
