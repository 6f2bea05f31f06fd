package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.obmebex.android.ServerTest;
import com.obmebex.android.tourmodule.setters.tour.TourList;

/** Helpers of the tour tests: the hand-over between screens and a chosen tour. */
public abstract class TourServerTest extends ServerTest {

    /** Waits for the Intent of the screen that the given one starts and checks its class. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The TourModel state that a tap on a tour card leaves. */
    protected static void chooseTour(int cityTourId, String tourName) {
        TourList tour = new Gson().fromJson("{\"CityTourID\":" + cityTourId + ",\"TourName\":\"" + tourName
                + "\",\"MainImage\":\"Tour/" + cityTourId + "/main.jpg\",\"CityTourTypeName\":\"Desert Safari\"}", TourList.class);
        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
        TourModel.getInstance().setCurrentTourNormal(tour);
        TourModel.getInstance().setCurrentTourMainImage(tour.getMainImage());
    }
}
