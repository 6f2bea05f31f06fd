package com.obmebex.android.checkupdatedrate;

import com.obmebex.android.shoppingcart.setters.HotelCancellst;

/** A cancellation term of a hotel in the latest rates: a hotel cancellation row. */
public class CancellationDetail extends HotelCancellst {
}
