/*
 * Fetches the favourite tours saved under the stored token and shows them in a list, or shows a
 * centred message when there are none. onCreateView binds the views and then calls
 * getFavouriteTours at once. That method posts a "GetFavoriteLists" request with service type
 * "Tour" through WebServicePOST. The reply arrives as a string in HandlerFavouriteTours, which
 * parses it with Gson into SetterFavouriteTours and then either builds the adapter or switches to
 * the empty state. The views must be bound before the request goes out, because the handler writes
 * to them.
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
import com.obmebex.android.wishlist.adapters.AdapterFavouriteActivities;
import com.obmebex.android.wishlist.setters.FavouriteTours;
import com.obmebex.android.wishlist.setters.SetterFavouriteTours;

import java.util.List;

public class FragmentFavouriteActivities extends Fragment {
    private ListView listView;
    private LinearLayout mainLayout;
    /**
     * Holds the most recently parsed response; it is replaced each time a reply arrives.
     */
    private SetterFavouriteTours setterFavouriteTours;
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_favourite, container, false);
        // The flag decides whether a process-wide uncaught exception handler is installed each
        // time this view is created.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        text = view.findViewById(R.id.text);
        Fonts.getInstance().setTextViewFont(text, 2, true);
        listView = view.findViewById(R.id.listViewWishList);
        mainLayout=view.findViewById(R.id.mainLayout);
        // The request is sent only after listView, mainLayout and text are assigned, since the
        // handler uses all three.
        getFavouriteTours();
        return view;
    }

    public void getFavouriteTours() {
        String url = getResources().getString(R.string.urlFavourite);
        CommonPayload mCommonPayload = new CommonPayload();
        mCommonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        mCommonPayload.setApiname("GetFavoriteLists");
        mCommonPayload.setIsB2B("1");
        Payload mPayload = new Payload();
        mPayload.setServiceType("Tour");
        mCommonPayload.setPayload(mPayload);
        String jsonRequest = new Gson().toJson(mCommonPayload);
        Log.d("test", "Payload: GetFavoriteLists Tour");
        // The call returns at once; the response is delivered later to the handler passed here,
        // not as a return value.
        new WebServicePOST(getActivity(), new HandlerFavouriteTours(), url, jsonRequest).execute();
    }

    /**
     * Receives the raw JSON reply in msg.obj as a String. A null reply leaves the screen as it was
     * inflated.
     */
    private class HandlerFavouriteTours extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("test", "response:" + msg.obj);
            String response = (String) msg.obj;
            if (response != null) {
                setterFavouriteTours = new Gson().fromJson(response, SetterFavouriteTours.class);
                // A non-empty list goes to the adapter. An empty list shows the layout's own text
                // in place of the list.
                if(setterFavouriteTours.getFavlst().size()!=0)
                {
                    setAdapter(setterFavouriteTours.getFavlst());
                }
                else
                {
                    // In the empty state the layout is centred, the message is shown and the list
                    // is removed, keeping whatever text the layout defines.
                    mainLayout.setGravity(Gravity.CENTER);
                    text.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAdapter(List<FavouriteTours> list) {
        // The adapter also receives this fragment along with the activity and the parsed list.
        AdapterFavouriteActivities mAdapterFavouriteActivities = new AdapterFavouriteActivities(getActivity(), list,FragmentFavouriteActivities.this);
        listView.setAdapter(mAdapterFavouriteActivities);
    }
}
