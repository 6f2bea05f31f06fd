package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account operations: About Us, the FAQ and the privacy policy, currencies and their rates, the
 * customer and concierge sign-in and forgot password, RPoints, favourites, the blog and the hotel
 * that a favourite names.
 */
final class AccountOps {

    /** RPoints statuses as the report filter sends them (RedeemStatus). */
    private static final int REDEEMED = 0;
    private static final int FUTURE = 1;
    private static final int EARNED = 2;
    private static final int AVAILABLE = 3;

    private AccountOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("getaboutus", request -> Store.data("aboutus"));
        operations.put("getfaq", request -> Store.data("faq"));
        operations.put("getprivacypolicy", request -> Store.data("privacy"));
        operations.put("getcurrencylist", request -> Store.data("currencies"));
        pages.put("/api/common/getcurrency", AccountOps::currencyRate);
        pages.put("/api/authentication/signin", AccountOps::customerSignIn);
        pages.put("/api/authentication/conciergelogin", AccountOps::conciergeSignIn);
        pages.put("/api/authentication/forgotpassword", AccountOps::forgotPassword);
        operations.put("getrpointsdata", AccountOps::pointsBalance);
        operations.put("getrpointreport", AccountOps::pointsReport);
        operations.put("redeemrpoints", AccountOps::redeemPoints);
        operations.put("getfavoritelists", AccountOps::favouriteList);
        operations.put("removefavoriteservice", AccountOps::removeFavourite);
        operations.put("getblogdetails", request -> Store.data("blogs"));
        operations.put("gethoteldetails", AccountOps::hotelDetails);
    }

    /** GET ...GetCurrency?CurrencyId=CODE: [{"AmtToExch": AED per unit}], or [] for an unknown code. */
    private static Backend.Reply currencyRate(String path, String query, Request request) {
        String code = query == null ? "" : query.replaceFirst("(?i)^.*CurrencyId=([^&]*).*$", "$1");
        JsonArray reply = new JsonArray();
        for (JsonElement currency : Store.data("currencies").getAsJsonArray()) {
            JsonObject row = currency.getAsJsonObject();
            if (row.get("CurrencyShortname").getAsString().equalsIgnoreCase(code)) {
                JsonObject rate = new JsonObject();
                rate.add("AmtToExch", row.get("AmtToExch"));
                reply.add(rate);
            }
        }
        return Backend.Reply.of(reply);
    }

    /** A customer's email and password: {Id, Name}, or an errorDescription without Id. */
    private static Backend.Reply customerSignIn(String path, String query, Request request) {
        return signIn(request, "customers", "Name", "Invalid email or password", "Email", "username");
    }

    /** A concierge's code, user name and password: {Id, Hotelname}, or an errorDescription without Id. */
    private static Backend.Reply conciergeSignIn(String path, String query, Request request) {
        return signIn(request, "concierges", "Hotelname", "Invalid concierge code, user name or password",
                "ConciergeCode", "ConciergeCode", "UserName", "UserName");
    }

    /**
     * The first record of that list of data/customers.json whose Password is the body's password
     * and whose fields (pairs: record field, body key) are the body's, ignoring case: {Id, the
     * name field}, or the refusal as errorDescription without Id.
     */
    private static Backend.Reply signIn(Request request, String list, String nameField, String refusal, String... fields) {
        JsonObject body = request.body();
        for (JsonElement element : Store.data("customers").getAsJsonObject().getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            boolean matches = record.get("Password").getAsString().equals(Request.str(body, "password"));
            for (int i = 0; i < fields.length; i += 2) {
                matches &= record.get(fields[i]).getAsString().equalsIgnoreCase(Request.str(body, fields[i + 1]));
            }
            if (matches) {
                JsonObject reply = new JsonObject();
                reply.add("Id", record.get("Id"));
                reply.add(nameField, record.get(nameField));
                return Backend.Reply.of(reply);
            }
        }
        return Backend.Reply.of(error(refusal));
    }

    /** The typed email or mobile number: the reply text is always in errorDescription. */
    private static Backend.Reply forgotPassword(String path, String query, Request request) {
        String typed = Request.str(request.body(), "emailId");
        for (JsonElement element : Store.data("customers").getAsJsonObject().getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (typed != null && !typed.isEmpty() && (customer.get("Email").getAsString().equalsIgnoreCase(typed)
                    || customer.get("Mobile").getAsString().equals(typed))) {
                return Backend.Reply.of(error("A link to reset your password has been sent to " + customer.get("Email").getAsString()));
            }
        }
        return Backend.Reply.of(error("This email or mobile number is not registered"));
    }

    private static JsonObject error(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorDescription", text);
        return reply;
    }

    /** The signed-in agent's point rows (data/points.json, then the redemptions of this run). */
    private static JsonArray points(Request request) {
        Map<String, JsonArray> points = Store.state("points", HashMap::new);
        return points.computeIfAbsent(agentId(request), id -> {
            JsonArray rows = Store.data("points").getAsJsonObject().getAsJsonArray(id);
            return rows == null ? new JsonArray() : rows.deepCopy();
        });
    }

    /** Redeemed rows are 0, rows whose travel date is ahead are Future (1), the others Available (3). */
    private static int status(JsonObject row) {
        if (row.get("Redeemed").getAsBoolean()) {
            return REDEEMED;
        }
        return LocalDateTime.parse(row.get("TravelDate").getAsString()).isAfter(LocalDateTime.now()) ? FUTURE : AVAILABLE;
    }

    /** Earned (2) takes every travelled row: the available and the redeemed ones. */
    private static boolean matches(int status, int filter) {
        return filter == -1 || status == filter || (filter == EARNED && status != FUTURE);
    }

    /** The four balances as text: Earned = travelled, Available = Earned - Redeemed. */
    private static JsonObject pointsBalance(Request request) {
        int[] totals = new int[4];
        for (JsonElement element : points(request)) {
            JsonObject row = element.getAsJsonObject();
            int status = status(row);
            totals[status] += row.get("TotalPoints").getAsInt();
            if (status != FUTURE) {
                totals[EARNED] += row.get("TotalPoints").getAsInt();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("AvailablePoints", String.valueOf(totals[AVAILABLE]));
        reply.addProperty("EarnedPoints", String.valueOf(totals[EARNED]));
        reply.addProperty("FuturePoints", String.valueOf(totals[FUTURE]));
        reply.addProperty("RedeemedPoints", String.valueOf(totals[REDEEMED]));
        return reply;
    }

    /** The rows of the status (RedeemStatus) and booking id (Bookingid, "" = all); none is exactly "[]\n". */
    private static Object pointsReport(Request request) {
        int filter = Request.integer(request.payload(), "RedeemStatus", -1);
        String bookingId = Request.str(request.payload(), "Bookingid");
        JsonArray reply = new JsonArray();
        for (JsonElement element : points(request)) {
            JsonObject row = element.getAsJsonObject();
            if (matches(status(row), filter) && (bookingId == null || bookingId.trim().isEmpty()
                    || row.get("BookingId").getAsString().equals(bookingId.trim()))) {
                JsonObject shown = row.deepCopy();
                shown.remove("Redeemed");
                shown.addProperty("RedeemStatus", new String[]{"Redeemed", "Future", "Earned", "Available"}[status(row)]);
                reply.add(shown);
            }
        }
        return reply.size() == 0 ? "[]\n" : reply;
    }

    /** Redeems the rows of BookingIds ("12,15"): all must be the agent's and Available (Status 1), else none is. */
    private static JsonObject redeemPoints(Request request) {
        String text = Request.str(request.payload(), "BookingIds");
        List<String> ids = Arrays.asList(text == null ? new String[0] : text.split(","));
        JsonArray rows = points(request);
        JsonArray chosen = new JsonArray();
        for (JsonElement element : rows) {
            if (ids.contains(element.getAsJsonObject().get("BookingId").getAsString())) {
                chosen.add(element);
            }
        }
        for (JsonElement element : chosen) {
            if (status(element.getAsJsonObject()) != AVAILABLE) {
                return Backend.status(0, "Booking " + element.getAsJsonObject().get("BookingId").getAsString() + " has no points available to redeem");
            }
        }
        if (chosen.size() == 0 || chosen.size() != ids.size()) {
            return Backend.status(0, "No such booking");
        }
        for (JsonElement element : chosen) {
            element.getAsJsonObject().addProperty("Redeemed", true);
        }
        return Backend.status(1, "Points redeemed");
    }

    /**
     * The favourites of an agent: records {Id, ServiceType "tour"|"combotour"|"hotel", FavoriteId,
     * TourName or HotelName, SupplierName, CityId, ImagePath}, kept in the state
     * "favourites" (agent id -> records), first filled from data/favourites.json. The tour cards'
     * add and remove operations use the same list.
     */
    static JsonArray favourites(String agentId) {
        Map<String, JsonArray> favourites = Store.state("favourites", HashMap::new);
        return favourites.computeIfAbsent(agentId, id -> {
            JsonArray records = Store.data("favourites").getAsJsonObject().getAsJsonArray(id);
            return records == null ? new JsonArray() : records.deepCopy();
        });
    }

    /** A new favourite record id, unique across all agents. */
    static int newFavouriteId() {
        int[] next = Store.state("nextFavouriteId", () -> new int[]{1001});
        return next[0]++;
    }

    private static String agentId(Request request) {
        String agentId = Agents.agentId(request);
        return agentId == null ? "" : agentId;
    }

    /** {"Favlst": [...]}: "Tour" gives the tour and combo records (combos with SupplierName "combo"), "Hotel" the hotels. */
    private static JsonObject favouriteList(Request request) {
        boolean hotels = "Hotel".equalsIgnoreCase(Request.str(request.payload(), "ServiceType"));
        JsonArray list = new JsonArray();
        for (JsonElement element : favourites(agentId(request))) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            String type = record.get("ServiceType").getAsString();
            if (hotels == type.equalsIgnoreCase("hotel")) {
                if (type.equalsIgnoreCase("combotour")) {
                    record.addProperty("SupplierName", "combo");
                }
                list.add(record);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Favlst", list);
        return reply;
    }

    /** Removes the agent's record Id: {"status": "0"}, or "1" when the agent has no such record. */
    private static JsonObject removeFavourite(Request request) {
        String id = Request.str(request.payload(), "Id");
        JsonArray records = favourites(agentId(request));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getAsJsonObject().get("Id").getAsString().equals(id)) {
                records.remove(i);
                reply.addProperty("status", "0");
                break;
            }
        }
        return reply;
    }

    /** The hotel of ServiceId (data/hotels.json), or {} for an unknown hotel. */
    private static JsonObject hotelDetails(Request request) {
        String hotelId = Request.str(request.payload(), "ServiceId");
        for (JsonElement hotel : Store.data("hotels").getAsJsonArray()) {
            if (hotel.getAsJsonObject().get("HotelId").getAsString().equals(hotelId)) {
                return hotel.getAsJsonObject();
            }
        }
        return new JsonObject();
    }
}
