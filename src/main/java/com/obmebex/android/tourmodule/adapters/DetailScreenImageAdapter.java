/*
 * Turns each CityTourImage of the list into a full-size, centre-cropped ImageView for a Gallery. A
 * path that does not start with "http" gets the white-label CDN path in front of it, and spaces
 * become %20 before Picasso loads it.
 */
package com.obmebex.android.tourmodule.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.obmebex.android.R;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.tourmodule.setters.CityTourImage;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The photo strip of the tour detail (a Gallery): one image per photo, from the CDN path. */
public class DetailScreenImageAdapter extends BaseAdapter {

    private Context context;
    private List<CityTourImage> list;

    public DetailScreenImageAdapter(Context context, List<CityTourImage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter only ever creates ImageViews, so the recycled view can be cast directly.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = list.get(position).getImagePath();
        // A full "http" or "https" URL is used as it stands; any other path is taken as relative
        // to the CDN path.
        if (!path.startsWith("http")) {
            path = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + path;
        }
        // A space in the path would break the URL, so each one is replaced by %20.
        Picasso.get().load(path.replace(" ", "%20")).placeholder(R.drawable.rayna_place_holder).into(imageView);
        return imageView;
    }
}
