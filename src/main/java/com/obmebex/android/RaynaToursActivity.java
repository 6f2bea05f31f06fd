/*
 * Runs the app's home screen: a toolbar, a side drawer of menu rows with a login-dependent header,
 * and a content frame that holds the home fragment. onCreate builds the views and a first fixed
 * row list through mobileMode. onResume, which always follows, rebuilds header and rows for the
 * stored login state, using upDateUIAndText when white-label API details are loaded and
 * upDateUIAndTextOld otherwise. The drawer's item listener makes the same check, so rows from
 * upDateUIAndText are resolved by displayView through numberList, and rows from the old builder
 * are resolved by displayViewOld by plain position. dataList is shared with the adapter and is
 * refilled in place on every rebuild, and a back press asks for confirmation before the activity
 * finishes.
 */
package com.obmebex.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.print.PrintHelper;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.aboutus.activity.ActivityAboutUs;
import com.obmebex.android.booking.MyBookingActivity;
import com.obmebex.android.booking.MyBookingListActivity;
import com.obmebex.android.contactus.ActivityContactUs;
import com.obmebex.android.currency.RaynaCurrencyActivity;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.faq.activity.ActivityFaqTitle;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.login.RaynaTourLoginAcivity;
import com.obmebex.android.outlet.RaynaOutletsList;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.privacypolicy.activity.ActivityPrivacyPolicy;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.tourmodule.ActivitySelectTourCity;
import com.obmebex.android.tourmodule.fragments.TabStandFragment;
import com.obmebex.android.visamodule.ActivityVisaCategories;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RaynaToursActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = RaynaToursActivity.class.getSimpleName();

    private CharSequence mTitle;
    private Toolbar toolbar;
    /**
     * Currency code last copied from RaynaCurrencyManager.currentCurrency. It is refreshed by each
     * drawer build and by updateCurrentCurrency, and is used only to build the currency row's
     * label.
     */
    private String currentCurrency;

    /**
     * Created once in the layout setup over dataList itself, so later rebuilds that clear and
     * refill dataList only need notifyDataSetChanged to show the new rows.
     */
    private RaynaCustomDrawerAdapter adapter;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private DrawerLayout mDrawerLayout;
    /**
     * navigationLayout is the drawer panel; every isDrawerOpen, openDrawer and closeDrawer call on
     * mDrawerLayout targets this view.
     */
    private RelativeLayout navigationLayout, layout;
    private CircleImageView profileImage;
    /**
     * The three offline text views make up the logged-out header and are hidden while a user is
     * logged in; the third one also opens the login screen when tapped.
     */
    private TextView userNameText, offlineFirstTextView, offlineSecondTextView, offlineThirdTextView;

    private LinearLayout profileLayout;
    /**
     * Reused by onClick for each login launch; it holds only the most recent intent.
     */
    private Intent intent;

    private TextView signinText, LoginTextView;
    private FrameLayout mRootLayout;
    private ImageView userImage;

    private TabHost mTabHost;
    private ViewPager mViewPager;
    private String currentTourType, tourTypeImage;

    boolean doubleBackToExitPressedOnce = false;
    /**
     * Rows shown in the drawer, in display order. Header rows such as ACCOUNT and MORE are built
     * from a name alone and open nothing when tapped.
     */
    private List<DrawerItem> dataList = new ArrayList<>();
    /**
     * Filled only by upDateUIAndText, in step with dataList: entry i holds the fixed action code,
     * 0 to 17, of drawer row i, and displayView switches on that code. The mobileMode and
     * upDateUIAndTextOld builds leave it as it was, which after setup means empty.
     */
    private List numberList = new ArrayList();
    private TextView shoppingCartCountTextView;
    private int shoppingCartCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the first row list are built here, and onResume runs next and rebuilds
        // header and rows. For that reason mobileMode must have created the views and the adapter
        // before any rebuild touches them.
        super.onCreate(savedInstanceState);

        mobileMode();
        Log.d("test","non_refundable_diloug network:"+ Utility.getNetworkClass(this));

    }

    /**
     * Same setup as mobileMode, with a larger toolbar title and two additions. When logged out it
     * copies the guest user id from the first home entry of the white-label details into
     * AppPreference, which needs those details to be loaded and to hold at least one home entry.
     * It also looks at launch extras before it chooses the first content.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.activity_rayna_tours);

        toolbar = findViewById(R.id.toolbar);
        final ImageView mSearchImage = toolbar.findViewById(R.id.search_image);
        final ImageView mNavigationDrawerImage = toolbar.findViewById(R.id.sliding_drawer);

        final TextView mToolbarText = toolbar.findViewById(R.id.toolbar_text);
        signinText = toolbar.findViewById(R.id.tooltextRight);

        mNavigationDrawerImage.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        mToolbarText.setText("Sample Travel");
        mToolbarText.setTextSize(22);
        mToolbarText.setTypeface(null, Typeface.BOLD);

        mNavigationDrawerImage.setOnClickListener(this);
        mSearchImage.setOnClickListener(this);
        signinText.setOnClickListener(this);

        AppPreference pref = new AppPreference(this);
        boolean loginFlag = pref.getLoginFlag();
        // The toolbar sign-in link is shown only while no user is logged in.
        if (loginFlag) {
            signinText.setVisibility(View.GONE);
        } else {
            signinText.setVisibility(View.VISIBLE);
        }


        mRootLayout = findViewById(R.id.frame_container);

        navigationLayout = findViewById(R.id.navListLayout);
        // Registering a null listener still makes the panel clickable, so taps on empty parts of
        // the drawer stop there and don't reach the content underneath.
        navigationLayout.setOnClickListener(null);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        profileImage = findViewById(R.id.profileImahge);
        userNameText = findViewById(R.id.signInTxt);
        offlineFirstTextView = findViewById(R.id.offline_text_first);
        offlineSecondTextView = findViewById(R.id.offline_text_second);
        offlineThirdTextView = findViewById(R.id.offline_text_third);
        profileLayout = findViewById(R.id.profileLayout);

        offlineThirdTextView.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        profileImage.setOnClickListener(this);

        // The logged-in header shows the stored user name and the profile image; the logged-out
        // header shows the three offline prompts on a different background.
        if (loginFlag) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            userNameText.setText(pref.getUserName());
            profileLayout.setBackgroundResource(R.drawable.drawer_background);

        } else {
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);

            // get(0) needs a non-empty home list in the loaded details; with details missing this
            // chain fails before anything is stored.
            String guestUserId = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails()
                    .getHome().get(0).getGuestUserId();
            AppPreference appPreference = new AppPreference(this);
            appPreference.setGuestUserId(guestUserId);
        }


        mDrawerList = findViewById(R.id.left_drawer_list);


        // Fixed order that displayViewOld relies on: 0 Activities, 1 Visa, 2 Holidays, 3 ACCOUNT
        // header, 4 Shopping Cart, 5 Currency, 6 My Trips, 7 MORE header, then 8 to 14 Outlets,
        // FAQ, Inquire, About, Contact, Call and Rate.
        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
        dataList.add(new DrawerItem("ACCOUNT"));
        if (shoppingCartCount==0){
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        }else{
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        }
        currentCurrency = RaynaCurrencyManager.currentCurrency;
        dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("MORE"));
        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
        dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
        dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
        dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));


        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item, dataList);
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener picks displayView or displayViewOld per tap, depending on whether the
        // white-label details are loaded at that moment.
        mDrawerList.setOnItemClickListener(new RaynaToursActivity.DrawerItemClickListener());

        // With no extras the home content is shown. When extras carry NotificationType, the value
        // is only logged and no fragment is placed. Any other extras fall through to the home
        // content.
        if (getIntent().getExtras() == null) {
            // 20 matches no case in either display method, so it always reaches the default branch
            // and places the home fragment.
            displayView(20);
        } else {
            boolean hasNotificationType = getIntent().hasExtra("NotificationType");
            if (hasNotificationType) {
                int notificationType = getIntent().getIntExtra("NotificationType", 0);
                Log.d("test", "Noyification Type:" + notificationType);

            } else {
                displayView( 20);
            }
        }

        Fonts fonts = Fonts.getInstance();
        fonts.setTextViewFont(offlineFirstTextView, 3);
        fonts.setTextViewFont(offlineSecondTextView, 2);
        fonts.setTextViewFont(offlineThirdTextView, 2);
    }


    /**
     * Builds the phone layout: wires the toolbar and drawer header clicks, shows the header for
     * the stored login state and fills dataList with the same 15 fixed rows as tabletMode,
     * labelling row 6 My Bookings. Unlike tabletMode it does not store a guest id and ignores
     * launch extras.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_rayna_tours);

        toolbar = findViewById(R.id.toolbar);

        final ImageView mSearchImage = toolbar.findViewById(R.id.search_image);
        final ImageView mNavigationDrawerImage = toolbar.findViewById(R.id.sliding_drawer);

        final TextView mToolbarText = toolbar.findViewById(R.id.toolbar_text);
        signinText = toolbar.findViewById(R.id.tooltextRight);

        mNavigationDrawerImage.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        mToolbarText.setText("Sample Travel");
        mToolbarText.setTextSize(16);
        mToolbarText.setTypeface(null, Typeface.BOLD);

        mRootLayout = findViewById(R.id.frame_container);

        mNavigationDrawerImage.setOnClickListener(this);
        mSearchImage.setOnClickListener(this);
        signinText.setOnClickListener(this);

        // A logged-in user doesn't see the toolbar sign-in link; the drawer header below uses the
        // same flag.
        AppPreference pref = new AppPreference(this);
        boolean loginFlag = pref.getLoginFlag();
        if (loginFlag) {
            signinText.setVisibility(View.GONE);
        } else {
            signinText.setVisibility(View.VISIBLE);
        }

        navigationLayout = findViewById(R.id.navListLayout);
        // Consumes taps on the drawer panel, the same as in tabletMode.
        navigationLayout.setOnClickListener(null);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        profileImage = findViewById(R.id.profileImahge);
        userNameText = findViewById(R.id.signInTxt);
        offlineFirstTextView = findViewById(R.id.offline_text_first);
        offlineSecondTextView = findViewById(R.id.offline_text_second);
        offlineThirdTextView = findViewById(R.id.offline_text_third);
        profileLayout = findViewById(R.id.profileLayout);


        offlineThirdTextView.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        profileImage.setOnClickListener(this);

        // Padding and text size for the user name are set only on this phone path and only while
        // logged in.
        if (loginFlag) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            userNameText.setText(pref.getUserName());

            userNameText.setPadding(16, 16, 0, 0);
            userNameText.setTextSize(16);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);

        } else {
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);

        }


        mDrawerList = findViewById(R.id.left_drawer_list);


        // numberList isn't touched by this build and is still empty, so until onResume runs
        // upDateUIAndText, displayView maps every position to -1 and shows the home fragment.
        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
        dataList.add(new DrawerItem("ACCOUNT"));
        if (shoppingCartCount==0){
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        }else{
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        }
        currentCurrency = RaynaCurrencyManager.currentCurrency;
        dataList.add(new DrawerItem("Currency " + currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Bookings", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("MORE"));
        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
        dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));

        dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));

        dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));


        // This is the only place the adapter is created on the phone path; every later rebuild
        // reuses it and relies on it holding this same dataList instance.
        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item, dataList);
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mDrawerList.setOnItemClickListener(new RaynaToursActivity.DrawerItemClickListener());

        // With numberList still empty, displayView resolves pos to -1 and its default branch
        // places the home fragment in frame_container.
        displayView(20);
        Fonts fonts = Fonts.getInstance();
        fonts.setTextViewFont(offlineFirstTextView, 3);
        fonts.setTextViewFont(offlineSecondTextView, 2);
        fonts.setTextViewFont(offlineThirdTextView, 2);
    }

    /**
     * Prints one drawable through the support PrintHelper, scaled to fit the page; the first
     * printBitmap argument is the job name shown by the print system.
     */
    private void doPhotoPrint() {
        PrintHelper photoPrinter = new PrintHelper(this);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.home_screen_tour_unfocased);
        photoPrinter.printBitmap("droids.jpg - non_refundable_diloug print", bitmap);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no further action; every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.sliding_drawer) {
            if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                mDrawerLayout.closeDrawer(navigationLayout);
            } else
                mDrawerLayout.openDrawer(navigationLayout);
        } else if (view.getId() == R.id.tooltextRight) {
            intent = new Intent(this, RaynaTourLoginAcivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.offline_text_third) {
            if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                mDrawerLayout.closeDrawer(navigationLayout);
            } else
                mDrawerLayout.openDrawer(navigationLayout);
            intent = new Intent(this, RaynaTourLoginAcivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.profileImahge) {
            if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                mDrawerLayout.closeDrawer(navigationLayout);
            } else
                mDrawerLayout.openDrawer(navigationLayout);
            AppPreference pref = new AppPreference(this);
            String name = pref.getUserName();
            if (name.equals("")) {
                intent = new Intent(this, RaynaTourLoginAcivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.signInTxt) {
            if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                mDrawerLayout.closeDrawer(navigationLayout);
            } else
                mDrawerLayout.openDrawer(navigationLayout);
            intent = new Intent(this, RaynaTourLoginAcivity.class);
            startActivity(intent);
        }
    }

    /**
     * Relabels only the currency row, leaving the rest of the list as built. The work is posted
     * with runOnUiThread because adapter and list view changes must happen on the UI thread, which
     * lets a caller on another thread use this method.
     */
    public void updateCurrentCurrency() {
        if (dataList != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Cuurent Currency : " + RaynaCurrencyManager.currentCurrency);
                    currentCurrency = RaynaCurrencyManager.currentCurrency;
                    // With numberList filled, indexOf(5) finds the row whose action code is 5.
                    // With all three product rows shown that is index 5; with Activities hidden it
                    // is 4. With numberList empty the fixed layouts apply, where currency is
                    // always the sixth row, index 5.
                    dataList.get(numberList.isEmpty() ? 5 : numberList.indexOf(5)).setItemName("Currency:" + currentCurrency);
                    // updateList hands the adapter the same list, and the notify and invalidate
                    // calls make the changed label show in the open drawer.
                    adapter.updateList(dataList);
                    adapter.notifyDataSetChanged();
                    mDrawerList.invalidate();
                }
            });

        }

    }


    /**
     * Diplaying fragment view for selected nav drawer list item
     */
    void displayViewOld(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        // Here position is the row index in the fixed lists of upDateUIAndTextOld and the setup
        // methods, so it is used directly as the action code; position 4 is always Shopping Cart.
        switch (position) {
            case 0:
                // Show all tours
                Intent intentShowAllTours = new Intent(this, ActivitySelectTourCity.class);
                startActivity(intentShowAllTours);

                break;
            case 1:
                // Visa categories
                Intent visaIntent = new Intent(this, ActivityVisaCategories.class);
                startActivity(visaIntent);

                break;
            case 2:
            case 3:
            case 7:
                // Holidays and section headers open nothing
                break;
            case 4:
                //Shopping Cart
                Intent shoppingCartIntent = new Intent(this, ActivityShoppingCart.class);
                startActivity(shoppingCartIntent);
                break;
            case 5:
                Intent currencyIntent = new Intent(this, RaynaCurrencyActivity.class);
                startActivity(currencyIntent);
                break;
            // Logged-in users get the booking list screen; logged-out users are sent to
            // MyBookingActivity.
            case 6:
                AppPreference pref = new AppPreference(this);
                boolean loginFlag = pref.getLoginFlag();
                if (loginFlag) {
                    Log.d("test", "my booking");
                    Intent myBookingIntent = new Intent(this, MyBookingListActivity.class);
                    startActivity(myBookingIntent);
                } else {
                    Intent myBookingIntent = new Intent(this, MyBookingActivity.class);
                    startActivity(myBookingIntent);
                }
                break;
            case 8:
                Intent outleIntent = new Intent(this, RaynaOutletsList.class);
                startActivity(outleIntent);
                break;
            case 9:
                Intent faqIntent = new Intent(this, ActivityFaqTitle.class);
                startActivity(faqIntent);
                break;
            // The ISFROMHOME extra is set to true for every launch from the drawer.
            case 10:
                Intent enquireintent = new Intent(this, EnquireNowActivity.class);
                enquireintent.putExtra("ISFROMHOME", true);
                startActivity(enquireintent);
                break;
            case 11:
                Log.d("test", "position" + position);
                Intent aboutIntent = new Intent(this, ActivityAboutUs.class);
                startActivity(aboutIntent);
                break;
            case 12:
                Log.d("test", "position" + position);
                Intent contactIntent = new Intent(this, ActivityContactUs.class);
                startActivity(contactIntent);
                break;
            case 13:
                Log.d("test", "position" + position);
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so it
                // needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+15550100000"));
                startActivity(callIntent);
                break;
            // Both display methods open the rate dialog through the same helper.
            case 14:
                showRateusDialog();
                break;
            case 15:
                Intent feedbackIntent = new Intent(this, ActivityFeedBack.class);
                startActivity(feedbackIntent);
                break;
            case 16:
                Intent privacyIntent = new Intent(this, ActivityPrivacyPolicy.class);
                startActivity(privacyIntent);
                break;
            case 17:
                // Sign-out. Preferences are cleared before the drawer is rebuilt, so the rebuild
                // reads the cleared state. The guest id that the splash stored is then written
                // back as the user id and the stored cart count is emptied.
                AppPreference appPreference = new AppPreference(this);
                appPreference.clearPreference();
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                    upDateUIAndText();
                } else {
                    upDateUIAndTextOld();
                }
                String guestUserId = Pref.getInstance(this).getGuesUserId();
                Log.d("test", "guest user id:" + guestUserId);
                appPreference.setUserId("" + guestUserId);
                Pref.getInstance(this).setShoppingCartCount("");
                break;
            // Any unmatched position, such as the 20 passed during setup, places a HomeFragment.
            default:
                fragment = new HomeFragment();
                break;

        }
        // Only the default branch sets a fragment; every other case starts an activity or dialog
        // and leaves the current fragment in place.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
        }

        // close the drawer
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);
        }


    }

    /**
     * Resolves the tapped row through numberList, so rows hidden by white-label flags don't shift
     * the action. For example, with Activities hidden, tapping row 0 reads numberList.get(0) = 1
     * and opens the visa categories.
     */
    void displayView(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        int pos = -1;
        // An empty numberList, as after mobileMode or an old-style build, leaves pos at -1, which
        // falls to the default branch and shows the home fragment.
        if (numberList.size() > 0) {
            // numberList is a raw List holding autoboxed Integers, hence the cast back to int.
            pos = (int) numberList.get(position);
        }
        switch (pos) {
            case 0:
                // Show all tours
                Intent intentShowAllTours = new Intent(this, ActivitySelectTourCity.class);
                startActivity(intentShowAllTours);

                break;
            case 1:
                // Visa categories
                Intent visaIntent = new Intent(this, ActivityVisaCategories.class);
                startActivity(visaIntent);

                break;
            case 2:
            case 3:
            case 7:
                // Holidays and section headers open nothing

                break;
            case 4:
                //Shopping Cart
                Intent shoppingCartIntent = new Intent(this, ActivityShoppingCart.class);
                startActivity(shoppingCartIntent);
                break;
            case 5:
                Intent currencyIntent = new Intent(this, RaynaCurrencyActivity.class);
                startActivity(currencyIntent);
                break;
            case 6:
                AppPreference pref = new AppPreference(this);
                boolean loginFlag = pref.getLoginFlag();
                if (loginFlag) {
                    Log.d("test", "my booking");
                    Intent myBookingIntent = new Intent(this, MyBookingListActivity.class);
                    startActivity(myBookingIntent);
                } else {
                    Intent myBookingIntent = new Intent(this, MyBookingActivity.class);
                    startActivity(myBookingIntent);
                }
                break;
            case 8:
                Intent outleIntent = new Intent(this, RaynaOutletsList.class);
                startActivity(outleIntent);
                break;
            case 9:
                Intent faqIntent = new Intent(this, ActivityFaqTitle.class);
                startActivity(faqIntent);
                break;
            case 10:
                Intent enquireintent = new Intent(this, EnquireNowActivity.class);
                enquireintent.putExtra("ISFROMHOME", true);
                startActivity(enquireintent);
                break;
            case 11:

                Intent aboutIntent = new Intent(this, ActivityAboutUs.class);
                startActivity(aboutIntent);
                break;
            case 12:

                Intent contactIntent = new Intent(this, ActivityContactUs.class);
                startActivity(contactIntent);
                break;
            case 13:

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+15550100000"));
                startActivity(callIntent);
                break;
            case 14:
                showRateusDialog();
                break;
            case 15:
                Intent feedbackIntent = new Intent(this, ActivityFeedBack.class);
                startActivity(feedbackIntent);
                break;
            case 16:
                Intent privacyIntent = new Intent(this, ActivityPrivacyPolicy.class);
                startActivity(privacyIntent);
                break;
            // Code 17 exists only in the logged-in build. Preferences are cleared first so that
            // upDateUIAndText reads the logged-out flag and rebuilds the logged-out header and
            // rows. The guest id is read from the first home entry of the loaded details and
            // written after the clear so that it stays, and the stored cart count is emptied.
            case 17:
                AppPreference appPreference = new AppPreference(this);
                appPreference.clearPreference();
                upDateUIAndText();
                String guestUserId = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId();

                appPreference.setUserId("" + guestUserId);
                Pref.getInstance(this).setShoppingCartCount("");
                break;
            default:


                // The loaded details decide which home fragment fills the frame: TabStandFragment
                // when isTabStand is true, otherwise HomeFragmentNew.
                if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                    fragment = new TabStandFragment();
                } else {
                    fragment = new HomeFragmentNew();
                }
                break;

        }
        // replace drops whatever fragment frame_container held, so each selection that reaches the
        // default branch shows a fresh home instance.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
        }

        // close the drawer
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);
        }


    }

    /**
     * Repeats the loaded-details check that onResume uses to pick a builder, because the shown
     * list came from the matching builder and each display method reads positions by that
     * builder's layout.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                displayView(position);
            } else {
                displayViewOld(position);
            }
        }
    }


    /**
     * Builds a custom rating dialog with two choices, each of which dismisses the dialog before
     * starting its screen.
     */
    private void showRateusDialog() {
        final Dialog dialog = new Dialog(this);
        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only what the dialog layout itself draws visible.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_rates);


        TextView txt_RatingCounts = dialog.findViewById(R.id.txt_RatingCounts);
        TextView txt_ShareYourExperience = dialog.findViewById(R.id.txt_ShareYourExperience);
        TextView txt_likedIt = dialog.findViewById(R.id.txt_likedIt);
        TextView txt_DidntLikedIt = dialog.findViewById(R.id.txt_DidntLikedIt);
        View dialogButtonComment = dialog.findViewById(R.id.dialogButtonComment);
        // The comment button sends the user to the feedback screen, the same screen as drawer code
        // 15.
        dialogButtonComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(RaynaToursActivity.this, ActivityFeedBack.class);
                startActivity(intent);
            }
        });

        View dialogButton = dialog.findViewById(R.id.dialogButtonRate);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The store listing address is built from this app's own package name, so it
                // follows whatever package the build uses.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + getApplication().getPackageName());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(viewIntent);
            }
        });
        // All four dialog labels get the same font style index from the shared Fonts instance.
        Fonts fonts = Fonts.getInstance();
        fonts.setTextViewFont(txt_RatingCounts, 3);
        fonts.setTextViewFont(txt_ShareYourExperience, 3);
        fonts.setTextViewFont(txt_likedIt, 3);
        fonts.setTextViewFont(txt_DidntLikedIt, 3);


        dialog.show();
    }

    /**
     * Runs after onCreate and on every return to this screen, so a login or logout done in another
     * activity shows in the header and rows. The builder is chosen anew each time, so the list
     * form switches once the white-label details are loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            upDateUIAndText();
        } else {
            upDateUIAndTextOld();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Rebuilds the header and a fixed row list for the stored login state. Logged in gives 18
     * rows, positions 0 to 17 ending with Signout; logged out gives 17 rows ending with Privacy
     * Policy. Both match displayViewOld's cases, and numberList is left untouched.
     */
    public void upDateUIAndTextOld() {
        AppPreference pref = new AppPreference(this);
        boolean loginFlag = pref.getLoginFlag();
        if (loginFlag) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            signinText.setVisibility(View.GONE);
            userNameText.setText(pref.getUserName());
            // While logged in, tapping the name does nothing; the logged-out branch puts this
            // activity back as its listener.
            userNameText.setOnClickListener(null);
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // keeps a reference to this same list.
            dataList.clear();

            dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
            dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
            dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("ACCOUNT"));
            if (shoppingCartCount==0){
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }else{
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));

            dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));

            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            // Feed Back, Privacy Policy and Signout take positions 15, 16 and 17, which only these
            // rebuilds add; the setup lists stop at 14.
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
            adapter.notifyDataSetChanged();
        } else {
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            signinText.setVisibility(View.VISIBLE);
            // The hidden name view still gets a sign-in label and its click listener back, so it
            // is ready if it is shown again.
            userNameText.setText("Sign In/Sign Up");
            userNameText.setOnClickListener(this);
            dataList.clear();
            dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
            dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
            dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("ACCOUNT"));
            if (shoppingCartCount==0){
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }else{
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets Near Me", R.drawable.ic_drawer_outlets_near_me));
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));

            dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));

            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Builds dataList and numberList together, appending to both for every row shown, so that
     * index i of numberList always holds the action code of dataList row i. Rows for tours, visa,
     * holidays, outlets and contact appear only when the matching flag of the first home entry is
     * true; all other rows always appear. It needs loaded white-label details with at least one
     * home entry.
     */
    public void upDateUIAndText() {
        AppPreference pref = new AppPreference(this);
        boolean loginFlag = pref.getLoginFlag();
        if (loginFlag) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            signinText.setVisibility(View.GONE);
            userNameText.setText(pref.getUserName());
            userNameText.setOnClickListener(null);
            dataList.clear();
            // Both lists are cleared together so that indexes stay paired; clearing only one would
            // make displayView resolve rows to the wrong actions.
            numberList.clear();
            // i counts the rows added so far, so numberList.add(i, code) always appends. With
            // tours off and visa and holidays on: Visa goes to index 0 with code 1, Holidays to 1
            // with code 2, ACCOUNT to 2 with code 3 and Shopping Cart to 3 with code 4.
            int i = 0;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
                numberList.add(i, 0);//activities
                i++;
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
                numberList.add(i, 1);//visa
                i++;
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
                numberList.add(i, 2);//holidays
                i++;
            }
            dataList.add(new DrawerItem("ACCOUNT"));
            numberList.add(i, 3);
            i++;
            if (shoppingCartCount==0){
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }else{
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }
            numberList.add(i, 4);
            i++;
            // The currency row keeps code 5 wherever it lands, which is what updateCurrentCurrency
            // looks up with indexOf(5).
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            numberList.add(i, 5);
            i++;
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            numberList.add(i, 6);
            i++;
            dataList.add(new DrawerItem("MORE"));
            numberList.add(i, 7);
            i++;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getOutletNearMe()) {
                dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
                numberList.add(i, 8);
                i++;
            }
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            numberList.add(i, 9);
            i++;
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            numberList.add(i, 10);
            i++;
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            numberList.add(i, 11);
            i++;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getContactUs()) {
                dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
                numberList.add(i, 12);
                i++;
            }
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            numberList.add(i, 13);
            i++;
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            numberList.add(i, 14);
            i++;
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            numberList.add(i, 15);
            i++;
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            numberList.add(i, 16);
            i++;
            // Signout is added only in the logged-in build, so code 17 can be reached only while
            // logged in. With every flag on this build has 18 rows; with every flag off it has 13.
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
            numberList.add(i, 17);

            adapter.notifyDataSetChanged();
        } else {
            // Same flags and order without Signout, so the last row is Privacy Policy with code
            // 16; with every flag on this build has 17 rows.
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            signinText.setVisibility(View.VISIBLE);
            userNameText.setText("Sign In/Sign Up");
            userNameText.setOnClickListener(this);
            dataList.clear();
            numberList.clear();
            int i = 0;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
                numberList.add(i, 0);
                i++;
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
                numberList.add(i, 1);
                i++;
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
                numberList.add(i, 2);
                i++;
            }
            dataList.add(new DrawerItem("ACCOUNT"));
            numberList.add(i, 3);
            i++;
            if (shoppingCartCount==0){
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(i, 4);
            }else{
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(i, 4);
            }
            // Unlike the logged-in branch, i is advanced once after the cart row whichever way the
            // check goes, so numberList still stays in step with dataList.
            i++;
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            numberList.add(i, 5);
            i++;
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            numberList.add(i, 6);
            i++;
            dataList.add(new DrawerItem("MORE"));
            numberList.add(i, 7);
            i++;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getOutletNearMe()) {
                dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
                numberList.add(i, 8);
                i++;
            }
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            numberList.add(i, 9);
            i++;
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            numberList.add(i, 10);
            i++;
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            numberList.add(i, 11);
            i++;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getContactUs()) {
                dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
                numberList.add(i, 12);
                i++;
            }
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            numberList.add(i, 13);
            i++;
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            numberList.add(i, 14);
            i++;
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            numberList.add(i, 15);
            i++;
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            numberList.add(i, 16);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Asks the user to confirm leaving. Only the Yes action finishes the activity; letting the bar
     * time out keeps the screen open.
     */
    private void snackBar() {
        Snackbar snackbar = Snackbar.make(mRootLayout, "Are you sure you want to exit?", Snackbar.LENGTH_LONG)
                .setAction("Yes", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        View sbView = snackbar.getView();
        // The Material library's own snackbar text and action views are looked up by id so that
        // their colour, size and font can be changed.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        TextView actionView = sbView.findViewById(R.id.snackbar_action);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        Fonts fonts = Fonts.getInstance();
        fonts.setTextViewFont(textView, 3);
        fonts.setTextViewFont(actionView, 4);
        actionView.setTextColor(getResources().getColor(R.color.app_toolbar));
        actionView.setTextSize(16);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        snackBar();
    }
}
