/*
 * Fills list rows with the tour options of one tour and prices each option for the adult, child
 * and infant counts and the transfer type held in the TourModel singleton. Type 1 reads the
 * option's sharing rates, type 2 its private pax bands, and type 3 its rates without transfer.
 * getView works out per-person and total prices from the rate strings, then takes off either a
 * combo percentage or the rate's own transfer and option discounts. It shows the figures after
 * Markup.getTotalMarkup and getCurrancyValue, and writes the pre-markup totals, the discount flag
 * and the current rate back into the row's TourRateOption and into the array returned by
 * getAmountForTour, so those values exist only for rows that have been bound. It then marks each
 * option available or not by comparing the current time with the selected date, start time and
 * cut-off hours in the tour's GMT offset, using one shared date formatter whose time zone
 * convertLocalTimeToDubai changes.
 */
package com.obmebex.android.tourmodule.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.SetterRate;
import com.obmebex.android.tourmodule.setters.Tour;
import com.obmebex.android.tourmodule.setters.TourRateOption;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One adapter serves one option list, and getView changes the TourRateOption objects of that list
 * in place while it binds rows, so the caller's list carries the computed prices and availability
 * afterwards.
 */
public class AdapterTourOptions extends BaseAdapter {
    /**
     * Held only so getTour can hand it back; none of the pricing or availability code reads it.
     */
    private Tour tour;
    /**
     * Offset text read from the first option in the constructor and appended to "GMT" to build the
     * zone used for all date handling; for example, "+04:00" gives the zone ID "GMT+04:00".
     */
    private String timeZone = "";
    /**
     * Position of the row whose description panel was opened most recently; it stays -1 until a
     * panel is first opened.
     */
    int lstPossition = -1;
    private Context context;
    /**
     * Description panel shown last, shared across all rows, so opening a panel in one row can
     * close the panel left open in another.
     */
    private RelativeLayout lastShowingView = null;
    private List<TourRateOption> list;
    /**
     * Booking-today flag of the rate priced last. Because it is a field and not a local, a row for
     * which no pricing block runs has its availability decided by the value left from the row
     * bound before it.
     */
    private String allowtodaysbooking = "";
    /**
     * Day the user picked; only its date part is used, formatted in the tour zone by
     * getDateFormat.
     */
    private Date selectedDate;
    /**
     * Shared formatter for "EEE dd MMM yyyy HH:mm:ss" in the device's default locale.
     * convertLocalTimeToDubai sets its time zone, and that setting stays for every later parse and
     * format through it.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Text of the selected date followed by the option's start time, rebuilt on each bind just
     * before the availability check.
     */
    private String selectedDateTime;

