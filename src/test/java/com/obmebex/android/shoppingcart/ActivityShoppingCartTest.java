package com.obmebex.android.shoppingcart;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;

import org.junit.Test;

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
        assertEquals(3, tours.getAdapter().getCount());
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 5);
        assertEquals("Evening Desert Safari", rowText(tours, 0, R.id.tour_name_text));
        assertEquals("Standard Camp", rowText(tours, 0, R.id.tour_option_name_text));
        assertEquals(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, date.getTimeInMillis()), rowText(tours, 0, R.id.tour_date_text));
        assertEquals("Available", rowText(tours, 0, R.id.tour_status_text));
        assertEquals("210.00", rowText(tours, 0, R.id.total_text));
        assertEquals("Safari and City Saver", rowText(tours, 1, R.id.tour_name_text));
        assertEquals("396.00", rowText(tours, 1, R.id.total_text));
        assertEquals("Dubai City Tour", rowText(tours, 2, R.id.tour_name_text));
        await(() -> pageList(cart, 1) != null && pageList(cart, 1).getAdapter() != null);
        assertEquals("United Arab Emirates Visa", rowText(pageList(cart, 1), 0, R.id.tour_name_text));
        assertEquals("640.00", rowText(pageList(cart, 1), 0, R.id.total_text));

        assertEquals("1,446.00", text(cart, R.id.shopping_cart_total));
        assertEquals("Total amount to be paid (AED)", text(cart, R.id.txtShopingCartCurrentTotalLabel));
        assertEquals(" : 4 Items", text(cart, R.id.shopping_cart_count));
    }
}
