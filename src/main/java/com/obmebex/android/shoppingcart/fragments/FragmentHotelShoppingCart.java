/*
 * Shows the hotel cart held in ShoppingCartManger's hotel list in a ListView. setupData binds an
 * adapter and updateData sums sale and buying prices plus the hotel count into the manager, then
 * asks the host ActivityShoppingCart to redraw. deleteData removes one hotel by position and, once
 * none are left, asks the ViewPagerDeleteListener host to remove this page.
 */
package com.obmebex.android.shoppingcart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.shoppingcart.adapters.AdapterHotelShoppingCart;
import com.obmebex.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;

public class FragmentHotelShoppingCart extends Fragment {

    ViewPagerDeleteListener listener;
    private ListView list_hotelCart;
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;
    private ProgressBar mProgressBar;
    TextView txt_emptyCart;
    private ArrayList<RoomType>roomTypes;
    private View view;


    public FragmentHotelShoppingCart() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must accept page-delete calls. Otherwise attach fails with a
            // ClassCastException.
            listener = (ViewPagerDeleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IFragmentToActivity");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       view = inflater.inflate(R.layout.layout_fragment_shoppingcart_hotel, container, false);

        if(RaynaController.isHandleException){
            // When the RaynaController flag is set, DefaultExceptionHandler becomes the
            // process-wide default for uncaught exceptions.
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        initViews(view);
        // The adapter is bound here and again in onResume when the list is non-empty, so the first
        // display builds it twice.
        setupData();

        return view ;
    }


    private void initViews(View view) {
        list_hotelCart = view.findViewById(R.id.list_hotelCart);
        mProgressBar = view.findViewById(R.id.hotelList_progressBar);
        txt_emptyCart=view.findViewById(R.id.txt_emptyCart);
    }

    public void setupData() {
        listShoppingCartHotel = ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel();
        if (listShoppingCartHotel != null) {
            // A fresh adapter with this fragment is set on every call, and totals are then
            // recomputed from the whole list.
            AdapterHotelShoppingCart adapterHotelShoppingCart = new AdapterHotelShoppingCart(getActivity(), listShoppingCartHotel,this);
            list_hotelCart.setAdapter(adapterHotelShoppingCart);
            updateData();
        }
    }
    private void updateData() {
        if (listShoppingCartHotel != null) {
            double totalPrice = 0;
            double totalBuyingPrice = 0;
            for (int i = 0; i < listShoppingCartHotel.size(); i++) {
                totalPrice += listShoppingCartHotel.get(i).getServiceTotal();
                // A "SubAgent" user, matched ignoring case, sums sub-agent buying prices, and
                // others sum agent prices. For example, hotels at 200 and 300 with agent prices
                // 150 and 250 give 500 and 400.
                totalBuyingPrice += ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ? listShoppingCartHotel.get(i).getSubAgentBuyingPrice():listShoppingCartHotel.get(i).getAgentBuyingPrice();
            }
            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalHotelBuyingPrice(totalBuyingPrice);
            ShoppingCartManger.getShoppingCartManager().setHotelCount(listShoppingCartHotel.size());
            // Skips the host redraw once the fragment is detached.
            if (getActivity() != null) {
                ((ActivityShoppingCart) getActivity()).setData();
            }
        }
    }

    public void finishActivity() {
        getActivity().finish();
    }


    /**
     * Removes the hotel at deleteIndex. When the list becomes empty, the count is set to 0 and the
     * host is told to remove this page.
     */
    public void deleteData(int deleteIndex) {
       // Removes by position in the shared list, so an index outside 0 to size-1 throws
       // IndexOutOfBoundsException.
       ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().remove(deleteIndex);
        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size() > 0) {
            setupData();
        } else {
            ShoppingCartManger.getShoppingCartManager().setHotelCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size());
            // The page is identified to the host by an empty tag, where the holiday cart passes
            // "Holiday".
            listener.fragmentDelete(FragmentHotelShoppingCart.this, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null or empty list shows the empty message and zeroes the hotel sale and buying totals.
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel()!=null&&ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size()>0){
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        }else{
            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalHotelBuyingPrice(0);
        }
    }

}
