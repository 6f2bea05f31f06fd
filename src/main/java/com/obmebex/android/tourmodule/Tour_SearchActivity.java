/*
 * Shows a searchable list of tours in a toolbar screen. onCreate inflates the layout and runs
 * MobileMode, which finds the views and wires the back button and row clicks. It then calls
 * parseActionBarData to swap the progress bar for the list and style the title, and finally
 * showTourlist to bind the tour list held by the TourModel singleton. The SearchView built in the
 * options menu sends every query change and submit to the adapter's filter. Because showTourlist
 * runs at the end of onCreate, the adapter field is set before the click and query callbacks read
 * it.
 */
package com.obmebex.android.tourmodule;

import android.app.SearchManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.tourmodule.adapters.AdapterTourListSearch;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import java.util.List;

public class Tour_SearchActivity extends AppCompatActivity implements View.OnClickListener,SearchView.OnQueryTextListener {


    /**
     * Set only by showTourlist. The row-click lambda and both query callbacks dereference it.
     */
    public AdapterTourListSearch adapterTourListSearch;
    public ProgressBar toggleProgress;
     private ListView mToursListView;
    private ImageView search_image, shareImageView,visaReloadImage,actionBarBackButton;
    private TextView holidayCategoryTitle;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour__search);
        MobileMode();
    }

    /**
     * Order matters: the views must be found before they are touched. The list is hidden and the
     * spinner shown, then parseActionBarData reverses both right away. The adapter is bound last.
     */
    private void MobileMode() {
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBarBackButton=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        mToursListView=(ListView)findViewById(R.id.holiday_activity_listview);
        holidayCategoryTitle=(TextView)toolbar.findViewById(R.id.toolbar_text);
        toggleProgress=(ProgressBar)findViewById(R.id.holiday_list_progress_bar);
        mToursListView.setVisibility(View.GONE);
        // Tints the spinner by multiplying its drawable with the toolbar colour resource.
        toggleProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), android.graphics.PorterDuff.Mode.MULTIPLY);
        toggleProgress.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        // Hands the tapped row position to the adapter's openTour.
        mToursListView.setOnItemClickListener((parent, view, position, id) -> adapterTourListSearch.openTour(position));
        parseActionBarData();
        showTourlist(TourModel.getInstance().getAllTourListResponse());

    }

    /**
     * Returning false leaves the SearchView free to run its default submit handling after the
     * filter is applied.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        adapterTourListSearch.filter(query);
        return false;
    }

    /**
     * Refilters on every text change, so the list narrows as the user types.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        adapterTourListSearch.filter(newText);
        return false;
    }

    @Override
    public void onClick(View v) {
        // In the shown code, only the back image registers this activity as its click listener.
        if (v.getId()==R.id.sliding_drawer){
            finish();
        }
    }

    /**
     * Builds the search field already expanded and focused so typing can start at once. The share
     * item is hidden, and the text and plate are tinted white for the coloured toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.holidaymenu, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        MenuItem shareItem = menu.findItem(R.id.share_image);
        shareItem.setVisible(false);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Links the view to the searchable configuration of this activity's own component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        SearchView.SearchAutoComplete txtSearch = ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHintTextColor(Color.WHITE);
        txtSearch.setTextColor(Color.WHITE);
        View v = searchView.findViewById(R.id.search_plate);
        v.getBackground().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setQueryHint("Search Tour");
        searchView.setFocusable(true);
        searchView.requestFocus();
        searchView.onActionViewExpanded();
        // The query listener is this activity, so text events reach onQueryTextChange and
        // onQueryTextSubmit.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Tapping the search item also fires the system search request, and the call still
            // falls through to the superclass handler.
            case R.id.app_bar_search:
                onSearchRequested();
                break;
            default:
                break;
        }



        return super.onOptionsItemSelected(item);
    }

    private void parseActionBarData() {
        // Reveals the list and toolbar that were prepared while the spinner showed.
        toggleProgress.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        mToursListView.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        Fonts.getInstance().setTextViewFont(holidayCategoryTitle,3);
        holidayCategoryTitle.setText("Tour");
        holidayCategoryTitle.setTextColor(Color.WHITE);


    }

    protected boolean isAlwaysExpanded() {
        return true;
    }
    /**
     * Both branches create a new adapter and attach it. Only the first branch checks the list for
     * null before logging its size.
     */
    private void showTourlist(List<TourList> tourListResponse) {
        mToursListView.setVisibility(View.VISIBLE);
        if(adapterTourListSearch==null) {
            Log.d("TAG", "If List Is Null");
            adapterTourListSearch=new AdapterTourListSearch(Tour_SearchActivity.this,tourListResponse);
            mToursListView.setAdapter(adapterTourListSearch);
            if (tourListResponse!=null)
                Log.d("TAG", "size===" + tourListResponse.size());

        }else{
            // Replaces any earlier adapter rather than updating its data.
            adapterTourListSearch=new AdapterTourListSearch(this,tourListResponse);
            mToursListView.setAdapter(adapterTourListSearch);
            Log.d("TAG", "else List Is Null");
            Log.d("TAG", "size===" + tourListResponse.size());
            adapterTourListSearch.notifyDataSetChanged();
        }
    }


}
