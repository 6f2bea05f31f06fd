package com.obmebex.android.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.shoppingcart.CartServerTest;

import backend.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the checkout tests: the cart of the sub-agent 10001 (Evening Desert Safari 210, the
 * Safari and City Saver combo 216 + 180, Dubai City Tour 200 and two UAE visas, 700 at the latest
 * rate: 1,506 AED) taken from the cart's checkout button through the screens to the gateway page.
 */
public abstract class CheckoutScreens extends CartServerTest {

    /** The checkout screen the cart opens once the latest rates are accepted. */
    protected static CheckoutActivity openCheckout() {
        signInWithFullCart();
        ActivityShoppingCart cart = openCart();
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.next_tv) != null);
        Dialog rates = ShadowDialog.getLatestDialog();
        rates.findViewById(R.id.next_tv).performClick();
        return Robolectric.buildActivity(CheckoutActivity.class, next(cart)).setup().get();
    }

    /** Taps the traveller of a checkout row and returns the passenger screen it opens. */
    @SuppressWarnings("unchecked")
    protected static Activity openPassenger(CheckoutActivity checkout, int row) throws Exception {
        ListView list = checkout.findViewById(R.id.checkout_listview);
        list.getAdapter().getView(row, null, list).findViewById(R.id.name_editText).performClick();
        Intent intent = shadowOf(checkout).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Enters and saves a lead traveller on a passenger screen. */
    protected static void enterTraveller(Activity passenger, int prefix, String firstName, String lastName, String passport) {
        ((Spinner) passenger.findViewById(R.id.passenger_prefix)).setSelection(prefix);
        ((EditText) passenger.findViewById(R.id.passenger_first_name)).setText(firstName);
        ((EditText) passenger.findViewById(R.id.passenger_last_name)).setText(lastName);
        ((EditText) passenger.findViewById(R.id.passenger_passport)).setText(passport);
        passenger.findViewById(R.id.passenger_save).performClick();
    }

    /** Enters every item's lead traveller and the contact, and goes on: the card details screen. */
    protected static CheckoutPaymentInfo proceedToCard(CheckoutActivity checkout) throws Exception {
        enterTraveller(openPassenger(checkout, 0), 1, "Ann", "Traveller", "");
        enterTraveller(openPassenger(checkout, 1), 0, "Ben", "Traveller", "");
        enterTraveller(openPassenger(checkout, 2), 0, "Cy", "Traveller", "");
        enterTraveller(openPassenger(checkout, 3), 2, "Dee", "Traveller", "P1234567");
        ((EditText) checkout.findViewById(R.id.checkout_email)).setText("ann.traveller@mail.example");
        ((EditText) checkout.findViewById(R.id.checkout_mobile)).setText("+15550100010");
        checkout.findViewById(R.id.checkout_proceed).performClick();
        ActivityPaymentOptions options = Robolectric.buildActivity(ActivityPaymentOptions.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(CheckoutPaymentInfo.class, shadowOf(options).getNextStartedActivity()).setup().get();
    }

    /** Fills the card details and pays: the payment screen once its gateway page has loaded. */
    public static RaynaPaymentActivity payByCard(CheckoutPaymentInfo card) {
        ((EditText) card.findViewById(R.id.checkout_payment_card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.payment_card_name)).setText("Ann Traveller");
        card.findViewById(R.id.expiry_value).performClick();
        ((EditText) card.findViewById(R.id.expiry_value)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvv_value)).setText("123");
        card.findViewById(R.id.checkout_userinfo_apply).performClick();
        return gatewayPage(shadowOf(card).getNextStartedActivity());
    }

    /** The payment screen of that intent once its gateway page has loaded (ProcessPayment called). */
    public static RaynaPaymentActivity gatewayPage(Intent intent) {
        RaynaPaymentActivity payment = Robolectric.buildActivity(RaynaPaymentActivity.class, intent).setup().get();
        WebView web = payment.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return payment;
    }

    /** The arguments of the page's ProcessPayment call. */
    public static String[] processPayment(RaynaPaymentActivity payment) {
        String call = shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl();
        Matcher arguments = Pattern.compile("'([^']*)'").matcher(call);
        String[] values = new String[10];
        for (int i = 0; i < values.length && arguments.find(); i++) {
            values[i] = arguments.group(1);
        }
        assertTrue(call, call.startsWith("javascript:ProcessPayment("));
        return values;
    }

    /**
     * Does what the gateway page does with the amount (null: the one ProcessPayment asks): the
     * stand-in records an unpaid payment; for "Success" this test code marks it paid. Then calls
     * the app back as the result page does: the OrderId and PaymentId.
     */
    public static String[] gateway(RaynaPaymentActivity payment, String amount, String status) throws Exception {
        String page;
        try (InputStream in = new URL("https://webapi.backend.example/payment/result?amount="
                + (amount == null ? processPayment(payment)[5] : amount)).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher callback = Pattern.compile("app\\.process\\('(\\w+)','(\\w+)','(\\w+)'\\)").matcher(page);
        assertTrue(page, callback.find());
        if ("Success".equals(status)) {
            Map<String, JsonObject> payments = Store.state("payments", LinkedHashMap::new);
            payments.get(callback.group(2)).addProperty("Status", "Success");
        }
        WebView web = payment.findViewById(R.id.webView);
        ((RaynaPaymentActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("app")).process(callback.group(1), callback.group(2), status);
        return new String[]{callback.group(1), callback.group(2)};
    }
}
