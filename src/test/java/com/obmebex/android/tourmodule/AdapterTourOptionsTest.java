package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.tourmodule.adapters.AdapterTourOptions;
import com.obmebex.android.tourmodule.setters.Tour;
import com.obmebex.android.tourmodule.setters.TourRateOption;
import com.obmebex.android.tourmodule.setters.tour.ComboList;

import backend.Tours;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;

/** The pricing rules of the option rows, which the server's cart check repeats (backend.Tours). */
public class AdapterTourOptionsTest extends ServerTest {

    private static final int SHARING = 1;
    private static final int PRIVATE = 2;
    private static final int WITHOUT = 3;

    /** A catalogue option as GetTourRateOptions hands it to the app. */
    private static JsonObject optionJson(String tourId, int optionId) {
        JsonObject tour = Tours.tour(tourId);
        return Tours.rateOption(tour, Tours.option(tour, optionId));
    }

    /** Draws the option's row for the travellers, as the options screen does, and returns it. */
    private static View row(TourRateOption option, int transferType, int adults, int children) {
        TourModel.getInstance().setNoOfAdult("" + adults);
        TourModel.getInstance().setNoOfChild("" + children);
        TourModel.getInstance().setNoOfInfant("0");
        TourModel.getInstance().setCurrentSelectedTransferType(transferType);
        AdapterTourOptions adapter = new AdapterTourOptions(RuntimeEnvironment.getApplication(), Collections.singletonList(option),
                new Date(System.currentTimeMillis() + 86400000L), new Tour());
        return adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
    }

    private static double total(JsonObject option, int transferType, int adults, int children) {
        TourRateOption rateOption = new Gson().fromJson(option, TourRateOption.class);
        row(rateOption, transferType, adults, children);
        return rateOption.getTotalPrice();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void bookAsCombo(double discount) {
        ComboList combo = new ComboList();
        combo.setDiscount(discount);
        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
        TourModel.getInstance().setCurrentComboNormal(combo);
        TourModel.getInstance().setCurrentComboDiscount(discount);
    }

    @Test
    public void sharingPrivateBandsAndWithoutTransferRules() {
        JsonObject standardCamp = optionJson("101", 1001);
        // Sharing: (100 + 20 - 10 - 5) x 2 adults + (80 + 10 - 5) x 1 child.
        TourRateOption sharing = new Gson().fromJson(standardCamp, TourRateOption.class);
        View sharingRow = row(sharing, SHARING, 2, 1);
        assertEquals(295, sharing.getTotalPrice(), 0.001);
        assertEquals("2 x 120.0", text(sharingRow, R.id.txtAdultRate));
        assertEquals("240.0", text(sharingRow, R.id.txtTourOptionAdultWithoutDiscount));
        assertEquals("210.0", text(sharingRow, R.id.txtTourOptionAdultPrice));
        // Private, 7 travellers (the 3-6 band's ToPax 0 = TransferMinPax): groups of 6 (900) and 1 (500), averaged: 220 an adult, 210 a child.
        assertEquals(5 * 220 + 2 * 210, total(standardCamp, PRIVATE, 5, 2), 0.001);
        // Only the 1-2 band (the first) has a discount, 20 a person: the group of 6 keeps its full
        // 1020 and 960, the group of 1 pays 500 and 490.
        standardCamp.getAsJsonArray("PrivateRate").get(0).getAsJsonObject().addProperty("OptionDiscount", "20");
        assertEquals((1020 + 500) * 5 / 7.0 + (960 + 490) * 2 / 7.0, total(standardCamp, PRIVATE, 5, 2), 0.001);
        // Private, 4 travellers in a 1-4 band of 800 less 40: the discounted minimum (250 - 20) a
        // person, plus service 20 less option discount 10.
        assertEquals(4 * 240, total(optionJson("101", 1002), PRIVATE, 4, 0), 0.001);
        // Without transfer: service price only, discounted only when IsDiscount is "1"; a grouped
        // service price still reads.
        JsonObject withoutRate = standardCamp.getAsJsonArray("WithoutTransfer").get(0).getAsJsonObject();
        withoutRate.addProperty("IsDiscount", "0");
        withoutRate.addProperty("AdultServicePrice", "1,090");
        assertEquals(2 * 1090 + 60, total(standardCamp, WITHOUT, 2, 1), 0.001);
    }

    @Test
    public void comboDiscountReplacesRateDiscountsAndMarkupAndCurrencyOnlyChangeWhatIsShown() {
        TourModel.getInstance().setAgentMarkup(10);
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
        TourRateOption sharing = new Gson().fromJson(optionJson("101", 1001), TourRateOption.class);
        View row = row(sharing, SHARING, 2, 1);
        assertEquals(295, sharing.getTotalPrice(), 0.001);
        // 210 AED plus 10 % is 231 AED, 62.90 USD.
        assertEquals("62.9", text(row, R.id.txtTourOptionAdultPrice));

        RaynaCurrencyManager.currentCurrency = "AED";
        TourRateOption grouped = new Gson().fromJson(optionJson("101", 1001), TourRateOption.class);
        assertEquals("2 x 231.0", text(row(grouped, PRIVATE, 5, 2), R.id.txtChildRate));

        bookAsCombo(10);
        assertEquals((240 + 90) * 0.9, total(optionJson("101", 1001), SHARING, 2, 1), 0.001);
    }

    @Test
    @Config(qualifiers = "de")
    public void aDeviceWithACommaDecimalSeparatorShowsTheSamePrices() {
        TourModel.getInstance().setAgentMarkup(10);
        // 85 AED a child plus 10 % is 93.5 AED.
        View row = row(new Gson().fromJson(optionJson("101", 1001), TourRateOption.class), SHARING, 2, 1);
        assertEquals("93.5", text(row, R.id.txtTourOptionChildPrice));
    }
}
