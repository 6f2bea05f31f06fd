package com.obmebex.android.shoppingcart.threads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.checkupdatedrate.SetterUpdatedRates;
import com.obmebex.android.checkupdatedrate.SetterUpdatedSaveData;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;

import java.util.ArrayList;

/**
 * Works out, off the main thread, what the server's latest rates (GetItemLatestRatesXMLV1) mean
 * for the cart: the items to save with their new AED amounts (each for the cart of the stored
 * guest or user id), the new tour, visa and hotel totals and the new grand total, which the cart
 * compares with its own. The handler gets exactly one Message whose obj is the
 * SetterUpdatedSaveData.
 */
public class ThreadGetUpdatedRates {

    private final Context context;
    private final SetterUpdatedRates setterUpdatedRates;
    private final Handler handler;

    public ThreadGetUpdatedRates(Context context, SetterUpdatedRates setterUpdatedRates, Handler handler) {
        this.context = context;
        this.setterUpdatedRates = setterUpdatedRates;
        this.handler = handler;
    }

    public void execute() {
        final String userId = new AppPreference(context).getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(Message.obtain(handler, 0, getSaveData(setterUpdatedRates, userId)));
            }
        }).start();
    }

    /** Tours and visas come in TourComboCart, hotels in HotelCart; amounts are AED. */
    static SetterUpdatedSaveData getSaveData(SetterUpdatedRates setterUpdatedRates, String userId) {
        ArrayList<LstShoppingCart> listShoppingCart = new ArrayList<>();
        ArrayList<LstShoppingCart> listShoppingCartHotel = new ArrayList<>();
        double totalTourPrice = 0;
        double totalVisaPrice = 0;
        double totalHotelPrice = 0;
        for (LstShoppingCart item : setterUpdatedRates.getTourComboCart()) {
            item.setGuestUserId(userId);
            if ("Visa".equalsIgnoreCase(item.getServiceType())) {
                totalVisaPrice += Double.parseDouble(item.getServiceTotal());
            } else {
                totalTourPrice += Double.parseDouble(item.getServiceTotal());
            }
            listShoppingCart.add(item);
        }
        if (setterUpdatedRates.getHotelCart() != null) {
            for (SetterUpdatedRates.HotelCart hotel : setterUpdatedRates.getHotelCart()) {
                hotel.setGuestUserId(userId);
                totalHotelPrice += Double.parseDouble(hotel.getServiceTotal());
                listShoppingCartHotel.add(hotel);
            }
        }
        SetterUpdatedSaveData saveData = new SetterUpdatedSaveData();
        saveData.setListShoppingCart(listShoppingCart);
        saveData.setListShoppingCartHotel(listShoppingCartHotel);
        saveData.setTotalTourPrice(totalTourPrice);
        saveData.setTotalVisaPrice(totalVisaPrice);
        saveData.setTotalHotelPrice(totalHotelPrice);
        return saveData;
    }
}
