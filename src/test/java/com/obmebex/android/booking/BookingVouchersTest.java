package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.checkout.CheckoutPaymentInfo;
import com.obmebex.android.checkout.RaynaPaymentActivity;

import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookingVouchersTest extends BookingScreens {

    @Test
    public void creditLimitIssuesTheVoucherItCoversAndRefusesOneBeyondIt() {
        ActivityBookingDetail detail = open(REFERENCE);
        ListView list = detail.findViewById(R.id.voucher_listview);

        // The hotel (AED 6,000) is beyond the agent's limit of AED 5,000.
        issueVoucher(detail, "Harbour Hotel", "AG-2", R.id.issueVoucherTV);
        await(() -> "You don't have enough credit limit balance to make this booking".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Confirmed", held(REFERENCE, "70014").get("BookingStatus").getAsString());

        Object before = list.getAdapter();
        issueVoucher(detail, "Desert Safari", "AG-1", R.id.issueVoucherTV);
        awaitReload(detail, before);
        assertEquals("Voucher issued successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Vouchered", text(service(detail, "Desert Safari"), R.id.service_status_tv));
        assertEquals("AG-1", held(REFERENCE, "70011").get("AgentVoucherNo").getAsString());
    }

    @Test
    public void cardPaymentTheGatewayApprovesIssuesTheVoucher() throws Exception {
        ActivityBookingDetail detail = open(REFERENCE);
        ListView list = detail.findViewById(R.id.voucher_listview);
        Object before = list.getAdapter();
        issueVoucher(detail, "Desert Safari", "AG-3", R.id.issueVoucherByCCTV);
        CheckoutPaymentInfo card = Robolectric.buildActivity(CheckoutPaymentInfo.class, next(detail)).setup().get();
        ((EditText) card.findViewById(R.id.checkout_payment_card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.payment_card_name)).setText("Ann Traveller");
        ((EditText) card.findViewById(R.id.expiry_value)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvv_value)).setText("123");
        card.findViewById(R.id.checkout_userinfo_apply).performClick();
        RaynaPaymentActivity payment = Robolectric.buildActivity(RaynaPaymentActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        WebView web = payment.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:ProcessPayment("));

        // The stand-in page records the payment unpaid; this test marks it paid and calls the app back.
        String page;
        try (java.io.InputStream in = new URL("https://webapi.backend.example/payment/result?amount=307.5").openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher callback = Pattern.compile("app\\.process\\('(\\w+)','(\\w+)','DECLINE'\\)").matcher(page);
        assertTrue(page, callback.find());
        Map<String, JsonObject> recorded = Store.state("payments", LinkedHashMap::new);
        recorded.get(callback.group(2)).addProperty("Status", "Success");
        ((RaynaPaymentActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("app")).process(callback.group(1), callback.group(2), "Success");

        awaitReload(detail, before);
        assertEquals("Vouchered", text(service(detail, "Desert Safari"), R.id.service_status_tv));
        Map<String, JsonObject> payments = Store.state("payments", LinkedHashMap::new);
        assertTrue(payments.get(callback.group(2)).get("Used").getAsBoolean());
    }

    private static void issueVoucher(ActivityBookingDetail detail, String productName, String agentReference, int action) {
        service(detail, productName).findViewById(R.id.issue_voucher_action_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.referenceNoET)).setText(agentReference);
        dialog.findViewById(action).performClick();
    }
}
