/*
 * Single-method callback; each implementer decides what onClearListener does.
 */
package com.obmebex.android.shoppingcart;

public interface ClearPreviousActivities {


    void onClearListener();
}
