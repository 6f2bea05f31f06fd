/*
 * One row per Tour in the given list; the list is read live, and its Tour objects are changed in
 * place. Tapping a row opens a DatePickerDialog that starts at the tour's stored Date, or at today
 * if it has none. Picking a date writes both the formatted text and the Date back into the tour,
 * then redraws the rows.
 */
package com.obmebex.android.tourmodule.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obmebex.android.tourmodule.setters.Tour;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One row per tour being booked: its name and travel date. A tap opens a date picker (from today
 * on) whose date becomes the tour's travel date, in the form ActivitySelectTravelDate sets.
 */
public class AdapterTravelDate extends BaseAdapter {

    private Context context;
    private List<Tour> list;

    public AdapterTravelDate(Context context, List<Tour> list) {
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
        // Reuses the recycled row, inflating the platform's two-line item only when there is none.
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        final Tour tour = list.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tour.getTourName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(tour.getTravellDate());
        // A new listener is set on every bind, so a recycled row always opens the picker for the
        // tour now at its position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                if (tour.getDateForTravellDate() != null) {
                    calendar.setTime(tour.getDateForTravellDate());
                }
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar chosen = Calendar.getInstance();
                        // The picker's month is 0-based, as Calendar's is; the time of day stays
                        // at the current time.
                        chosen.set(year, month, dayOfMonth);
                        tour.setTravellDate(new SimpleDateFormat("EEE dd MMM yyyy").format(chosen.getTime()));
                        // The Date is kept beside the text so the next tap opens the picker at
                        // this date.
                        tour.setDateForTravellDate(chosen.getTime());
                        notifyDataSetChanged();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // One second before now keeps today selectable while earlier days are blocked.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
        return view;
    }
}
