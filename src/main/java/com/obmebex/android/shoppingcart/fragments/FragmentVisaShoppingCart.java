/*
 * Shows the visa items from the shared ShoppingCartManger in a list, and keeps the manager's visa
 * total and count matched to them. onResume either shows the empty label or calls updateData.
 * updateData binds a new AdapterVisaShoppingCart, sums each item's service total, stores the total
 * and count, and calls setData on the ActivityShoppingCart host. getShoppingCartList removes a
 * deleted row, then either recomputes or, when nothing is left, sets the count to 0 and asks the
 * host to drop this page. It does that through the ViewPagerDeleteListener captured in onAttach.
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
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.shoppingcart.adapters.AdapterVisaShoppingCart;
import com.obmebex.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;

import java.util.ArrayList;

public class FragmentVisaShoppingCart extends Fragment {

    private ListView listView;
    TextView txt_emptyCart;
    ViewPagerDeleteListener listener;
    private ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting at attach time means a host without ViewPagerDeleteListener fails at once,
            // not on the first delete.
            listener = (ViewPagerDeleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_shopingcart_visa,container,false);
        // With the RaynaController flag on, each view creation makes an activity-bound
        // DefaultExceptionHandler the default for every thread.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        listView = view.findViewById(R.id.listViewVisa);
        progressBar = view.findViewById(R.id.visaListProgress);
        txt_emptyCart = view.findViewById(R.id.txt_emptyCart);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The index must be inside the visa list, or remove throws IndexOutOfBoundsException before
     * any totals change.
     */
    public void getShoppingCartList(int deleteIndex) {
        ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().remove(deleteIndex);

        if (ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size() > 0) {
            updateData();
        }
        else
        {
            ShoppingCartManger.getShoppingCartManager().setVisaCount(ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size());
            // The page is identified by an empty tag here, while the tour fragments pass Tour.
            listener.fragmentDelete(this, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager's visa list is read without a null test; an empty list shows the label and
        // zeroes the visa total, but leaves the visa count as it was.
        if(ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size() > 0){
            txt_emptyCart.setVisibility(View.GONE);
            updateData();
        }
        else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
        }
    }

    public void updateData() {
        ArrayList<LstVisaCart> visaCarts = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();

        Log.d("test","list of size:"+visaCarts.size());

        // A new adapter is bound on each call, so every delete or resume rebinds the full list.
        AdapterVisaShoppingCart mAdapterShoppingCartVisa = new AdapterVisaShoppingCart(getActivity(), visaCarts,FragmentVisaShoppingCart.this);
        listView.setAdapter(mAdapterShoppingCartVisa);

        double price = 0;
        // Totals are recomputed from scratch each time; for example, items with service totals 150
        // and 250 store 400.
        for (int i = 0; i < visaCarts.size(); i++) {
            price += visaCarts.get(i).getServiceTotal();
        }
        Log.d("test","total price per item "+price);
        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(price);
        ShoppingCartManger.getShoppingCartManager().setVisaCount(visaCarts.size());
        // The host call is skipped when the fragment is detached, but the manager's total and
        // count are already updated by then.
        if(getActivity()!=null)
        ((ActivityShoppingCart)getActivity()).setData();
    }

    public void showupdatedDiscount() {
    }
}
