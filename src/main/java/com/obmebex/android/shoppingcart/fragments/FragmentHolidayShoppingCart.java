/*
 * Shows the holiday package cart: the package tours and package hotels held by ShoppingCartManger,
 * each bound to its own RecyclerView. onResume either binds both lists or shows the empty message
 * and zeroes the package totals. setupData and setupDataHolidayHotel bind adapters and then call
 * updatData and updateDataHolidayHotel, which sum sale and buying prices into the manager and ask
 * the host ActivityShoppingCart to redraw through setData. Deleting a package goes through
 * updateData(int), which removes the matching tours and hotels in place and then either rebinds or
 * asks the ViewPagerDeleteListener host to drop the "Holiday" page.
 */
package com.obmebex.android.shoppingcart.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.adapters.AdapterReclerTourHolidayCart;
import com.obmebex.android.shoppingcart.adapters.AdapterRecyclerHotelCart;
import com.obmebex.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

public class FragmentHolidayShoppingCart extends Fragment {

    private RecyclerView holidaytourCartListView,list_holidayhotelCart;
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;
    private ProgressBar mProgressBar;
    private View viewdivider;
    /**
     * Set from the host context in onAttach and used to ask the host to remove this page once the
     * package lists run empty.
     */
    ViewPagerDeleteListener listener;
    TextView txt_emptyCart;
    ArrayList<Object>objecttourHotelList=new ArrayList<>();
    NestedScrollView mScrollView;
    public FragmentHolidayShoppingCart() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot take page-delete calls, so later calls on
        // listener have a target.
        try {
            listener = (ViewPagerDeleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IFragmentToActivity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layoutholidaycart, container, false);

        // When the RaynaController flag is set, DefaultExceptionHandler is installed as the
        // process-wide default for uncaught exceptions each time this view is created.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        intViews(view);

        return view;
    }

    private void intViews(View view) {
        holidaytourCartListView = view.findViewById(R.id.holidaytourcart_listView);
        list_holidayhotelCart=view.findViewById(R.id.holidayhotelcart_listView);
        mProgressBar = view.findViewById(R.id.tourlist_progressBar);
        mScrollView = view.findViewById(R.id.scrollViewl);
        txt_emptyCart = view.findViewById(R.id.txt_emptyCart);
        viewdivider = view.findViewById(R.id.viewdivider);
    }

    public void setupData() {
        Log.d("test","set up data");
        // Each call records the package tour count, builds a fresh adapter over the manager's tour
        // list with this fragment, and recomputes the totals through updatData.
        listShopingShoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours();
        ShoppingCartManger.getShoppingCartManager().setPackageTourCount(listShopingShoppingCartObjects.size());
        listShoppingCartHotel=ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel();
        Log.d("test","list of shopping:"+listShopingShoppingCartObjects);
        if (listShopingShoppingCartObjects != null) {
            AdapterReclerTourHolidayCart adapterTourShoppingCart = new AdapterReclerTourHolidayCart(getActivity(), listShopingShoppingCartObjects, null, null, this);
            holidaytourCartListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            holidaytourCartListView.setItemAnimator(new DefaultItemAnimator());
            holidaytourCartListView.setAdapter(adapterTourShoppingCart);
            updatData();
        }
    }


