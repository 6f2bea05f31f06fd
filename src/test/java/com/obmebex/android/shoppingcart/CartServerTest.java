package com.obmebex.android.shoppingcart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.adapters.AdapterShoppingCart;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers of the cart tests. The cart of agent 10001 (a sub-agent) starts with its saved lines of
 * data/cart.json: Dubai City Tour (200 AED) and a UAE visa saved at an older rate (2 x 320 AED).
 */
public abstract class CartServerTest extends ServerTest {

    /** The QR start for the sub-agent 10001, then the Evening Desert Safari (2 adults: 210 AED) and the Safari and City Saver combo (216 + 180 AED). */
    protected static void signInWithFullCart() {
        Pref.getInstance(ApplicationProvider.getApplicationContext()).setAffiliateRef("MTAwMDE=");
        signIn();
        addToCart("0", "101", 1001, 210);
        addToCart("901", "101", 1001, 216, "103", 1031, 180);
    }

    /** Posts SaveShoppingCartv1 as ActivityTourOptions does: one item per tour (id, option, amount), sharing transfers, 2 adults, in 5 days. */
    protected static void addToCart(String comboId, Object... tours) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 5);
        ArrayList<LstShoppingCart> items = new ArrayList<>();
        for (int i = 0; i < tours.length; i += 3) {
            LstShoppingCart item = new LstShoppingCart();
            item.setGuestUserId(new AppPreference(ApplicationProvider.getApplicationContext()).getUserId());
            item.setProvider("oth");
            item.setXMLHotelId("0");
            item.setComboId(comboId);
            item.setServiceId((String) tours[i]);
            item.setTourOptionId((Integer) tours[i + 1]);
            item.setServiceTotal("" + tours[i + 2]);
            item.setUserCartId("0");
            item.setNoOfAdults("2");
            item.setNoOfChilds("0");
            item.setInfant("0");
            item.setServiceType("City Tour");
            item.setTransferType("1");
            item.setTravelDate(new SimpleDateFormat("yyyy/MM/dd/00/00", Locale.ENGLISH).format(date.getTime()));
            items.add(item);
        }
        Payload payload = new Payload();
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setIsCombo(!comboId.equals("0"));
        payload.setLstShoppingCart(items);
        CommonPayload request = new CommonPayload();
        request.setApiname("SaveShoppingCartv1");
        request.setToken(Pref.getInstance(ApplicationProvider.getApplicationContext()).getToken());
        request.setIsB2B("1");
        request.setPayload(payload);
        assertEquals(0, JsonParser.parseString(post(new Gson().toJson(request))).getAsJsonObject().get("Status").getAsInt());
    }

    /** A request posted with the app's transport; its reply. */
    protected static String post(String body) {
        String[] reply = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                reply[0] = String.valueOf(message.obj);
            }
        };
        new ThreadGetResponsePost(ApplicationProvider.getApplicationContext(), handler,
                ApplicationProvider.getApplicationContext().getString(R.string.urlCommonAPIWeb), body).execute();
        await(() -> reply[0] != null);
        return reply[0];
    }

    /** The cart screen once its lines are shown. */
    protected static ActivityShoppingCart openCart() {
        ActivityShoppingCart cart = Robolectric.buildActivity(ActivityShoppingCart.class).setup().get();
        await(() -> pageList(cart, 0) != null && pageList(cart, 0).getAdapter() != null);
        return cart;
    }

    /** The list of a tab page (null until the page is shown). */
    protected static ListView pageList(Activity cart, int page) {
        ViewPager pager = cart.findViewById(R.id.viewPagerShoppingCart);
        AdapterShoppingCart adapter = (AdapterShoppingCart) pager.getAdapter();
        if (adapter == null || adapter.getCount() <= page || adapter.getItem(page).getView() == null) {
            return null;
        }
        ListView list = adapter.getItem(page).getView().findViewById(R.id.cart_listView);
        return list != null ? list : adapter.getItem(page).getView().findViewById(R.id.listViewVisa);
    }

    /** The text of a view of a list row. */
    protected static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The row menu of a tour row (its edit icon), then one of its entries. */
    protected static void rowMenu(ListView list, int position, int entry) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** Confirms the delete dialog. */
    protected static void confirmDelete() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's cart lines of the signed-in owner. */
    protected static com.google.gson.JsonArray serverCart() {
        return backend.Carts.lines(new AppPreference(ApplicationProvider.getApplicationContext()).getUserId());
    }

    protected static JsonObject line(int index) {
        return serverCart().get(index).getAsJsonObject();
    }
}
