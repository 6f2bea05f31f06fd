/*
 * Builds the home screen: feature tiles whose visibility follows the white-label home settings,
 * and a grid of offers loaded over a POST request. onCreateView inflates the layout and wires the
 * tiles. onActivityCreated then starts getOffers, which serializes a request with Gson and hands
 * it to WebServicePOST together with a Handler. That handler receives the raw JSON string in
 * msg.obj, parses the offers and rewrites relative image paths against the returned CDN path. It
 * stores the result in listMainSetterOfferResponse and passes it to setOffers, which lays the
 * items out in a two-column grid. The combo handler appends to that same list, so it relies on the
 * plain offer handler having created it first.
 */
package com.obmebex.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obmebex.android.Adapters.AdapterHomeOffers;
import com.obmebex.android.banner.BannerImage;
import com.obmebex.android.banner.adapters.SlidingImage_Adapter;
import com.obmebex.android.blogs.ActivityBlog;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.network.payload.ObjParams;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.obmebex.offer.adapter.ItemSpacingDecoration;
import com.obmebex.android.obmebex.offer.parser.ParserOffer;
import com.obmebex.android.obmebex.offer.setter.SetterOfferResponse;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.tourmodule.ActivitySelectTourCity;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.visamodule.ActivityVisaCategories;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentNew extends Fragment implements BannerImageResponceListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    private LinearLayout headerLayout;
    /**
     * Static, so the pager and the two counters below are shared by every instance of this
     * fragment and outlive any one view.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Set by setBanner to the number of banner images.
     */
    private static int numPages = 0;
    private CirclePageIndicator indicator;

    public HomeFragmentNew() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_home_new_raynatour, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        headerLayout = view.findViewById(R.id.header_layout);

        // When the stored key URL equals "concierge", ignoring case, the header is removed with
        // GONE so the rest of the layout moves up; getKeyUrl must not return null here.
        if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge"))
            headerLayout.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.recyclerViewHoemeNew);
        // Starts as a plain vertical list; setOffers replaces this with a grid layout manager once
        // offers arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearLayout linearLayoutHoliday = view.findViewById(R.id.linLayHomeHolidays);
        LinearLayout linearLayoutTour = view.findViewById(R.id.linLayHomeTour);
        LinearLayout linearLayoutVisa = view.findViewById(R.id.linLayHomeVisa);

        TextView txtActivities = view.findViewById(R.id.txtActivitiesHome);
        TextView txtholidays = view.findViewById(R.id.txtHolidaysHome);
        TextView txtVisa = view.findViewById(R.id.txtVisaHome);

        Fonts.getInstance().setTextViewFont(txtActivities, 3);
        Fonts.getInstance().setTextViewFont(txtVisa, 3);
        Fonts.getInstance().setTextViewFont(txtholidays, 3);

        // Without loaded white-label details every tile stays visible. Each flag is read from the
        // first entry of the home list, so that list must hold at least one item. Hidden tiles use
        // INVISIBLE rather than GONE, so they keep their slot and the other tiles do not shift.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {


            boolean tour = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour();

            if (!tour)
                linearLayoutTour.setVisibility(View.INVISIBLE);

            boolean holidays = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays();
            if (!holidays)
                linearLayoutHoliday.setVisibility(View.INVISIBLE);

            boolean visa = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa();

            if (!visa)
                linearLayoutVisa.setVisibility(View.INVISIBLE);

            boolean blog=ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getBlog();
            if (!blog)
                view.findViewById(R.id.home_image).setVisibility(View.INVISIBLE);

            // Writes into the shared white-label settings object, so anything reading the
            // coupon-code flag from it afterwards sees false once this screen is built.
            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setCoupenCode(false);

        }

        //implementing click listener
        view.findViewById(R.id.linLayHomeHolidays).setOnClickListener(this);
        // onClick below dispatches on the view id, so each of these ids needs a matching case to
        // do anything.
        view.findViewById(R.id.linLayHomeTour).setOnClickListener(this);
        view.findViewById(R.id.linLayHomeVisa).setOnClickListener(this);
        view.findViewById(R.id.home_image).setOnClickListener(this);
        Log.d("test", "non_refundable_diloug q");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so recyclerView is already set by the time the response reaches
        // setOffers.
        getOffers();
    }

    @Override
    public void onBannerResponseReceived(List<BannerImage> bannerImageList) {
    }

    @Override
    public void onBannerEmptyResponseReceived() {

    }

    @Override
    public void onBannerResponseFailed() {

    }
    @Override
    public void onClick(View v) {
        // Each listed id opens its screen with an explicit intent; a case that only breaks, or an
        // id not listed, does nothing.
        switch (v.getId()) {
            case R.id.linLayHomeHolidays:
                break;
            case R.id.linLayHomeTour:
                startActivity(new Intent(getActivity(), ActivitySelectTourCity.class));
                break;
            case R.id.linLayHomeVisa:
                startActivity(new Intent(getActivity(), ActivityVisaCategories.class));
                break;
            case R.id.home_image:
                startActivity(new Intent(getActivity(), ActivityBlog.class));
                break;
        }
    }

    /**
     * Builds the offers request from the stored token, an API name, and a payload with the tours
     * page, the agent id and the rate category. The agent id and rate category come from the
     * white-label details, which must already be loaded with a non-empty home list. Gson turns the
     * object into JSON and WebServicePOST sends it, delivering the reply to a new
     * HandlerOfferResponse.
     */
    private void getOffers() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("getalloffersbysite");
        // Fully qualified because this package has its own Payload class, which would otherwise be
        // the one picked.
        com.obmebex.android.obmebex.network.payload.Payload payload = new com.obmebex.android.obmebex.network.payload.Payload();
        payload.setPage("tours");
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setUrl("staging.tours.example");
        payload.setRateCategoryId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()));
        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        String json = gson.toJson(setterPayload);

        new WebServicePOST(getActivity(), new HandlerOfferResponse(), "https://webapi.backend.example/api/Common/GetCommonAPIDetails", json).execute();

    }
    /**
     * Requests combo offers with fixed identifiers; the reply goes to HandlerComboOfferResponse,
     * which appends to the list built by the plain offer request.
     */
    private void getOffersCombo() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetFunctionResult1");
        com.obmebex.android.obmebex.network.payload.Payload payload = new com.obmebex.android.obmebex.network.payload.Payload();
        payload.setClsName1("HotelOfferPromoRepository");
        payload.setClsName2("clsHotelOfferPromotion");
        payload.setMethod("GetHotelOfferPromotion");
        setterPayload.setPayload(payload);

        // objParams travels beside payload in the same request body and carries fixed string
        // values for id, mobile flag, agent, banner and service type.
        ObjParams objParams = new ObjParams();
        objParams.setId("26");
        objParams.setIsMobile("true");
        objParams.setAgentId("345");
        objParams.setBannerId("0");
        objParams.setServiceType("combo");
        setterPayload.setObjParams(objParams);

        Gson gson = new Gson();
        String json = gson.toJson(setterPayload);

        new WebServicePOST(getActivity(), new HandlerComboOfferResponse(), "https://webapi.backend.example/api/Common/GetCommonAPIDetails", json).execute();

    }

    /**
     * A null body is ignored, and a JSONException is printed, leaving the list as it was. Relative
     * image paths get the CdnPath prefix, while paths already containing "http" are kept. The
     * combos are appended to listMainSetterOfferResponse, which must already exist. The combined
     * list is also published to the shared TourModel before the grid is rebuilt.
     */
    private class HandlerComboOfferResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonResponse;
            jsonResponse = (String) msg.obj;
            Log.d("test", "non_refundable_diloug" + jsonResponse);
            if (jsonResponse != null) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonResponse);
                    ArrayList<SetterOfferResponse> comboOffers;
                    comboOffers = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());

                    String url = jsonObject.getString("CdnPath");

                    for (int i = 0; i < comboOffers.size(); i++) {
                        if (!comboOffers.get(i).getImagePath().contains("http")) {
                            comboOffers.get(i).setImagePath(url + comboOffers.get(i).getImagePath());
                        }
                    }

                    listMainSetterOfferResponse.addAll(comboOffers);
                    TourModel.getInstance().setListMainSetterOfferResponse(listMainSetterOfferResponse);

                    Log.d("test", "size recycler" + comboOffers.size());

                    setOffers(listMainSetterOfferResponse);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Unlike the combo handler, this one starts a fresh list, so each reply replaces earlier
     * offers instead of adding to them.
     */
    private class HandlerOfferResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonResponse;
            // Created without a Looper argument, the handler runs on the thread that built it,
            // here the main thread, so it can update views directly.
            jsonResponse = (String) msg.obj;
            Log.d("test", "non_refundable_diloug" + jsonResponse);
            if (jsonResponse != null) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonResponse);
                    String url = jsonObject.getString("CdnPath");
                    ArrayList<SetterOfferResponse> listOffers = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());
                    for (int i = 0; i < listOffers.size(); i++) {
                        // A path without "http" counts as relative and is prefixed with CdnPath,
                        // preferring the product image path when present. With CdnPath "cdn/" and
                        // product path "p.jpg" the result is "cdn/p.jpg"; with no product path and
                        // image path "i.jpg" it is "cdn/i.jpg". getImagePath must not return null.
                        if (!listOffers.get(i).getImagePath().contains("http")) {
                            if (listOffers.get(i).getProductImagePath() != null) {
                                listOffers.get(i).setImagePath(url + listOffers.get(i).getProductImagePath());
                            } else {
                                listOffers.get(i).setImagePath(url + listOffers.get(i).getImagePath());
                            }
                        }

                    }
                    // Created only here, so the combo handler can append only after this handler
                    // has run at least once.
                    listMainSetterOfferResponse = new ArrayList<>();

                    listMainSetterOfferResponse.addAll(listOffers);
                    setOffers(listMainSetterOfferResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Mutates listContent: when the count would leave a lone half-width slot, one empty filler
     * offer is appended and the adapter is told via extraAdded. The grid has two columns and every
     * position divisible by 3 spans both, so items fall in blocks of three: one full-width row,
     * then a pair. For 5 offers, (5+1)%3 is 0, so a filler makes 6, laid out as [0], [1,2], [3],
     * [4,5]. For 4 offers, (4+1)%3 is 2, so [0], [1,2], [3] stays as is.
     */
    public void setOffers(ArrayList<SetterOfferResponse> listContent) {

        int count = listContent.size();
        boolean extraAdded = false;
        Log.d("test", "content size:" + count);
        if ((count+1) % 3 == 0) {
            SetterOfferResponse setterOfferResponse = new SetterOfferResponse();
            setterOfferResponse.setOfferText("");
            setterOfferResponse.setImagePath("");
            setterOfferResponse.setAddress("");
            setterOfferResponse.setDisAmount("0");
            setterOfferResponse.setPer("0");

            listContent.add(setterOfferResponse);
            extraAdded = true;
            Log.d("test", "extra added");
        }


        // A new adapter and layout manager are built on every call, so the grid is fully rebound
        // whenever the offers change.
        AdapterHomeOffers adapterOffers = new AdapterHomeOffers(getActivity(), listContent, extraAdded);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position % 3 == 0)
                    return 2;
                else
                    return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new ItemSpacingDecoration(5, 5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterOffers);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Does nothing once the fragment is detached, since getActivity() is then null. Otherwise it
     * records the page count, fills the shared pager with the banner images and binds the
     * indicator to it. The indicator radius is 5 dp turned into pixels via screen density, so a
     * density of 2.0 gives 10 px. mPager and indicator must be set before this runs.
     */
    void setBanner(List<BannerImage> list) {
        if (getActivity() != null) {
            numPages = list.size();

            mPager.setAdapter(new SlidingImage_Adapter(getActivity(), list));
            float density = getResources().getDisplayMetrics().density;
            indicator.setViewPager(mPager);
            indicator.setRadius(5 * density);
        }
    }
}
