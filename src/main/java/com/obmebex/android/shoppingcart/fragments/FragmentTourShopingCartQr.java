/*
 * Shows the tour items from the shared ShoppingCartManger through AdapterTourShoppingCartQr, keeps
 * the manager's tour totals and count current, and passes offer actions on to the host. onResume
 * shows the empty label or calls setupData, which builds and stores a new adapter for the
 * manager's tour list. setupData then calls updatData to sum prices and buying rates, write them
 * to the manager, and call setData on the ActivityShoppingCart host. updateData(int) removes a
 * deleted row and rebuilds the list, or asks the host through the ViewPagerDeleteListener from
 * onAttach to drop the page when no tours remain. removeOffer, getOfferDetails and trackOfferEvent
 * all require that setupData or onAttach has already run.
 */
package com.obmebex.android.shoppingcart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.adapters.AdapterTourShoppingCartQr;
import com.obmebex.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

public class FragmentTourShopingCartQr extends Fragment {

    private ListView shoppingCartListView;
    /**
     * Filled only by setupData; updatData reads it, so totals stay unset until setupData has run
     * at least once.
     */
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    TextView txt_emptyCart;
    /**
     * Cast from the host in onAttach; updateData calls it with the Tour tag when the last tour is
     * removed.
     */
    ViewPagerDeleteListener listener;
    private ProgressBar mProgressBar;
    /**
     * Kept so trackOfferEvent can reach the adapter that was bound most recently; it stays null
     * until setupData first runs.
     */
    AdapterTourShoppingCartQr adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frament_shopingcart_tour, container, false);
        // While the RaynaController flag is on, each view creation installs a process-wide
        // DefaultExceptionHandler tied to the current activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        intViews(view);
        return view;
    }

    private void intViews(View view) {
        txt_emptyCart = view.findViewById(R.id.txt_emptyCart);
        shoppingCartListView = view.findViewById(R.id.cart_listView);
        mProgressBar = view.findViewById(R.id.tourlist_progressBar);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host is checked here, at attach time, so a wrong host fails before any delete
            // callback is needed.
            listener = (ViewPagerDeleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void setupData(){
        Log.d("test","set up data");

        listShopingShoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();
        Log.d("test","list of shopping:"+listShopingShoppingCartObjects);

        if(listShopingShoppingCartObjects != null)
        {
            // A new adapter replaces the stored one on each call; this fragment is passed as the
            // last argument.
            adapter = new AdapterTourShoppingCartQr(getActivity(),
                    listShopingShoppingCartObjects,
                    null,
                    null,
                    FragmentTourShopingCartQr.this);

            if(adapter!=null) {
                shoppingCartListView.setAdapter(adapter);
            }

            updatData();
        }
    }

    public void updatData(){
        double price=0;
        double buyingPrice=0;
        if(listShopingShoppingCartObjects != null){

            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                price += listShopingShoppingCartObjects.get(i).getTotalPrice();

                // Each item adds its sub-agent rate when the logged-in user type is SubAgent
                // (ignoring case), and its agent rate otherwise. For example, sub-agent rates 30
                // and 45 give buyingPrice 75 for a sub-agent.
                buyingPrice += ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ? listShopingShoppingCartObjects.get(i).getSubAgentBuyingPrice() : listShopingShoppingCartObjects.get(i).getAgentBuyingPrice();

            }
            // Only when the current URL matches the fixed host string (ignoring case) is the tour
            // total also stored as the concierge total.
            if ("stagingconcierge.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(price);
            }
            Log.d("test","total price of particular tour:"+price);
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(price);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(buyingPrice);

            ShoppingCartManger.getShoppingCartManager().setTourCount(listShopingShoppingCartObjects.size());

            // On the same host, the host's discount check is run before setData refreshes the host
            // from the stored totals.
            if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("stagingconcierge.example")){

                ((ActivityShoppingCart) getActivity()).checkBuingRatesForGivingDiscount();

            }
            ((ActivityShoppingCart)getActivity()).setData();}
    }
    public void finishActivity()
    {
        getActivity().finish();

    }

    /**
     * An index at or past the list size leaves the list unchanged, but the empty check still runs.
     * When no tours remain, the count is set to 0 and the host is asked to remove the Tour page;
     * otherwise the list is rebound and the totals recomputed.
     */
    public void updateData(int deleteIndex){
        if (deleteIndex < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()) {
            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().remove(deleteIndex);
        }
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()==0){
            ShoppingCartManger.getShoppingCartManager().setTourCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size());
            listener.fragmentDelete(this, "Tour");
        }else
            setupData();

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("test","on resume fragment");
        // Both a null list and an empty list show the empty label and zero the price and buying
        // totals; the count and concierge total keep their earlier values.
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours() != null && ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()>0 ){
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        }
        else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(0);
        }
    }

    /**
     * Passes the cart id and type to the host unchanged; the cast requires the host to be an
     * ActivityShoppingCart.
     */
    public void removeOffer(String cartId,int type){
        ((ActivityShoppingCart)getActivity()).removeOffer(cartId,type);
    }

    /**
     * Delegates to the host activity with the tour option id, the offer code and the cart id unchanged.
     */
    public void getOfferDetails(int tourId,String offerCode,String cartId)
    {
        ((ActivityShoppingCart)getActivity()).getServiceOfferDetails("0",tourId,offerCode,cartId);
    }

    /**
     * Does nothing before setupData has built an adapter; after that, it always goes to the
     * adapter built most recently.
     */
    public void trackOfferEvent(){
        if(adapter!=null){
            adapter.trackOfferEvent();
        }
    }
}
