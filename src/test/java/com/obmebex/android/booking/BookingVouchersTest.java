/*
 * Issues vouchers for rows of the reference booking, either against the credit limit or by card
 * payment, and checks the server copy, the row status and the toasts. The issueVoucher helper
 * clicks the row's issue action, types the agent reference into the dialog and clicks the given
 * button, which chooses credit limit or card. Card payments continue through the checkout payment
 * screens, and the detail must reload once the gateway reports success.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.checkout.CheckoutPaymentInfo;
import com.obmebex.android.checkout.CheckoutScreens;
import com.obmebex.android.checkout.RaynaPaymentActivity;
import com.obmebex.android.currency.RaynaCurrencyManager;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

public class BookingVouchersTest extends BookingScreens {

    @Test
    public void creditLimitIssuesTheVoucherItCoversAndRefusesOneBeyondIt() {
        ActivityBookingDetail detail = open(REFERENCE);
        ListView list = detail.findViewById(R.id.voucher_listview);

        // The hotel (AED 6,000) is beyond the agent's limit of AED 5,000.
        issueVoucher(detail, "Harbour Hotel", "AG-2", R.id.issueVoucherTV);
        await(() -> "You don't have enough credit limit balance to make this booking".equals(ShadowToast.getTextOfLatestToast()));
        // The refused voucher leaves the hotel's server status at Confirmed.
        assertEquals("Confirmed", held(REFERENCE, "70014").get("BookingStatus").getAsString());

        Object before = list.getAdapter();
        // The safari fits within the limit, so this voucher is issued and the list reloads.
        issueVoucher(detail, "Desert Safari", "AG-1", R.id.issueVoucherTV);
        awaitReload(detail, before);
        assertEquals("Voucher issued successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Vouchered", text(service(detail, "Desert Safari"), R.id.service_status_tv));
        assertEquals("AG-1", held(REFERENCE, "70011").get("AgentVoucherNo").getAsString());

        // No answer to the credit check: the connection-failed screen.
        Backend.setRefusing(true);
        issueVoucher(detail, "Harbour Hotel", "AG-5", R.id.issueVoucherTV);
        assertEquals(ActivityConnectionFailed.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void cardPaymentOfTheVoucherAmountIssuesTheVoucher() throws Exception {
        ActivityBookingDetail detail = open(REFERENCE);
        ListView list = detail.findViewById(R.id.voucher_listview);
        Object before = list.getAdapter();
        issueVoucher(detail, "Harbour Hotel", "AG-3", R.id.issueVoucherByCCTV);
        // Card payment starts the checkout's card screen from the detail's next intent, which
        // payByCard fills and submits.
        RaynaPaymentActivity payment = CheckoutScreens.payByCard(Robolectric.buildActivity(CheckoutPaymentInfo.class, next(detail)).setup().get());
        // AED 6,000 and the gateway's 2.5 % card charges, with nothing in the cart
        assertEquals("6150", CheckoutScreens.processPayment(payment)[5]);
        // 6000 times 1.025 gives the asserted 6150. paid[1] is the key the payment is stored
        // under.
        String[] paid = CheckoutScreens.gateway(payment, null, "Success");

        awaitReload(detail, before);
        assertEquals("Vouchered", text(service(detail, "Harbour Hotel"), R.id.service_status_tv));
        Map<String, JsonObject> payments = Store.state("payments", LinkedHashMap::new);
        // The stored payment is flagged Used once it has paid for the voucher.
        assertTrue(payments.get(paid[1]).get("Used").getAsBoolean());
    }

    @Test
    public void payuPaymentWithoutCardChargesIssuesTheVoucher() throws Exception {
        ActivityBookingDetail detail = open(REFERENCE);
        // The currency the drawer's Currency screen sets.
        RaynaCurrencyManager.currentCurrency = "INR";
        // Taken after the currency change and before the issue, so that the reload after payment
        // can be seen.
        Object before = ((ListView) detail.findViewById(R.id.voucher_listview)).getAdapter();
        issueVoucher(detail, "Harbour Hotel", "AG-4", R.id.issueVoucherByCCTV);
        // INR pays through PayU, whose card charges are 0.
        RaynaPaymentActivity payment = CheckoutScreens.gatewayPage(next(detail));
        // With zero charges the amount stays at 6000, compared with 6150 under the 2.5 % card
        // charge in the other test.
        assertEquals("6000", CheckoutScreens.processPayment(payment)[5]);
        CheckoutScreens.gateway(payment, null, "Success");

        awaitReload(detail, before);
        assertEquals("Vouchered", text(service(detail, "Harbour Hotel"), R.id.service_status_tv));
    }

    private static void issueVoucher(ActivityBookingDetail detail, String productName, String agentReference, int action) {
        service(detail, productName).findViewById(R.id.issue_voucher_action_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.referenceNoET)).setText(agentReference);
        // action is the id of the dialog button: issueVoucherTV for the credit limit,
        // issueVoucherByCCTV for card payment.
        dialog.findViewById(action).performClick();
    }
}
