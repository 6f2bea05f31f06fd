package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Booking operations: booking details and the signed-in user's booking list, documents (PDF and
 * zip files made from the booking and served under /files/), vouchers by credit limit or card,
 * and cancellations. A booking is seen only by the session's agent (the voucher's AgentId); mails
 * are recorded in the state "mails", not sent.
 */
final class BookingOps {

    private static final String FILES = CoreOps.HOST + "/files/";

    /** The card gateway's charges, in percent of the amount paid by card. */
    private static final double CARD_CHARGES = 2.5;

    private BookingOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("getbookingdetailscommon", BookingOps::bookingDetails);
        operations.put("getbookinglist", BookingOps::bookingList);
        operations.put("getproformapdflink", BookingOps::proforma);
        operations.put("getpdfitinerary", BookingOps::itinerary);
        operations.put("getpdflink_v1", BookingOps::ticket);
        operations.put("getvoucherpdflink", BookingOps::voucherPdf);
        operations.put("getziplink", BookingOps::zip);
        operations.put("updatedownloadticket", BookingOps::ticketDownloaded);
        operations.put("deletedownloadedvoucher", BookingOps::deleteVoucherFiles);
        operations.put("deletedownloadeditinerary", request -> deleteFile("Itinerary" + str(request, "ReferenceNo") + ".pdf"));
        operations.put("deleteziplink", request -> deleteFile("Tickets" + str(request, "BookingId") + ".zip"));
        operations.put("getcreditlimit", BookingOps::creditLimit);
        operations.put("getvoucheramount", BookingOps::voucherAmount);
        operations.put("getcreditcardcharges", BookingOps::cardCharges);
        operations.put("voucherbooking", BookingOps::voucherBooking);
        operations.put("voucherallbooking", BookingOps::voucherAllBooking);
        operations.put("tourcancelconfirmv1", BookingOps::cancelTour);
        operations.put("savehotelcancellationxml", BookingOps::cancelHotel);
        pages.put("/files/", BookingOps::file);
    }

    /** A service booking with its voucher and reference number. */
    private static final class Service {
        final String reference;
        final JsonObject voucher;
        final JsonObject booking;

        Service(String reference, JsonObject voucher, JsonObject booking) {
            this.reference = reference;
            this.voucher = voucher;
            this.booking = booking;
        }

        String status() {
            return booking.get("BookingStatus").getAsString();
        }

        double amount() {
            return booking.get("TotalAmount").getAsDouble();
        }
    }

    private static String str(Request request, String key) {
        return Request.str(request.payload(), key);
    }

    /** The vouchers of a reference number when the session's agent owns them, else null. */
    private static JsonArray vouchers(Request request, String reference) {
        JsonObject first = reference == null ? null : Bookings.first(reference);
        String agentId = Agents.agentId(request);
        return first == null || agentId == null || !agentId.equals(Request.str(first, "AgentId")) ? null : Bookings.all().get(reference);
    }

    /** The session agent's service booking of that id, or null. */
    private static Service service(Request request, String bookingId) {
        for (String reference : Bookings.all().keySet()) {
            JsonArray vouchers = vouchers(request, reference);
            for (JsonElement voucher : vouchers == null ? new JsonArray() : vouchers) {
                for (JsonElement booking : voucher.getAsJsonObject().getAsJsonArray("TourBookingList")) {
                    if (booking.getAsJsonObject().get("BookingId").getAsString().equals(bookingId)) {
                        return new Service(reference, voucher.getAsJsonObject(), booking.getAsJsonObject());
                    }
                }
            }
        }
        return null;
    }

    /** The services of a booking that still count: neither cancelled nor rejected. */
    private static List<Service> liveServices(String reference, JsonArray vouchers) {
        List<Service> services = new ArrayList<>();
        for (JsonElement voucher : vouchers) {
            for (JsonElement booking : voucher.getAsJsonObject().getAsJsonArray("TourBookingList")) {
                Service service = new Service(reference, voucher.getAsJsonObject(), booking.getAsJsonObject());
                if (!service.status().equalsIgnoreCase("Cancelled") && !service.status().contains("Reject")) {
                    services.add(service);
                }
            }
        }
        return services;
    }

    private static Object bookingDetails(Request request) {
        JsonArray vouchers = vouchers(request, str(request, "RefNo"));
        return vouchers == null ? new JsonArray() : vouchers;
    }

    /** The session agent's bookings made with the signed-in user's email (EmailId), newest first. */
    private static Object bookingList(Request request) {
        JsonArray list = new JsonArray();
        String email = str(request, "EmailId");
        for (String reference : Bookings.all().keySet()) {
            JsonArray vouchers = vouchers(request, reference);
            if (vouchers == null || email == null || !email.equalsIgnoreCase(vouchers.get(0).getAsJsonObject().get("Email").getAsString())) {
                continue;
            }
            JsonObject first = vouchers.get(0).getAsJsonObject();
            JsonObject row = new JsonObject();
            JsonArray bookingIds = new JsonArray();
            for (JsonElement voucher : vouchers) {
                for (JsonElement booking : voucher.getAsJsonObject().getAsJsonArray("TourBookingList")) {
                    bookingIds.add(booking.getAsJsonObject().get("BookingId").getAsInt());
                }
            }
            row.addProperty("ReferenceNo", reference);
            row.add("BookingId", bookingIds.get(0));
            row.add("BookingIds", bookingIds);
            row.add("BookingDate", first.get("BookingDate"));
            row.add("PassengerName", first.get("PassengerName"));
            list.add(row);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return newestFirst;
    }

    /** Proforma invoice: the PDF (IsDownloadVoucher "0") or a mail to ToMailId ("1", PdfLink ""). */
    private static Object proforma(Request request) {
        String reference = str(request, "ReferenceNo");
        JsonArray vouchers = vouchers(request, reference);
        JsonObject reply = new JsonObject();
        if (vouchers == null) {
            reply.addProperty("PdfLink", "");
            reply.addProperty("Message", "No booking found for this reference number");
            return reply;
        }
        String name = "Proforma" + reference + ".pdf";
        byte[] pdf = document("Proforma Invoice", reference, vouchers, liveServices(reference, vouchers));
        if ("1".equals(str(request, "IsDownloadVoucher"))) {
            reply.addProperty("PdfLink", "");
            reply.addProperty("Message", mail(str(request, "ToMailId"), "Proforma Invoice - " + reference, name, pdf));
        } else {
            reply.addProperty("PdfLink", link(name, pdf));
            reply.addProperty("Message", "");
        }
        return reply;
    }

    private static Object itinerary(Request request) {
        String reference = str(request, "ReferenceNo");
        JsonArray vouchers = vouchers(request, reference);
        List<Service> services = vouchers == null ? new ArrayList<>() : liveServices(reference, vouchers);
        if (services.isEmpty()) {
            return Backend.status(1, "No itinerary for this booking");
        }
        JsonObject reply = Backend.status(0, "");
        reply.addProperty("PdfLink", link("Itinerary" + reference + ".pdf", document("Itinerary", reference, vouchers, services)));
        return reply;
    }

    /** The service's ticket, once vouchered. */
    private static Object ticket(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.status().equalsIgnoreCase("Vouchered")) {
            return Backend.status(1, "The ticket is not available");
        }
        JsonObject reply = Backend.status(0, "");
        reply.addProperty("PdfLink", link("Ticket" + service.booking.get("BookingId").getAsString() + ".pdf", ticketPdf(service)));
        return reply;
    }

    private static byte[] ticketPdf(Service service) {
        return document("Ticket", service.reference, Bookings.all().get(service.reference), Collections.singletonList(service));
    }

    /** The service's voucher, once vouchered: the PDF (IsDownloadVoucher "1") or a mail to ToMailId ("0"). */
    private static Object voucherPdf(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.status().equalsIgnoreCase("Vouchered")) {
            return Backend.status(1, "The voucher is not issued for this booking");
        }
        String name = "Voucher" + service.booking.get("BookingId").getAsString() + ".pdf";
        byte[] pdf = document("Voucher " + service.booking.get("AgentVoucherNo").getAsString(), service.reference,
                Bookings.all().get(service.reference), Collections.singletonList(service));
        if ("0".equals(str(request, "IsDownloadVoucher"))) {
            return Backend.status(0, mail(str(request, "ToMailId"), "Voucher - " + service.reference, name, pdf));
        }
        JsonObject reply = Backend.status(0, "");
        reply.addProperty("PdfLink", link(name, pdf));
        return reply;
    }

    /** The service's tickets as a zip, once vouchered. */
    private static Object zip(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.status().equalsIgnoreCase("Vouchered")) {
            return Backend.status(1, "The tickets are not available");
        }
        String bookingId = service.booking.get("BookingId").getAsString();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Ticket" + bookingId + ".pdf"));
            zip.write(ticketPdf(service));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject reply = Backend.status(0, "");
        reply.addProperty("PdfLink", link("Tickets" + bookingId + ".zip", bytes.toByteArray()));
        return reply;
    }

    /**
     * A single-use ticket once downloaded (TicketDownloaded 1) can no longer be cancelled; the
     * request names the booking and its reference number.
     */
    private static Object ticketDownloaded(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.reference.equals(str(request, "ReferenceNo"))) {
            return Backend.status(1, "Booking not found");
        }
        service.booking.addProperty("TicketDownloaded", 1);
        return Backend.status(0, "Updated");
    }

    /** Deletes the proforma (Proforma true) or the service's ticket and voucher files. */
    private static Object deleteVoucherFiles(Request request) {
        if (Request.bool(request.payload(), "Proforma")) {
            return deleteFile("Proforma" + str(request, "ReferenceNo") + ".pdf");
        }
        deleteFile("Ticket" + str(request, "BookingId") + ".pdf");
        return deleteFile("Voucher" + str(request, "BookingId") + ".pdf");
    }

    private static Object deleteFile(String name) {
        files().remove(name);
        return Backend.status(0, "Deleted");
    }

    /** Credit of the requested agent (the session's agent or its parent): limit, used, available. */
    private static Object creditLimit(Request request) {
        JsonObject session = Agents.session(request);
        String requested = str(request, "AgentId");
        JsonArray limits = new JsonArray();
        if (session != null && requested != null && (requested.equals(session.get("AgentId").getAsString())
                || requested.equals(session.get("ParentId").getAsString())) && Agents.byId(requested) != null) {
            double limit = Agents.byId(requested).get("CreditLimit").getAsDouble();
            JsonObject credit = new JsonObject();
            credit.addProperty("CreditLimit", amount(limit));
            credit.addProperty("UsedLimit", amount(creditUsed().getOrDefault(requested, 0.0)));
            credit.addProperty("AvailableLimit", amount(limit - creditUsed().getOrDefault(requested, 0.0)));
            limits.add(credit);
        }
        JsonObject agent = new JsonObject();
        agent.addProperty("AgentId", requested);
        agent.add("CreditLimit", limits);
        JsonArray reply = new JsonArray();
        reply.add(agent);
        return reply;
    }

    /** The agent whose credit pays: a sub-agent's parent, else the agent itself. */
    private static String creditAgent(JsonObject session) {
        return session.get("UserType").getAsString().equalsIgnoreCase("SubAgent")
                ? session.get("ParentId").getAsString() : session.get("AgentId").getAsString();
    }

    private static Map<String, Double> creditUsed() {
        return Store.state("creditUsed", HashMap::new);
    }

    /** The confirmed services of a ServiceList (BookingId each), or null when one is not the agent's or not confirmed. */
    private static List<Service> confirmedServices(Request request, JsonElement serviceList) {
        List<Service> services = new ArrayList<>();
        for (JsonElement item : serviceList == null || !serviceList.isJsonArray() ? new JsonArray() : serviceList.getAsJsonArray()) {
            Service service = service(request, Request.str(item.getAsJsonObject(), "BookingId"));
            if (service == null || !service.status().equalsIgnoreCase("Confirmed")) {
                return null;
            }
            services.add(service);
        }
        return services.isEmpty() ? null : services;
    }

    /** The amount (AED) to pay by card for the listed confirmed services, in Message. */
    private static Object voucherAmount(Request request) {
        List<Service> services = confirmedServices(request, Request.get(request.payload(), "ServiceList"));
        if (services == null) {
            return lowerStatus("1", "Only confirmed bookings can be vouchered");
        }
        double total = 0;
        for (Service service : services) {
            total += service.amount();
        }
        return lowerStatus("0", amount(total));
    }

    /** Card charges in percent of the amount, per gateway: payfort (card) {@link #CARD_CHARGES}, others 0. */
    private static Object cardCharges(Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("CreditCardCharges", "payfort".equalsIgnoreCase(str(request, "PaymentGatewayId")) ? CARD_CHARGES : 0.0);
        return reply;
    }

    private static Object voucherBooking(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.status().equalsIgnoreCase("Confirmed")) {
            return lowerStatus("1", "Only a confirmed booking can be vouchered");
        }
        return issueVouchers(request, Collections.singletonList(service));
    }

    /** Vouchers the confirmed services of the ServiceList (the app lists every service of a confirmed voucher). */
    private static Object voucherAllBooking(Request request) {
        List<Service> services = new ArrayList<>();
        JsonElement serviceList = Request.get(request.payload(), "ServiceList");
        for (JsonElement item : serviceList == null || !serviceList.isJsonArray() ? new JsonArray() : serviceList.getAsJsonArray()) {
            Service service = service(request, Request.str(item.getAsJsonObject(), "BookingId"));
            if (service != null && service.status().equalsIgnoreCase("Confirmed")) {
                services.add(service);
            }
        }
        return services.isEmpty() ? lowerStatus("1", "No confirmed booking to voucher") : issueVouchers(request, services);
    }

    /**
     * Pays the services' own amounts (the TotalAmount the app sends may be stale) from the
     * agent's credit limit, or by a recorded successful, unused card payment (PayId) of those
     * amounts plus the request's card charges (CreditCardCharges, an amount), then marks
     * them Vouchered with the agent's reference (VoucherNo).
     */
    private static Object issueVouchers(Request request, List<Service> services) {
        double total = 0;
        for (Service service : services) {
            total += service.amount();
        }
        String paymentType = str(request, "PaymentType");
        if ("Credit Limit".equalsIgnoreCase(paymentType)) {
            String agent = creditAgent(Agents.session(request));
            double used = creditUsed().getOrDefault(agent, 0.0);
            if (Agents.byId(agent).get("CreditLimit").getAsDouble() - used < total) {
                return lowerStatus("1", "You don't have enough credit limit balance to make this booking");
            }
            creditUsed().put(agent, used + total);
        } else if ("Credit Card".equalsIgnoreCase(paymentType)) {
            JsonObject payment = str(request, "PayId") == null ? null : CheckoutOps.payments().get(str(request, "PayId"));
            if (payment == null || !"Success".equals(payment.get("Status").getAsString()) || payment.get("Used").getAsBoolean()
                    || Math.abs(payment.get("Amount").getAsDouble() - (total + Request.number(request.payload(), "CreditCardCharges", 0))) > 0.01) {
                return lowerStatus("1", "The card payment was not received");
            }
            payment.addProperty("Used", true);
        } else {
            return lowerStatus("1", "Unknown payment type");
        }
        for (Service service : services) {
            service.booking.addProperty("BookingStatus", "Vouchered");
            service.booking.addProperty("AgentVoucherNo", str(request, "VoucherNo"));
            updateVoucherStatus(service.voucher, "Vouchered");
        }
        return lowerStatus("0", services.size() == 1 ? "Voucher issued successfully" : "Vouchers issued successfully");
    }

    /** A voucher takes its services' status once all of them have it. */
    private static void updateVoucherStatus(JsonObject voucher, String status) {
        for (JsonElement booking : voucher.getAsJsonArray("TourBookingList")) {
            if (!booking.getAsJsonObject().get("BookingStatus").getAsString().equalsIgnoreCase(status)) {
                return;
            }
        }
        voucher.addProperty("BookingStatus", status);
    }

    /** Tour cancellation (Status 0 = refused): not once cancelled, nor a single-use ticket once downloaded. */
    private static Object cancelTour(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.reference.equals(str(request, "ReferenceNo")) || service.status().equalsIgnoreCase("Cancelled")) {
            return Backend.status(0, "This booking cannot be cancelled");
        }
        if ("1".equals(service.booking.get("TicketType").getAsString()) && service.booking.get("TicketDownloaded").getAsInt() == 1) {
            return Backend.status(0, "The ticket has been downloaded, so it can no longer be cancelled");
        }
        cancel(service, str(request, "CancellationReason"));
        return Backend.status(1, "Booking cancelled successfully");
    }

    /** Hotel cancellation (Status 0 = done) of the hotel service BookingId in ReferenceNo. */
    private static Object cancelHotel(Request request) {
        Service service = service(request, str(request, "BookingId"));
        if (service == null || !service.reference.equals(str(request, "ReferenceNo"))
                || !service.booking.get("ServiceName").getAsString().equalsIgnoreCase("Hotel") || service.status().equalsIgnoreCase("Cancelled")) {
            return Backend.status(1, "No hotel booking found to cancel");
        }
        cancel(service, str(request, "CancelReson"));
        return Backend.status(0, "Hotel booking cancelled successfully");
    }

    private static void cancel(Service service, String reason) {
        service.booking.addProperty("BookingStatus", "Cancelled");
        service.booking.addProperty("CancellationReason", reason);
        updateVoucherStatus(service.voucher, "Cancelled");
    }

    private static Backend.Reply file(String path, String query, Request request) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes = files().get(name);
        if (bytes == null) {
            return Backend.Reply.notFound();
        }
        return Backend.Reply.file(name.endsWith(".zip") ? "application/zip" : "application/pdf", bytes);
    }

    /** The generated files by name, served under /files/ until deleted. */
    private static Map<String, byte[]> files() {
        return Store.state("files", HashMap::new);
    }

    /** Keeps the file and returns its URL, Base64-encoded as PdfLink carries it. */
    private static String link(String name, byte[] bytes) {
        files().put(name, bytes);
        return Base64.getEncoder().encodeToString((FILES + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Records a mail with its attachment in the state "mails"; returns the message for the app. */
    private static String mail(String to, String subject, String attachment, byte[] pdf) {
        List<JsonObject> mails = Store.state("mails", ArrayList::new);
        JsonObject mail = new JsonObject();
        mail.addProperty("To", to);
        mail.addProperty("Subject", subject);
        mail.addProperty("Attachment", attachment);
        mail.addProperty("Size", pdf.length);
        mails.add(mail);
        return subject + " has been sent to " + to;
    }

    /** A one-page PDF: the title, the reference, the lead passenger and one line per service. */
    private static byte[] document(String title, String reference, JsonArray vouchers, List<Service> services) {
        List<String> lines = new ArrayList<>();
        lines.add(title);
        lines.add("Reference No: " + reference);
        lines.add("Passenger: " + vouchers.get(0).getAsJsonObject().get("PassengerName").getAsString());
        for (Service service : services) {
            lines.add(service.booking.get("ProductName").getAsString() + "  " + service.booking.get("TravelDate").getAsString()
                    + "  " + service.status() + "  AED " + amount(service.amount()));
        }
        return pdf(lines);
    }

    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The reply of the voucher calls, which read a lower-case "status" text. */
    private static JsonObject lowerStatus(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("Message", message);
        return reply;
    }
}
