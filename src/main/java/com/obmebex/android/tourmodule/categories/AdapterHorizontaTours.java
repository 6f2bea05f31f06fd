/*
 * Shows a horizontal list of tours as cards and lets the user open a tour, start booking it, or
 * change its favourite state. onBindViewHolder fills each TourView from its TourList entry,
 * including a price in the current currency. It also attaches click listeners that store the
 * chosen tour in the shared TourModel singleton before starting the next activity. Favourite
 * changes are posted to the server on a background thread, and the reply comes back through a
 * Handler that shows a toast.
 */
package com.obmebex.android.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.ActivitySelectNoOfTraveller;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.categories.views.TourView;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontaTours extends RecyclerView.Adapter {


    /**
     * Used for resources, colours, preferences and toasts, so it must stay valid while requests
     * started from this adapter are still running.
     */
    private Context context;
    /**
     * The adapter reads and changes entries in this list (their selected flag) directly, so the
     * caller's list and the adapter always see the same state.
     */
    private ArrayList<TourList> list;
    /**
     * Set only by a card click to the formatted price of the tour clicked last, using the same
     * markup and currency rules as the bound price.
     */
    private String NormalPrice;
    private String ImageData;
    private final double epsilon = 1.0E-7d;
    /**
     * The pattern "#" prints no fraction digits, so a reward-point value of 25.0 shows as "25".
     */
    private DecimalFormat newFormat = new DecimalFormat("#");
    private Double AedPrice =0.00;


    public AdapterHorizontaTours(Context context, ArrayList<TourList> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Each row is a fresh TourView. The holder keeps no view references, so onBindViewHolder
        // looks up the child views by id on every bind.
        return new ChipViewHolder(new TourView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        Log.d("test", "testvv 1");

        TextView txtTourName = holder.itemView.findViewById(R.id.tour_name);
        TextView txtPrice = holder.itemView.findViewById(R.id.text_dollar_value);
        TextView text_from = holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar ratingBar = holder.itemView.findViewById(R.id.ratingBar);
        TextView text_reviews = holder.itemView.findViewById(R.id.text_reviews);
        ImageView imgtour = holder.itemView.findViewById(R.id.tour_image);
        TextView txtComboDiscont  = holder.itemView.findViewById(R.id.txtComboDiscont);
        Fonts.getInstance().setTextViewFont(txtTourName,3);
        Fonts.getInstance().setTextViewFont(txtPrice,3);
        Fonts.getInstance().setTextViewFont(text_from,2);
        Fonts.getInstance().setTextViewFont(txtComboDiscont,2);
        Fonts.getInstance().setTextViewFont(text_reviews,2);
        final ImageView imgAddToWishList  = holder.itemView.findViewById(R.id.imgAddToWishList);
        // The favourite icon stays hidden, but its image and click listener are still set further
        // down.
        imgAddToWishList.setVisibility(View.GONE);



        // Badge rules: points with no discount show "Earned N R Points"; no discount and no points
        // hides the badge; any non-zero discount shows the discount, even if points exist.
        // Example: rpoint 12, discount 0 gives "Earned 12\nR Points". rpoint 12, discount 5 shows
        // the discount badge.
        if (this.list.get(position).getRpoint().doubleValue() != 0.0d && this.list.get(position).getDiscount().doubleValue() == 0.0d) {
            txtComboDiscont.setVisibility(View.VISIBLE);
            txtComboDiscont.setText("Earned " + this.newFormat.format(list.get(position).getRpoint()) + "\nR Points");
        } else if (this.list.get(position).getDiscount().doubleValue() == 0.0d) {
            txtComboDiscont.setVisibility(View.GONE);
        } else {
            txtComboDiscont.setVisibility(View.VISIBLE);
            // The discount is joined to the text in its own string form, so a Double of 10.0 reads
            // "10.0%\n Discount".
            txtComboDiscont.setText(String.valueOf(this.list.get(position).getDiscount() + "%\n Discount"));
        }


        TourList current = list.get(position);
        txtTourName.setText(current.getTourName());

        // Tint the filled and empty star layers of the rating bar
        LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
        // Layer 2 is the filled part and layer 0 the empty background of the standard star
        // drawable. SRC_ATOP replaces their colour and keeps their shape.
        layerDrawable.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        // Every branch gives the same pattern, "From " followed by the current currency code.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                text_from.setText("From AED");
            else
                text_from.setText("From SAR");
        } else {
            text_from.setText("From " + RaynaCurrencyManager.currentCurrency);
        }


        Log.d("test", "tour price: "+current.getFinalAdultAmount());
        double amount = 0.0;
        // Amounts arrive in AED. The markup is applied first, then the result is converted.
        // Example: a marked-up 367.30 with an exchange value of 3.673 shows as 100.00 in the other
        // currency. An exchange value of 0 would make the double division yield Infinity.
        double markedUpAmount = Markup.getTotalMarkup(current.getFinalAdultAmount());
        Log.d("test", "totalprice afeter markup:" + markedUpAmount + "currancy fact:" + RaynaCurrencyManager.currentCurrencyExchangeValue);
        if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            amount = markedUpAmount;
            txtPrice.setText(RaynaUtils.displayCurrency(amount));
        } else {
            amount = markedUpAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            txtPrice.setText(RaynaUtils.displayCurrency(amount));
        }


        // The rating goes through its string form to become a float. A null rating gives "null",
        // and parseFloat then throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(String.valueOf(current.getRating())));
        String reviewCount = String.valueOf(current.getReviewCount());
        // Compares the string form, so only a count that prints exactly as "0" counts as a new
        // tour.
        if (reviewCount.equals("0")) {
            text_reviews.setText("New to Rayna");
        } else {
            text_reviews.setText(reviewCount + " Reviews");
        }
        Fonts.getInstance().setTextViewFont(text_reviews, 2);


        // The placeholder shows until Picasso finishes the download. It also shows in place of an
        // image left over from a recycled row.
        Picasso.get().load(current.getMainImage())
                .placeholder(R.drawable.rayna_place_holder)
                .into(
                        imgtour
                );




        // position is fixed when the row is bound, while getAdapterPosition reads the holder's
        // current place. The two can point to different tours if the list changes before the
        // click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                // The next activity gets the tour through TourModel, not through the Intent. The
                // Intent only carries the tour name.
                TourModel.getInstance().setCurrentTourNormal(list.get(position));
                TourModel.getInstance().setCurrentTourMainImage(list.get(holder.getAdapterPosition()).getMainImage());
                ImageData = (list.get(holder.getAdapterPosition()).getMainImage());

                AedPrice = (list.get(position).getFinalAdultAmount());



                double amount = 0.0;
                // Repeats the bind-time price calculation so that NormalPrice matches what the
                // card shows.
                double markedUpAmount = Markup.getTotalMarkup(AedPrice);
                Log.d("test", "totalprice afeter markup:" + markedUpAmount + "currancy fact:" + RaynaCurrencyManager.currentCurrencyExchangeValue);

                    if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                        amount = markedUpAmount;
                    }else{
                        amount = markedUpAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
                    }


                NormalPrice = RaynaUtils.displayCurrency(amount);


                Intent i = new Intent(view.getContext(), ActivitySelectNoOfTraveller.class);
                i.putExtra("tourName", list.get(position).getTourName());
                view.getContext().startActivity(i);
            }
        });

        // The "more" button goes to the tour detail screen instead of traveller selection. It sets
        // up TourModel in the same way first.
        holder.itemView.findViewById(R.id.cv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                TourModel.getInstance().setCurrentTourNormal(list.get(position));
                TourModel.getInstance().setCurrentTourMainImage(list.get(holder.getAdapterPosition()).getMainImage());
                Intent intent = new Intent(view.getContext(), ActivityTourDetail.class);
                view.getContext().startActivity(intent);
            }
        });

        // The selected flag is rebuilt from the server's favorite field on every bind. A click
        // changes only selected and not favorite, so rebinding a row brings back the server value.
        // Any value other than "0" counts as a favourite.
        if(list.get(position).getFavorite().equalsIgnoreCase("0")){
            list.get(position).setSelected(false);
        }else{
            list.get(position).setSelected(true);
        }

        if (list.get(position).isSelected()) {
            imgAddToWishList.setImageResource(R.drawable.hart);
        } else {
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon and flag change before the request is sent. A failed reply only shows a
                // toast and does not undo the change.
                if (!list.get(position).isSelected()) {

                    list.get(position).setSelected(true);
                    imgAddToWishList.setImageResource(R.drawable.hart);
                    addtoWishList(list.get(position));
                } else {
                    list.get(position).setSelected(false);
                    imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                    removeWishlist(list.get(position));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Every entry in list is shown, one row each.
        return list.size();
    }



    /**
     * Builds the add-favourite request. It sends the API name, the stored token and isB2B "1" in
     * the envelope. The tour id, type and supplier go in the payload, along with the country and
     * city of the preferred city in TourModel. That city must already be set, or the getters would
     * fail on null.
     */
    private void addtoWishList(TourList tour) {

        String strURL = context.getResources().getString(R.string.urlFavourite);
        Log.d("test", "url:" + strURL);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAddFavorite");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();

        payload.setServiceId(tour.getCityTourID()+"");
        payload.setServiceType("tour");
        payload.setSupplierName(tour.getSupplierName());
        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        // Gson serialises the envelope and the nested payload into the JSON body that
        // ThreadGetResponsePost posts to the favourite URL.
        String json = gson.toJson(commonPayload);
        Log.d("test", "Payload:" + json);
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(context, new HandlerWishListRessponse(), strURL, json);
        threadGetResponsePost.execute();

    }
    /**
     * Created with no Looper argument inside a click handler, so it is bound to the main thread's
     * looper. That lets it show toasts.
     */
    private class HandlerWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // The response body arrives in msg.obj as a String. A null body means nothing came
            // back, and no toast is shown.
            String response = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + response);


            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");

                    // A status of "0" means success. Any other value, including a missing field
                    // (optString returns ""), gives the failure toast.
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "Item successfully added in favourite list", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Item is not added in favourite list", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }

        }

    }

    private class ChipViewHolder extends RecyclerView.ViewHolder {

        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Uses the same endpoint and envelope as addtoWishList but a different API name. The payload
     * carries an agent id and the service id and type, without supplier, country or city.
     */
    private void removeWishlist(TourList tour){

        String strURL = context.getResources().getString(R.string.urlFavourite);
        Log.d("test", "url:" + strURL);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();


        // Sub-users are identified by their own sub-user id. Every other user type uses the agent
        // id of the first Home entry in the white-label details, so that list must not be empty.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        }

        payload.setServiceId(tour.getCityTourID()+"");

        payload.setServiceType("tour");
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String json = gson.toJson(commonPayload);
        Log.d("test", "Payload:" + json);
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(context, new HandlerRemoveWishListRessponse(), strURL, json);
        threadGetResponsePost.execute();
    }

    private class HandlerRemoveWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            String response = (String) msg.obj;
            Log.d("test", "Response remove WISHLIST" + response);
            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");

                    // Only a "0" status gives feedback. Any other status, and any parse error,
                    // leave the user with no message.
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

    }





}
