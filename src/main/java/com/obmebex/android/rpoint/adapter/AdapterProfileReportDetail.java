/*
 * Adapter that shows one report row per RpointReportSetter: it inflates a row layout once, caches
 * its views in a holder, and refills text on each getView. Each row has a checkbox whose state
 * comes from the list of checked booking ids rather than from the recycled view. Every toggle
 * updates that list and calls onBookingChecked on the context, so the context has to be a
 * ProfileReportDetail.
 */
package com.obmebex.android.rpoint.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.rpoint.ProfileReportDetail;
import com.obmebex.android.rpoint.setter.RpointReportSetter;

import java.util.ArrayList;
import java.util.List;

public class AdapterProfileReportDetail extends BaseAdapter {

    private Context context;


    /**
     * Held by reference; getArrayList hands back this same list.
     */
    private List<RpointReportSetter> reportSetterList;

    /**
     * Booking ids of the checked rows, so that a recycled checkbox shows its own row's state.
     */
    ArrayList<String> checkedBookingIds = new ArrayList<String>();

    private ProfileReportDetail profileReportDetail;

    /**
     * The context is cast to ProfileReportDetail when a checkbox changes, so any other context
     * fails on the first toggle.
     */
    public AdapterProfileReportDetail(Context context, List<RpointReportSetter> reportSetterList) {
        this.context = context;
        this.reportSetterList = reportSetterList;
    }

    @Override
    public int getCount() {
        return reportSetterList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportSetterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        HolderPointReport holder;

        // A row is inflated once and its views are cached in the tag holder. A recycled row only
        // gets new text, its row's checked state and a new listener.
        if (view == null) {
            view = View.inflate(context, R.layout.profile_report_detail, null);
            holder = new HolderPointReport();
            holder.book_date_id = view.findViewById(R.id.book_date_id);
            holder.service_name_id = view.findViewById(R.id.service_name_id);
            holder.adult_count_id = view.findViewById(R.id.adult_count_id);
            holder.child_count_id = view.findViewById(R.id.child_count_id);
            holder.passenger_nm_id = view.findViewById(R.id.passenger_nm_id);
            holder.agt_nm_id = view.findViewById(R.id.agt_nm_id);
            holder.point_id = view.findViewById(R.id.point_id);
            holder.pts_satus_id = view.findViewById(R.id.pts_satus_id);
            holder.checkBox = view.findViewById(R.id.report_img_id);

            view.setTag(holder);

        } else {

            holder = (HolderPointReport) view.getTag();
        }

        // Every field is set on every call, so a recycled row never shows the previous row's
        // values.
        holder.book_date_id.setText(String.valueOf(reportSetterList.get(position).getTravelDate()));
        holder.service_name_id.setText(String.valueOf(reportSetterList.get(position).getServiceType()));
        holder.adult_count_id.setText(String.valueOf(reportSetterList.get(position).getAdult()));
        holder.child_count_id.setText(String.valueOf(reportSetterList.get(position).getChildren()));
        holder.passenger_nm_id.setText(reportSetterList.get(position).getPassengerName());
        holder.agt_nm_id.setText(reportSetterList.get(position).getAgentName());
        holder.pts_satus_id.setText(String.valueOf(reportSetterList.get(position).getRedeemStatus()));
        holder.point_id.setText(String.valueOf(reportSetterList.get(position).getTotalPoints()));


        // The old listener goes first, so that showing this row's state reports nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Matching is by booking id string, so two rows with the same id show the same checked
        // state.
        holder.checkBox.setChecked(checkedBookingIds.contains(reportSetterList.get(position).getBookingId().toString()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The position is captured from this getView call, so the listener always
                    // refers to the row currently bound.
                    checkedBookingIds.add(reportSetterList.get(position).getBookingId().toString());
                } else {
                    // remove(Object) drops only the first matching id.
                    checkedBookingIds.remove(reportSetterList.get(position).getBookingId().toString());
                }
                ((ProfileReportDetail) context).onBookingChecked(
                        reportSetterList.get(position).getBookingId().toString(), isChecked);

            }
        });
        return view;
    }


    /**
     * Caches one row's views in the row's tag to avoid repeated findViewById calls.
     */
    private class HolderPointReport {
        TextView book_date_id, service_name_id, adult_count_id, child_count_id, passenger_nm_id,
                agt_nm_id, point_id, pts_satus_id;
        CheckBox checkBox;

    }


    /**
     * Returns the adapter's backing list itself, not a copy.
     */
    public List<RpointReportSetter> getArrayList() {
        return reportSetterList;
    }
}
