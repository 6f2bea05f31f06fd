/*
 * Adapter over a list of resolved activities, one row per entry, each row an Android
 * simple_list_item_1 TextView showing the entry's label with its icon on the left.
 */
package com.obmebex.android.sharelist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The apps that can share a text: one row each, with the app's icon and label. */
public class ShareListAdapter extends BaseAdapter {

    private Context context;
    private List<ResolveInfo> list;

    public ShareListAdapter(Context context, List<ResolveInfo> list) {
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
        // Reuses convertView when given; simple_list_item_1 inflates a lone TextView, so the cast
        // holds.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        PackageManager packageManager = context.getPackageManager();
        view.setText(list.get(position).loadLabel(packageManager));
        // Label and icon are loaded through PackageManager on each bind; the icon goes on the left
        // at its intrinsic size, padded 16 pixels from the text.
        view.setCompoundDrawablesWithIntrinsicBounds(list.get(position).loadIcon(packageManager), null, null, null);
        view.setCompoundDrawablePadding(16);
        return view;
    }
}
