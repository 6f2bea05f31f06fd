/*
 * Holds one shared booking state for the process: the current voucher and a double total for the
 * cancellation policy, 0 until set. getInstance creates the instance on its first call and returns
 * that same one afterwards, so a value set by one caller is read back by any later caller until
 * replaced.
 */
package com.obmebex.android.booking;

import com.obmebex.android.booking.setters.SetterVoucher;

public class BookingModel {
	
	public static BookingModel bookingModel=null;
	
	private SetterVoucher setterVoucher=null;
	private double forCancelationPolicyTotalAmount=0;
	
	private BookingModel(){
		
	}
	
	public static BookingModel getInstance(){
		if(bookingModel==null){
			bookingModel=new BookingModel();
		}
		return bookingModel;
	}

	public SetterVoucher getSetterVoucher() {
		return setterVoucher;
	}

	public void setSetterVoucher(SetterVoucher setterVoucher) {
		this.setterVoucher = setterVoucher;
	}

	public double getForCancelationPolicyTotalAmount() {
		return forCancelationPolicyTotalAmount;
	}

	public void setForCancelationPolicyTotalAmount(double forCancelationPolicyTotalAmount) {
		this.forCancelationPolicyTotalAmount = forCancelationPolicyTotalAmount;
	}
	
}
