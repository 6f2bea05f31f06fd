/*
 * getView inflates a fresh voucher row on each call, titles it with the combo name or the
 * passenger name, and adds one service view per TourBookingList entry. getServiceView fills in the
 * name, the status colour, the dates and the converted amount. It then works out the confirmed,
 * vouchered and used-ticket flags, which decide the action views that show. Each action only
 * forwards the row's reference number, booking id and ticket data to ActivityBookingDetail
 * methods, and those methods do the downloads, mails, vouchering and cancelling. Cancel goes
 * through showCancelDialog first to collect a reason.
 */
package com.obmebex.android.booking.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;

import java.util.List;

/**
 * One row per voucher of the booking detail: each of its service bookings with status and amount,
 * and the actions its status allows, which call back the activity. A confirmed service can be
 * vouchered (by credit limit or card) or cancelled; a vouchered one gives its ticket (tours), the
 * tickets as a zip, its voucher (download or mail to the booking's email) and can be cancelled
 * unless it is a single-use ticket already downloaded. A visa service opens its documents.
 */
public class AdapterBookingDetailsNew extends BaseAdapter {

    private final ActivityBookingDetail activity;
    private final List<SetterVoucher> list;

    public AdapterBookingDetailsNew(ActivityBookingDetail ctx, List<SetterVoucher> list, boolean isFromPayment) {
        this.activity = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // convertView is never reused, so the services layout always starts empty and the loop
        // below cannot add to the service views of a recycled row.
        View view = inflater.inflate(R.layout.row_booking_detail, parent, false);
        SetterVoucher voucher = list.get(position);
        // A voucher counts as a combo when ComboName is non-null and non-empty. For example, null
        // or "" gives false, and the title becomes the passenger name.
        boolean isCombo = voucher.getComboName() != null && !voucher.getComboName().equals("");
        TextView titleTV = view.findViewById(R.id.voucher_title_tv);
        titleTV.setText(isCombo ? voucher.getComboName() : voucher.getPassengerName());
        Fonts.getInstance().setTextViewFont(titleTV, 3);

        LinearLayout servicesLayout = view.findViewById(R.id.voucher_services_layout);
        // getTourBookingList must not be null. An empty list leaves the row with only its title.
        for (TourBookingList booking : voucher.getTourBookingList()) {
            servicesLayout.addView(getServiceView(inflater, servicesLayout, voucher, booking, isCombo));
        }
        return view;
    }

