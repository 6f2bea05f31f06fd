package backend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Checkout operations: terms and conditions; the stand-in of the card payment page. */
final class CheckoutOps {

    private CheckoutOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("gettermsandcondition", request -> Store.data("terms"));
        registerPaymentPage(pages);
    }

    // The card payment gateway is a billing service and is not rebuilt: below is only a plain
    // stand-in page that answers unpaid, and records what it answered.

    static void registerPaymentPage(Map<String, Backend.Page> pages) {
        pages.put("/payment/", CheckoutOps::paymentPage);
    }

    /**
     * The page at urlPaymentLive (and urlPaymentSandBox): the app calls its ProcessPayment(...),
     * which goes on to /payment/result. That records a payment and calls the app back through its
     * "app" interface with process(orderId, paymentId, status): DECLINE (unpaid), unless the
     * request names status=Success, which only a test does.
     */
    private static Backend.Reply paymentPage(String path, String query, Request request) {
        if (!path.startsWith("/payment/result")) {
            return Backend.Reply.html("<html><head><script>function ProcessPayment(name, month, year, cardNo, cvc, amount,"
                    + " gateway, payType, email, reference) { location.href = '/payment/result?amount=' + encodeURIComponent(amount)"
                    + " + '&email=' + encodeURIComponent(email); }</script></head><body><p>Payment</p></body></html>");
        }
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            try {
                parameters.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        Map<String, JsonObject> payments = payments();
        JsonObject payment = new JsonObject();
        payment.addProperty("OrderId", "ORD" + (1001 + payments.size()));
        payment.addProperty("PaymentId", "PAY" + (9001 + payments.size()));
        payment.addProperty("Amount", Request.number(toJson(parameters), "amount", 0));
        payment.addProperty("Email", parameters.get("email"));
        payment.addProperty("Status", "Success".equals(parameters.get("status")) ? "Success" : "DECLINE");
        payment.addProperty("Used", false);
        payments.put(payment.get("PaymentId").getAsString(), payment);
        return Backend.Reply.html("<html><body><script>app.process('" + payment.get("OrderId").getAsString() + "','"
                + payment.get("PaymentId").getAsString() + "','" + payment.get("Status").getAsString() + "');</script></body></html>");
    }

    private static JsonObject toJson(Map<String, String> parameters) {
        JsonObject object = new JsonObject();
        parameters.forEach(object::addProperty);
        return object;
    }

    /** The payments the page recorded, by PaymentId: OrderId, Amount, Email, Status (Success/DECLINE), Used. */
    static Map<String, JsonObject> payments() {
        return Store.state("payments", LinkedHashMap::new);
    }
}
