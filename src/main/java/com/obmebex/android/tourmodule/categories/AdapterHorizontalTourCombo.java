/*
 * Shows each TourList of a horizontal RecyclerView as a combo card with a discount badge, title,
 * favourite heart, price in the current currency and an image. A tap on the card or on its "More"
 * view copies the item into the TourModel singleton as the current combo, both as the TourList and
 * as a ComboList built from it, and then starts the traveller-count screen or the combo detail
 * screen. A tap on the heart flips the item's selected and favourite flags and posts an add or
 * remove request through ThreadGetResponsePost. The reply comes back to a Handler that shows a
 * Toast. Favourite state is kept in the TourList objects, which the caller shares.
 */
package com.obmebex.android.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.obmebex.android.tourmodule.ActivityComboDetail;
import com.obmebex.android.tourmodule.ActivitySelectNoOfTraveller;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.categories.views.TourView;
import com.obmebex.android.tourmodule.setters.tour.ComboList;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontalTourCombo extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<TourList> list;
    private DecimalFormat newFormat = new DecimalFormat("#.00");
    /**
     * Set to the position of the most recent bind; stays -1 until the first bind.
     */
    private int mLastPosition = -1;

    /**
     * The list reference is kept as given, so the favourite flags this adapter writes into its
     * items are visible to the code that passed the list in.
     */
    public AdapterHorizontalTourCombo(Context context, ArrayList<TourList> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a TourView. Binding looks its children up by id, so TourView's layout must
        // contain all of those ids.
        return new ChipViewHolder(new TourView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TextView tvTourTitle = holder.itemView.findViewById(R.id.tour_name);
        TextView text_dollar_value = holder.itemView.findViewById(R.id.text_dollar_value);
        TextView text_from_usd = holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar ratingBar = holder.itemView.findViewById(R.id.ratingBar);
        TextView tvNoOfReviews = holder.itemView.findViewById(R.id.text_reviews);
        ImageView tour_imageView = holder.itemView.findViewById(R.id.tour_image);
        TextView txtComboDiscount = holder.itemView.findViewById(R.id.txtComboDiscont);

        Fonts.getInstance().setTextViewFont(tvTourTitle, 3);
        Fonts.getInstance().setTextViewFont(text_dollar_value, 3);
        Fonts.getInstance().setTextViewFont(text_from_usd, 2);
        Fonts.getInstance().setTextViewFont(txtComboDiscount, 2);
        Fonts.getInstance().setTextViewFont(tvNoOfReviews, 2);

        ImageView imgAddToWishList = holder.itemView.findViewById(R.id.imgAddToWishList);

        Log.d("test", "tes");
        // set discount
        if (list.get(position).getDiscount() != 0) {
            txtComboDiscount.setVisibility(View.VISIBLE);
            txtComboDiscount.setText(String.valueOf(list.get(position).getDiscount() + "%\n Discount"));
        } else {
            txtComboDiscount.setVisibility(View.GONE);
        }

        TourList tourList = list.get(position);
         // Middle ellipsis together with a 5-em width limit shortens long titles inside the narrow
         // card while keeping both ends of the name visible.
         tvTourTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tvTourTitle.setMaxEms(5);
        tvTourTitle.setText(tourList.getTourName());

        // Selection is rebuilt from the favourite flag on every bind. A heart click sets the flag
        // too, so the choice survives a rebind. Any value other than "0" (ignoring case) counts as
        // a favourite, and a null flag throws here.
        if (tourList.getFavorite().equalsIgnoreCase("0")) {
            list.get(position).setSelected(false);
        } else {
            list.get(position).setSelected(true);
        }

        // The heart icon follows the selection worked out just above.
        if (list.get(position).isSelected())
            imgAddToWishList.setImageResource(R.drawable.hart);
        else
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);

        tvNoOfReviews.setVisibility(View.GONE);

        // Each branch produces "From " followed by the currency code, so AED gives "From AED" and
        // a code such as USD gives "From USD".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                text_from_usd.setText("From AED");
            } else {
                text_from_usd.setText("From SAR");
            }
        } else {
            text_from_usd.setText("From " + RaynaCurrencyManager.currentCurrency);
        }

        // The price is the adult amount with markup added. It is divided by the exchange value
        // unless the currency is AED. For example, 200 after markup with an exchange value of 4
        // shows as 50. An exchange value of zero would produce Infinity.
        double tourPrice = tourList.getFinalAdultAmount();
        //get Price after calculation for Markup
        double toatltourPrice = Markup.getTotalMarkup(tourPrice);

        Log.d("test", "total Price after mark:" + toatltourPrice);

        // convert the AED price into the current currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            toatltourPrice = toatltourPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;

        text_dollar_value.setText(RaynaUtils.displayCurrency(toatltourPrice));

        ratingBar.setVisibility(View.GONE);
        String tourImageUrl = tourList.getMainImage();

        // Picasso loads the image asynchronously and shows the placeholder until it arrives. A new
        // request on a recycled ImageView replaces any earlier request for that view.
        Picasso.get().load(tourImageUrl).placeholder(R.drawable.rayna_place_holder).into(tour_imageView);

        mLastPosition = position;

        //Single Row Item of Combo List in Home Screen!
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                TourModel.getInstance().setCurrentComboNormalv2(list.get(position));
                TourModel.getInstance().setCurrentComboDiscount(list.get(position).getDiscount());
                ComboList comboList = new ComboList();
                comboList.setComboDescription(list.get(position).getTourDescription());
                comboList.setComboId(list.get(position).getCityTourID());
                comboList.setComboName(list.get(position).getTourName());
                comboList.setDiscount(list.get(position).getDiscount());
                comboList.setDiscountType(Integer.parseInt(list.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(list.get(position).getFinalAdultAmount());
                comboList.setImagePath(list.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);

                Intent comboIntent = new Intent(context, ActivitySelectNoOfTraveller.class);
                comboIntent.putExtra("tourName", list.get(position).getTourName());
                context.startActivity(comboIntent);
            }
        });

        //"More" button of Combo List in Home Screen, opens the combo detail
        holder.itemView.findViewById(R.id.cv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                TourModel.getInstance().setCurrentComboNormalv2(list.get(position));
                TourModel.getInstance().setCurrentComboDiscount(list.get(position).getDiscount());
                ComboList comboList = new ComboList();
                comboList.setComboDescription(list.get(position).getTourDescription());
                comboList.setComboId(list.get(position).getCityTourID());
                comboList.setComboName(list.get(position).getTourName());
                comboList.setDiscount(list.get(position).getDiscount());
                comboList.setDiscountType(Integer.parseInt(list.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(list.get(position).getFinalAdultAmount());
                comboList.setImagePath(list.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);

                Intent comboIntent = new Intent(v.getContext(), ActivityComboDetail.class);
                v.getContext().startActivity(comboIntent);
            }
        });

        // The toggle reads isSelected rather than the favourite string. It writes both values so
        // the next bind draws the same heart. The icon changes straight away, and a failed request
        // only shows a Toast; the local flags are not changed back.
        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!list.get(position).isSelected()) {
                    list.get(position).setSelected(true);
                    list.get(position).setFavorite("1");

                    imgAddToWishList.setImageResource(R.drawable.hart);

                    addtoWishList(list.get(position));//Add to Favourite

                } else {
                    list.get(position).setSelected(false);
                    list.get(position).setFavorite("0");

                    imgAddToWishList.setImageResource(R.drawable.heart_unfill);

                    removeWishlist(list.get(position));//Remove from Favourite
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder stores no views, so onBindViewHolder looks up each child again on every bind.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {
        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sends a GetAddFavorite request to the urlFavourite resource as Gson-serialised JSON. The
     * request carries the stored token, the tour id as a combotour service, the supplier, and the
     * country and city of TourModel's current preferred city. A preferred city must already be
     * set, or this throws.
     */
    private void addtoWishList(TourList tourList) {

        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("test", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAddFavorite");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();

        payload.setServiceId(tourList.getCityTourID() + "");
        payload.setServiceType("combotour");
        payload.setSupplierName(tourList.getSupplierName());
        //send CityId and countryid of the user's preferred city

        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");

        commonPayload.setPayload(payload);

        String requestBody = new Gson().toJson(commonPayload);

        new ThreadGetResponsePost(context, new HandlerWishListRessponse(), url, requestBody).execute();

    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it. Here
     * that is the UI thread running the click listener, so handleMessage may show Toasts.
     */
    private class HandlerWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The reply is expected as a String in msg.obj. Text that is not JSON falls into the
            // catch block, which prints a stack trace and shows no Toast.
            String response = (String) msg.obj;

            Log.d("test", "Response add WISHLIST" + response);

            JSONObject mainJsonObject = null;
            try {
                mainJsonObject = new JSONObject(response);

                // optString returns an empty string when "status" is missing, so a missing status
                // shows the failure Toast.
                String status = mainJsonObject.optString("status");
                if (status.equalsIgnoreCase("0")) //0 = Success
                    Toast.makeText(context, "Item successfully added in favourite list", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "Item is not added in favourite list", Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends removefavoritefromlist with an agent id instead of the supplier or city. A SubUser
     * sends its sub-user id; any other user type sends the agent id of the first Home entry in the
     * white-label details, which throws if that list is empty.
     */
    private void removeWishlist(TourList tourList) {

        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("test", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser"))
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        else
            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");

        payload.setServiceId(tourList.getCityTourID() + "");
        payload.setServiceType("combotour");
        commonPayload.setPayload(payload);

        String requestBody = new Gson().toJson(commonPayload);

        new ThreadGetResponsePost(context, new HandlerRemoveWishListRessponse(), url, requestBody).execute();
    }

    /**
     * Only a success status shows a Toast here; any other status is silent.
     */
    private class HandlerRemoveWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            Log.d("test", "Response remove WISHLIST" + response);

            JSONObject mainJsonObject = null;
            try {
                mainJsonObject = new JSONObject(response);

                String status = mainJsonObject.optString("status");
                if (status.equalsIgnoreCase("0")) //0 = Success
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
