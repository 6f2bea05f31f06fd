package com.obmebex.android.booking.adapters;

import android.view.ViewGroup;
import android.view.View;
import com.obmebex.android.booking.ActivityBookingDetail;
import android.widget.BaseAdapter;
import java.util.List;
import com.obmebex.android.booking.setters.SetterVoucher;

public class AdapterBookingDetailsNew extends BaseAdapter {


    public AdapterBookingDetailsNew(ActivityBookingDetail ctx, List<SetterVoucher> list, boolean isFromPayment) {
    }

    @Override
    public int getCount() {
        return 0; // TODO shell
    }

    @Override
    public Object getItem(int position) {
        return null; // TODO shell
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView; // TODO shell
    }
}
