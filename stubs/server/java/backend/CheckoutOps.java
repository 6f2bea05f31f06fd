package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Checkout operations: terms and conditions, the cart's booking; the stand-in of the card payment page. */
final class CheckoutOps {

    private CheckoutOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("gettermsandcondition", request -> Store.data("terms"));
        operations.put("saveshoppingcartbookingcommonxmlv1", CheckoutOps::saveBooking);
        registerPaymentPage(pages);
    }

    /**
     * Books the session's cart. TotalAmount (AED) must be the cart's (its lines less the
     * offers applied) and every tour must still be bookable; the card payment must be one the
     * page recorded as successful and not used yet (ShoppingTransNo), of that amount plus the card
     * charges (CreditCardCharges, in percent).
     * Each single line and each combo becomes a voucher of a new reference number, in the shape
     * of {@link Bookings}: for the session's agent and PrimaryMailId, named after its lead
     * passenger of LstPassenger, Vouchered (IsVouchered "1") or Confirmed. The cart is emptied.
     */
    private static JsonObject saveBooking(Request request) {
        JsonObject session = Agents.session(request);
        if (session == null) {
            return refused("Your session has expired, please sign in again");
        }
        JsonObject payload = request.payload();
        JsonArray lines = CartOps.cart(request);
        if (lines.size() == 0) {
            return refused("Your cart is empty");
        }
        Map<String, List<JsonObject>> vouchersLines = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if ("City Tour".equals(Request.str(line, "ServiceType")) && !"Available".equals(Tours.status(line))) {
                return refused(line.get("ServiceName").getAsString() + " is no longer available");
            }
            total += amount(line);
            int comboId = line.get("ComboId").getAsInt();
            vouchersLines.computeIfAbsent(comboId != 0 ? "combo " + comboId : "line " + line.get("UserCartId").getAsInt(),
                    key -> new ArrayList<>()).add(line);
        }
        if (Math.abs(Request.number(payload, "TotalAmount", 0) - total) > 0.01) {
            return refused("The amount of your cart has changed, please check your cart again");
        }
        double charges = Tours.round2(total * Request.number(payload, "CreditCardCharges", 0) / 100);
        JsonObject payment = payments().get(String.valueOf(Request.str(payload, "ShoppingTransNo")));
        if (payment == null || !"Success".equals(payment.get("Status").getAsString()) || payment.get("Used").getAsBoolean()
                || Math.abs(payment.get("Amount").getAsDouble() - (total + charges)) > 0.01) {
            return refused("The card payment was not received");
        }
        JsonElement passengers = Request.get(payload, "LstPassenger");
        int number = Store.state("nextReference", () -> new int[]{200001})[0]++;
        String reference = "RTT-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + number;
        JsonArray vouchers = new JsonArray();
        for (List<JsonObject> voucherLines : vouchersLines.values()) {
            JsonObject lead = lead(passengers == null || !passengers.isJsonArray() ? new JsonArray() : passengers.getAsJsonArray(), voucherLines);
            if (lead == null) {
                return refused("Please enter the lead passenger of " + voucherLines.get(0).get("ServiceName").getAsString());
            }
            vouchers.add(voucher(reference, voucherLines, lead, payload, session, charges));
        }
        payment.addProperty("Used", true);
        Bookings.all().put(reference, vouchers);
        for (JsonElement line : lines) {
            CartOps.appliedOffers().remove(line.getAsJsonObject().get("UserCartId").getAsInt());
        }
        while (lines.size() > 0) {
            lines.remove(0);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 1);
        reply.addProperty("ReferenceNo", reference);
        reply.addProperty("Description", "");
        return reply;
    }

    /** A line's amount (AED): its ServiceTotal less the offer applied to it. */
    private static double amount(JsonObject line) {
        return Tours.round2(line.get("ServiceTotal").getAsDouble() - CartOps.appliedOffers().getOrDefault(line.get("UserCartId").getAsInt(), 0.0));
    }

    /** The lead passenger row (Lead "1") of the lines, when it has a name. */
    private static JsonObject lead(JsonArray passengers, List<JsonObject> lines) {
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            for (JsonObject line : lines) {
                if (line.get("UserCartId").getAsString().equals(Request.str(passenger, "UserCartId"))
                        && "1".equals(Request.str(passenger, "Lead")) && !name(passenger).isEmpty()) {
                    return passenger;
                }
            }
        }
        return null;
    }

    private static String name(JsonObject passenger) {
        String firstName = Request.str(passenger, "FirstName");
        String lastName = Request.str(passenger, "LastName");
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    /** The voucher of a single line or of a combo's lines, one service (TourBookingList row) per line. */
    private static JsonObject voucher(String reference, List<JsonObject> lines, JsonObject lead, JsonObject payload, JsonObject session, double charges) {
        JsonObject first = lines.get(0);
        boolean visa = "Visa".equals(Request.str(first, "ServiceType"));
        String status = "1".equals(Request.str(payload, "IsVouchered")) ? "Vouchered" : "Confirmed";
        JsonObject voucher = new JsonObject();
        voucher.add("AgentId", session.get("AgentId"));
        voucher.addProperty("ReferenceNo", reference);
        voucher.addProperty("Email", Request.str(payload, "PrimaryMailId"));
        voucher.addProperty("Mobile", Request.str(payload, "PrimaryMobileNo"));
        voucher.addProperty("PassengerName", name(lead));
        voucher.addProperty("BookingStatus", status);
        voucher.addProperty("ComboName", first.get("ComboId").getAsInt() == 0 ? "" : first.get("ComboName").getAsString());
        voucher.addProperty("LocalCurrency", Request.str(payload, "LocalCurrency"));
        voucher.addProperty("LocalCurrencyFactor", Request.number(payload, "LocalCurrencyFactor", 1));
        voucher.addProperty("CreditCardCharges", charges);
        voucher.addProperty("BookingDate", LocalDateTime.now().withNano(0).toString());
        voucher.addProperty("PaymentMethod", Request.str(payload, "PaymentTypeName"));
        voucher.addProperty("Nationality", visa ? Request.str(first, "Nationality") : "");
        voucher.addProperty("Adult", Request.integer(first, "NoOfAdults", 0));
        voucher.addProperty("Children", Request.integer(first, "NoOfChild", 0));
        voucher.addProperty("Infant", Request.integer(first, "Infant", 0));
        voucher.addProperty("ShoppingTransactionNumber", Request.str(payload, "ShoppingTransNo"));
        voucher.addProperty("NoOfVisa", visa ? Request.str(first, "NoOfAdults") : "");
        voucher.addProperty("ProcessingType", visa ? Request.str(first, "ProductType") : "");
        voucher.addProperty("ProcessingTime", visa ? Request.str(first, "TourDuration").split(" ")[0] : "");
        voucher.add("CancellationPolicy", new JsonArray());
        JsonArray services = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject service = new JsonObject();
            service.addProperty("BookingId", String.valueOf(Bookings.newBookingId()));
            service.addProperty("ServiceName", visa ? "Visa" : "City Tour");
            service.addProperty("ProductId", Request.integer(line, "ServiceId", 0));
            service.addProperty("ProductName", Request.str(line, "ServiceName"));
            service.addProperty("Provider", "oth");
            service.addProperty("BookingStatus", status);
            service.addProperty("AgentVoucherNo", Request.str(lead, "AgentReferenceNo") == null ? "" : Request.str(lead, "AgentReferenceNo"));
            service.addProperty("TotalAmount", amount(line));
            service.addProperty("HideVoucher", false);
            service.addProperty("TravelDate", Request.str(line, "CheckInDate"));
            service.addProperty("CheckOutDate", "");
            service.addProperty("TransferType", visa ? "" : Request.str(line, "ProductType"));
            service.addProperty("RoomType", Request.str(line, "TourOption"));
            service.addProperty("BarcodeType", Request.integer(line, "BarcodeType", 0));
            service.addProperty("TicketType", "2");
            service.addProperty("TicketDownloaded", 0);
            service.addProperty("ComboId", line.get("ComboId").getAsInt());
            service.add("TicketCountList", new JsonArray());
            services.add(service);
        }
        voucher.add("TourBookingList", services);
        return voucher;
    }

    /** A booking save that did not book: the app shows the Description. */
    private static JsonObject refused(String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 0);
        reply.addProperty("Description", description);
        return reply;
    }

    // The card payment gateway is a billing service and is not rebuilt: below is only a plain
    // stand-in page that answers unpaid, and records what it answered.

    static void registerPaymentPage(Map<String, Backend.Page> pages) {
        pages.put("/payment/", CheckoutOps::paymentPage);
    }

    /**
     * The page at urlPaymentLive (and urlPaymentSandBox): the app calls its ProcessPayment(...),
     * which goes on to /payment/result?amount=(its amount). That records a payment and calls the
     * app back through its "app" interface with process(orderId, paymentId, "DECLINE"): it always
     * answers unpaid. Only a test may turn a recorded payment into a paid one (Status "Success"),
     * by its own code.
     */
    private static Backend.Reply paymentPage(String path, String query, Request request) {
        if (!path.startsWith("/payment/result")) {
            return Backend.Reply.html("<html><head><script>function ProcessPayment(name, month, year, cardNo, cvc, amount,"
                    + " gateway, payType, email, reference) { location.href = '/payment/result?amount=' + encodeURIComponent(amount); }"
                    + "</script></head><body><p>Payment</p></body></html>");
        }
        Map<String, JsonObject> payments = payments();
        JsonObject payment = new JsonObject();
        payment.addProperty("OrderId", "ORD" + (1001 + payments.size()));
        payment.addProperty("PaymentId", "PAY" + (9001 + payments.size()));
        payment.addProperty("Amount", Double.parseDouble(URLDecoder.decode(query.substring("amount=".length()), StandardCharsets.UTF_8)));
        payment.addProperty("Status", "DECLINE");
        payment.addProperty("Used", false);
        payments.put(payment.get("PaymentId").getAsString(), payment);
        return Backend.Reply.html("<html><body><script>app.process('" + payment.get("OrderId").getAsString() + "','"
                + payment.get("PaymentId").getAsString() + "','" + payment.get("Status").getAsString() + "');</script></body></html>");
    }

    /** The payments the page recorded, by PaymentId: OrderId, Amount, Status (Success/DECLINE), Used. */
    static Map<String, JsonObject> payments() {
        return Store.state("payments", LinkedHashMap::new);
    }
}
