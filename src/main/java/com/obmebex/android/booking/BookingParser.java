package com.obmebex.android.booking;

import com.google.gson.Gson;
import com.obmebex.android.booking.setters.BookingListObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookingParser {

	/**
	 * Expects a top-level JSON array of bookings. It is copied into an ArrayList so the returned
	 * list can grow, which the fixed-size Arrays.asList view cannot. An empty body gives an empty
	 * list.
	 */
	public static ArrayList<BookingListObject> getBookingList(String response)
	{
		List<BookingListObject> bookingList=null;
		
		Gson gson=new Gson();
		
		BookingListObject[] bookingLists=gson.fromJson(response, BookingListObject[].class);
		
		bookingList=bookingLists == null ? new ArrayList<BookingListObject>() : Arrays.asList(bookingLists);
		
		ArrayList<BookingListObject> createdArrayList=new ArrayList<BookingListObject>();
		createdArrayList.addAll(bookingList);
		
		return createdArrayList;

	}
}
