/*
 * Lists favourite tours in a plain list view. Each row shows the tour name, a delete icon and a
 * book button. Delete sends a "RemoveFavoriteService" request through WebServicePOST, and a
 * response with status "0" shows a toast and asks the owning FragmentFavouriteActivities to load
 * the list again. Book fills the TourModel singleton with the selected tour type, a tour or combo
 * record built from the favourite's id, and the preferred city, then opens the combo or tour
 * detail screen. Rows are recycled through a holder kept in the view tag.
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
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.tourmodule.ActivityComboDetail;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.tour.ComboList;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.obmebex.android.wishlist.fragment.FragmentFavouriteActivities;
import com.obmebex.android.wishlist.setters.FavouriteTours;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterFavouriteActivities extends BaseAdapter {

    private Context context;
    private List<FavouriteTours> list;
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    private FragmentFavouriteActivities fragmentFavouriteActivities;


    /**
     * Keeps the caller's list and fragment. The list is read by position on every bind, and the
     * fragment is called back after a removal succeeds.
     */
    public AdapterFavouriteActivities(Context context, List<FavouriteTours> list, FragmentFavouriteActivities fragmentFavouriteActivities) {
        this.context = context;
        this.list = list;
        this.fragmentFavouriteActivities = fragmentFavouriteActivities;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Rows are read straight from the list by position, so this adapter returns no item object and
     * gives every row id 0.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderWishList holder;
        // A new row is inflated and its views cached in a HolderWishList only when no recycled
        // view is given. Otherwise the holder is taken back from the tag.
        if (view == null) {
            holder = new HolderWishList();
            view = View.inflate(context, R.layout.item_wishlist_tour, null);
            holder.toursName = view.findViewById(R.id.tour_name);
            holder.btnBookNow = view.findViewById(R.id.btnBookNowWishList);
            holder.deleteIV = view.findViewById(R.id.deleteIV);
            view.setTag(holder);

        } else {
            holder = (HolderWishList) view.getTag();
        }

        holder.toursName.setText(list.get(position).getTourName());

        // Listeners are replaced on every bind, so a recycled row deletes or books the item now at
        // its position. Delete sends getId(), which is a different field from the getFavoriteId()
        // used for booking.
        holder.deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWishlist(list.get(position).getId());
            }
        });

        holder.btnBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplier name decides the path, without regard to case. "Combo" or "COMBO"
                // opens the combo detail screen, and any other name opens the tour detail screen.
                if (list.get(position).getSupplierName().equalsIgnoreCase("combo")) {
                    TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                    ComboList comboList = new ComboList();
                    // The same favourite id is put into both the combo record and the TourList
                    // record, so either one read from TourModel points to the same combo.
                    comboList.setComboId(list.get(position).getFavoriteId());

                    TourModel.getInstance().setCurrentComboNormal(comboList);
                    TourList setterComboNormalv2 = new TourList();
                    setterComboNormalv2.setCityTourID(list.get(position).getFavoriteId());
                    TourModel.getInstance().setCurrentComboNormalv2(setterComboNormalv2);

                    SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                    setterPrefferdCity.setCityId(list.get(position).getCityId());
                    TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);

                    Intent intent = new Intent(v.getContext(), ActivityComboDetail.class);
                    // Only the combo path passes "fromFavourite". The tour path below starts its
                    // detail screen with no extras.
                    intent.putExtra("fromFavourite", true);
                    v.getContext().startActivity(intent);
                } else {
                    // As on the combo path, the type, tour and city are set on the singleton
                    // before startActivity. The detail screen then reads them from TourModel
                    // rather than from the intent.
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                    TourList setterTourNormal = new TourList();
                    setterTourNormal.setCityTourID(list.get(position).getFavoriteId());
                    TourModel.getInstance().setCurrentTourNormal(setterTourNormal);
                    SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                    setterPrefferdCity.setCityId(list.get(position).getCityId());
                    TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                    Intent intent = new Intent(v.getContext(), ActivityTourDetail.class);
                    v.getContext().startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Builds the request as a CommonPayload with the fixed api name, the stored token and IsB2B
     * "1". The item id sits in a nested Payload, the whole object is turned into JSON with Gson,
     * and it is posted to the favourites URL from string resources.
     */
    private void removeWishlist(Integer id) {

        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("test", "url:" + url);


        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("RemoveFavoriteService");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        // The id is sent as a string, so 42 becomes "42". A null id would be sent as "null".
        payload.setId("" + id);

        commonPayload.setPayload(payload);

        Gson gson = new Gson();

        String strPayload = gson.toJson(commonPayload);
        // A new handler is made for each request. Its no-argument constructor binds it to the
        // looper of the calling thread, the UI thread when called from a click, so the response
        // handling runs on that thread.
        new WebServicePOST(context, new HandlerRemoveWishListRessponse(), url, strPayload).execute();
    }


    private class HandlerRemoveWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The response body arrives as a String in msg.obj.
            String response = (String) msg.obj;
            Log.d("test", "Response remove WISHLIST" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString returns an empty string when there is no "status" key, so such a
                // response is treated like any non-zero status and nothing happens.
                String status = jsonObject.optString("status");

                // Only status "0" counts as success. Then the user sees a toast and the fragment
                // fetches the favourites again, so the removed row goes away. A response that
                // cannot be parsed is only logged.
                if (status.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    fragmentFavouriteActivities.getFavouriteTours();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class HolderWishList {
        private TextView toursName;
        private Button btnBookNow;
        private ImageView deleteIV;
    }
}
