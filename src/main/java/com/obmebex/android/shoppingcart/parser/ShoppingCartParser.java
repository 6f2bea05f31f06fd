/*
 * Turns the cart's JSON replies into their response classes with Gson. Each method builds a new
 * Gson and maps the whole string onto one class. A null string yields null, and text that is not
 * valid JSON makes Gson throw JsonSyntaxException.
 */
package com.obmebex.android.shoppingcart.parser;

import com.google.gson.Gson;
import com.obmebex.android.copuncode.setters.SetterCouponCodeResponse;
import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.obmebex.android.shoppingcart.setters.SetterGetShoppingCartResponse;

/** Gson parsers of the cart replies. */
public class ShoppingCartParser {

    public static SetterGetShoppingCartResponse getUserShoppingCartList(String data) {
        return new Gson().fromJson(data, SetterGetShoppingCartResponse.class);
    }

    public static SetterCouponCodeResponse getCouponCodeResponse(String data) {
        return new Gson().fromJson(data, SetterCouponCodeResponse.class);
    }

    public static SetterCancellationPolicyResponse getCancellationPolicy(String data) {
        return new Gson().fromJson(data, SetterCancellationPolicyResponse.class);
    }
}
