/*
 * Fetches the favourite hotels saved under the stored token and lists them, or shows a centred "no
 * hotels" message. onCreateView binds the views and then calls getWishList. That method posts a
 * "GetFavoriteLists" request with service type "Hotel" through WebServicePOST. The reply arrives
 * as a string in HandlerWishList, which parses it with Gson into SetterFavouriteHotels. The flow
 * matches the tours screen; only the service type, model types, adapter and empty-state text
 * differ.
 */
package com.obmebex.android.wishlist.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.wishlist.adapters.AdapterFavouriteHotels;
import com.obmebex.android.wishlist.setters.FavouriteHotels;
import com.obmebex.android.wishlist.setters.SetterFavouriteHotels;

import java.util.List;

public class FragmentFavouriteHotels extends Fragment {
    private ListView listView;
    private LinearLayout mainLayout;
    /**
     * Holds the most recently parsed hotel response; each reply replaces it.
     */
    private SetterFavouriteHotels setterFavouriteHotels;
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_favourite, container, false);
        // When the flag is set, each view creation installs a process-wide uncaught exception
        // handler bound to the current activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        text = view.findViewById(R.id.text);
        Fonts.getInstance().setTextViewFont(text, 3, true);
        listView = view.findViewById(R.id.listViewWishList);
        mainLayout=view.findViewById(R.id.mainLayout);
        // This runs after every view reference is assigned, because the asynchronous handler
        // updates them.
        getWishList();
        return view;
    }

    public void getWishList() {
        String url = getResources().getString(R.string.urlFavourite);
        CommonPayload mCommonPayload = new CommonPayload();
        mCommonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        mCommonPayload.setApiname("GetFavoriteLists");
        // The request body is the Gson JSON of CommonPayload; the nested Payload carries only the
        // service type.
        mCommonPayload.setIsB2B("1");
        Payload mPayload = new Payload();
        mPayload.setServiceType("Hotel");
        mCommonPayload.setPayload(mPayload);
        String jsonRequest = new Gson().toJson(mCommonPayload);
        Log.d("test", "Payload: GetFavoriteLists Hotel");
        // WebServicePOST runs the request and delivers the reply to the handler; nothing is
        // returned here.
        new WebServicePOST(getActivity(), new HandlerWishList(), url, jsonRequest).execute();
    }

    /**
     * Reads msg.obj as the JSON reply string. When it is null nothing changes on screen.
     */
    private class HandlerWishList extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("test", "response:" + msg.obj);
            String response = (String) msg.obj;
            if (response != null) {
                setterFavouriteHotels = new Gson().fromJson(response, SetterFavouriteHotels.class);
                // The list size picks between showing the adapter and the empty state.
                if(setterFavouriteHotels.getFavlst().size()!=0)
                {
                    setAdapter(setterFavouriteHotels.getFavlst());
                }
                else
                {
                    mainLayout.setGravity(Gravity.CENTER);
                    text.setVisibility(View.VISIBLE);
                    // Unlike the tours screen, this one replaces the layout's text with a
                    // hotel-specific message.
                    text.setText("No hotels available in your favourite list");
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAdapter(List<FavouriteHotels> list) {
        // Passing the fragment lets the adapter refer back to this screen.
        AdapterFavouriteHotels mAdapterFavouriteHotels = new AdapterFavouriteHotels(getActivity(), list,FragmentFavouriteHotels.this);
        listView.setAdapter(mAdapterFavouriteHotels);
    }
}
