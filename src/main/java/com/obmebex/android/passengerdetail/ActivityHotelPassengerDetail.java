package com.obmebex.android.passengerdetail;

import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

/** The lead guest of a hotel item: the first adult of its first room. */
public class ActivityHotelPassengerDetail extends ActivityTourPassengerDetail {

    @Override
    protected SetterItem getLeadTraveller(SetterMainDetail item) {
        return item.getSetterHotelItems().get(0).getParentsItemDetailList().get(0);
    }
}
