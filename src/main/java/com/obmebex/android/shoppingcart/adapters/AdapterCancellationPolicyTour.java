/*
 * Binds cancellation-policy rows for a tour or a visa service to a list. With the list
 * constructor, tourIdList is built alongside the entries, marking repeats with "-1", so a tour
 * header appears only on a group's first row. The constructor taking tourType sets no list;
 * getCount then reports one row, and getItem and getView use an empty AllServiceTypeCancellation.
 * For a "Tour" service, getView chooses Non Refundable, a dated charge or No Charge from the
 * entry's percentage, amount and dates, while other services get a visa option label.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.shoppingcart.setters.AllServiceTypeCancellation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyTour extends BaseAdapter {

	/**
	 * context form where adapter is used
	 */
	private Context context;
	/**
	 * list used to bind data
	 */
	private List<AllServiceTypeCancellation> allServiceTypeCancellationList;
	/**
	 * Parallel to allServiceTypeCancellationList: the grouping key at a group's first index and
	 * "-1" at later ones.
	 */
	private List<String> tourIdList;

	/**
	 * tourType is set only by the first constructor; a non-null value puts the adapter in
	 * single-row mode.
	 */
	private String tourType,serviceName,visaName;


	/**
	 * date format used for date to millisecond conversion
	 */
	private SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	/**
	 * date format used for millisecond to date conversion
	 */
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
	/***
	* calender object
	*/
	private Calendar calendar = Calendar.getInstance();

	/**
	 * Sets no entry list; getCount, getItem and getView read that list only while tourType is
	 * null.
	 */
	public AdapterCancellationPolicyTour(Context context, String tourType, String serviceName, String visaName) {
		super();
		tourIdList = new ArrayList<>();
		this.context = context;
		this.serviceName = serviceName;
		this.visaName = visaName;
		this.tourType = tourType;
	}

	public AdapterCancellationPolicyTour(Context context, List<AllServiceTypeCancellation> allServiceTypeCancellationList, String serviceName, String visaName) {
		super();
		tourIdList = new ArrayList<>();
		this.context = context;
		this.allServiceTypeCancellationList = allServiceTypeCancellationList;
		this.serviceName = serviceName;
		this.visaName = visaName;



		// Combo entries (isCombo equal to 1) are keyed by user cart id so a combo's parts share
		// one header, others by tour id; e.g. tour ids "7","7","9" give ["7","-1","9"].
		for(int i=0 ; i < allServiceTypeCancellationList.size(); i++){
			AllServiceTypeCancellation cancellation = allServiceTypeCancellationList.get(i);
			if (cancellation.getIsCombo()!=null && cancellation.getIsCombo()==1)
			{
				if(!tourIdList.contains(cancellation.getUserCartId().toString()))
					tourIdList.add(i,cancellation.getUserCartId().toString());
				else
					tourIdList.add(i,"-1");
			}
			else
			{
				if(!tourIdList.contains(cancellation.getTourId()))
					tourIdList.add(i,cancellation.getTourId());
				else
					tourIdList.add(i,"-1");
			}

		}
	}

	/**
	 * Divides by the exchange value unless the current currency is AED, which returns the amount
	 * unchanged.
	 */
	private double getConvertedAmount(double amount) {
		if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
			return amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
		else
			return amount;
	}
	@Override
	public int getCount() {

		// One row in single-row mode, otherwise one row per entry.
		if (tourType!=null)
			return 1;
		else
			return allServiceTypeCancellationList.size();
	}

	@Override
	public Object getItem(int position) {
		if (tourType!=null)
			return new AllServiceTypeCancellation();
		else
			return allServiceTypeCancellationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		AllServiceTypeCancellation cancellation;
		if (tourType!=null)
			cancellation = new AllServiceTypeCancellation();
		else
			cancellation = allServiceTypeCancellationList.get(position);


		LayoutInflater mInflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_sc_cancellation_row, parent, false);
			convertView.setTag(holder);

			holder.txt_roomType = convertView.findViewById(R.id.txt_roomType);
			holder.txtLastDateToCancel = convertView.findViewById(R.id.txtLastDateToCancel);
			holder.txt_policyName = convertView.findViewById(R.id.txt_policyName);
			holder.txt_policyName_value = convertView.findViewById(R.id.txt_policyName_value);
			holder.lineSeparator = convertView.findViewById(R.id.view_room_separater);
			holder.icon = convertView.findViewById(R.id.icon);


		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		if (serviceName.equalsIgnoreCase("Tour")) {
			// With a tourType other than "0", the row names the service and is marked Non
			// Refundable in red without reading any entry fields.
			if (tourType!=null && !tourType.equals("0"))
			{
				holder.txt_roomType.setText("Tour Name : "+serviceName);
				holder.txt_policyName.setText("Non Refundable");
				holder.txt_policyName.setTextColor(context.getResources().getColor(R.color.redbutton));
			}
			else
			{
				Log.d("testing", "i :"+position);
				/***
				 * if tour id is repetitive in this screen to avoid repeating it
				 */
				if(!tourIdList.get(position).contains("-1")) {

					holder.txt_roomType.setText("Tour Name : "+cancellation.getTourName());
					holder.txt_roomType.setVisibility(View.VISIBLE);
					holder.lineSeparator.setVisibility(View.VISIBLE);
				}
				else {
					holder.txt_roomType.setVisibility(View.GONE);
					holder.lineSeparator.setVisibility(View.GONE);
				}

				/***
				* If cancellation is 100% and the from date has already passed then policy type is non refundable
				*/

				/***
				 * split from date and time
				 */
				String fromDateNow[] = cancellation.getFromDate().split("T");
				// Both dates arrive as date and time joined by "T" and are rejoined with a space
				// to fit serverDateFormat's yyyy-MM-dd HH:mm:ss pattern.
				String toDateNow[] = cancellation.getToDate().split("T");
				/***
				 * Convert date to millisecond
				 */
				long fromDate = 0;
				// A date whose parse fails stays 0 and is still formatted below.
				long toDate = 0;
				try {
					calendar.setTime(serverDateFormat.parse(fromDateNow[0]+" "+fromDateNow[1]));
					fromDate = calendar.getTimeInMillis();
					calendar.setTime(serverDateFormat.parse(toDateNow[0]+" "+toDateNow[1]));
					toDate = calendar.getTimeInMillis();

				} catch (ParseException e) {
					e.printStackTrace();
				}
				/***
				 * Convert from date to millisecond
				 */
				try {
					// After the block above the calendar holds the to date, so the from date is
					// parsed again for the comparison with now below.
					calendar.setTime(serverDateFormat.parse(fromDateNow[0]+" "+fromDateNow[1]));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A 100% cancellation whose from date has already passed shows Non Refundable and
				// clears the value text.
				if (cancellation.getCancellationPercentage() == 100 && calendar.getTime().before((Calendar.getInstance()).getTime())) {
					holder.txt_policyName.setText("Non Refundable");
					holder.txt_policyName.setTextColor(context.getResources().getColor(R.color.redbutton));
					holder.txt_policyName_value.setText("");
				} else {
					// A positive amount shows the from date onward with the converted charge; zero
					// shows the to date as the last day with no charge.
					if (cancellation.getCancellationAmount() > 0) {
						holder.txt_policyName.setText(displayDateFormat.format(fromDate) + " onwards");
						holder.txt_policyName_value.setText("You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(cancellation.getCancellationAmount())));
					} else {
						holder.txt_policyName.setText(displayDateFormat.format(toDate) + " or earlier");
						holder.txt_policyName_value.setText("No Charge");
					}

				}
			}
		}
		else
		{
			// Non-tour rows always show the visa option name, and the policy text is set only when
			// the percentage is 100.
			holder.txt_roomType.setText("Visa Option Name : "+visaName);
			if (cancellation.getCancellationPercentage() == 100) {
				holder.txt_policyName.setText("Non Refundable");
				holder.txt_policyName.setTextColor(context.getResources().getColor(R.color.redbutton));
			}
		}
		return convertView;
	}



	

	/**
	 * Stored as the row's tag so a recycled convertView skips the findViewById lookups.
	 */
	private class ViewHolder {
		private ImageView icon;
		private TextView txt_roomType;
		private TextView txt_policyName;
		private TextView txt_policyName_value;
		private TextView txtLastDateToCancel;
		private View lineSeparator;



	}

}