    private View getServiceView(LayoutInflater inflater, ViewGroup parent, final SetterVoucher voucher, final TourBookingList booking, final boolean isCombo) {
        View view = inflater.inflate(R.layout.row_booking_detail_service, parent, false);
        // The reference number belongs to the voucher and is shared by all its services, while
        // each service has its own booking id.
        final String refNo = voucher.getReferenceNo();
        final String status = booking.getBookingStatus();
        // getServiceName must be non-null. The check ignores case, so "HOTEL" also counts as a
        // hotel.
        final boolean isHotel = booking.getServiceName().equalsIgnoreCase("Hotel");

        TextView nameTV = view.findViewById(R.id.service_name_tv);
        TextView statusTV = view.findViewById(R.id.service_status_tv);
        TextView dateTV = view.findViewById(R.id.service_date_tv);
        TextView amountTV = view.findViewById(R.id.service_amount_tv);
        nameTV.setText(booking.getProductName());
        statusTV.setText(status);
        // status must be non-null here and in the flag checks below. getStatusColor maps it to a
        // colour resource that ContextCompat resolves.
        statusTV.setBackgroundColor(ContextCompat.getColor(activity, getStatusColor(status)));
        String travelDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, booking.getTravelDate());
        // A hotel shows its stay, check-in to check-out.
        dateTV.setText(isHotel ? travelDate + " - " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, booking.getCheckOutDate()) : travelDate);
        // Amounts are held in AED and shown in the booking's own currency.
        double amount = voucher.getLocalCurrency().equalsIgnoreCase("AED") ? booking.getTotalAmount() : booking.getTotalAmount() / voucher.getLocalCurrencyFactor();
        // Example: a total of 367.25 with LocalCurrency "USD" and factor 3.6725 divides to 100,
        // which is then shown through displayCurrency. With "AED" the total is shown as it is and
        // the factor is never read. Any other currency unboxes the Double factor, so it must be
        // non-null.
        amountTV.setText(voucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount));
        Fonts.getInstance().setTextViewFont(nameTV, 3);
        Fonts.getInstance().setTextViewFont(statusTV, 3);
        Fonts.getInstance().setTextViewFont(dateTV, 2);
        Fonts.getInstance().setTextViewFont(amountTV, 2);

        // BookingId arrives as a string, and Integer.valueOf throws NumberFormatException unless
        // it is a whole number. The parsed id goes to the ticket, share and zip calls, while the
        // voucher, mail and issue actions pass the string.
        final Integer bookingId = Integer.valueOf(booking.getBookingId());
        final String ticketType = booking.getTicketType();
        // Both checks ignore case. Any other status, such as "Cancelled", gets no ticket, voucher,
        // issue or cancel action.
        boolean isConfirmed = status.equalsIgnoreCase("Confirmed");
        boolean isVouchered = status.equalsIgnoreCase("Vouchered");
        // A ticket counts as used only when its type is "1" and TicketDownloaded is 1. For
        // example, type "1" with TicketDownloaded null gives false, so cancel stays offered.
        boolean isTicketUsed = "1".equals(ticketType) && booking.getTicketDownloaded() != null && booking.getTicketDownloaded() == 1;

        View ticketTV = view.findViewById(R.id.ticket_action_tv);
        View shareTV = view.findViewById(R.id.share_action_tv);
        View zipTV = view.findViewById(R.id.zip_action_tv);
        View voucherTV = view.findViewById(R.id.voucher_action_tv);
        View mailVoucherTV = view.findViewById(R.id.mail_voucher_action_tv);
        View issueVoucherTV = view.findViewById(R.id.issue_voucher_action_tv);
        View cancelTV = view.findViewById(R.id.cancel_action_tv);
        // Example: a vouchered hotel shows voucher, mail and cancel but no ticket, share or zip. A
        // confirmed tour shows issue and cancel.
        ticketTV.setVisibility(isVouchered && !isHotel ? View.VISIBLE : View.GONE);
        shareTV.setVisibility(isVouchered && !isHotel ? View.VISIBLE : View.GONE);
        zipTV.setVisibility(isVouchered && !isHotel ? View.VISIBLE : View.GONE);
        voucherTV.setVisibility(isVouchered ? View.VISIBLE : View.GONE);
        mailVoucherTV.setVisibility(isVouchered ? View.VISIBLE : View.GONE);
        issueVoucherTV.setVisibility(isConfirmed ? View.VISIBLE : View.GONE);
        cancelTV.setVisibility((isConfirmed || isVouchered) && !isTicketUsed ? View.VISIBLE : View.GONE);
        View documentsTV = view.findViewById(R.id.visa_documents_action_tv);
        // The documents action depends only on the service name "Visa", not on the status.
        documentsTV.setVisibility(booking.getServiceName().equalsIgnoreCase("Visa") ? View.VISIBLE : View.GONE);
        documentsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ActivityVisaUploadDocument.class).putExtra(ActivityVisaUploadDocument.EXTRA_REF_NO, refNo));
            }
        });

        ticketTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty ticket type means no ticket is issued, so the activity shows its
                // not-available dialog instead of starting a download.
                if (ticketType == null || ticketType.equals("")) {
                    activity.showTicketNotAvailableDialog();
                } else {
                    // The final "1" is the download type passed on. The zip action makes the same
                    // call with "4".
                    activity.checkStoragePermission(refNo, bookingId, booking.getTicketDownloaded(), booking.getComboId(), ticketType, booking.getTicketCountList(), "1");
                }
            }
        });
        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticketType == null || ticketType.equals("")) {
                    activity.showTicketNotAvailableDialog();
                } else {
                    // Share goes through checkSharePdfDownloaded and adds the voucher's passenger
                    // name and true to the same ticket data.
                    activity.checkSharePdfDownloaded(refNo, bookingId, booking.getTicketDownloaded(), booking.getComboId(), ticketType, booking.getTicketCountList(), voucher.getPassengerName(), true);
                }
            }
        });
        zipTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download type "4" asks for the tickets as a zip.
                activity.checkStoragePermission(refNo, bookingId, booking.getTicketDownloaded(), booking.getComboId(), ticketType, booking.getTicketCountList(), "4");
            }
        });
        voucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the string booking id and the "voucher" tag to the activity's
                // storage-permission check for the voucher PDF.
                activity.checkStoragePermissionPdf(refNo, booking.getBookingId(), ticketType, "voucher");
            }
        });
        mailVoucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "0" argument and the voucher's own Email go to downloadVoucherPdfOrMail.
                activity.downloadVoucherPdfOrMail(refNo, booking.getBookingId(), "0", voucher.getEmail(), ticketType);
            }
        });
        issueVoucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total goes as its String.valueOf form, so 250.0 becomes "250.0". isCombo and
                // the service's HideVoucher flag are passed on to the activity's dialog with it.
                activity.voucherBookingDialog(booking.getBookingId(), booking.getServiceName(), String.valueOf(booking.getTotalAmount()), refNo, isCombo, booking.isHideVoucher());
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(voucher, booking, isHotel);
            }
        });
        return view;
    }

    /** Asks for the reason, then cancels the hotel or tour booking on the server. */
    private void showCancelDialog(final SetterVoucher voucher, final TourBookingList booking, final boolean isHotel) {
        // A new reason field is built for each dialog. Its text is read only when the positive
        // button is pressed, so an empty reason is passed as "".
        final EditText reasonET = new EditText(activity);
        reasonET.setHint(R.string.cancellation_reason);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.cancel_booking) + " " + booking.getProductName())
                .setView(reasonET)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.cancel_booking, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hotels cancel by voucher and string booking id, while other services
                        // hand the whole TourBookingList to cancelBooking.
                        if (isHotel) {
                            activity.cancelBookingHotel(voucher, booking.getBookingId(), reasonET.getText().toString());
                        } else {
                            activity.cancelBooking(voucher, booking, reasonET.getText().toString());
                        }
                    }
                })
                .show();
    }

    /** The colour of a booking status, as on the proforma invoice. */
    private static int getStatusColor(String status) {
        // The checks run in order and ignore case, except "Reject", which is a case-sensitive
        // substring. For example, "Rejected by embassy" gets statusReject, but "rejected" falls
        // through to statusOnRequest, as does any status not listed. status must be non-null.
        if (status.equalsIgnoreCase("Confirmed"))
            return R.color.statusConfirmed;
        else if (status.equalsIgnoreCase("Cancelled"))
            return R.color.statusCancelled;
        else if (status.equalsIgnoreCase("Vouchered"))
            return R.color.statusVouchered;
        else if (status.equalsIgnoreCase("Completed"))
            return R.color.statusCompleted;
        else if (status.equalsIgnoreCase("In Process") || status.equalsIgnoreCase("In Progress"))
            return R.color.statusApplicationInProcess;
        else if (status.equalsIgnoreCase("Payment Declined"))
            return R.color.statusPaymentDecline;
        else if (status.equalsIgnoreCase("In Queue"))
            return R.color.statusInQueue;
        else if (status.contains("Reject"))
            return R.color.statusReject;
        else
            return R.color.statusOnRequest;
    }
}
