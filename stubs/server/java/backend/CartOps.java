package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Cart operations: offers, cancellation policy, deletes and the latest-rate check, on the carts of
 * {@link Carts} (data/cart.json: the offers and their rules, the free-cancellation period, the visa
 * rates and the saved carts of agents, which a new cart of that agent starts with).
 */
final class CartOps {

    private static final DateTimeFormatter SERVER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private CartOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("updateoffercartstatus", CartOps::clearOffers);
        operations.put("getofferstatus_qrtrip", CartOps::offerStatus);
        operations.put("removeoffer", CartOps::removeOffer);
        operations.put("getcancellationpolicy", CartOps::cancellationPolicy);
        operations.put("deleteshoppingcartitem", CartOps::delete);
        operations.put("getitemlatestratesxmlv1", CartOps::latestRates);
    }

    private static JsonObject data() {
        return Store.data("cart").getAsJsonObject();
    }

    /**
     * The cart of the request's owner. The first time, a cart of an agent with a saved cart gets
     * its lines (new UserCartIds; "DaysAhead" gives the date from today).
     */
    static JsonArray cart(Request request) {
        String owner = Tours.cartOwner(request, null);
        JsonArray lines = Carts.lines(owner);
        Set<String> opened = Store.state("openedCarts", HashSet::new);
        JsonObject session = Agents.session(request);
        JsonElement saved = session == null ? null : data().getAsJsonObject("savedCarts").get(session.get("AgentId").getAsString());
        if (opened.add(owner) && saved != null) {
            for (JsonElement element : saved.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                line.addProperty("UserCartId", Carts.newUserCartId());
                line.addProperty("CheckInDate", today().plusDays(line.remove("DaysAhead").getAsInt()) + "T00:00:00");
                lines.add(line);
            }
        }
        return lines;
    }

    /** The offer codes that a single tour line can take now (its CouponList). */
    static JsonArray coupons(JsonObject line) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (line.get("ComboId").getAsInt() == 0 && valid(offer) && offer.getAsJsonArray("TourTimeOptionIds").contains(line.get("TourOptionId"))) {
                JsonObject coupon = new JsonObject();
                coupon.add("BookingCode", offer.get("BookingCode"));
                coupon.add("TourTimeOptionId", line.get("TourOptionId"));
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /** The applied offers: UserCartId to its discount (AED). */
    static Map<Integer, Double> appliedOffers() {
        return Store.state("appliedOffers", HashMap::new);
    }

    /** The offers applied to the lines of cart CartId are dropped (the list carries none). */
    private static JsonObject clearOffers(Request request) {
        for (JsonElement line : Carts.lines(Request.str(request.payload(), "CartId"))) {
            appliedOffers().remove(line.getAsJsonObject().get("UserCartId").getAsInt());
        }
        return Backend.status(0, "Updated");
    }

    /**
     * An offer code for the single tour lines of the cart (CartId "0": all, else that line) whose
     * option the offer covers (and TourOptionId, when given). A card offer first answers with its
     * card prefixes (IsCardOffer 1); asked again with IsCardApply "1" it applies.
     */
    private static JsonObject offerStatus(Request request) {
        JsonObject payload = request.payload();
        String code = Request.str(payload, "OfferCode");
        JsonObject offer = null;
        for (JsonElement element : data().getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("BookingCode").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                offer = element.getAsJsonObject();
            }
        }
        if (offer == null) {
            return Backend.status(0, "Invalid Promo Code");
        }
        if (!valid(offer)) {
            return Backend.status(0, "This promo code has expired");
        }
        JsonObject reply = Backend.status(1, "Offer Apply Successfully");
        reply.add("IsCardOffer", offer.get("IsCardOffer"));
        if (offer.get("IsCardOffer").getAsInt() == 1 && !Request.bool(payload, "IsCardApply")) {
            JsonArray cards = new JsonArray();
            for (JsonElement bin : offer.getAsJsonArray("BinNumbers")) {
                JsonObject card = new JsonObject();
                card.add("BinNumber", bin);
                cards.add(card);
            }
            reply.addProperty("Message", "Please enter your card number");
            reply.add("CardNoList", cards);
            return reply;
        }
        String cartId = Request.str(payload, "CartId");
        int tourOptionId = Request.integer(payload, "TourOptionId", 0);
        JsonArray tourList = new JsonArray();
        for (JsonElement element : cart(request)) {
            JsonObject line = element.getAsJsonObject();
            int userCartId = line.get("UserCartId").getAsInt();
            if (!"City Tour".equals(Request.str(line, "ServiceType")) || line.get("ComboId").getAsInt() != 0
                    || !offer.getAsJsonArray("TourTimeOptionIds").contains(line.get("TourOptionId"))
                    || !(cartId == null || cartId.equals("0") || cartId.equals(String.valueOf(userCartId)))
                    || (tourOptionId != 0 && tourOptionId != line.get("TourOptionId").getAsInt())) {
                continue;
            }
            double total = line.get("ServiceTotal").getAsDouble();
            double discount = Tours.round2(total * offer.get("Percentage").getAsDouble() / 100);
            JsonObject item = new JsonObject();
            item.addProperty("UserCartId", userCartId);
            item.addProperty("ComboId", 0);
            item.add("ServiceId", line.get("ServiceId"));
            item.addProperty("DiscountPrice", discount);
            item.addProperty("ServiceTotal", Tours.round2(total - discount));
            item.addProperty("Total", total);
            item.add("BookingCode", offer.get("BookingCode"));
            tourList.add(item);
            appliedOffers().put(userCartId, discount);
        }
        if (tourList.size() == 0) {
            return Backend.status(0, "This promo code is not valid for the tours in your cart");
        }
        reply.add("TourList", tourList);
        return reply;
    }

    /** Drops the offer of line Id (the app sends OfferType 0 only): "1", or "0" when there was none. */
    private static String removeOffer(Request request) {
        return appliedOffers().remove(Request.integer(request.payload(), "Id", 0)) != null ? "1" : "0";
    }

    /**
     * The cancellation rows of a line (IsCombo false: UserCartId) or of the lines of a combo
     * (IsCombo true: UserCartId is the ComboId): free until the free-cancellation hours before the
     * start, then the whole amount; a non-refundable tour (BarcodeType other than 0) is charged in
     * full from now.
     */
    private static JsonObject cancellationPolicy(Request request) {
        JsonObject payload = request.payload();
        boolean combo = Request.bool(payload, "IsCombo");
        int id = Request.integer(payload, "UserCartId", 0);
        LocalDateTime now = LocalDateTime.now(zone()).withNano(0);
        JsonArray rows = new JsonArray();
        for (JsonElement element : cart(request)) {
            JsonObject line = element.getAsJsonObject();
            if (!"City Tour".equals(Request.str(line, "ServiceType")) || (combo ? line.get("ComboId").getAsInt() : line.get("UserCartId").getAsInt()) != id) {
                continue;
            }
            LocalDateTime start = LocalDateTime.of(Tours.travelDate(line.get("CheckInDate").getAsString()), LocalTime.parse(line.get("StartTime").getAsString()));
            double amount = line.get("ServiceTotal").getAsDouble();
            if (line.get("BarcodeType").getAsString().equals("0")) {
                LocalDateTime deadline = start.minusHours(data().get("freeCancellationHours").getAsInt());
                rows.add(policyRow(line, combo, now, deadline, 0, 0));
                rows.add(policyRow(line, combo, deadline, start, 100, amount));
            } else {
                rows.add(policyRow(line, combo, now, start, 100, amount));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("AllServiceType", rows);
        return reply;
    }

    private static JsonObject policyRow(JsonObject line, boolean combo, LocalDateTime from, LocalDateTime to, int percentage, double amount) {
        JsonObject row = new JsonObject();
        row.add("UserCartId", line.get("UserCartId"));
        row.addProperty("IsCombo", combo ? 1 : 0);
        row.add("TourId", line.get("ServiceId"));
        row.add("TourName", line.get("ServiceName"));
        row.addProperty("FromDate", from.format(SERVER_DATE));
        row.addProperty("ToDate", to.format(SERVER_DATE));
        row.addProperty("CancellationPercentage", percentage);
        row.addProperty("CancellationAmount", amount);
        return row;
    }

    /** Removes a line (UserCartId) or every line of a combo (ComboId other than "0") and their offers. */
    private static JsonObject delete(Request request) {
        JsonObject payload = request.payload();
        String comboId = Request.str(payload, "ComboId");
        boolean combo = comboId != null && !comboId.equals("0");
        int id = combo ? Request.integer(payload, "ComboId", 0) : Request.integer(payload, "UserCartId", 0);
        boolean removed = false;
        for (Iterator<JsonElement> lines = cart(request).iterator(); lines.hasNext(); ) {
            JsonObject line = lines.next().getAsJsonObject();
            if ((combo ? line.get("ComboId").getAsInt() : line.get("UserCartId").getAsInt()) == id) {
                appliedOffers().remove(line.get("UserCartId").getAsInt());
                lines.remove();
                removed = true;
            }
        }
        return removed ? Backend.status(0, "Item removed from your cart") : Backend.status(1, "This item is no longer in your cart");
    }

    /**
     * Each item's amount now (AED, no markup, offers not applied): a tour or a combo's tour as
     * the option's rates give it, a visa from the visa rates. The app reads only these keys (a
     * tour's availability it takes from its cart list).
     */
    private static JsonObject latestRates(Request request) {
        JsonElement items = Request.get(request.payload(), "ItemList");
        JsonArray rates = new JsonArray();
        for (JsonElement element : items == null ? new JsonArray() : items.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject rate = new JsonObject();
            rate.addProperty("UserCartId", Request.str(item, "UserCartId"));
            rate.addProperty("ComboId", Request.str(item, "ComboID"));
            double price = 0;
            if ("Visa".equalsIgnoreCase(Request.str(item, "ServiceType"))) {
                rate.addProperty("ServiceType", "Visa");
                for (JsonElement visa : data().getAsJsonArray("visaRates")) {
                    if (visa.getAsJsonObject().get("VisaOptionId").getAsString().equals(Request.str(item, "OptionID"))) {
                        price = visa.getAsJsonObject().get("Price").getAsDouble() * Request.integer(item, "NoOfAdult", 0);
                    }
                }
            } else {
                rate.addProperty("ServiceType", "City Tour");
                JsonObject tour = Tours.tour(Request.str(item, "ServiceID"));
                JsonObject option = tour == null ? null : Tours.option(tour, Request.integer(item, "OptionID", 0));
                JsonObject combo = Tours.combo(Request.str(item, "ComboID"));
                Double total = option == null ? null : Tours.price(tour, option, Tours.transferId(String.valueOf(Request.str(item, "TransferType"))),
                        Request.integer(item, "NoOfAdult", 0), Request.integer(item, "NoOfChild", 0), combo == null ? -1 : combo.get("Discount").getAsDouble());
                if (total != null) {
                    price = total;
                }
            }
            rate.addProperty("ServiceTotal", String.valueOf(Tours.round2(price)));
            rates.add(rate);
        }
        JsonObject reply = new JsonObject();
        reply.add("TourComboCart", rates);
        reply.add("HotelCart", new JsonArray());
        return reply;
    }

    /** Whether an offer can be used today. */
    private static boolean valid(JsonObject offer) {
        LocalDate today = today();
        return !today.isBefore(LocalDate.parse(offer.get("ValidFrom").getAsString())) && !today.isAfter(LocalDate.parse(offer.get("ValidTo").getAsString()));
    }

    private static java.time.ZoneId zone() {
        return TimeZone.getTimeZone("GMT" + Tours.timeZone()).toZoneId();
    }

    private static LocalDate today() {
        return LocalDate.now(zone());
    }
}
