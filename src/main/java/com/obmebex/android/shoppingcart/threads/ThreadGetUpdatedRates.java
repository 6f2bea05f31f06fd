package com.obmebex.android.shoppingcart.threads;

import android.content.Context;
import android.os.Handler;
import com.obmebex.android.checkupdatedrate.SetterUpdatedRates;

public class ThreadGetUpdatedRates {


    public ThreadGetUpdatedRates(Context context0, SetterUpdatedRates setterupdatedrates1, Handler handler2) {
    }

    public void execute() {
        // TODO shell
    }
}
