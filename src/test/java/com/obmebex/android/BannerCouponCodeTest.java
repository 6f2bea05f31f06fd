/*
 * Drives the home grid's offer tiles into the coupon screen and checks what a tap on the coupon
 * code does. The first test signs in and waits for the three tiles. openCoupon then follows a
 * tile's started intent into a built coupon screen. A tour coupon copies its code, opens the tour
 * detail and closes itself, while the second tile's code only brings a toast. The second test
 * builds the coupon screen straight from an intent on a landscape tablet, hands a coupon to
 * BannerImageManager and then reloads.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.banner.BannerImageManager;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An offer tile of the home grid opens its coupon; copying the code leads to the coupon's tour. */
public class BannerCouponCodeTest extends ServerTest {

    @Test
    public void aTourCouponOpensItsTourAndAnyOtherCodeIsNotValid() {
        signIn();
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        RecyclerView offers = home.findViewById(R.id.recyclerViewHoemeNew);
        // Tiles come from the server reply, so the grid is polled through await until all three
        // children exist; clicking a position earlier could find no child there.
        await(() -> offers.getChildCount() == 3);

        BannerCouponCode coupon = openCoupon(home, offers, 0, "SAFARI15");
        assertEquals("Valid on the evening desert safari for bookings made in the app.\nNot combinable with other offers.",
                ((TextView) coupon.findViewById(R.id.term_condition_text)).getText().toString());
        coupon.findViewById(R.id.coupon_code_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAFARI15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(ActivityTourDetail.class.getName(), next(coupon).getComponent().getClassName());
        // The copied coupon leaves its tour, 101, and the TOUR type in the TourModel singleton,
        // which ServerTest empties before each test.
        assertEquals(101, (int) TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        assertEquals(TourModel.TOUR, TourModel.getInstance().getSelectedTourType());
        assertTrue(coupon.isFinishing());

        BannerCouponCode hotelCoupon = openCoupon(home, offers, 1, "STAY3");
        hotelCoupon.findViewById(R.id.coupon_code_button).performClick();
        await(() -> "Coupon Code Not Valid".equals(ShadowToast.getTextOfLatestToast()));
        // Only this second coupon screen's own queue is read, so the intent that the first coupon
        // started does not count here.
        assertNull(shadowOf(hotelCoupon).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void onATabletInLandscapeReloadShowsTheCouponHeldSinceTheFailure() {
        // No signIn comes first here, and the test waits for the reload button as the sign that
        // loading the coupon failed.
        BannerCouponCode coupon = Robolectric.buildActivity(BannerCouponCode.class, new Intent().putExtra("IMAGE_TILE", "SAFARI15")).setup().get();
        View reload = coupon.findViewById(R.id.coucon_code_reload_button);
        await(() -> reload.getVisibility() == View.VISIBLE);
        // Placed before the reload tap so that reload finds this code and these terms on the
        // manager.
        BannerImageManager.getInstance().showCouponCode(coupon, "SAFARI15", "Valid in the app.");
        reload.performClick();
        await(() -> coupon.findViewById(R.id.coupon_code_button).getVisibility() == View.VISIBLE);
        assertEquals("Valid in the app.", ((TextView) coupon.findViewById(R.id.term_condition_text)).getText().toString());
    }

    private static BannerCouponCode openCoupon(RaynaToursActivity home, RecyclerView offers, int position, String code) {
        offers.getChildAt(position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(code, intent.getStringExtra("IMAGE_TILE"));
        // The coupon screen is built from the very intent the tile started, so it sees the same
        // IMAGE_TILE extra.
        BannerCouponCode coupon = Robolectric.buildActivity(BannerCouponCode.class, intent).setup().get();
        await(() -> coupon.findViewById(R.id.coupon_code_button).getVisibility() == View.VISIBLE);
        assertEquals(code, ((TextView) coupon.findViewById(R.id.coupon_code_text)).getText().toString());
        return coupon;
    }
}
