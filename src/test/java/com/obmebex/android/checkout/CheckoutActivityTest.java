/*
 * Walks the checkout from the cart list through passenger entry, card checks and the payment
 * gateway, ending in either a saved booking or no booking at all. The CheckoutScreens helpers open
 * the checkout, move on to the card screen and pay. They report the gateway's ProcessPayment call
 * as an array of its values, with the amount at index 5. The server's stores are read through
 * Bookings.all and serverCart, which start with five bookings and five cart entries.
 */
package com.obmebex.android.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.passengerdetail.ActivityTourPassengerDetail;
import com.obmebex.android.passengerdetail.ActivityVisaPassengerDetail;
import com.obmebex.android.pref.Pref;

import backend.Bookings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CheckoutActivityTest extends CheckoutScreens {

    @Test
    public void checkoutListsEachItemWithItsLeadTravellerWhomItsPassengerScreenEdits() throws Exception {
        CheckoutActivity checkout = openCheckout();
        ListView list = checkout.findViewById(R.id.checkout_listview);
        // Four checkout rows, each with an activity number, a name and a lead traveller field.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Activity 2:", rowText(list, 1, R.id.name_text));
        assertEquals("Safari and City Saver", rowText(list, 1, R.id.txt_tour_name));
        assertEquals("United Arab Emirates Visa", rowText(list, 3, R.id.txt_tour_name));
        checkout.findViewById(R.id.checkout_proceed).performClick();
        // Proceed names the first item that still lacks a lead passenger.
        assertEquals("Please enter the lead passenger of Evening Desert Safari", ShadowToast.getTextOfLatestToast());

        Activity tour = openPassenger(checkout, 0);
        assertTrue(tour instanceof ActivityTourPassengerDetail);
        // The tour passenger screen hides the passport field, while the visa screen below shows
        // it.
        assertEquals(View.GONE, tour.findViewById(R.id.passenger_passport).getVisibility());
        enterTraveller(tour, 1, "Ann", "Traveller", "");
        // Saving finishes the passenger screen and writes the name back into the checkout row.
        assertTrue(tour.isFinishing());
        assertEquals("Ann Traveller", rowText(list, 0, R.id.name_editText));

        Activity visa = openPassenger(checkout, 3);
        assertTrue(visa instanceof ActivityVisaPassengerDetail);
        assertEquals(View.VISIBLE, visa.findViewById(R.id.passenger_passport).getVisibility());
        enterTraveller(visa, 2, "Dee", "Traveller", "P1234567");
        assertEquals("Dee Traveller", rowText(list, 3, R.id.name_editText));
        Activity again = openPassenger(checkout, 3);
        // Reopening the visa screen restores the saved title and passport.
        assertEquals("Ms.", ((Spinner) again.findViewById(R.id.passenger_prefix)).getSelectedItem());
        assertEquals("P1234567", ((EditText) again.findViewById(R.id.passenger_passport)).getText().toString());
        checkout.findViewById(R.id.checkout_proceed).performClick();
        // With items 1 and 4 filled, the message moves on to the second item.
        assertEquals("Please enter the lead passenger of Safari and City Saver", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsOpenFromCheckout() {
        CheckoutActivity checkout = openCheckout();
        checkout.findViewById(R.id.checkout_terms).performClick();
        assertEquals(CheckoutTermsActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardDetailsAreCheckedInOrderThenTheGatewayPageGetsTheTotal() throws Exception {
        CheckoutPaymentInfo card = proceedToCard(openCheckout());
        EditText number = card.findViewById(R.id.checkout_payment_card_number);
        EditText expiry = card.findViewById(R.id.expiry_value);
        View payNow = card.findViewById(R.id.checkout_userinfo_apply);
        payNow.performClick();
        // The checks run in order: empty fields first, then the card number, then the expiry's
        // format, month and year.
        assertEquals("Please fill all the data", ShadowToast.getTextOfLatestToast());
        number.setText("411111111111");
        ((EditText) card.findViewById(R.id.payment_card_name)).setText("Ann Traveller");
        ((EditText) card.findViewById(R.id.cvv_value)).setText("123");
        expiry.setText("12/3");
        payNow.performClick();
        // A 12-digit number fails before the expiry "12/3" is looked at. With 16 digits, the
        // expiry becomes the next error.
        assertEquals("Please fill proper card number", ShadowToast.getTextOfLatestToast());
        number.setText("4111111111111111");
        payNow.performClick();
        assertEquals("Please fill proper expiry date", ShadowToast.getTextOfLatestToast());
        expiry.setText("13/30");
        payNow.performClick();
        // Month 13 passes the format check but fails the month check.
        assertEquals("Invalid month", ShadowToast.getTextOfLatestToast());
        expiry.performClick();
        // Clicking the expiry field clears it.
        assertEquals("", expiry.getText().toString());
        expiry.setText("1/230");
        payNow.performClick();
        // "1/230" passes the format check and the month check, then fails on the year.
        assertEquals("Invalid year", ShadowToast.getTextOfLatestToast());
        expiry.performClick();
        expiry.setText("12345");
        payNow.performClick();
        assertEquals("Please fill proper expiry date", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts started another activity.
        assertNull(shadowOf(card).peekNextStartedActivity());

        // The page has loaded: only the live payment page gets the ProcessPayment call.
        String[] call = processPayment(payByCard(card));
        // The first nine values are holder, month, year, number, CVV, amount 1506, gateway, method
        // and email.
        assertEquals("Ann Traveller|12|30|4111111111111111|123|1506|payfort|card|ann.traveller@mail.example",
                String.join("|", Arrays.copyOf(call, 9)));
        // The card holder and the expiry stay out of the log.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // matches needs the whole message to fit. It catches a message that is just 12 or 30,
            // or one that ends in a non-digit followed by 12 or 30. "1230" would not match.
            assertFalse(log.msg, log.msg.contains("Ann Traveller") || log.msg.matches("(.*\\D)?(12|30)"));
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void aTabletInLandscapeShowsTheCardDetails() {
        // Built directly under the sw600dp-land qualifier so that it uses the tablet landscape
        // layout.
        CheckoutPaymentInfo card = Robolectric.buildActivity(CheckoutPaymentInfo.class).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.expiry_value).getVisibility());
    }

    @Test
    public void aSuccessfulPaymentSavesTheBookingEmptiesTheCartAndOpensItADeclinedOneBooksNothing() throws Exception {
        CheckoutPaymentInfo card = proceedToCard(openCheckout());
        RaynaPaymentActivity declined = payByCard(card);
        gateway(declined, null, "DECLINE");
        assertEquals("Payment declined, please try again", ShadowToast.getTextOfLatestToast());
        // The declined payment finishes its page and leaves both stores at five entries.
        assertTrue(declined.isFinishing());
        assertEquals(5, Bookings.all().size());
        assertEquals(5, serverCart().size());

        // The retry reuses the declined page's intent.
        RaynaPaymentActivity payment = gatewayPage(declined.getIntent());
        String[] paid = gateway(payment, null, "Success");
        Intent detail = next(payment);
        // The detail intent carries the new booking reference under REF.
        String reference = detail.getStringExtra("REF");
        JsonArray vouchers = Bookings.all().get(reference);
        // Four vouchers are saved under the new reference. The first holds the agent, the lead
        // traveller, status Vouchered and the gateway's transaction number.
        assertEquals(4, vouchers.size());
        JsonObject first = vouchers.get(0).getAsJsonObject();
        assertEquals("10001", first.get("AgentId").getAsString());
        assertEquals("ann.traveller@mail.example", first.get("Email").getAsString());
        assertEquals("Ann Traveller", first.get("PassengerName").getAsString());
        assertEquals("Vouchered", first.get("BookingStatus").getAsString());
        assertEquals(paid[1], first.get("ShoppingTransactionNumber").getAsString());
        assertEquals(0, serverCart().size());
        // The cart is emptied on the server, and the local cart count reads "0".
        assertEquals("0", Pref.getInstance(ApplicationProvider.getApplicationContext()).getShoppinCartCount());

        ActivityBookingDetail booking = Robolectric.buildActivity(ActivityBookingDetail.class, detail).setup().get();
        TextView shown = booking.findViewById(R.id.booking_reference_no_tv);
        await(() -> reference.equals(shown.getText().toString()));
        // Unlike an unknown reference, the new one loads and the detail stays open.
        assertFalse(booking.isFinishing());
    }

    /**
     * The page asks the total plus the handling charges (here the 2.5% and the voucher-by-card
     * flag that a voucher paid by card on the booking screen leaves set); a payment of another
     * amount books nothing.
     */
    @Test
    public void aPaymentWithoutTheHandlingChargesBooksNothing() throws Exception {
        CheckoutActivity checkout = openCheckout();
        ModelCheckout.getInstance().setCreditCardCharges(2.5);
        ModelCheckout.getInstance().setVoucherByCreditCard(true);
        RaynaPaymentActivity underpaid = payByCard(proceedToCard(checkout));
        // 1506 plus 2.5 % is 1506 × 1.025 = 1543.65, the amount the page asks for.
        assertEquals("1543.65", processPayment(underpaid)[5]);
        gateway(underpaid, "1506", "Success");
        await(underpaid::isFinishing);
        // The gateway reports only 1506 paid, so the page finishes with this toast and both stores
        // stay at five.
        assertEquals("The card payment was not received", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Bookings.all().size());
        assertEquals(5, serverCart().size());
    }
}