    /**
     * The list must hold at least one option, because the time zone is read from element 0. The
     * totals array gets one slot per option and is never resized, so a list grown afterwards would
     * index past it in getView.
     */
    public AdapterTourOptions(Context context, List<TourRateOption> list, Date selectedDate, Tour tour) {
        this.context = context;
        this.list = list;
        this.selectedDate = selectedDate;
        // The pattern matches the date text from getDateFormat followed by a start time in
        // HH:mm:ss, which is the combined text the availability check parses.
        simpleDateFormat = new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss");
        this.tour = tour;
        timeZone = list.get(0).getTourTimeZone();
        // Slots start as null and are filled only when getView binds the matching row.
        totalAmaount = new Double[list.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public Tour getTour() {
        return tour;
    }

    /**
     * Returns the live array, not a copy. A slot holds the pre-markup total of its option, is null
     * for a row getView has not bound yet, and is rewritten each time that row is rebound.
     */
    public Double[] getAmountForTour() {
        return totalAmaount;
    }

    /**
     * Per-option totals written by getView, indexed like the list. Each slot is the adult sum plus
     * the child sum before Markup and currency conversion, discounted where a discount applied.
     */
    private Double[] totalAmaount;

    /**
     * Binds one row in four stages: it resets shared view state, runs the pricing block chosen by
     * the TourModel transfer type, checks availability, and sets the description click handler.
     * Visibilities, colours and texts are set on every bind, not only when the row is inflated,
     * because a recycled view keeps whatever its previous row left.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HolderTourOption holderTourOption;
        // Child views are looked up once, when a row is inflated, and cached in a holder stored as
        // the view's tag, so binding a recycled view skips the findViewById calls.
        if (view == null) {

            view = View.inflate(context, R.layout.item_select_tour_option, null);

            holderTourOption = new HolderTourOption();
            holderTourOption.txtAultLabel = view.findViewById(R.id.txtAdultLabel);
            holderTourOption.txtTourOptionName = view.findViewById(R.id.txtTourOptionName);
            holderTourOption.txtAdultRate = view.findViewById(R.id.txtAdultRate);
            holderTourOption.txtChildRate = view.findViewById(R.id.txtChildRate);
            holderTourOption.txtInfantRate = view.findViewById(R.id.txtInfantRate);
            holderTourOption.txtTourOptionChildPrice = view.findViewById(R.id.txtTourOptionChildPrice);
            holderTourOption.txtTourOptionAdultPrice = view.findViewById(R.id.txtTourOptionAdultPrice);
            holderTourOption.txtTourOptionInfantPrice = view.findViewById(R.id.txtTourOptionInfantPrice);
            holderTourOption.layoutDetail = view.findViewById(R.id.linlayRight);
            holderTourOption.itemToast = view.findViewById(R.id.itemToast);
            holderTourOption.txtDescription = view.findViewById(R.id.text);
            holderTourOption.txtSelectTourOptionChildRateLabel = view.findViewById(R.id.txtSelectTourOptionChildRateLabel);
            holderTourOption.txtSelectTourOptionInfntRateLabel = view.findViewById(R.id.txtSelectTourOptionInfntRateLabel);
            holderTourOption.txtTourOptionAdultWithoutDiscount = view.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            holderTourOption.txtTourOptionChildWithoutDiscount = view.findViewById(R.id.txtTourOptionChildWithoutDiscount);
            holderTourOption.txtTourOptionInfantWithoutDiscount = view.findViewById(R.id.txtTourOptionInfantWithoutDiscount);
            holderTourOption.linLaySelectTime = view.findViewById(R.id.linLaySelectTime);
            holderTourOption.linLay_infant_price = view.findViewById(R.id.linLay_infant_price);
            holderTourOption.txtStartTime = view.findViewById(R.id.txtStartTime);
            holderTourOption.img_info_icon = view.findViewById(R.id.img_info_icon);
            // The info icon is made visible only when the row is inflated; nothing in this adapter
            // hides it later.
            holderTourOption.img_info_icon.setVisibility(View.VISIBLE);
            view.setTag(holderTourOption);
        } else {
            holderTourOption = (HolderTourOption) view.getTag();

        }
        // The underline flag is combined with OR, so repeating this on a recycled view leaves it
        // set only once. The time-picker row is hidden on every bind.
        holderTourOption.txtStartTime.setPaintFlags(holderTourOption.txtStartTime.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        holderTourOption.linLaySelectTime.setVisibility(View.GONE);
        // Fonts are applied again on every bind, with the second argument passed through as it
        // stands.
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionName, 3);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtAdultRate, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtChildRate, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtInfantRate, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionAdultWithoutDiscount, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionChildWithoutDiscount, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionInfantWithoutDiscount, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionAdultPrice, 3);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionInfantPrice, 3);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtDescription, 2);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionChildPrice, 3);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtSelectTourOptionChildRateLabel, 3);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtAultLabel, 3);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtSelectTourOptionInfntRateLabel, 3);
        // The child count text from TourModel must parse as an integer, or this line throws
        // NumberFormatException. With no children the child label, rate and prices are hidden; the
        // struck-through adult price is left for the pricing blocks below to show or hide.
        if (Integer.parseInt(TourModel.getInstance().getNoOfChild()) > 0) {
            holderTourOption.txtSelectTourOptionChildRateLabel.setVisibility(View.VISIBLE);
            holderTourOption.txtChildRate.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionChildPrice.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        } else {
            holderTourOption.txtSelectTourOptionChildRateLabel.setVisibility(View.GONE);
            holderTourOption.txtChildRate.setVisibility(View.GONE);
            holderTourOption.txtTourOptionChildPrice.setVisibility(View.GONE);
            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
        }
        // Infants are listed at the converted value of 0, so with a nonzero exchange value two
        // infants read "2 x 0.0". The struck-through infant price is always hidden.
        int noOfInfant = Integer.parseInt(TourModel.getInstance().getNoOfInfant());
        if (noOfInfant > 0) {
            holderTourOption.linLay_infant_price.setVisibility(View.VISIBLE);
            holderTourOption.txtInfantRate.setText(noOfInfant + " x " + getCurrancyValue(0));
            holderTourOption.txtTourOptionInfantPrice.setText(getCurrancyValue(0) + "");
            holderTourOption.txtTourOptionInfantWithoutDiscount.setVisibility(View.GONE);
        } else {
            holderTourOption.linLay_infant_price.setVisibility(View.GONE);
        }
        String tourText = list.get(position).getTourOptionName();
        String optionNumber = "Option " + (position + 1) + " - ";
        // Html.fromHtml interprets any markup in the option name. Rows are numbered from one, so
        // position 0 shows "Option 1 - " in front of the name.
        holderTourOption.txtTourOptionName.setText(Html.fromHtml(optionNumber + tourText));
        // Transfer type 1 prices from the first sharing rate only, and the block is skipped when
        // that list is empty. Each per-person amount is the selling price plus the service price.
        // The per-person rate is shown after Markup, but tempAdult and tempChild, the totals
        // stored on the option, are not passed through it. Example: selling 90 plus service 10
        // with 2 adults gives 100 per adult and tempAdult 200.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == 1 && list.get(position).getSharingRate().size() > 0) {
            allowtodaysbooking = list.get(position).getSharingRate().get(0).getAllowTodaysBooking();
            Log.d("test", "Adult Selling price:" + list.get(position).getSharingRate().get(0).getAdultSellingPrice());
            Log.d("test", "Adult service price:" + list.get(position).getSharingRate().get(0).getAdultServicePrice());
            double adultAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultSellingPrice()) +
                    Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultServicePrice());
            double childAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getChildSellingPrice()) +
                    Double.parseDouble(list.get(position).getSharingRate().get(0).getChildServicePrice());
            Log.d("test", "child amount" + childAmount);
            int adult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int child = Integer.parseInt(TourModel.getInstance().getNoOfChild());
            double adultWithGain = Markup.getTotalMarkup(adultAmount);
            holderTourOption.txtAdultRate.setText(adult + " x " + getCurrancyValue(adultWithGain));
            double childWithGain = Markup.getTotalMarkup(childAmount);
            holderTourOption.txtChildRate.setText(child + " x " + getCurrancyValue(childWithGain));
            double tempAdult = adultAmount * adult;
            double tempChild = childAmount * child;

            double oldTotalRatet;
            boolean isDiscoutApplied = false;


            // This branch runs for a combo tour when getCurrentComboNormal().getDiscount() is
            // positive, and it takes the percentage given by getCurrentComboDiscount() off each
            // total. Example: tempAdult 200 at 10 gives 20 off, so the struck-through text shows
            // Markup of 200 and the adult price shows Markup of 180.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    double adultComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * tempAdult / 100);

                    double childComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * tempChild / 100);
                    // Strike-through, grey colour and 12 sp are only ever added to these views.
                    // The non-discount branches hide the views instead of resetting these styles.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(
                            context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // Discounted prices are shown in red. The non-discount branches set grey
                    // again, so a recycled row does not keep the red.
                    holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(
                            context, R.color.text_color_gray));

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The struck-through adult text is set before tempAdult is reduced, because it
                    // must show the full adult total.
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempAdult)));
                    // oldTotalRatet keeps the undiscounted sum, taken before either total is
                    // reduced; it is stored on the option as the price without discount.
                    oldTotalRatet = tempAdult + tempChild;

                    tempAdult -= adultComboDiscount;
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempAdult)));


                    // As with the adult price, the struck-through child text reads tempChild
                    // before the combo discount is taken off.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempChild)));
                    tempChild -= childComboDiscount;
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempChild)));

                    // The struck-through child price is shown only when there are children. With
                    // no children it keeps the GONE state set by the child-count check above.
                    if (child > 0)
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscoutApplied = true;
                } else {
                    // A combo without a combo discount shows plain totals after Markup in grey,
                    // hides both struck-through prices and stores zero as the undiscounted total.
                    double totalAmt = Markup.getTotalMarkup(tempAdult);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                    totalAmt = Markup.getTotalMarkup(tempChild);
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(totalAmt));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));

                    oldTotalRatet = 0;
                    isDiscoutApplied = false;
                }
            } else if (list.get(position).getSharingRate().get(0).getIsDiscount().equalsIgnoreCase("1") ||
                    Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) > 0
                    || Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()) > 0) {
                // Non-combo rate discount, entered when the rate is flagged "1" or has a positive
                // transfer or option discount. An adult unit loses transferDiscount plus
                // optionDiscount, and a child unit loses transferChildDiscount plus
                // optionChildDiscount. Example: an adult unit of 100 with discounts of 5 and 10
                // gives 85, so 2 adults give 170, shown against a struck-through Markup of 200.
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(
                        context, R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));

                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(
                        context, R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // The struck-through adult text is taken from tempAdult before tempAdult is
                // replaced by the discounted units times the adult count.
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempAdult)));
                oldTotalRatet = tempAdult + tempChild;
                double adultUnitDiscount = (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()));

                double discountedAdultUnit = (adultAmount - adultUnitDiscount);
                double discountedChildUnit = (childAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferChildDiscount()) +
                        Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionChildDiscount())));

                tempAdult = discountedAdultUnit * adult;

                double totalAmt = Markup.getTotalMarkup(tempAdult);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                // The struck-through child text must read tempChild before the next lines replace
                // it with the discounted child total.
                totalAmt = Markup.getTotalMarkup(tempChild);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(totalAmt));
                tempChild = discountedChildUnit * child;
                totalAmt = Markup.getTotalMarkup(tempChild);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(totalAmt));
                if (child > 0)
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                isDiscoutApplied = true;
            } else {
                // With no discount of either kind, the plain totals are shown in grey, the
                // struck-through prices are hidden, and the undiscounted total is stored as zero.
                double totalAmt = Markup.getTotalMarkup(tempAdult);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                totalAmt = Markup.getTotalMarkup(tempChild);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(totalAmt));

                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                oldTotalRatet = 0;
                isDiscoutApplied = false;
            }

            // The stored total is the sum of the adult and child totals as they stand after the
            // chosen branch: discounted where a discount applied, and before Markup and currency
            // conversion.
            totalAmaount[position] = tempAdult + tempChild;

            Log.d("test", "total amponut:" + Markup.getTotalMarkup(totalAmaount[position]));
            Log.d("test", "option name:" + list.get(position).getTourOptionName());
            // The first sharing rate becomes the option's current rate, the same rate every figure
            // above was computed from.
            list.get(position).setCurrentSelectedRate(list.get(position).getSharingRate().get(0));
            list.get(position).setTotalAdultPrice(tempAdult);
            list.get(position).setTotalChildPrice(tempChild);
            list.get(position).setTotalPrice(totalAmaount[position]);
            // This is zero when no discount applied, otherwise the undiscounted sum kept before
            // the reductions.
            list.get(position).setTotalPriceWithouitDiscount(oldTotalRatet);
            list.get(position).setDiscountPresent(isDiscoutApplied);
        }
        // Transfer type 2 prices from private rates. Each rate is a fromPax..toPax band whose
        // adult selling price is treated as a total for the party and divided by its size, not
        // read as a per-person price. The block is skipped when the option has no private rates.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == 2
                && list.get(position).getPrivateRate().size() > 0) {
            // The booking-today flag always comes from the first private rate, even when another
            // band ends up pricing the party.
            allowtodaysbooking = list.get(position).getPrivateRate().get(0).getAllowTodaysBooking();
            SetterRate setterRate = null;
            int adult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int child = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            // Adults and children are counted together as passengers when choosing a band; infants
            // are not counted.
            int totalPaxs = adult + child;
            int maxPax = 0;

            // Scans the bands in list order for the first whose inclusive fromPax..toPax range
            // holds totalPaxs; for example, bands 1-3 and 4-6 with 5 passengers pick the second.
            // maxPax tracks the largest toPax seen, and because the scan stops at the match it
            // then covers only the bands up to that one.
            for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {
                int tempMax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());

                int tempFrom = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());
                // A toPax of zero is replaced by transferMinPax and written back into the rate, so
                // the grouped pricing below and later binds of this row read the replaced value.
                if (tempMax == 0) {
                    tempMax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getTransferMinPax());
                    list.get(position).getPrivateRate().get(i).setToPax(tempMax + "");
                }
                if (maxPax < Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax()))
                    maxPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());

                if (tempFrom <= totalPaxs && tempMax >= totalPaxs) {
                    setterRate = list.get(position).getPrivateRate().get(i);
                    break;
                }
            }

            // When a band matched, maxPax is at least totalPaxs, so there is one group. Without a
            // match, a party at or above maxPax is split into ceil(totalPaxs / maxPax) groups, and
            // a smaller party stays one group. The division needs maxPax above zero.
            double groupsRoundedUp = 1;
            if (totalPaxs >= maxPax) {
                // The cast makes the division floating-point. Integer division would give 9 / 4 =
                // 2 and leave the ninth passenger in no group, while ceil(2.25) gives 3 groups.
                groupsRoundedUp = Math.ceil(((double) totalPaxs / maxPax));
            }
            int groupCount = (int) groupsRoundedUp;
            // The arrays hold one entry per group; in the single-band case only index 0 is filled
            // and read.
            double adultPrices[] = new double[groupCount];
            double childPrices[] = new double[groupCount];

            double discountedAdultPrices[] = new double[groupCount];
            double discountedChildPrices[] = new double[groupCount];
            Double groupSizes[] = new Double[groupCount];
            int count = totalPaxs;
            // Split the passengers into groups no larger than the biggest pax band
            for (int i = 0; i < groupCount; i++) {
                // Example: 9 passengers with maxPax 4 give group sizes 4, 4 and 1. The last group
                // takes the remainder without reducing count, since the loop ends there.
                if (count >= maxPax) {
                    groupSizes[i] = (double) maxPax;
                    count -= maxPax;
                } else {
                    groupSizes[i] = (double) count;
                }

            }
            // No single band covers the whole party, so each group is priced on its own band, and
            // the array entries become group totals rather than per-person prices.
            if (setterRate == null) {
                for (int j = 0; j < groupCount; j++) {

                    // rateIndex falls back to the first private rate when no band holds the group
                    // size, for example a remainder group of 1 when the bands start at 2.
                    int rateIndex = 0;
                    for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {
                        int tempMax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                        int tempFrom = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());
                        // groupSizes holds Double objects, which are unboxed here for the
                        // comparison with the int band limits.
                        if (tempFrom <= groupSizes[j] && tempMax >= groupSizes[j]) {
                            rateIndex = i;
                            break;
                        }
                    }
                    SetterRate paxRate = list.get(position).getPrivateRate().get(rateIndex);
                    // The band's selling price is split evenly across the group and raised to
                    // minimumPrice per person if it falls below it. Adults and children start from
                    // this same base and differ only in service price. The transfer discount comes
                    // off the group once, then the service price is added per head. Example: 400
                    // for a group of 4 gives 100; less a transfer discount of 20 gives 95; plus
                    // service 5 gives 100 each and a group total of 400.
                    double groupSellingPrice = Double.parseDouble(paxRate.getAdultSellingPrice());
                    adultPrices[j] = (groupSellingPrice / groupSizes[j]);
                    childPrices[j] = (groupSellingPrice / groupSizes[j]);

                    if (adultPrices[j] < Double.parseDouble(paxRate.getMinimumPrice())) {
                        adultPrices[j] = Double.parseDouble(paxRate.getMinimumPrice());
                        childPrices[j] = Double.parseDouble(paxRate.getMinimumPrice());
                    }
                    adultPrices[j] *= groupSizes[j];
                    adultPrices[j] -= Double.parseDouble(paxRate.getTransferDiscount());

                    adultPrices[j] /= groupSizes[j];
                    childPrices[j] *= groupSizes[j];
                    childPrices[j] -= Double.parseDouble(paxRate.getTransferDiscount());
                    childPrices[j] /= groupSizes[j];

                    adultPrices[j] = (adultPrices[j] + Double.parseDouble(paxRate.getAdultServicePrice())) * groupSizes[j];
                    childPrices[j] = (childPrices[j] + Double.parseDouble(paxRate.getChildServicePrice())) * groupSizes[j];

                    // The discounted prices hold the group's discounted totals. A band without a
                    // discount gives its full totals, so the groups still add up when the first
                    // private rate is discounted.
                    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                        // If the combo discount is zero, the discounted entries keep the array
                        // default of zero; the combo display branch below then shows the
                        // undiscounted totals and does not read them.
                        if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                            double adultComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * adultPrices[j] / 100);
                            discountedAdultPrices[j] = (adultPrices[j] - adultComboDiscount);


                            double childComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * childPrices[j] / 100);
                            discountedChildPrices[j] = (childPrices[j] - childComboDiscount);

                        }
                    } else if (list.get(position).getPrivateRate().get(rateIndex).getIsDiscount().equalsIgnoreCase("1") ||
                            Double.parseDouble(list.get(position).getPrivateRate().get(rateIndex).getTransferDiscount()) > 0
                            || Double.parseDouble(list.get(position).getPrivateRate().get(rateIndex).getOptionDiscount()) > 0) {

                        // The rate discount is recomputed from the band's selling price with the
                        // same minimumPrice floor and group-level transfer discount, and the
                        // option discount comes off per head after the service price is added.
                        // Example: 400 for 4 with a transfer discount of 20, service 5 and an
                        // option discount of 10 gives 95, then (95 + 5 - 10) x 4 = 360.
                        discountedAdultPrices[j] = (Double.parseDouble(paxRate.getAdultSellingPrice()) / groupSizes[j]);
                        discountedChildPrices[j] = (Double.parseDouble(paxRate.getAdultSellingPrice()) / groupSizes[j]);

                        // A zero minimumPriceDiscount is replaced by minimumPrice and written back
                        // into the rate; this branch does not read it afterwards.
                        if (Double.parseDouble(list.get(position).getPrivateRate().get(rateIndex).getMinimumPriceDiscount()) == 0)
                            list.get(position).getPrivateRate().get(rateIndex).setMinimumPriceDiscount(list.get(position).getPrivateRate().get(rateIndex).getMinimumPrice());
                        // Records whether the minimumPrice floor replaced the computed price,
                        // which decides below which option discount the children get.
                        boolean isAdultSelected = false;
                        if (discountedAdultPrices[j] < Double.parseDouble(list.get(position).getPrivateRate().get(rateIndex).getMinimumPrice())) {
                            discountedAdultPrices[j] = Double.parseDouble(list.get(position).getPrivateRate().get(rateIndex).getMinimumPrice());
                            discountedChildPrices[j] = Double.parseDouble(list.get(position).getPrivateRate().get(rateIndex).getMinimumPrice());
                            isAdultSelected = true;
                        }
                        discountedAdultPrices[j] *= groupSizes[j];

                        discountedAdultPrices[j] -= Double.parseDouble(paxRate.getTransferDiscount());


                        discountedAdultPrices[j] /= groupSizes[j];

                        discountedChildPrices[j] *= groupSizes[j];
                        discountedChildPrices[j] -= Double.parseDouble(paxRate.getTransferDiscount());
                        discountedChildPrices[j] /= groupSizes[j];

                        discountedAdultPrices[j] = (discountedAdultPrices[j] + Double.parseDouble(paxRate.getAdultServicePrice()) - Double.parseDouble(paxRate.getOptionDiscount())) * groupSizes[j];
                        // Children lose optionChildDiscount only when this is the sole private
                        // rate and the floor was applied; in every other case the adult
                        // optionDiscount is taken off the child total as well.
                        if (list.get(position).getPrivateRate().size() == 1 && isAdultSelected)
                            discountedChildPrices[j] = (discountedChildPrices[j] + Double.parseDouble(paxRate.getChildServicePrice()) - Double.parseDouble(paxRate.getOptionChildDiscount())) * groupSizes[j];
                        else
                            discountedChildPrices[j] = (discountedChildPrices[j] + Double.parseDouble(paxRate.getChildServicePrice()) - Double.parseDouble(paxRate.getOptionDiscount())) * groupSizes[j];


                    } else {
                        // Without any discount the discounted totals equal the full ones, so the
                        // sums below still cover every group.
                        discountedAdultPrices[j] = adultPrices[j];
                        discountedChildPrices[j] = childPrices[j];
                    }
                    // Sets the first private rate as current on every pass, whichever band priced
                    // the group; the display stage reads that rate for its discount test.
                    list.get(position).setCurrentSelectedRate(list.get(position).getPrivateRate().get(0));
                }


            } else {
                double sellingPrice = Double.parseDouble(setterRate.getAdultSellingPrice());
                // Unlike the grouped branch, the first prices hold a per-person price
                // here, not a group total. Later code multiplies them by the adult and child
                // counts.
                adultPrices[0] = (sellingPrice / totalPaxs);
                childPrices[0] = (sellingPrice / totalPaxs);
                // The floor compares only the adult value but replaces both, because adults and
                // children start from the same price. Example: 300 for 3 passengers gives 100
                // each; with minimumPrice 120 both become 120 before the service prices are added.
                if (adultPrices[0] < Double.parseDouble(setterRate.getMinimumPrice())) {
                    adultPrices[0] = Double.parseDouble(setterRate.getMinimumPrice());
                    childPrices[0] = Double.parseDouble(setterRate.getMinimumPrice());
                }
                adultPrices[0] += Double.parseDouble(setterRate.getAdultServicePrice());
                childPrices[0] += Double.parseDouble(setterRate.getChildServicePrice());
                Log.d("test", "app adult service:" + setterRate.getAdultServicePrice());

                // For a combo with a discount, the percentage comes off the per-person prices,
                // service included; with a zero combo discount the discounted entries stay zero.
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        double adultComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * adultPrices[0] / 100);
                        discountedAdultPrices[0] = (adultPrices[0] - adultComboDiscount);


                        double childComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * childPrices[0] / 100);
                        discountedChildPrices[0] = (childPrices[0] - childComboDiscount);

                    }
                } else if (setterRate.getIsDiscount().equalsIgnoreCase("1") ||
                        Double.parseDouble(setterRate.getTransferDiscount()) > 0
                        || Double.parseDouble(setterRate.getOptionDiscount()) > 0) {
                    // For a single band with a rate discount, transferDiscount (adults) and
                    // transferChildDiscount (children) come off the whole selling price before it
                    // is split by totalPaxs. Below minimumPrice the price becomes minimumPrice
                    // less minimumPriceDiscount, which is first set to minimumPrice on the rate
                    // when it is zero. Example with minimumPrice at most 90: 300 less 30 over 3
                    // passengers, plus service 10 and less option 5, gives 95 each.
                    discountedAdultPrices[0] = ((Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferDiscount())) / totalPaxs);
                    discountedChildPrices[0] = ((Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferChildDiscount())) / totalPaxs);


                    if (Double.parseDouble(setterRate.getMinimumPriceDiscount()) == 0)
                        setterRate.setMinimumPriceDiscount(setterRate.getMinimumPrice());
                    if (discountedAdultPrices[0] < Double.parseDouble(setterRate.getMinimumPrice())) {
                        discountedAdultPrices[0] = (Double.parseDouble(setterRate.getMinimumPrice()) - Double.parseDouble(setterRate.getMinimumPriceDiscount()));
                        discountedChildPrices[0] = (Double.parseDouble(setterRate.getMinimumPrice()) - Double.parseDouble(setterRate.getMinimumPriceDiscount()));
                    }

                    discountedAdultPrices[0] = discountedAdultPrices[0] + Double.parseDouble(setterRate.getAdultServicePrice()) - Double.parseDouble(setterRate.getOptionDiscount());
                    discountedChildPrices[0] = discountedChildPrices[0] + Double.parseDouble(setterRate.getChildServicePrice()) - Double.parseDouble(setterRate.getOptionChildDiscount());

                }
                // The matched band becomes the option's current rate, so the display stage tests
                // the discount flags of that band.
                list.get(position).setCurrentSelectedRate(setterRate);
            }

            double tempAdult = 0;
            double tempChild = 0;

            double adultAD = 0;
            double childAD = 0;
            if (setterRate == null) {
                // Group totals are averaged over all passengers, so every adult pays the same
                // share however the groups were split. Example: groups of 4, 4 and 1 totalling
                // 400, 400 and 100 give 900 / 9 = 100 per person, and 6 adults make tempAdult 600.
                adultAD = RaynaUtils.sum(adultPrices) / totalPaxs;
                tempAdult = adultAD * adult;
                holderTourOption.txtAdultRate.setText(adult + " x " + getCurrancyValue(Markup.getTotalMarkup(adultAD)));


                // adultAD is reused here: it now holds the adults' share of the discounted group
                // totals, which is a total rather than a per-person rate.
                adultAD = (RaynaUtils.sum(discountedAdultPrices) / totalPaxs) * adult;


                // The child rate averages the child totals over all passengers in the same way;
                // only the child service price can make it differ from the adult rate.
                childAD = (RaynaUtils.sum(childPrices) / totalPaxs);
                tempChild = childAD * child;
                holderTourOption.txtChildRate.setText(child + " x " + getCurrancyValue(Markup.getTotalMarkup(childAD)));


                childAD = (RaynaUtils.sum(discountedChildPrices) / totalPaxs) * child;


            } else {
                // With a single band the first entries are already per-person values, so the rate
                // text shows them directly and the totals multiply them by the counts.
                holderTourOption.txtAdultRate.setText(adult + " x " + getCurrancyValue(Markup.getTotalMarkup(adultPrices[0])));

                holderTourOption.txtChildRate.setText(child + " x " + getCurrancyValue(Markup.getTotalMarkup(childPrices[0])));
                tempAdult = (adultPrices[0] * adult);
                tempChild = (childPrices[0] * child);
                // When no discount applied, the discounted entries are zero and so are these
                // products; the non-discount display branches use tempAdult and tempChild instead.
                adultAD = (discountedAdultPrices[0] * adult);
                childAD = discountedChildPrices[0] * child;
            }

            double oldTotalRatet;
            boolean isDiscountPresent;
            // Display stage for private rates. The discounted figures are already computed, so
            // each branch only sets texts, colours and visibility, and sets totalAmaount to either
            // the discounted or the full sums.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(
                            context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(
                            context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempAdult)));
                    oldTotalRatet = tempAdult + tempChild;

                    double totalAmt = Markup.getTotalMarkup(adultAD);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempChild)));
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAD)));
                    // The stored total is the discounted adult and child share, before Markup and
                    // currency conversion.
                    totalAmaount[position] = adultAD + childAD;
                    if (child > 0)
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;
                } else {
                    double totalAmt = Markup.getTotalMarkup(tempAdult);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                    totalAmt = Markup.getTotalMarkup(tempChild);
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(totalAmt));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    totalAmaount[position] = tempAdult + tempChild;

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    isDiscountPresent = false;
                    oldTotalRatet = 0;
                }
            } else if (list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") ||
                    Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount()) > 0
                    || Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount()) > 0) {

                // The rate tested here is the option's current rate: the matched band in the
                // single-band case, or the first private rate in the grouped case.
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(
                        context, R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(
                        context, R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempAdult)));
                oldTotalRatet = tempAdult + tempChild;

                double totalAmt = Markup.getTotalMarkup(adultAD);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(tempChild)));
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAD)));
                totalAmaount[position] = adultAD + childAD;

                if (child > 0)
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                isDiscountPresent = true;
            } else {
                double totalAmt = Markup.getTotalMarkup(tempAdult);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                totalAmt = Markup.getTotalMarkup(tempChild);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(totalAmt));

                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                // With no discount, the stored total is the plain adult plus child total.
                totalAmaount[position] = tempAdult + tempChild;

                holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                isDiscountPresent = false;
                oldTotalRatet = 0;
            }

            Markup.getTotalMarkup(totalAmaount[position]);
            // Unlike the sharing block, the adult and child totals stored here stay undiscounted
            // even when a discount applied; the discounted sum goes only into the total price.
            list.get(position).setTotalAdultPrice(tempAdult);
            list.get(position).setTotalChildPrice(tempChild);
            list.get(position).setTotalPrice(totalAmaount[position]);
            list.get(position).setTotalPriceWithouitDiscount(oldTotalRatet);
            list.get(position).setDiscountPresent(isDiscountPresent);
        }

        // Transfer type 3 prices from the first rate without transfer, where the per-person price
        // is the service price alone; the block is skipped when there is no such rate.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == 3 &&
                list.get(position).getWithoutTransfer().size() > 0) {
            allowtodaysbooking = list.get(position).getWithoutTransfer().get(0).getAllowTodaysBooking();
            Log.d("test", "position:" + position);
            Log.d("test", "without transfer:" + list.get(position).getWithoutTransfer().size());
            list.get(position).setCurrentSelectedRate(list.get(position).getWithoutTransfer().get(0));
            String adultService = (list.get(position).getWithoutTransfer().get(0).getAdultServicePrice());
            // Thousands separators are stripped from the adult service price before parsing, so
            // "1,250.00" becomes "1250.00"; the child service price is parsed as it comes.
            if (adultService.contains(",")) {
                Log.d("test", "adult price contain ,");
                adultService = adultService.replaceAll(",", "");

            }

            double adultAmount = Double.parseDouble(adultService);
            double childAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice());

            int adult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int child = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            // The per-person rates are shown after Markup, while adultAmount and childAmount stay
            // as they were until they are multiplied by the counts.
            double adultWithGain = Markup.getTotalMarkup(adultAmount);
            holderTourOption.txtAdultRate.setText(adult + " x " + getCurrancyValue(adultWithGain));
            double childWithGain = Markup.getTotalMarkup(childAmount);
            holderTourOption.txtChildRate.setText(child + " x " + getCurrancyValue(childWithGain));


            adultAmount = adultAmount * adult;
            childAmount = childAmount * child;
            double oldTotalRatet;
            boolean isSpecialPricePresent;

            Log.d("test", "total adult price in adapter:" + adultAmount);
            // A combo discount takes a percentage off each total, exactly as in the sharing block,
            // with the struck-through texts read before the totals are reduced.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    double adultComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * adultAmount / 100);
                    double childComboDiscount = ((TourModel.getInstance().getCurrentComboDiscount()) * childAmount / 100);

                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(
                            context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(
                            context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    oldTotalRatet = adultAmount + childAmount;

                    double totalAmt = Markup.getTotalMarkup(adultAmount);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(totalAmt));

                    adultAmount -= adultComboDiscount;
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultAmount)));


                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAmount)));
                    childAmount -= childComboDiscount;
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAmount)));

                    if (child > 0)
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isSpecialPricePresent = true;
                } else {
                    double totalAmt = Markup.getTotalMarkup(adultAmount);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAmount)));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    oldTotalRatet = 0;
                    isSpecialPricePresent = false;
                }
            } else if (list.get(position).getWithoutTransfer().get(0).getIsDiscount().equalsIgnoreCase("1") &&
                    Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()) > 0) {
                // For this type the rate discount needs both the "1" flag and a positive
                // optionDiscount, and transfer discounts are not consulted. The discounted adult
                // unit is parsed again from the comma-stripped adultService. Example: adult
                // service 150, optionDiscount 20 and 2 adults give 260, shown against a
                // struck-through Markup of 300.
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(
                        context, R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));

                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(
                        context, R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                double totalAmt = Markup.getTotalMarkup(adultAmount);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(totalAmt));


                Log.d("test", "without transfer" + list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
                // oldTotalRatet keeps the undiscounted adult plus child sum before both amounts
                // are replaced.
                oldTotalRatet = adultAmount + childAmount;
                // Keeps the full child total for the struck-through text, because childAmount is
                // overwritten next.
                double childAmountWithoutDiscount = childAmount;
                // Discounts are per person, so they are taken off the unit prices
                adultAmount = (Double.parseDouble(adultService) - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount())) * adult;
                childAmount = (Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice())
                        - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionChildDiscount())) * child;

                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultAmount)));


                holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAmountWithoutDiscount)));

                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childAmount)));

                if (child > 0)
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                isSpecialPricePresent = true;
            } else {
                double totalAmt = Markup.getTotalMarkup(adultAmount);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(totalAmt));

                totalAmt = Markup.getTotalMarkup(childAmount);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(totalAmt));

                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                holderTourOption.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                oldTotalRatet = 0;
                isSpecialPricePresent = false;
            }

            // The stored total is the adult plus child amount as left by the chosen branch, before
            // Markup and currency conversion.
            totalAmaount[position] = adultAmount + childAmount;

            Markup.getTotalMarkup(totalAmaount[position]);
            list.get(position).setTotalAdultPrice(adultAmount);
            list.get(position).setTotalChildPrice(childAmount);
            list.get(position).setTotalPrice(totalAmaount[position]);
            list.get(position).setDiscountPresent(isSpecialPricePresent);
            list.get(position).setTotalPriceWithouitDiscount(oldTotalRatet);
        }
        // An option whose rate has the booking-today flag "1" is always available. Otherwise it is
        // available only if its start on the selected date is still ahead and the cut-off deadline
        // has not yet passed.
        if (allowtodaysbooking.equalsIgnoreCase("1")) {
            list.get(position).setAvailable(true);
        } else {
            //Check if selected date is greater than current date
            selectedDateTime = getDateFormat(selectedDate) + list.get(position).getStartTime();
            // The date part comes from getDateFormat with a trailing space, and the option's start
            // time must be in HH:mm:ss for the combined text to parse with the shared pattern.
            // Text that does not parse makes isBeforeStartTime return false, which marks the
            // option unavailable.
            if (isBeforeStartTime(selectedDateTime)) {
                //Check cuttoff
                list.get(position).setAvailable(true);
                try {
                    // The local Date shadows the String field of the same name;
                    // this.selectedDateTime is the text built above.
                    Date selectedDateTime = simpleDateFormat.parse(this.selectedDateTime);
                    // This is the formatter's own Calendar, so the hours are subtracted in
                    // whatever time zone the formatter holds at this point.
                    Calendar calendar = simpleDateFormat.getCalendar();
                    calendar.setTime(selectedDateTime);

                    // Subtracts the cut-off hours to get the booking deadline; cutOff must parse
                    // as an integer. Example: a start of 10:00:00 with cutOff 3 gives a deadline
                    // of 07:00:00, and if the current time is not before that, the option is
                    // unavailable.
                    calendar.add(Calendar.HOUR, -Integer.parseInt(list.get(position).getCutOff()));
                    Log.d("test", "booking time:" + calendar.getTime());
                    Log.d("test", "booking time dubai:" + convertLocalTimeToDubai(simpleDateFormat.format(calendar.getTime())));

                    if (!isBeforeStartTime(convertLocalTimeToDubai(simpleDateFormat.format(calendar.getTime())))) {
                        list.get(position).setAvailable(false);
                    }

                } catch (ParseException e) {
                    // When parsing fails, the option keeps the available flag that was set above.
                    e.printStackTrace();
                }

            } else {
                // A start time that is already past, or that cannot be parsed, makes the option
                // unavailable.
                list.get(position).setAvailable(false);
            }
        }

        // Every bind closes the description panel, so a recycled view does not show the previous
        // row's text.
        holderTourOption.itemToast.setVisibility(View.GONE);
        // A new listener replaces the old one on each bind, so the position and holder it captures
        // belong to the row now shown.
        holderTourOption.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The description comes from the first non-empty rate list, checked in the order
                // sharing, private, without transfer, whatever transfer type is selected.
                String description = "";
                if (list.get(position).getSharingRate().size() > 0)
                    description = list.get(position).getSharingRate().get(0).getTourOptionDescription();
                else if (list.get(position).getPrivateRate().size() > 0)
                    description = list.get(position).getPrivateRate().get(0).getTourOptionDescription();
                else
                    description = list.get(position).getWithoutTransfer().get(0).getTourOptionDescription();

                Log.d("test", "last items how:" + lastShowingView);
                Log.d("test", "current:" + holderTourOption.itemToast);
                // A click closes an open panel, or opens it with the description and remembers its
                // position.
                if (holderTourOption.itemToast.getVisibility() == View.VISIBLE) {
                    holderTourOption.itemToast.setVisibility(View.GONE);
                    Log.d("test", "hide view");

                } else {
                    holderTourOption.itemToast.setVisibility(View.VISIBLE);

                    holderTourOption.txtDescription.setText(description);
                    holderTourOption.itemToast.setTag(position);
                    lstPossition = position;

                }
                // Closes a panel that was left open in another row, then records this panel as the
                // one shown last, whether it was just opened or closed.
                if (lastShowingView != null && lastShowingView != holderTourOption.itemToast) {
                    if (lastShowingView.getVisibility() == View.VISIBLE)
                        lastShowingView.setVisibility(View.GONE);
                }
                lastShowingView = holderTourOption.itemToast;

            }
        });


        return view;
    }

    /**
     * Formats only the date, in the tour's zone, ending with a space so that a start time appended
     * to it matches the shared pattern.
     */
    private String getDateFormat(Date selectedDate) {

        SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM yyyy ");
        // Java reads "GMT" followed by an offset as a custom zone ID; an ID it cannot read gives
        // GMT.
        format.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
        return format.format(selectedDate);
    }

    /**
     * Returns true only when the current time, passed through convertLocalTimeToDubai, is strictly
     * earlier than the given text parsed with the shared formatter. An equal time, or any parse
     * failure, returns false.
     */
    private boolean isBeforeStartTime(String tourStartTime) {
        Calendar cal = Calendar.getInstance();

        // The current instant is formatted with the shared formatter in its current zone and then
        // passed through the conversion, so both sides of the comparison end up parsed by that one
        // formatter.
        String currentTimeText = convertLocalTimeToDubai(simpleDateFormat.format(cal.getTime()));
        Log.d("test", "currentTime: " + currentTimeText);
        Log.d("test", "tourStartTime: " + tourStartTime);
        boolean isOk = false;
        Date currentTime = null;
        Date tourDate = null;
        try {
            currentTime = simpleDateFormat.parse(currentTimeText);
            tourDate = simpleDateFormat.parse(tourStartTime);

            if (currentTime.getTime() < tourDate.getTime())
                isOk = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isOk;

    }

    /**
     * Parses the text in the formatter's current zone, switches the formatter to the tour zone,
     * and formats the same instant again. The zone change stays on the shared formatter, so after
     * the first successful call every parse here, in isBeforeStartTime and in getView also uses
     * the tour zone.
     */
    private String convertLocalTimeToDubai(String localDateTime) {
        Date dateTime = null;
        try {
            dateTime = simpleDateFormat.parse(localDateTime);
            TimeZone dubaiTimeZone = TimeZone.getTimeZone("GMT" + timeZone);
            simpleDateFormat.setTimeZone(dubaiTimeZone);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("test", "current time zone of dubai----" + simpleDateFormat.format(dateTime));
        return simpleDateFormat.format(dateTime);
    }


    /**
     * Divides by the exchange value unless the current currency is AED, then rounds to two
     * decimals by formatting and parsing the text back. Example: 350 at an exchange value of 3.5
     * gives 100, returned as 100.0, and 123.456 gives 123.46. Rows show the returned double
     * concatenated into text, so 100 appears as "100.0".
     */
    private double getCurrancyValue(double gainValue) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            gainValue /= RaynaCurrencyManager.currentCurrencyExchangeValue;

        }
        // DecimalFormat rounds half-even by default.
        // A point as decimal separator whatever the device's locale, so the text parses back.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        System.out.print(df.format(gainValue));
        // The "#.00" pattern writes no leading zero, so 0.5 formats as ".50", which still parses
        // back to 0.5.
        return Double.parseDouble(df.format(gainValue));
    }

    /**
     * Rows are not exposed as items; the data lives in the list passed to the constructor, which
     * getView updates.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports the id 0, and BaseAdapter's default reports ids as not stable.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Cached child views of one row, created when the row is inflated and kept in its tag so that
     * rebinding the row skips the lookups.
     */
    private class HolderTourOption {
        public TextView txtTourOptionName;
        public TextView txtAdultRate;
        public TextView txtChildRate;
        public TextView txtInfantRate;
        public TextView txtTourOptionChildPrice;
        public LinearLayout linLaySelectTime;
        public TextView txtShowDetails;
        public TextView txtTourOptionAdultPrice;
        public TextView txtTourOptionAdultWithoutDiscount;
        public TextView txtTourOptionChildWithoutDiscount;
        public TextView txtTourOptionInfantWithoutDiscount;
        public TextView txtTourOptionInfantPrice;
        public TextView txtAultLabel;
        public LinearLayout layoutDetail;
        public RelativeLayout itemToast;
        public TextView txtStartTime;
        public ImageView img_info_icon;
        public TextView txtSelectTourOptionInfntRateLabel;
        public TextView txtSelectTourOptionChildRateLabel;
        public LinearLayout linLay_infant_price;
        public TextView txtDescription;
    }
}
