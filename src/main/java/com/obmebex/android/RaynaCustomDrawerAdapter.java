/*
 * Renders navigation drawer rows from a list of DrawerItem and reuses row views through a holder
 * stored in each view's tag. Each row is drawn as one of three kinds: a blank spacer for spinner
 * items, a section title with a divider when the item has a title, or an icon with a name
 * otherwise. Because rows are recycled, every branch sets the visibility of all three views it
 * touches.
 */
package com.obmebex.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;

import java.util.List;

public class RaynaCustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    Context context;
    List<DrawerItem> drawerItemList;
    int layoutResID;

    public RaynaCustomDrawerAdapter(Context context, int layoutResourceID,
                                  List<DrawerItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        drawerItemList = listItems;
        layoutResID = layoutResourceID;
    }

    /**
     * Swaps only the list getView reads. ArrayAdapter keeps the list given to the constructor for
     * its count, and no change is signalled here, so the new list must hold at least as many items
     * as the old one or get(position) throws.
     */
    public void updateList(List<DrawerItem> listItems){

        drawerItemList=listItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItemHolder drawerHolder;
        View view = convertView;
        DrawerItem dItem = drawerItemList.get(position);

        if (convertView == null) {
            // Requires context to be an Activity; any other Context makes this cast throw.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(R.layout.activity_custom_drawer_item, parent, false);
            drawerHolder.itemName = view
                    .findViewById(R.id.drawer_txt_Name);
            drawerHolder.icon = view
                    .findViewById(R.id.drawer_icon);
            drawerHolder.title = view.findViewById(R.id.txt_drawerTitle);
            drawerHolder.itemLayout = view.findViewById(R.id.img_txt_drawerLayout);
            drawerHolder.drawerLine = view.findViewById(R.id.drawer_line);
            drawerHolder.txtCount = view.findViewById(R.id.txtCount);

            // The tagged holder lets a recycled view skip these findViewById lookups in the else
            // branch.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }

        // Only the Shopping Cart row shows the cart count (its index moves when the white-label
        // flags hide rows above it), and a blank count hides the badge. Every other row hides it
        // explicitly because a recycled row may still carry it.
        if ("Shopping Cart".equals(dItem.getItemName())) {
            String countOfItemsInTheCart=Pref.getInstance(context).getShoppinCartCount();
            Log.d("test", "count of cart items :" +countOfItemsInTheCart);
            if (!countOfItemsInTheCart.trim().equalsIgnoreCase("")){
                drawerHolder.txtCount.setVisibility(View.VISIBLE);
                drawerHolder.txtCount.setText(countOfItemsInTheCart);
            }else
                drawerHolder.txtCount.setVisibility(View.GONE);

        }else {
            drawerHolder.txtCount.setVisibility(View.GONE);

        }

        // Spinner rows keep their height because the item layout is INVISIBLE, while the title and
        // divider are removed with GONE.
        if (dItem.isSpinner()) {

            drawerHolder.itemLayout.setVisibility(LinearLayout.INVISIBLE);
            drawerHolder.title.setVisibility(LinearLayout.GONE);
            drawerHolder.drawerLine.setVisibility(View.GONE);

        } else if (dItem.getTitle() != null) {

            // Title rows hide the icon-and-name layout and show the title with its divider line.
            drawerHolder.itemLayout.setVisibility(LinearLayout.GONE);
            drawerHolder.title.setVisibility(LinearLayout.VISIBLE);
            drawerHolder.drawerLine.setVisibility(View.VISIBLE);
            drawerHolder.title.setText(dItem.getTitle());

        } else {
            drawerHolder.itemLayout.setVisibility(LinearLayout.VISIBLE);
            drawerHolder.title.setVisibility(LinearLayout.GONE);
            drawerHolder.drawerLine.setVisibility(View.GONE);
            // getImgResID must be a valid drawable resource id, or the lookup throws.
            drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(
                    dItem.getImgResID()));
            drawerHolder.itemName.setText(dItem.getItemName());

        }

        Fonts.getInstance().setTextViewFont(drawerHolder.itemName,2);
        Fonts.getInstance().setTextViewFont(drawerHolder.title,2);



        return view;
    }

    private static class DrawerItemHolder {
        TextView itemName, title,txtCount;
        ImageView icon;
        LinearLayout headerLayout, spinnerLayout;
        LinearLayout itemLayout;
        TextView drawerShoppingCount;
        private View drawerLine;
    }
}
