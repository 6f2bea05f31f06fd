/*
 * Binds hotel cancellation-policy entries to list rows, one row per entry, each showing a date
 * phrase and either a converted charge or "No Charge". The constructor builds roomCountList
 * alongside the entries so that getView shows the room header and separator only on the first row
 * of each room. Dates go through serverDateFormat, the shared Calendar and displayDateFormat, and
 * charges through getConvertedAmount.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.shoppingcart.setters.HotelCancellst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyHotel extends BaseAdapter {

	/**
	 * context form where adapter is used
	 */
	private Context context;
	/**
	 * list used to bind data
	 */
	private List<HotelCancellst> hotelCancellstList;
	/**
	 * Same size and order as hotelCancellstList, so one position indexes both; it holds the room
	 * number at a room's first entry and "-1" at later ones.
	 */
	private List<String> roomCountList;
	/**
	 * Shown instead of the entry's own type name for Hotelbeds rows and for Trvaco rows when the
	 * list has a single entry.
	 */
	private String mRoomTypeName;
	private Calendar calendar = Calendar.getInstance();
private String lstRoomName = "";
	/**
	 * date format used for date to millisecond conversion
	 */
	private SimpleDateFormat serverDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

	/**
	 * date format used for millisecond to date conversion
	 */
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);


	public AdapterCancellationPolicyHotel(Context context, List<HotelCancellst> hotelCancellstList, String mRoomTypeName) {
		super();
		this.context = context;
		this.hotelCancellstList = hotelCancellstList;
		roomCountList = new ArrayList<>();
		this.mRoomTypeName = mRoomTypeName;
		// Example: room numbers "1","1","2" give ["1","-1","2"], so only rows 0 and 2 get a
		// header; add(i, ...) appends because exactly one value is added per index.
		for(int i=0 ; i < hotelCancellstList.size(); i++){
			HotelCancellst hotelCancellst = hotelCancellstList.get(i);
			if(!roomCountList.contains(hotelCancellst.getRoomNo()))
				roomCountList.add(i,hotelCancellst.getRoomNo());
			else
				roomCountList.add(i,"-1");
		}
	}

	/**
	 * Divides by the exchange value unless the current currency is AED; e.g. 100 with an exchange
	 * value of 4 gives 25.
	 */
	private double getConvertedAmount(double amount) {
		if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
			return amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
		else
			return amount;
	}
	@Override
	public int getCount() {
		return hotelCancellstList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotelCancellstList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		HotelCancellst item = hotelCancellstList.get(position);


		LayoutInflater mInflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_sc_cancellation_row, parent, false);
			convertView.setTag(holder);

			holder.lineSeparator = convertView.findViewById(R.id.view_room_separater);

			holder.txt_roomType = convertView.findViewById(R.id.txt_roomType);
			holder.txtLastDateToCancel = convertView.findViewById(R.id.txtLastDateToCancel);
			holder.txt_policyName = convertView.findViewById(R.id.txt_policyName);
			holder.txt_policyName_value = convertView.findViewById(R.id.txt_policyName_value);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		String lstRoomName = "";
		// "-1" marks a repeated room number, compared by reference to the marker added in the constructor
		if(roomCountList.get(position) != "-1") {
			// The "Room N: " prefix needs more than two entries and a room numbered "2"; e.g.
			// ["1","-1","2","-1"] qualifies, a single room's ["1","-1"] does not.
			if(roomCountList.size()>2 && roomCountList.contains("2")) {
				lstRoomName = "Room " + item.getRoomNo() + ": ";
			}

			// A name without a dash gets the part of the meal id before its first ':' appended
			// after a dash.
			if (item.getRoomTypeName().contains("-"))
				holder.txt_roomType.setText(lstRoomName + item.getRoomTypeName());
			else
				holder.txt_roomType.setText(lstRoomName + item.getRoomTypeName() + "-" + item.getMealId().split(":")[0]);
			// These supplier rules replace the text set just above.
			if(roomCountList.size()>1 && item.getSupplierName().equalsIgnoreCase("Trvaco")) {
				holder.txt_roomType.setText(lstRoomName + item.getRoomTypeName());
			}else if(item.getSupplierName().equalsIgnoreCase("Hotelbeds") || item.getSupplierName().equalsIgnoreCase("Trvaco")){
				holder.txt_roomType.setText(lstRoomName + mRoomTypeName);
			}
				holder.txt_roomType.setVisibility(View.VISIBLE);
			holder.lineSeparator.setVisibility(View.VISIBLE);
		}else {
			holder.txt_roomType.setVisibility(View.GONE);
			holder.lineSeparator.setVisibility(View.GONE);
		}


		// A date that fails to parse stays 0 and is still formatted below.
		long fromDate = 0;
		long toDate = 0;
		try
		{
			calendar.setTime(serverDateFormat.parse(item.getFromDate()));
			fromDate = calendar.getTimeInMillis();
			calendar.setTime(serverDateFormat.parse(item.getToDate()));
			toDate = calendar.getTimeInMillis();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}


		// A positive agent price shows the from date onward with the converted charge; otherwise
		// the to date is the last free day.
		if (Double.parseDouble(item.getAgentCancellationPrice())>0.0) {


			holder.txt_policyName.setText(displayDateFormat.format(fromDate)+ " onwards");

			holder.txt_policyName_value.setText("You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(Double.parseDouble(item.getAgentCancellationPrice()))));
		} else {
			holder.txt_policyName.setText(displayDateFormat.format(toDate)+" or earlier");


			holder.txt_policyName_value.setText("No Charge");
		}


		return convertView;
	}

	


	

	/**
	 * Stored as the row's tag so a recycled convertView skips the findViewById lookups.
	 */
	private class ViewHolder {
		private TextView txt_roomType;
		private TextView txt_policyName;
		private TextView txt_policyName_value;
		private TextView txtLastDateToCancel;
		private View lineSeparator;

		

	}

}
