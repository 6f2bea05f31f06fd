/*
 * Adds a percentage markup to a price as (amount / 100) * rate, plus the amount. The rate is
 * either the agent markup held by the TourModel singleton or a value the caller passes in. Only
 * the first overload rounds its result to two decimals, through the shared formatter. The
 * concierge totals are only written to the debug log and are never returned.
 */
package com.obmebex.android.markup;

import android.util.Log;

import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.tourmodule.TourModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Markup {
    /**
     * US symbols make the formatter write '.' as the decimal separator, which Double.parseDouble
     * needs; under a comma locale the reparse would throw.
     */
    private static DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    public static double getTotalMarkup(double actualAmount) {
        Log.d("test","agent markup:"+TourModel.getInstance().getAgentMarkup());
        Log.d("test","actual amount:"+actualAmount);
        // Example: an amount of 250 with an agent markup of 10 gives 2.5 * 10 = 25.
        double markupAmount=(actualAmount/100)*TourModel.getInstance().getAgentMarkup();
        Log.d("test","discount:"+markupAmount);
        // Formats to at most two decimals and parses the text back, so 275.456 becomes 275.46
        // (DecimalFormat rounds HALF_EVEN by default).
        double total=Double.parseDouble(df.format((actualAmount+(markupAmount))));
        Log.d("test","total after agent markup:"+Math.round(total));
        Log.d("test","total after concierge markup:"+Math.round((actualAmount+((actualAmount/100)*TourModel.getInstance().getConciergeMarkup()))));
        return total;
    }


    public static double getTotalMarkup(double actualAmount , double markup) {
        Log.d("test","agent markup:"+markup);
        Log.d("test","actual amount:"+actualAmount);
        double markupAmount=(actualAmount/100)*markup;
        Log.d("test","discount:"+markupAmount);
        // Unlike the single-argument overload, this total is not rounded, so 99.999 stays 99.999.
        double total=actualAmount+markupAmount;
        Log.d("test","total after agent markup:"+Math.round(total));
        Log.d("test","total after concierge markup:"+Math.round(total));
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isConcierge()){
        }
        return total;
    }
    public static double getAgentMarkup(double actualAmount) {
        double markupAmount=(actualAmount/100)*TourModel.getInstance().getAgentMarkup();
        Log.d("test","discount:"+markupAmount);
        // Recomputes the same markup as the line above, so the result equals
        // getTotalMarkup(amount) before its two-decimal rounding.
        double total=(actualAmount+((actualAmount/100)*TourModel.getInstance().getAgentMarkup()));
        Log.d("test","total after agent markup:"+total);
        return total;
    }
    public static double getTotalMarkupForHotel(double actualAmount){
        // The rate is 0.0, so any finite amount comes back unchanged: 120 gives 120.0.
        return actualAmount+((actualAmount/100)*0.0);

    }

}
