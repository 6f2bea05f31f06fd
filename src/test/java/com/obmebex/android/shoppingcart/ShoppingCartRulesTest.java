/*
 * Robolectric tests of the shopping cart screen, driven through helpers inherited from
 * CartServerTest. Each test signs in, puts lines in the server cart, opens ActivityShoppingCart
 * and reads totals, toasts and dialogs off its views. The currency is global state in
 * RaynaCurrencyManager's static fields, so a test sets it before the cart opens. Applying or
 * removing an offer changes the total only after the server answers, so the tests wait with await
 * rather than asserting at once.
 */
package com.obmebex.android.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.obmebex.android.R;
import com.obmebex.android.checkout.CheckoutActivity;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.pref.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShoppingCartRulesTest extends CartServerTest {

    /**
     * Builds row 0 from the adapter, with no view to reuse, and clicks the first button of its
     * radio group. The caller then waits for the total to change.
     */
    private static void applyFirstOffer(ListView tours) {
        ((RadioGroup) tours.getAdapter().getView(0, null, tours).findViewById(R.id.mRadioGroup)).getChildAt(0).performClick();
    }

    /**
     * Amounts are AED divided by the rate of the chosen currency; a sub-agent's struck buying total
     * takes the sub-agent buying prices (Dubai City Tour: 210, not the agent's 200).
     */
    @Test
    public void totalsFollowTheCurrencyAndTheRoleAndARemovedOfferRestoresTheAedTotal() {
        signInWithFullCart();
        // Set before openCart so the screen is built in USD at 3.6725 AED to the dollar.
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
        ActivityShoppingCart cart = openCart();
        ListView tours = pageList(cart, 0);
        // 393.74 USD is the cart's total of about 1446 AED divided by 3.6725, rounded to two
        // places.
        assertEquals("393.74", text(cart, R.id.shopping_cart_total));
        assertEquals("Total amount to be paid (USD)", text(cart, R.id.txtShopingCartCurrentTotalLabel));
        assertEquals("Total USD", rowText(tours, 0, R.id.shopping_cart_adapter_from_aed));
        // The first row is 210 AED: 210 / 3.6725 = 57.18.
        assertEquals("57.18", rowText(tours, 0, R.id.total_text));

        applyFirstOffer(tours);
        // The offer takes 21 AED off the first row: 21 / 3.6725 = 5.72, and 393.74 - 5.72 =
        // 388.02.
        await(() -> text(cart, R.id.shopping_cart_total).equals("388.02"));
        // The struck total of 114.36 USD is 420 AED / 3.6725.
        assertEquals("114.36", text(cart, R.id.shopping_cart_total_strike));

        // Clicked on a freshly built row 0. The total only returns to the undiscounted 393.74 once
        // the server replies.
        tours.getAdapter().getView(0, null, tours).findViewById(R.id.remove_offer).performClick();
        await(() -> text(cart, R.id.shopping_cart_total).equals("393.74"));
    }

    /** Prices are converted with a decimal point whatever the device's language, then shown in its format. */
    @Test
    @Config(qualifiers = "de")
    public void aCurrencyCartOpensOnADeviceWithADecimalComma() {
        signInWithFullCart();
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
        ActivityShoppingCart cart = openCart();
        // Under the German locale, 210 / 3.6725 still works out to 57.18 and is only written with
        // a comma.
        assertEquals("57,18", rowText(pageList(cart, 0), 0, R.id.total_text));
    }

    /** A removal that gets no reply is reported as failed. */
    @Test
    public void anOfferRemovalWithoutAReplyReportsAFailure() {
        signIn();
        // A single cart line of 210 AED. No currency is set in this test, so figures stay in AED,
        // and the first offer brings the total to 189.00, which is 21 off.
        addToCart("0", "101", 1001, 210);
        ActivityShoppingCart cart = openCart();
        ListView tours = pageList(cart, 0);
        applyFirstOffer(tours);
        await(() -> text(cart, R.id.shopping_cart_total).equals("189.00"));
        // From here the backend refuses requests, so the removal gets no answer and the screen
        // must show the failure toast.
        backend.Backend.setRefusing(true);
        tours.getAdapter().getView(0, null, tours).findViewById(R.id.remove_offer).performClick();
        await(() -> "Failed to remove offer".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The offer dialog comes back after a rotation. */
    @Test
    public void theOfferDialogOutlivesARotation() {
        signIn();
        addToCart("0", "101", 1001, 210);
        ActivityController<ActivityShoppingCart> screen = Robolectric.buildActivity(ActivityShoppingCart.class).setup();
        // Waits until the first page's list has its adapter, so the cart has loaded before the
        // coupon button is used.
        await(() -> pageList(screen.get(), 0) != null && pageList(screen.get(), 0).getAdapter() != null);
        screen.get().findViewById(R.id.have_coupon).performClick();
        // Running the main looper's queued work lets the offer dialog show before the activity is
        // recreated.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate() plays the part of a rotation: the new instance must bring back the dialog and
        // its offer code field.
        assertNotNull(screen.recreate().get().findViewById(R.id.txt_offer_code));
    }

    /**
     * An applied offer is no rate change: the latest rates plus the offer discounts match the cart,
     * so checkout opens at once (the checkout job's unchanged-rates case).
     */
    @Test
    public void anOfferIsNoRateChange() {
        signIn();
        addToCart("0", "101", 1001, 210);
        // A combo line (901) with two tours at 216 and 180 AED, next to the 210 line: 606 AED in
        // all.
        addToCart("901", "101", 1001, 216, "103", 1031, 180);
        ActivityShoppingCart cart = openCart();
        applyFirstOffer(pageList(cart, 0));
        // 606 less the 21 taken off the first row is 585.00.
        await(() -> text(cart, R.id.shopping_cart_total).equals("585.00"));
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        // The next started screen is checkout itself and no dialog was shown, so the discount was
        // not taken for a changed rate.
        assertEquals(CheckoutActivity.class.getName(), next(cart).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyCartAndWrongCodesShowTheirMessages() {
        signIn();
        // Nothing has been added, so the cart opens empty: the empty message shows, the pager is
        // hidden and checkout is refused with a toast.
        ActivityShoppingCart empty = Robolectric.buildActivity(ActivityShoppingCart.class).setup().get();
        await(() -> empty.findViewById(R.id.txt_emptyCart).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.viewPagerShoppingCart).getVisibility());
        empty.findViewById(R.id.shopping_cart_checkout_button).performClick();
        assertEquals("No items in the cart", ShadowToast.getTextOfLatestToast());

        addToCart("0", "101", 1001, 210);
        // The key URL is set to "concierge" before the second cart opens, and the coupon row is
        // then expected to be visible.
        Pref.getInstance(empty).setKeyUrl("concierge");
        ActivityShoppingCart cart = openCart();
        EditText code = cart.findViewById(R.id.cupn_no_edit);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.relayShoppingCartCoupenCode).getVisibility());
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        assertEquals("Please Enter Promo Code", ShadowToast.getTextOfLatestToast());
        // Each pair is the code entered and the toast expected. CARD15 asks for a card number in a
        // dialog: 400000 gives the first CARD15 message and 522222 the second.
        for (String[] wrong : new String[][]{{"NOPE", "Invalid Promo Code"}, {"SUMMER5", "This promo code has expired"},
                {"CARD15", "Please Enter Valid Promo Code"}, {"CARD15", "This promo code is not valid for the tours in your cart"}}) {
            // Clearing the toasts keeps the previous round's message from satisfying the await
            // below.
            ShadowToast.reset();
            code.setText(wrong[0]);
            cart.findViewById(R.id.cupon_apply_btn).performClick();
            if (wrong[0].equals("CARD15")) {
                await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cardNoET)).setText(wrong[1].startsWith("Please") ? "400000" : "522222");
                ShadowDialog.getLatestDialog().findViewById(R.id.verify_text).performClick();
            }
            await(() -> wrong[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the refused codes changed the 210.00 AED total.
        assertEquals("210.00", text(cart, R.id.shopping_cart_total));
    }
}
