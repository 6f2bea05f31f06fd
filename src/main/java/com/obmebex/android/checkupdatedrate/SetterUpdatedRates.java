package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;

import java.util.List;

/** The latest rates of the cart's items (GetItemLatestRatesXMLV1). */
public class SetterUpdatedRates {

    @SerializedName("TourComboCart")
    @Expose
    private List<LstShoppingCart> tourComboCart;
    @SerializedName("HotelCart")
    @Expose
    private List<HotelCart> hotelCart;

    public List<LstShoppingCart> getTourComboCart() {
        return tourComboCart;
    }

    public List<HotelCart> getHotelCart() {
        return hotelCart;
    }

    /** One hotel of the cart: its latest rate (as a cart item) and its cancellation terms. */
    public static class HotelCart extends LstShoppingCart {

        @SerializedName("CancellationDetails")
        @Expose
        private List<CancellationDetail> cancellationDetails;

        public List<CancellationDetail> getCancellationDetails() {
            return cancellationDetails;
        }
    }
}
