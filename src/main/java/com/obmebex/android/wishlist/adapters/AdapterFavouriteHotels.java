/*
 * Lists favourite hotels in a plain list view, using the same row layout as favourite tours. Each
 * row shows the hotel image from the CDN, the hotel name, a delete icon and a book button. Delete
 * posts a "RemoveFavoriteService" request through WebServicePOST, and on status "0" it shows a
 * toast and asks the owning FragmentFavouriteHotels to reload its list. Book opens ActivityHotel
 * with the hotel and city ids passed as string extras.
 */
package com.obmebex.android.wishlist.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.hotel.activity.ActivityHotel;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.wishlist.fragment.FragmentFavouriteHotels;
import com.obmebex.android.wishlist.setters.FavouriteHotels;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterFavouriteHotels extends BaseAdapter {

    private Context context;
    private List<FavouriteHotels> list;
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    private FragmentFavouriteHotels fragmentFavouriteHotels;


    /**
     * Keeps the caller's list and fragment. Rows are read from the list by position, and the
     * fragment is called back after a removal succeeds.
     */
    public AdapterFavouriteHotels(Context context, List<FavouriteHotels> list, FragmentFavouriteHotels fragmentFavouriteHotels) {
        this.context = context;
        this.list = list;
        this.fragmentFavouriteHotels = fragmentFavouriteHotels;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Rows are read straight from the list by position, so no item object is returned and every
     * row gives id 0.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderWishList holder;
        if (view == null) {
            holder = new HolderWishList();
            // Reuses the tour row layout, and also caches its tour_image view, where the hotel
            // picture is shown.
            view = View.inflate(context, R.layout.item_wishlist_tour, null);
            holder.toursName = view.findViewById(R.id.tour_name);
            holder.btnBookNow = view.findViewById(R.id.btnBookNowWishList);
            holder.tour_image = view.findViewById(R.id.tour_image);
            holder.deleteIV = view.findViewById(R.id.deleteIV);
            view.setTag(holder);

        } else {
            holder = (HolderWishList) view.getTag();
        }

        // The image URL is the CDN path from the white-label configuration joined directly with
        // the item's image path, with no separator added. A CDN path ending in "/" plus "h1.jpg"
        // gives ".../h1.jpg". Picasso loads the image into this row's image view on every bind.
        Picasso.get().load(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + list.get(position).getImagePath()).into(holder.tour_image);

        holder.toursName.setText(list.get(position).getHotelName());
        // The listeners are set again on each bind, so a recycled row acts on the hotel now at its
        // position. Delete sends getId(), while booking uses getFavoriteId().
        holder.deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWishlist(list.get(position).getId());
            }
        });

        holder.btnBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel screen with "isFromOfferHotel" set to true and the two ids added
                // as extras.
                Intent intent = new Intent(context, ActivityHotel.class);
                intent.putExtra("isFromOfferHotel", true);
                // The ids are passed as strings made with String.valueOf, so favourite id 105
                // becomes "105". A null Integer would become "null".
                intent.putExtra("hotelID", String.valueOf(list.get(position).getFavoriteId()));
                intent.putExtra("hotel_city_ID", String.valueOf(list.get(position).getCityId()));
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Builds and posts the same removal request as the tours adapter: fixed api name, stored
     * token, IsB2B "1", and the id as a string inside a nested Payload, turned into JSON with
     * Gson.
     */
    private void removeWishlist(Integer id) {

        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("test", "url:" + url);


        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("RemoveFavoriteService");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setId("" + id);

        commonPayload.setPayload(payload);

        Gson gson = new Gson();

        String strPayload = gson.toJson(commonPayload);
        // The handler is created on the calling thread, so the response is handled on that
        // thread's looper.
        new WebServicePOST(context, new HandlerRemoveWishListRessponse(), url, strPayload).execute();
    }


    private class HandlerRemoveWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("test", "Response remove WISHLIST" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.optString("status");

                // Only status "0" counts as success. A missing status reads as an empty string and
                // changes nothing. On success the fragment's getWishList reloads the list, so the
                // deleted hotel disappears.
                if (status.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    fragmentFavouriteHotels.getWishList();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the four row views used when binding, including the image view that only this adapter
     * fills.
     */
    private class HolderWishList {
        private TextView toursName;
        private Button btnBookNow;
        private ImageView tour_image;
        private ImageView deleteIV;
    }
}
