/*
 * Shows the tour items held by the shared ShoppingCartManger singleton in a list, and writes their
 * totals back into the manager for the host activity. onResume either shows the empty-cart label
 * or calls setupData. setupData binds a new AdapterTourShoppingCart to the manager's tour list,
 * then calls updatData to sum prices, store the totals and count, and call setData on the
 * ActivityShoppingCart host. updateData(int) removes a deleted row; once the list is empty it
 * tells the host, through the ViewPagerDeleteListener captured in onAttach, to drop this page. The
 * host must be an ActivityShoppingCart that implements that listener.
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
import com.obmebex.android.shoppingcart.adapters.AdapterTourShoppingCart;
import com.obmebex.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

public class FragmentTourShopingCart extends Fragment {

    private ListView shoppingCartListView;
    /**
     * Set only by setupData from the manager's tour list; updatData sums whatever this last held,
     * so it stays null and updatData does nothing until setupData has run.
     */
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    TextView txt_emptyCart;
    /**
     * Host activity cast in onAttach; updateData uses it to ask the host to remove this page once
     * the last tour is gone.
     */
    ViewPagerDeleteListener listener;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frament_shopingcart_tour, container, false);
        // When the RaynaController flag is set, a DefaultExceptionHandler bound to the current
        // activity replaces the process-wide default handler each time the view is created.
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
            // The cast is checked at attach time, so a host that does not implement
            // ViewPagerDeleteListener fails here rather than at the first delete.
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
            // The adapter is rebuilt on each call instead of being notified, so every delete
            // rebinds the whole list; this fragment is passed in as the last argument.
            AdapterTourShoppingCart mAdapterTourShopping = new AdapterTourShoppingCart(getActivity(),
                    listShopingShoppingCartObjects,
                    null,
                    null,
                    FragmentTourShopingCart.this);
            shoppingCartListView.setAdapter(mAdapterTourShopping);

            updatData();
        }
    }

    public void updatData(){
        // Both sums start at zero on every call, so the totals always reflect the current list,
        // not earlier calls.
        double price=0;
        double buyingPrice=0;
        if(listShopingShoppingCartObjects != null){

            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                price += listShopingShoppingCartObjects.get(i).getTotalPrice();

                // The buying rate is picked per item from the logged-in user's type: a
                // case-insensitive match on SubAgent takes the sub-agent rate, and any other type
                // takes the agent rate. For example, two items with agent rates 40 and 60 give
                // buyingPrice 100 for an agent.
                buyingPrice += ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ? listShopingShoppingCartObjects.get(i).getSubAgentBuyingPrice() : listShopingShoppingCartObjects.get(i).getAgentBuyingPrice();

            }
            // The concierge total is written only when the current white-label URL equals the
            // fixed host string, ignoring case; putting the literal first also gives false for a
            // null URL.
            if ("stagingconcierge.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(price);
            }
            Log.d("test","total price of perticular tour:"+price);
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(price);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(buyingPrice);

            // The count is taken from the same list just summed, so count and totals stay
            // consistent.
            ShoppingCartManger.getShoppingCartManager().setTourCount(listShopingShoppingCartObjects.size());

            // Same host test as above; on a match, the activity's discount check runs before
            // setData is called on the host.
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
     * Called with the row to drop; an index at or past the list size skips the removal but still
     * runs the empty check below. An empty list then sets the tour count to 0 and asks the host to
     * delete the Tour page; otherwise setupData rebinds and recomputes.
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
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours() != null && ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()>0 ){
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        }
        else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            // With no tours, the price and buying totals are zeroed so earlier amounts are not
            // kept; the tour count and concierge total are left as they were.
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(0);
        }
    }
}
