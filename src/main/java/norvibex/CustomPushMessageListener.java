/*
 * Customises MoEngage push handling in three ways. It suppresses notifications the user has turned
 * off through a stored preference. It makes built notifications ongoing. It routes taps on pushes
 * that carry a "uri" extra to app screens. Redirection reads the deep-link query values by
 * position and places them in the TourModel singleton or in intent extras before starting the
 * target activity. Pushes without "uri" fall back to the SDK's default redirection.
 */
package norvibex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.moengage.core.ConfigurationProvider;
import com.moengage.pushbase.push.PushMessageListener;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.categories.TourCategoryActivity;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.tour.TourList;

public class CustomPushMessageListener extends PushMessageListener {

    @Override
    public boolean isNotificationRequired(Context context, Bundle extras) {
        Log.d("testV", "Custom isNotificationRequired " + extras.toString());
        // The stored preference is consulted only when the SDK already wants the notification. It
        // defaults to true, so notifications show unless "notification_preference" in "demoapp" is
        // saved as false.
        boolean isRequired = super.isNotificationRequired(context, extras);
        if (isRequired) {
            return context.getSharedPreferences("demoapp",
                    Context.MODE_PRIVATE)
                    .getBoolean("notification_preference", true);
        }
        return isRequired;

    }

    @Override
    public NotificationCompat.Builder onCreateNotification(Context context,
                                                           Bundle extras,
                                                           ConfigurationProvider configurationProvider) {
        Log.d("testV", "Custom onCreateNotification " + extras.toString());
        NotificationCompat.Builder builder = super.onCreateNotification(context, extras, configurationProvider);
        // Ongoing notifications cannot be swiped away by the user.
        builder.setOngoing(true);
        return builder;
    }

    @Override
    public void onNotificationCleared(Context context, Bundle extras) {
        super.onNotificationCleared(context, extras);
    }

    @Override
    public void onNotificationReceived(Context context, Bundle extras) {
        Log.d("testV", "Custom onNotificationReceived " + extras.toString());
        super.onNotificationReceived(context, extras);
    }

    /**
     * Handles redirection to the desired activity.
     *
     * @param context The android Activity requesting the call.
     * @param extras  The bundle that contains the payload with redirection attributes.
     */
    @Override
    public void onHandleRedirection(Activity context, Bundle extras) {
        Log.d("testV", "Custom onHandleRedirection " + extras.toString());
        if (extras.containsKey("uri")) {
            // The tour type is set to TOUR for every uri push, even when no branch below matches.
            TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
            Log.d("testV", "uri " + extras.get("uri"));
            String uri = extras.get("uri").toString();
            if (uri.contains("?")) {
                // Parameters are taken by position, not by name: for "...?a=5&b=12", values[0] is
                // "a=5" and values[1] is "b=12". Links must therefore keep this order.
                String params = uri.split("\\?")[1];
                Log.d("testV", params);
                // Matching uses contains, so any uri holding this prefix qualifies, and the
                // branches are tried in order.
                if (uri.contains("qrtrips://com.qrtrips.deeplinks/tour/detail")) {
                    Log.d("testV", "Goto - Tour details " + params);
                    SetterPrefferdCity tourLoc = new SetterPrefferdCity();
                    String[] values = params.split("\\&");
                    TourList tour = new TourList();
                    // The first value becomes the city id and the second the tour id. A
                    // non-numeric value throws NumberFormatException, and a missing one throws
                    // ArrayIndexOutOfBoundsException.
                    tourLoc.setCityId(Integer.parseInt(values[0].split("\\=")[1]));
                    tour.setCityTourID(Integer.parseInt(values[1].split("\\=")[1]));
                    TourModel.getInstance().setCurrentTourNormal(tour);
                    TourModel.getInstance().setCurrentPrefferCity(tourLoc);
                    Intent in = new Intent(context, ActivityTourDetail.class);
                    context.startActivity(in);
                } else if (uri.contains("qrtrips://com.qrtrips.deeplinks/city/tourlist")) {
                    Log.d("testV", "Goto - Tour List " + params);
                    Pref pref = Pref.getInstance(context);
                    String[] values = params.split("\\&");
                    SetterPrefferdCity city = new SetterPrefferdCity();
                    city.setCountryId(pref.getLastVistedCountryId());
                    // The second value is used as the city name exactly as it appears in the uri,
                    // with no URL decoding.
                    city.setCityName(values[1].split("\\=")[1]);
                    city.setCityId(Integer.parseInt(values[0].split("\\=")[1]));
                    // The city id is also saved as the last visited city, stored as a string.
                    pref.setLastVisitedCityId(Integer.parseInt(values[0].split("\\=")[1]) + "");
                    TourModel.getInstance().setCurrentPrefferCity(city);
                    context.startActivity(new Intent(context, ActivityNewCategory.class));
                } else if (uri.contains("qrtrips://com.qrtrips.deeplinks/tour/tourtype")) {
                    Log.d("testV", "Goto - Tour Type " + params);
                    String[] values = params.split("\\&");
                    // No "See all" row is current: the screen loads the category the link names.
                    TourModel.getInstance().setCurrentCategory(null);
                    Intent in = new Intent(context, TourCategoryActivity.class);
                    // The city and tour type ids are passed as unparsed strings, taken by position
                    // from the query.
                    in.putExtra("CityId", values[0].split("\\=")[1]);
                    in.putExtra("TourTypeId", values[1].split("\\=")[1]);
                    context.startActivity(in);
                }
            } else if (uri.contains("qrtrips://com.qrtrips.deeplinks/shoppingCart/")) {
                Log.d("testV", "Goto - Shopping cart ");
                context.startActivity(new Intent(context, ActivityShoppingCart.class));
            }

        } else {
            // If it is not your push
            super.onHandleRedirection(context, extras);
        }
    }
}