    public void updatData() {
        if (listShopingShoppingCartObjects != null) {
            double totalPrice = 0;
            double totalBuyingPrice = 0;

            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                totalPrice += listShopingShoppingCartObjects.get(i).getTotalPrice();
                // A "SubAgent" user, matched ignoring case, sums sub-agent buying prices, and any
                // other user type sums agent prices. For example, tours priced 100 and 50 with
                // agent buying prices 80 and 40 give totalPrice 150 and totalBuyingPrice 120.
                totalBuyingPrice += ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ? listShopingShoppingCartObjects.get(i).getSubAgentBuyingPrice() : listShopingShoppingCartObjects.get(i).getAgentBuyingPrice();
            }
            // Only for the "portal.example" URL, matched ignoring case, the tour sale total is
            // also stored as the concierge price.
            if("portal.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalPrice);
            }
            Log.d("test","total price of perticular tour:"+totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(totalPrice);
                ShoppingCartManger.getShoppingCartManager().setTotalPkgTourBuyingPrice(totalBuyingPrice);
            // For that same URL, the host runs its discount check after the new totals are stored.
            // setData comes last so the host redraws from the updated totals.
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("portal.example")) {
                ((ActivityShoppingCart) getActivity()).checkBuingRatesForGivingDiscount();
            }
            ((ActivityShoppingCart) getActivity()).setData();
        }
    }

    public void finishActivity() {
        getActivity().finish();
    }


    /**
     * Removes the package's tours and hotels in onPostExecute, on the main thread that the lists'
     * adapters read them on, and refreshes the view there. The id is passed as a string and
     * parsed back.
     */
    public void updateData(int packageId) {
        new AsyncFregmentHoliday().execute(packageId + "");

    }


    class AsyncFregmentHoliday extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // No work runs off the main thread: the id is only passed through to onPostExecute.
            return params[0];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // remove the package's tours and hotels from the cart
            tourHolidayList(Integer.parseInt(s));
            hotelHolidayList(Integer.parseInt(s));
            // Once the user has left the screen there is no host to refresh.
            if (getActivity() == null) {
                return;
            }
            // Rebinding needs both lists to be non-empty. Otherwise, for example with 2 tours left
            // and 0 hotels, the counts are stored and the host is asked to remove the "Holiday"
            // page.
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size() > 0&&ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size()>0  ) {
                setupData();
                setupDataHolidayHotel();
            } else {
                // setupData and updateDataHolidayHotel, which normally set these counts, are
                // skipped on this path, so the counts are set directly.
                ShoppingCartManger.getShoppingCartManager().setPackageTourCount(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size());
                ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size());

                listener.fragmentDelete(FragmentHolidayShoppingCart.this, "Holiday");
            }
        }
    }

    /**
     * Removes every tour with a matching package id. After a removal, i-- makes the next pass
     * check the item that shifted into the same index. For example, ids [7, 7, 3] and packageId 7
     * remove index 0 twice, leaving [3].
     */
    void tourHolidayList(int packageId) {
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(i).getPackageId() == packageId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().remove(i);
                i--;
            }
        }
    }

    /**
     * Removes every package hotel with the given id, using the same index rewind as
     * tourHolidayList.
     */
    void hotelHolidayList(int packageId) {
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getPackageId() == packageId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().remove(i);
                i--;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either list being non-empty binds both lists again on each resume. With both empty, the
        // empty message shows, the divider hides and all four package sale and buying totals
        // become 0.
        if(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size()>0||ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size()>0){
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
            setupDataHolidayHotel();
        }else{
            txt_emptyCart.setVisibility(View.VISIBLE);
            viewdivider.setVisibility(View.GONE);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourBuyingPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelBuyingPrice(0);
        }


        Log.d("test","on resume fragment");
    }

    public void setupDataHolidayHotel() {

        listShoppingCartHotel = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel();
        if (listShoppingCartHotel != null) {
            // Gets this fragment along with the list, like the tour adapter, and is recreated on
            // every call.
            AdapterRecyclerHotelCart adapterHotelShoppingCart = new AdapterRecyclerHotelCart(getActivity(), listShoppingCartHotel, this);
            list_holidayhotelCart.setLayoutManager(new LinearLayoutManager(getActivity()));
            list_holidayhotelCart.setItemAnimator(new DefaultItemAnimator());
            list_holidayhotelCart.setAdapter(adapterHotelShoppingCart);
            updateDataHolidayHotel();
        }
    }

    private void updateDataHolidayHotel() {
        if (listShoppingCartHotel != null) {
            double totalPrice = 0;
            double totalBuyingPrice = 0;
            for (int i = 0; i < listShoppingCartHotel.size(); i++) {
                totalPrice += listShoppingCartHotel.get(i).getServiceTotal();

                // Sale totals come from getServiceTotal, and buying totals follow the same
                // SubAgent/agent rule as the tours.
                totalBuyingPrice += ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ? listShoppingCartHotel.get(i).getSubAgentBuyingPrice() : listShoppingCartHotel.get(i).getAgentBuyingPrice();
            }
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelBuyingPrice(totalBuyingPrice);
            ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(listShoppingCartHotel.size());
            // Only a host that is still attached is asked to redraw.
            if (getActivity() != null) {
                ((ActivityShoppingCart) getActivity()).setData();
            }
        }
    }

    public void deleteDataHolidayHotel(int packageId) {

        // Removes the package's hotels with the same index rewind, then rebinds only the hotel
        // list and its totals. Tours stay, and the listener is not called even if the hotel list
        // is now empty.
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getPackageId() == packageId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().remove(i);
                i--;
            }
        }
        setupDataHolidayHotel();
    }
}
