/*
 * Shows the visa lines of the cart in a ListView by relabelling the tour row layout that the other
 * cart pages share. Each getView writes the visa's values and headers into the tour fields through
 * the static text helper of AdapterHotelShoppingCart. It hides the status and child fields, shows
 * the nationality block and applies the app fonts. It also wires the menu icon to
 * DeleteCartLines.confirm with the line's single user cart id. After the server replies,
 * FragmentVisaShoppingCart.getShoppingCartList receives the line's index at that moment.
 */
package com.obmebex.android.shoppingcart.adapters;

import static com.obmebex.android.shoppingcart.adapters.AdapterHotelShoppingCart.text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The visa lines of the cart, in the cart row's visa form (travel date, number of visas, express
 * as the tour adapter shows it: 1 is "No", nationality) with the visa option, the processing type
 * and the amount in the chosen currency. The row's menu icon deletes the line.
 */
public class AdapterVisaShoppingCart extends BaseAdapter {

    private final Context context;
    private final ArrayList<LstVisaCart> listVisaCart;
    private final FragmentVisaShoppingCart fragmentVisaShoppingCart;

    public AdapterVisaShoppingCart(Context context, ArrayList<LstVisaCart> listVisaCart, FragmentVisaShoppingCart fragmentVisaShoppingCart) {
        this.context = context;
        this.listVisaCart = listVisaCart;
        this.fragmentVisaShoppingCart = fragmentVisaShoppingCart;
    }

    @Override
    public int getCount() {
        return listVisaCart.size();
    }

    @Override
    public Object getItem(int position) {
        return listVisaCart.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps the texts and visibilities set on it before, so every field
        // and visibility is written again below and none carries over.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.shopping_cart_lis_row, null);
        final LstVisaCart visa = listVisaCart.get(position);
        text(row, R.id.tour_name_text, visa.getServiceName());
        text(row, R.id.tour_option_title, "Visa Option");
        text(row, R.id.tour_option_name_text, visa.getVisaOptionName());
        text(row, R.id.date_title_textview, "Travel Date");
        text(row, R.id.tour_date_text, RaynaUtils.displayDate(visa.getVisaDate()));
        // The tour status block has no visa counterpart, so it is hidden.
        row.findViewById(R.id.linLayShoppingCartTourStatus).setVisibility(View.GONE);
        // The time field carries the number of visas, and the transfer type field below carries
        // the processing type.
        text(row, R.id.time_header_textview, "No.Of Visa");
        text(row, R.id.tour_time_text, "" + visa.getNoOfVisa());
        text(row, R.id.transferType_header_textview, "Processing");
        text(row, R.id.transferType_text, visa.getProcessingType());
        row.findViewById(R.id.nationality_layout).setVisibility(View.VISIBLE);
        text(row, R.id.nationality_text_value, visa.getNationality());
        text(row, R.id.adult_header_textview, "Express");
        // Any value other than 1, including 0, shows "Yes".
        text(row, R.id.no_of_adult_text, visa.getExpressVisa() == 1 ? "No" : "Yes");
        // The child header and value are hidden because the adults field now holds the express
        // flag.
        row.findViewById(R.id.children_header_textview).setVisibility(View.GONE);
        row.findViewById(R.id.no_of_child_text).setVisibility(View.GONE);
        // The total label names the currency that is current at bind time.
        text(row, R.id.shopping_cart_adapter_from_aed, "Total " + RaynaCurrencyManager.currentCurrency);
        text(row, R.id.total_text, RaynaUtils.displayCurrency(AdapterHotelShoppingCart.inCurrency(visa.getServiceTotal())));
        row.findViewById(R.id.shopping_cart_edit_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visa line maps to one cart entry, so one delete request goes out.
                DeleteCartLines.confirm(context, Collections.singletonList("" + visa.getUserCartId()), new Runnable() {
                    @Override
                    public void run() {
                        // indexOf runs when the delete finishes; if the line has left the list
                        // meanwhile, -1 is passed.
                        fragmentVisaShoppingCart.getShoppingCartList(listVisaCart.indexOf(visa));
                    }
                });
            }
        });
        // Fonts are applied last, after every text has been set.
        Utils.overrideFonts(context, row);
        return row;
    }
}
