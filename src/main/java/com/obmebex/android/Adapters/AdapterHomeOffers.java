/*
 * Binds each offer to an item_home_offer card: its text in the app's font, its image loaded by
 * Picasso when a path is given, and a tap that hands the offer's booking code and description to
 * BannerImageManager. When the list ends in a placeholder, that last card keeps its text but gets
 * no image and no tap. The adapter keeps the list it was given rather than a copy, so the item
 * count follows that list.
 */
package com.obmebex.android.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;
import com.obmebex.android.banner.BannerImageManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.obmebex.offer.setter.SetterOfferResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home screen's offers grid: each offer's image and text. A tap opens the offer's coupon
 * (its BookingCode) on the coupon screen. The blank placeholder that HomeFragmentNew may append
 * as the last item shows nothing and takes no taps.
 */
public class AdapterHomeOffers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<SetterOfferResponse> offerList;
    /**
     * True when the last element of offerList is a placeholder rather than an offer.
     */
    private final boolean lastIsPlaceholder;

    public AdapterHomeOffers(Context context, ArrayList<SetterOfferResponse> list, boolean lastIsPlaceholder) {
        this.context = context;
        this.offerList = list;
        this.lastIsPlaceholder = lastIsPlaceholder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_offer, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SetterOfferResponse offer = offerList.get(position);
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        offerHolder.offerText.setText(offer.getOfferText());
        Fonts.getInstance().setTextViewFont(offerHolder.offerText, 3);
        // Cards are recycled, so the previous offer's image is cleared before this one loads, or
        // in case none does.
        offerHolder.offerImage.setImageDrawable(null);
        // With 5 items and a placeholder, position 4 stops here. The listener is removed because a
        // recycled card may still carry one from a real offer.
        if (lastIsPlaceholder && position == offerList.size() - 1) {
            offerHolder.itemView.setOnClickListener(null);
            offerHolder.itemView.setClickable(false);
            return;
        }
        // An empty path leaves the card without an image; otherwise Picasso fills it
        // asynchronously.
        if (!offer.getImagePath().isEmpty()) {
            Picasso.get().load(offer.getImagePath()).into(offerHolder.offerImage);
        }
        // Setting a listener makes the card clickable again after a placeholder turned that off.
        offerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerImageManager.getInstance().showCouponCode(context, offer.getBookingCode(), offer.getDescription());
            }
        });
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    private static class OfferViewHolder extends RecyclerView.ViewHolder {
        private final ImageView offerImage;
        private final TextView offerText;

        OfferViewHolder(View view) {
            super(view);
            offerImage = view.findViewById(R.id.offer_image);
            offerText = view.findViewById(R.id.offer_text);
        }
    }
}
