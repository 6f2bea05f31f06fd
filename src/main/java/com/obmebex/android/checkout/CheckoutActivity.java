package com.obmebex.android.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.checkout.adapters.AdapterCheckout;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.SetterHotelItem;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;

/**
 * The checkout step after the cart. It lists the cart's items (from ShoppingCartManger) with their
 * lead traveller; a tap on a traveller opens the passenger screen of the item's kind. It takes the
 * booking's email, mobile number and remark, links to the terms, and goes on to payment once every
 * item has its lead traveller.
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener {

    private AdapterCheckout adapterCheckout;
    private EditText emailEditText;
    private EditText mobileEditText;
    private EditText remarkEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_text)).setText(R.string.checkout);
        toolbar.findViewById(R.id.sliding_drawer).setOnClickListener(this);

        ModelPassengerDetail.getInstance().setListSetterMainDetails(getCartItems());
        adapterCheckout = new AdapterCheckout(this, ModelPassengerDetail.getInstance().getListSetterMainDetails());
        ((ListView) findViewById(R.id.checkout_listview)).setAdapter(adapterCheckout);

        emailEditText = findViewById(R.id.checkout_email);
        mobileEditText = findViewById(R.id.checkout_mobile);
        remarkEditText = findViewById(R.id.checkout_remark);
        emailEditText.setText(new AppPreference(this).getEmail());
        findViewById(R.id.checkout_terms).setOnClickListener(this);
        findViewById(R.id.checkout_proceed).setOnClickListener(this);
    }

    /** Shows the names entered on a passenger screen. */
    @Override
    protected void onResume() {
        super.onResume();
        adapterCheckout.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sliding_drawer) {
            finish();
        } else if (id == R.id.checkout_terms) {
            startActivity(new Intent(this, CheckoutTermsActivity.class));
        } else if (id == R.id.checkout_proceed) {
            proceedToPayment();
        }
    }

    /**
     * Every item needs its lead traveller's name, and the booking an email and a mobile number.
     * The email is also stored as the user's booking email, which the booking detail screen shows
     * bookings of.
     */
    private void proceedToPayment() {
        for (SetterMainDetail item : ModelPassengerDetail.getInstance().getListSetterMainDetails()) {
            SetterItem lead = item.getItemType() == SetterMainDetail.ITEM_HOTEL
                    ? item.getSetterHotelItems().get(0).getParentsItemDetailList().get(0) : item.getListSetterItems().get(0);
            if (lead.getFirstName().trim().isEmpty() || lead.getLastname().trim().isEmpty()) {
                Utility.showMessage(this, getString(R.string.checkout_lead_missing, item.getItemTitle()));
                return;
            }
        }
        String email = emailEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        if (email.isEmpty() || mobile.isEmpty()) {
            Utility.showMessage(this, getString(R.string.checkout_contact_missing));
            return;
        }
        ModelPassengerDetail.getInstance().setPrimaryEmailID(email);
        ModelPassengerDetail.getInstance().setPrimaryMobileNo(mobile);
        ModelPassengerDetail.getInstance().setUserRemark(remarkEditText.getText().toString().trim());
        new AppPreference(this).setEmail(email);
        startActivity(new Intent(this, ActivityPaymentOptions.class));
    }

    /**
     * One item per tour or combo line, visa line and hotel line of the cart (holiday packages'
     * tours and hotels included): a tour has its lead traveller, a visa one traveller per visa,
     * and a hotel its adults and children room by room.
     */
    private static ArrayList<SetterMainDetail> getCartItems() {
        ShoppingCartManger cart = ShoppingCartManger.getShoppingCartManager();
        ArrayList<SetterMainDetail> items = new ArrayList<>();

        ArrayList<ShoppingCartObject> tours = new ArrayList<>(cart.getListShoppingCartTours());
        tours.addAll(cart.getPkg_listShoppingCartTours());
        for (ShoppingCartObject tour : tours) {
            SetterMainDetail item = new SetterMainDetail(SetterMainDetail.ITEM_TOUR, tour.getTourName(), tour.getCartID());
            item.setCombo(tour.isCombo());
            item.getListSetterItems().add(new SetterItem());
            items.add(item);
        }

        for (LstVisaCart visa : cart.getListVisaShoopingCart()) {
            SetterMainDetail item = new SetterMainDetail(SetterMainDetail.ITEM_VISA, visa.getServiceName(), "" + visa.getUserCartId());
            for (int i = 0; i < Math.max(1, visa.getNoOfVisa()); i++) {
                item.getListSetterItems().add(new SetterItem());
            }
            items.add(item);
        }

        ArrayList<ShoppingCartHotelObject> hotels = new ArrayList<>(cart.getListShoppingCartHotel());
        hotels.addAll(cart.getPkg_listShoppingCartHotel());
        for (ShoppingCartHotelObject hotel : hotels) {
            SetterMainDetail item = new SetterMainDetail(SetterMainDetail.ITEM_HOTEL, hotel.getHotelName(), "" + hotel.getUserCartId());
            item.setNationality(hotel.getNationality());
            for (RoomType roomType : hotel.getRoomTypeArrayList() == null ? new ArrayList<RoomType>() : hotel.getRoomTypeArrayList()) {
                SetterHotelItem room = new SetterHotelItem();
                for (int i = 0; i < Math.max(1, roomType.getRNoOfAdults()); i++) {
                    room.getParentsItemDetailList().add(guest(roomType, "0"));
                }
                for (int i = 0; i < roomType.getRNoOfChild(); i++) {
                    room.getChildrenItemDetailList().add(guest(roomType, i == 0 ? roomType.getChildAge1() : roomType.getChildAge2()));
                }
                item.getSetterHotelItems().add(room);
            }
            if (item.getSetterHotelItems().isEmpty()) {
                SetterHotelItem room = new SetterHotelItem();
                room.getParentsItemDetailList().add(new SetterItem());
                item.getSetterHotelItems().add(room);
            }
            items.add(item);
        }
        return items;
    }

    /** A hotel guest of the room: its number and occupancy, and the age ("0" for an adult). */
    private static SetterItem guest(RoomType roomType, String age) {
        SetterItem guest = new SetterItem();
        guest.setRoomNo("" + roomType.getRoomNumber());
        guest.setOccupancy(roomType.getRoomType());
        guest.setAge(age);
        return guest;
    }
}
