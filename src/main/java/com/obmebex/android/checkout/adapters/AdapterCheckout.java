/*
 * Binds each checkout item to a row that shows its 1-based "Activity N:" label, its title and the
 * name of its first passenger, and turns the name field into a button that opens the matching
 * passenger-detail screen. getView inflates a row only when no recycled view is given and keeps
 * the row's views in a ViewHolder stored as the view's tag. It then rebinds every field on each
 * call. The item type from SetterMainDetail decides both where the name is read from and which
 * activity a click starts. Before starting that activity, the click stores the item in the shared
 * ModelPassengerDetail singleton.
 */
package com.obmebex.android.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.passengerdetail.ActivityHotelPassengerDetail;
import com.obmebex.android.passengerdetail.ActivityTourPassengerDetail;
import com.obmebex.android.passengerdetail.ActivityVisaPassengerDetail;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.SetterHotelItem;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the checkout items with the name of their first passenger.
 */
public class AdapterCheckout extends BaseAdapter {

    /**
     * Backing list, read by position in getCount, getItem, getView and the click listener, so its
     * order fixes the row order and the "Activity N" numbers.
     */
    private List<SetterMainDetail> listMainDetails;
    private LayoutInflater mInflater;
    private Context context;

    private String Name;

    private int flagTour;
    private int flagVisa;


    /**
     * The context is kept both to inflate rows and to start the passenger-detail activities when a
     * row's name field is clicked.
     */
    public AdapterCheckout(Context context, ArrayList<SetterMainDetail> listMainDetails) {
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listMainDetails = listMainDetails;
    }

    /**
     * @return the number of items in the adapter
     */
    @Override
    public int getCount() {
        return listMainDetails.size();
    }

    /**
     * @param position item position
     * @return the data at the specified position
     */
    @Override
    public Object getItem(int position) {
        return listMainDetails.get(position);
    }

    /**
     * @param position item position
     * @return an id which represent the position in adapter
     */
    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift if the list is reordered.
        return position;
    }

    /**
     * @param position    item position
     * @param convertView a view which can be reused to avoid creation of view
     * @param parent      parent view
     * @return item view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;

        // The item is fetched once for this bind, while the click listener below reads the list
        // again by the captured position when it fires.
        final SetterMainDetail setterDetail = listMainDetails.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.checkout_adapter_activity, parent, false);
            // The tag is set before the lookups; the holder is filled by reference, so the tagged
            // holder still receives the views assigned next.
            view.setTag(viewHolder);

            viewHolder.nameTextView = view.findViewById(R.id.name_text);
            viewHolder.nameEditText = view.findViewById(R.id.name_editText);
            viewHolder.txt_tour_name = view.findViewById(R.id.txt_tour_name);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // set all fonts to edit texts and text views
        Fonts.getInstance().setTextViewFont(viewHolder.nameTextView, 3);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_tour_name, 3);
        // Fonts are reapplied on every bind, recycled rows included.
        Fonts.getInstance().setEditTextFont(viewHolder.nameEditText, 2);


        // get title
        String tourTitle = setterDetail.getItemTitle();

        // set data
        viewHolder.nameTextView.setText("Activity " + (position + 1) + ":");

        // set title
        viewHolder.txt_tour_name.setText(tourTitle);
        // A TextView must be selected to run a marquee, so a long title can scroll if the layout
        // enables marquee ellipsizing.
        viewHolder.txt_tour_name.setSelected(true);

        // Types 1, 2 and 3 are tour, visa and hotel; any other type, or an item without a
        // passenger, leaves the name field empty.
        viewHolder.nameEditText.setText("");
        // The field is cleared before the switch because rows are recycled; without it, a row
        // whose item has no passenger would keep the previous row's name.
        switch (listMainDetails.get(position).getItemType()) {


            case SetterMainDetail.ITEM_TOUR:

                // For Tour
                if (setterDetail.getListSetterItems().size() > 0) {
                    // parent name
                    String parentName = setterDetail.getListSetterItems().get(0).getFirstName() +
                            " " + setterDetail.getListSetterItems().get(0).getLastname();

                    // The name is first and last name joined by a space, then trimmed, so "Ann"
                    // with an empty last name shows "Ann" and two empty parts give an empty field.
                    if (parentName != null && !parentName.isEmpty()) {
                        viewHolder.nameEditText.setText(parentName.trim());

                    }
                }

                break;

            case SetterMainDetail.ITEM_VISA:

                // For Visa

                if (setterDetail.getListSetterItems().size() > 0) {

                    // applicant name
                    String applicant = setterDetail.getListSetterItems().get(0).getFirstName() +
                            " " + setterDetail.getListSetterItems().get(0).getLastname();

                    if (applicant != null && !applicant.isEmpty()) {
                        viewHolder.nameEditText.setText(applicant.trim());
                    }

                }

                break;

            case SetterMainDetail.ITEM_HOTEL:

                // For Hotel
                if (setterDetail.getSetterHotelItems().size() > 0) {

                    // The name comes from the first parent entry of the first hotel item; only the
                    // hotel-item list size is checked, so that parents list must hold at least one
                    // entry for get(0) to succeed.
                    String guest = setterDetail.getSetterHotelItems().
                            get(0).getParentsItemDetailList().get(0).getFirstName()
                            + " " + setterDetail.getSetterHotelItems().
                            get(0).getParentsItemDetailList().get(0).getLastname();


                    if (guest != null && !guest.isEmpty()) {
                        viewHolder.nameEditText.setText(guest.trim());
                    }


                }

                break;

            default:

                break;
        }

        // A new listener replaces the previous one on each bind, so a recycled row always acts on
        // the position it currently shows.
        viewHolder.nameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored in the ModelPassengerDetail singleton before the type is
                // checked, so it is set even for a type that opens no screen.
                ModelPassengerDetail.getInstance().setCurrentMainDetail(listMainDetails.get(position));

                switch (listMainDetails.get(position).getItemType()) {

                    case SetterMainDetail.ITEM_TOUR:

                        context.startActivity(new Intent(context, ActivityTourPassengerDetail.class));

                        break;

                    case SetterMainDetail.ITEM_VISA:

                        context.startActivity(new Intent(context, ActivityVisaPassengerDetail.class));

                        break;

                    case SetterMainDetail.ITEM_HOTEL:

                        context.startActivity(new Intent(context, ActivityHotelPassengerDetail.class));

                        break;

                    default:

                        // Any other item type stores the selection but starts nothing.
                        break;
                }
            }
        });

        return view;
    }

    /**
     * it holds view inside row
     */
    private class ViewHolder {

        private EditText nameEditText;
        private TextView nameTextView;

        private TextView txt_tour_name;

    }

}
