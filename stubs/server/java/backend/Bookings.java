package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bookings by reference number: each is the list of its vouchers in the shape that
 * getbookingdetailscommon returns ("SetterVoucher"), each voucher
 * with its TourBookingList of services. The ones in data/bookings.json exist from the start.
 */
public final class Bookings {

    private Bookings() {
    }

    /** All bookings, reference number to vouchers (mutable). */
    public static Map<String, JsonArray> all() {
        return Store.state("bookings", () -> {
            Map<String, JsonArray> bookings = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : Store.data("bookings").getAsJsonObject().entrySet()) {
                bookings.put(entry.getKey(), entry.getValue().getAsJsonArray());
            }
            return bookings;
        });
    }

    /** A new service booking id, unique across all bookings. */
    public static int newBookingId() {
        int[] next = Store.state("nextBookingId", () -> new int[]{70001});
        return next[0]++;
    }

    /** The first voucher of a booking, or null when there is no such reference. */
    public static JsonObject first(String referenceNo) {
        JsonArray vouchers = all().get(referenceNo);
        return vouchers == null || vouchers.size() == 0 ? null : vouchers.get(0).getAsJsonObject();
    }
}
