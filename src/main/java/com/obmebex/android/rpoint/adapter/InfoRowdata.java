/*
 * Holds one row's click flag, which starts false.
 */
package com.obmebex.android.rpoint.adapter;

class InfoRowdata {
    boolean isclicked = false;
}
