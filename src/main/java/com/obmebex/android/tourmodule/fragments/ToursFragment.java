/*
 * onCreateView returns a bare ListView. If TourModel already holds a category, the list is filled
 * from it at once. Otherwise the city's categories are loaded, and HandlerCategory picks the one
 * with the TourTypeId extra, stores it in TourModel and fills the list then. showCategory builds
 * one adapter for the tours and one for the combos; showCombos decides which one is shown, opened
 * on tap and filtered. The host must be a TourCategoryActivity, because the title is set through a
 * cast to it.
 */
package com.obmebex.android.tourmodule.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.sharelist.ShareListAdapter;
import com.obmebex.android.tourmodule.ActivityComboDetail;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.TourParser;
import com.obmebex.android.tourmodule.adapters.AdapterTourListSearch;
import com.obmebex.android.tourmodule.categories.TourCategoryActivity;
import com.obmebex.android.tourmodule.setters.LstSubCategory;
import com.obmebex.android.tourmodule.setters.SetterTourFilterPreference;
import com.obmebex.android.tourmodule.setters.tour.ComboList;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import java.util.List;

import org.json.JSONException;

/**
 * All the tours, or all the combos, of the category opened with "See all" (TourModel current
 * category and tour type), or of the host's CityId and TourTypeId extras when none is current, as
 * a list of cards; a tap opens the tour or combo detail. The host's
 * share icon lists the apps to share the category with, its filter icon narrows the list by name
 * (SetterTourFilterPreference).
 */
public class ToursFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Both adapters stay public fields, so the host can reach the shown cards; they are null until
     * a category is shown.
     */
    public AdapterTourListSearch adapterTourList;
    public AdapterTourListSearch adapterCombolist;
    private ListView listView;
    /**
     * The category whose cards are shown; the share text and the title read its name.
     */
    private LstSubCategory category;
    /**
     * Chosen once per showCategory from TourModel's selected tour type, and read by taps and by
     * the filter dialog.
     */
    private boolean showCombos;
    /**
     * Kept as a field so a tap in the share dialog finds the chosen app at the same position.
     */
    private List<ResolveInfo> shareList;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(this);
        // Set in TourModel when a category is opened with "See all"; null when the screen was
        // opened some other way.
        category = TourModel.getInstance().getCurrentCategory();
        if (category != null) {
            showCategory();
        } else {
            // Opened by a tour-type push link: the category of its TourTypeId among its city's.
            Intent intent = getActivity().getIntent();
            // The list stays empty until the handler receives the categories reply.
            ActivityNewCategory.loadCategories(getActivity(), intent.getStringExtra("CityId"),
                    new HandlerCategory(intent.getStringExtra("TourTypeId")));
        }
        return listView;
    }

    private void showCategory() {
        // A null tour or combo list becomes an empty adapter, so a category with only tours still
        // shows.
        adapterTourList = new AdapterTourListSearch(getActivity(), category.getListOfTours());
        adapterCombolist = new AdapterTourListSearch(getActivity(), category.getListOfCombos());
        showCombos = TourModel.getInstance().getSelectedTourType() == TourModel.COMBO;
        listView.setAdapter(showCombos ? adapterCombolist : adapterTourList);
        ((TourCategoryActivity) getActivity()).setTitleText(category.getTourTypeName());
    }

    private class HandlerCategory extends Handler {
        private final String tourTypeId;

        HandlerCategory(String tourTypeId) {
            this.tourTypeId = tourTypeId;
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips a failed load, or a reply that arrives after the fragment has left its
            // activity.
            if (msg.obj == null || getActivity() == null) {
                return;
            }
            try {
                for (LstSubCategory each : TourParser.getListSubCategory((String) msg.obj)) {
                    // The id is compared as text with the extra: TourTypeId 12 matches "12". If
                    // several categories match, each is shown in turn and the last one stays.
                    if (String.valueOf(each.getTourTypeId()).equals(tourTypeId)) {
                        category = each;
                        // The same combo-first rule as "See all" of the category's row.
                        boolean combos = each.getListOfCombos() != null && each.getListOfCombos().size() != 0;
                        TourModel.getInstance().setSelectedTourType(combos ? TourModel.COMBO : TourModel.TOUR);
                        TourModel.getInstance().setCurrentCategory(each);
                        showCategory();
                    }
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed only logs the error; the list stays empty.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The card comes from the adapter the ListView is showing, so it matches the filtered
        // list.
        TourList item = (TourList) parent.getAdapter().getItem(position);
        if (showCombos) {
            // The same hand-over as the "More" area of a combo card.
            TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
            TourModel.getInstance().setCurrentComboNormalv2(item);
            TourModel.getInstance().setCurrentComboDiscount(item.getDiscount());
            // A ComboList is built from the card itself: its CityTourID becomes the combo id, and
            // its name and discount are copied.
            ComboList comboList = new ComboList();
            comboList.setComboId(item.getCityTourID());
            comboList.setComboName(item.getTourName());
            comboList.setDiscount(item.getDiscount());
            TourModel.getInstance().setCurrentComboNormal(comboList);
            startActivity(new Intent(getActivity(), ActivityComboDetail.class));
        } else {
            // The same position works here because openTour reads the filtered list of the same
            // tour adapter.
            adapterTourList.openTour(position);
        }
    }

    /** Lists the apps that take a plain text in a top-right dialog; a tap sends the category to it. */
    public void getShareList() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shareList = getActivity().getPackageManager().queryIntentActivities(send, 0);
        // With no app able to send plain text, no dialog opens.
        if (shareList.isEmpty()) {
            return;
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dialog_layout);
        ListView shareListView = dialog.findViewById(R.id.shareListView);
        shareListView.setAdapter(new ShareListAdapter(getActivity(), shareList));
        shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                ActivityInfo activity = shareList.get(position).activityInfo;
                String url = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                String user = new AppPreference(getActivity()).getUserName();
                // Without a stored user name the text is only the app's store link; with one, it
                // also names the category.
                String text = Utility.isEmpty(user) ? "Link shared from tours.example\n\n" + url
                        : user + " wants you to see this link at tours.example \n\n" + category.getTourTypeName() + "\n\n" + url;
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                // The explicit component sends the text straight to the app chosen in the dialog,
                // without a system chooser.
                share.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                startActivity(share);
            }
        });
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        dialog.show();
    }

    /** Asks for a part of the name; Apply keeps the matching cards, Clear shows all again. */
    public void showFilterDialog() {
        final EditText nameText = new EditText(getActivity());
        nameText.setHint("Tour name");
        // Opens with the name that was last applied, so the user can change it.
        nameText.setText(SetterTourFilterPreference.getTourName());
        // The adapter is fixed when the dialog opens, matching the list on screen.
        final AdapterTourListSearch adapter = showCombos ? adapterCombolist : adapterTourList;
        final TourCategoryActivity host = (TourCategoryActivity) getActivity();
        new AlertDialog.Builder(getActivity())
                .setTitle("Filter")
                .setView(nameText)
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        SetterTourFilterPreference.setTourName(nameText.getText().toString());
                        adapter.filter(SetterTourFilterPreference.getTourName());
                        // The subtitle counts the cards left after filtering: three matches show
                        // "3 found".
                        host.setTitleAndSubTitleText(category.getTourTypeName(), adapter.getCount() + " found");
                    }
                })
                .setNegativeButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Clear drops the saved name, restores the full list, and sets the title
                        // back without a count.
                        SetterTourFilterPreference.resetPreference();
                        adapter.resetFilter();
                        host.setTitleText(category.getTourTypeName());
                    }
                })
                .show();
    }
}
