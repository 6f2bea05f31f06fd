package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Tour operations: cities, categories, tours and combos, tour detail, favourites, the cart lines that a tour adds. */
final class TourOps {

    private TourOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("getallcitytourlistfromcache", request -> cities());
        operations.put("gettourcategories", TourOps::categories);
        operations.put("gettourdetails", TourOps::tourDetails);
        operations.put("getcombodetail", TourOps::comboDetail);
        operations.put("gettourrateoptions", TourOps::rateOptions);
        operations.put("gettourtimeslots", TourOps::timeSlots);
        operations.put("getaddfavorite", TourOps::addFavourite);
        operations.put("removefavoritefromlist", TourOps::removeFavourite);
        operations.put("saveshoppingcartv1", TourOps::saveCart);
        operations.put("updateusershoppingcartitemv1", TourOps::updateCart);
        operations.put("getshoppingcartlist", TourOps::cartList);
    }

    /** The cities that have tours, each with its tour count and lowest "From" price. */
    private static JsonObject cities() {
        JsonArray cities = new JsonArray();
        for (JsonElement element : Tours.catalogue().getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject().deepCopy();
            List<JsonObject> tours = Tours.toursOfCity(city.get("CityId").getAsString());
            if (tours.isEmpty()) {
                continue;
            }
            double minPrice = Double.MAX_VALUE;
            for (JsonObject tour : tours) {
                minPrice = Math.min(minPrice, Tours.fromPrice(tour)[0]);
            }
            city.addProperty("MinPrice", minPrice);
            city.addProperty("Count", String.valueOf(tours.size()));
            cities.add(city);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CdnPath", Tours.cdnPath());
        reply.add("lstCityTour", cities);
        return reply;
    }

    /** The categories of a city (payload CityId) with their tour and combo cards. */
    private static JsonObject categories(Request request) {
        String cityId = Request.str(request.payload(), "CityId");
        JsonArray favourites = favourites(agentOf(request, null));
        JsonArray categories = new JsonArray();
        for (JsonElement element : Tours.catalogue().getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray tours = new JsonArray();
            for (JsonObject tour : Tours.toursOfCity(cityId)) {
                if (tour.get("TourTypeId").equals(category.get("TourTypeId"))) {
                    tours.add(tourCard(tour, category, favourites));
                }
            }
            JsonArray combos = new JsonArray();
            for (JsonElement combo : Tours.catalogue().getAsJsonArray("combos")) {
                JsonObject record = combo.getAsJsonObject();
                if (record.get("CityId").getAsString().equals(cityId) && record.get("TourTypeId").equals(category.get("TourTypeId"))) {
                    combos.add(comboCard(record, favourites));
                }
            }
            if (tours.size() + combos.size() > 0) {
                category.add("ListOfTours", tours);
                category.add("ListOfCombos", combos);
                categories.add(category);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("LstSubCategory", categories);
        return reply;
    }

    private static JsonObject tourCard(JsonObject tour, JsonObject category, JsonArray favourites) {
        double[] from = Tours.fromPrice(tour);
        JsonObject card = new JsonObject();
        card.addProperty("CityTourID", tour.get("CityTourID").getAsInt());
        card.addProperty("TourName", tour.get("TourName").getAsString());
        card.addProperty("CityTourTypeName", category.get("TourTypeName").getAsString());
        card.addProperty("MainImage", Tours.cdnPath() + tour.get("MainImage").getAsString());
        card.addProperty("FinalAdultAmount", from[0]);
        card.addProperty("Discount", (double) Math.round(100 * (from[1] - from[0]) / from[1]));
        card.addProperty("Rpoint", tour.get("Rpoint").getAsDouble());
        card.addProperty("Rating", tour.get("Rating").getAsString());
        card.addProperty("ReviewCount", String.valueOf(tour.getAsJsonArray("Reviews").size()));
        card.addProperty("Favorite", isFavourite(favourites, tour.get("CityTourID").getAsString(), "tour") ? "1" : "0");
        card.addProperty("SupplierName", tour.get("SupplierName").getAsString());
        return card;
    }

    /** A combo as a card (the app's TourList): its id stands in CityTourID. */
    private static JsonObject comboCard(JsonObject combo, JsonArray favourites) {
        JsonObject card = new JsonObject();
        card.addProperty("CityTourID", combo.get("ComboId").getAsInt());
        card.addProperty("TourName", combo.get("ComboName").getAsString());
        card.addProperty("TourDescription", combo.get("ComboDescription").getAsString());
        card.addProperty("MainImage", Tours.cdnPath() + combo.get("MainImage").getAsString());
        card.addProperty("FinalAdultAmount", Tours.comboFromPrice(combo));
        card.addProperty("Discount", combo.get("Discount").getAsDouble());
        card.addProperty("DiscountType", combo.get("DiscountType").getAsString());
        card.addProperty("Favorite", isFavourite(favourites, combo.get("ComboId").getAsString(), "combotour") ? "1" : "0");
        card.addProperty("SupplierName", "combo");
        return card;
    }

    /**
     * A tour without prices (NoPrice "1": main detail, photos, reviews) or its rate rows
     * cheapest first (NoPrice "0"). An unknown tour has an empty TourMainDetail.
     */
    private static JsonObject tourDetails(Request request) {
        JsonObject payload = request.payload();
        JsonObject tour = Tours.tour(Request.str(payload, "TourID"));
        JsonObject reply = new JsonObject();
        JsonArray main = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray reviews = new JsonArray();
        JsonArray detail = new JsonArray();
        if (tour != null && "0".equals(Request.str(payload, "NoPrice"))) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement option : tour.getAsJsonArray("Options")) {
                for (int transferId = Tours.SHARING; transferId <= Tours.WITHOUT_TRANSFER; transferId++) {
                    for (JsonElement row : Tours.rates(tour, option.getAsJsonObject(), transferId)) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            }
            rows.sort(Comparator.comparingDouble(row -> Tours.number(row, "AdultSellingPrice") + Tours.number(row, "AdultServicePrice")
                    - Tours.number(row, "OptionDiscount") - Tours.number(row, "TransferDiscount")));
            rows.forEach(detail::add);
            reply.add("Detail", detail);
            return reply;
        }
        if (tour != null) {
            JsonObject city = Tours.city(tour.get("CityId").getAsString());
            JsonObject mainDetail = new JsonObject();
            for (String key : new String[]{"TourName", "MainImage", "Rating", "CancellationName", "TourInclusion", "TourDescription",
                    "Duration", "DeparturePoint", "TourOptionDepartureTime", "ReportingTime", "TourLanguage", "Meals"}) {
                mainDetail.add(key, tour.get(key));
            }
            mainDetail.addProperty("CityTourID", tour.get("CityTourID").getAsString());
            mainDetail.addProperty("CityID", tour.get("CityId").getAsString());
            mainDetail.addProperty("CountryID", city.get("CountryId").getAsString());
            mainDetail.addProperty("ReviewCount", String.valueOf(tour.getAsJsonArray("Reviews").size()));
            mainDetail.addProperty("BarcodeType", tour.get("BarcodeType").getAsInt());
            main.add(mainDetail);
            for (JsonElement path : tour.getAsJsonArray("Images")) {
                JsonObject image = new JsonObject();
                image.add("ImagePath", path);
                images.add(image);
            }
            reviews = tour.getAsJsonArray("Reviews").deepCopy();
        }
        reply.add("TourMainDetail", main);
        reply.add("CityTourImageList", images);
        reply.add("CityTourReview", reviews);
        return reply;
    }

    /** A combo (payload ComboId) as the app's ComboList, with its tours' names; {} when unknown. */
    private static JsonObject comboDetail(Request request) {
        JsonObject combo = Tours.combo(Request.str(request.payload(), "ComboId"));
        JsonObject reply = new JsonObject();
        if (combo == null) {
            return reply;
        }
        for (String key : new String[]{"ComboId", "ComboName", "ComboDescription", "Discount"}) {
            reply.add(key, combo.get(key));
        }
        reply.addProperty("FinalAdultAmount", Tours.comboFromPrice(combo));
        reply.addProperty("ImagePath", Tours.cdnPath() + combo.get("MainImage").getAsString());
        JsonArray tours = new JsonArray();
        for (JsonElement id : combo.getAsJsonArray("Tours")) {
            JsonObject tour = new JsonObject();
            tour.add("TourName", Tours.tour(id.getAsString()).get("TourName"));
            tours.add(tour);
        }
        reply.add("ListOfTours", tours);
        return reply;
    }

    /**
     * The tours to book with their options and rates (the app's SetterTourDetail): the tour of
     * payload TourID, or the tours of payload ComboId.
     */
    private static JsonObject rateOptions(Request request) {
        JsonObject payload = request.payload();
        List<JsonObject> tours = new ArrayList<>();
        JsonObject combo = Tours.combo(Request.str(payload, "ComboId"));
        if (combo != null) {
            for (JsonElement id : combo.getAsJsonArray("Tours")) {
                tours.add(Tours.tour(id.getAsString()));
            }
        } else if (Tours.tour(Request.str(payload, "TourID")) != null) {
            tours.add(Tours.tour(Request.str(payload, "TourID")));
        }
        JsonArray reply = new JsonArray();
        for (JsonObject tour : tours) {
            JsonObject booked = new JsonObject();
            booked.addProperty("CityTourID", tour.get("CityTourID").getAsString());
            booked.addProperty("TourName", tour.get("TourName").getAsString());
            booked.addProperty("CityID", tour.get("CityId").getAsString());
            booked.addProperty("CountryID", Tours.city(tour.get("CityId").getAsString()).get("CountryId").getAsString());
            JsonObject time = new JsonObject();
            time.add("Duration", tour.get("Duration"));
            time.add("ReportingTime", tour.get("ReportingTime"));
            JsonArray times = new JsonArray();
            times.add(time);
            booked.add("CityTourTime", times);
            JsonArray options = new JsonArray();
            for (JsonElement option : tour.getAsJsonArray("Options")) {
                options.add(Tours.rateOption(tour, option.getAsJsonObject()));
            }
            booked.add("TourRateOptions", options);
            reply.add(booked);
        }
        JsonObject result = new JsonObject();
        result.add("Tours", reply);
        return result;
    }

    /** The time slots of an option (payload TourId, TourOptionId). */
    private static JsonObject timeSlots(Request request) {
        JsonObject payload = request.payload();
        JsonObject tour = Tours.tour(Request.str(payload, "TourId"));
        JsonObject option = tour == null ? null : Tours.option(tour, Request.integer(payload, "TourOptionId", 0));
        JsonObject reply = new JsonObject();
        reply.add("TimeSlots", option == null || !option.has("TimeSlots") ? new JsonArray() : option.getAsJsonArray("TimeSlots"));
        return reply;
    }

    /** The favourites of an agent: the list that the favourites screen shows (AccountOps). */
    static JsonArray favourites(String agentId) {
        return AccountOps.favourites(String.valueOf(agentId));
    }

    private static boolean isFavourite(JsonArray favourites, String serviceId, String serviceType) {
        return indexOf(favourites, serviceId, serviceType) >= 0;
    }

    private static int indexOf(JsonArray favourites, String serviceId, String serviceType) {
        for (int i = 0; i < favourites.size(); i++) {
            JsonObject record = favourites.get(i).getAsJsonObject();
            if (record.get("FavoriteId").getAsString().equals(serviceId) && record.get("ServiceType").getAsString().equalsIgnoreCase(serviceType)) {
                return i;
            }
        }
        return -1;
    }

    /** The agent a request acts for: the payload's AgentId, else the session's. */
    private static String agentOf(Request request, String payloadAgentId) {
        if (payloadAgentId != null && !payloadAgentId.isEmpty()) {
            return payloadAgentId;
        }
        return Agents.agentId(request);
    }

    /** Status "0" added; "1" for an unknown tour or combo, a duplicate or no session. */
    private static JsonObject addFavourite(Request request) {
        JsonObject payload = request.payload();
        String serviceId = Request.str(payload, "ServiceId");
        String serviceType = Request.str(payload, "ServiceType");
        String agentId = agentOf(request, null);
        boolean known = "tour".equalsIgnoreCase(serviceType) ? Tours.tour(serviceId) != null
                : "combotour".equalsIgnoreCase(serviceType) && Tours.combo(serviceId) != null;
        JsonObject reply = new JsonObject();
        if (agentId == null || !known || isFavourite(favourites(agentId), serviceId, serviceType)) {
            reply.addProperty("status", "1");
            return reply;
        }
        JsonObject service = "tour".equalsIgnoreCase(serviceType) ? Tours.tour(serviceId) : Tours.combo(serviceId);
        JsonObject record = new JsonObject();
        record.addProperty("Id", AccountOps.newFavouriteId());
        record.addProperty("ServiceType", serviceType.toLowerCase());
        record.addProperty("FavoriteId", Integer.parseInt(serviceId));
        record.add("TourName", service.has("TourName") ? service.get("TourName") : service.get("ComboName"));
        record.add("ImagePath", service.get("MainImage"));
        record.addProperty("SupplierName", Request.str(payload, "SupplierName"));
        record.addProperty("CountryId", Request.str(payload, "CountryId"));
        record.addProperty("CityId", Request.str(payload, "CityId"));
        favourites(agentId).add(record);
        reply.addProperty("status", "0");
        return reply;
    }

    /** Status "0" removed, "1" when the agent has no such favourite. */
    private static JsonObject removeFavourite(Request request) {
        JsonObject payload = request.payload();
        JsonArray favourites = favourites(agentOf(request, Request.str(payload, "AgentId")));
        int index = indexOf(favourites, Request.str(payload, "ServiceId"), Request.str(payload, "ServiceType"));
        if (index >= 0) {
            favourites.remove(index);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", index >= 0 ? "0" : "1");
        return reply;
    }

    /**
     * Checks every item of LstShoppingCart (tour, option, transfer, date and
     * availability, the option's child and infant rules, the time slot, the price) and adds one
     * cart line per item, or none with Status 1 and the reason.
     */
    private static JsonObject saveCart(Request request) {
        JsonArray items = items(request);
        if (items.size() == 0) {
            return Backend.status(1, "Please select a tour option");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object line = line(items.get(i).getAsJsonObject(), 0, i == 0);
            if (line instanceof String) {
                return Backend.status(1, (String) line);
            }
            lines.add((JsonObject) line);
        }
        JsonArray cart = Carts.lines(Tours.cartOwner(request, items.get(0).getAsJsonObject()));
        for (JsonObject line : lines) {
            line.addProperty("UserCartId", Carts.newUserCartId());
            cart.add(line);
        }
        return Backend.status(0, "Tour added to your cart");
    }

    /**
     * Items that carry UpdateFinal replace their line (checked as on saving);
     * other items set the ServiceTotal of their line (UserCartId).
     */
    private static JsonObject updateCart(Request request) {
        JsonArray items = items(request);
        JsonArray cart = Carts.lines(Tours.cartOwner(request, items.size() == 0 ? null : items.get(0).getAsJsonObject()));
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            int userCartId = Request.integer(item, "UserCartId", 0);
            int index = -1;
            for (int j = 0; j < cart.size(); j++) {
                if (cart.get(j).getAsJsonObject().get("UserCartId").getAsInt() == userCartId) {
                    index = j;
                }
            }
            if (index < 0) {
                return Backend.status(1, "This item is no longer in your cart");
            }
            if (Request.str(item, "UpdateFinal") != null) {
                Object line = line(item, userCartId, cart.get(index).getAsJsonObject().get("LogicalFlag").getAsInt() == 1);
                if (line instanceof String) {
                    return Backend.status(1, (String) line);
                }
                cart.set(index, (JsonObject) line);
            } else if (Request.str(item, "ServiceTotal") != null) {
                cart.get(index).getAsJsonObject().addProperty("ServiceTotal", Request.number(item, "ServiceTotal", 0));
            }
        }
        return Backend.status(0, "Cart updated successfully");
    }

    /** The cart line of a LstShoppingCart item, or the reason it is refused. */
    private static Object line(JsonObject item, int userCartId, boolean firstOfCombo) {
        JsonObject tour = Tours.tour(Request.str(item, "ServiceId"));
        JsonObject option = tour == null ? null : Tours.option(tour, Request.integer(item, "TourOptionId", 0));
        int transferId = Request.integer(item, "TransferType", 0);
        if (option == null || Tours.rates(tour, option, transferId).size() == 0) {
            return "This tour option is not available";
        }
        String comboId = Request.str(item, "ComboId");
        JsonObject combo = comboId == null || comboId.equals("0") ? null : Tours.combo(comboId);
        if (comboId != null && !comboId.equals("0") && (combo == null || !combo.getAsJsonArray("Tours").contains(tour.get("CityTourID")))) {
            return "This combo is not available";
        }
        String travelDate = Request.str(item, "TravelDate");
        LocalDate date = travelDate == null ? null : Tours.travelDate(travelDate);
        LocalDate today = LocalDate.now(TimeZone.getTimeZone("GMT" + Tours.timeZone()).toZoneId());
        if (date == null || date.isBefore(today) || !Tours.available(tour, option, transferId, date)) {
            return "This tour is not available. Please select another date";
        }
        int adults = Request.integer(item, "NoOfAdults", 0);
        int children = Request.integer(item, "NoOfChilds", 0);
        String infants = Request.str(item, "Infant") == null ? "0" : Request.str(item, "Infant");
        if (adults < 1) {
            return "Please select at least one adult";
        }
        if (children > 0 && "true".equalsIgnoreCase(Request.str(option, "DisableChild"))) {
            return "Child is not Allowed for this Tour Option";
        }
        if (Integer.parseInt(infants) > 0 && "true".equalsIgnoreCase(Request.str(option, "DisableInfant"))) {
            return "Infant is not Allowed for this Tour Option";
        }
        String eventId = "0";
        String slotTime = null;
        if (option.has("TimeSlots")) {
            for (JsonElement slot : option.getAsJsonArray("TimeSlots")) {
                if (slot.getAsJsonObject().get("EventID").getAsString().equals(Request.str(item, "XMLHotelId"))) {
                    eventId = slot.getAsJsonObject().get("EventID").getAsString();
                    slotTime = slot.getAsJsonObject().get("TimeSlot").getAsString();
                }
            }
            if (slotTime == null) {
                return "please select tour time";
            }
        }
        double percentage = Request.number(item, "Percentage", 0);
        Double price = Tours.price(tour, option, transferId, adults, children, combo == null ? -1 : combo.get("Discount").getAsDouble());
        double serviceTotal = Request.number(item, "ServiceTotal", -1);
        if (Math.abs(serviceTotal - Tours.withMarkup(price, percentage)) > 0.05) {
            return "The price of this tour has changed. Please select the option again";
        }
        return Tours.cartLine(userCartId, tour, option, transferId, date, adults, children, infants, combo, firstOfCombo,
                serviceTotal, eventId, slotTime);
    }

    /** The lines of the cart owner, each tour line with its TourStatus as of now and the offers it can take. */
    private static JsonObject cartList(Request request) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : CartOps.cart(request)) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            if ("City Tour".equals(Request.str(line, "ServiceType"))) {
                line.addProperty("TourStatus", Tours.status(line));
                line.add("CouponList", CartOps.coupons(line));
            }
            lines.add(line);
        }
        JsonObject reply = new JsonObject();
        reply.add("AllServiceType", lines);
        reply.add("RoomType", new JsonArray());
        reply.add("CartIndexItem", new JsonArray());
        reply.add("CartIndexControl", new JsonArray());
        return reply;
    }

    private static JsonArray items(Request request) {
        JsonElement items = Request.get(request.payload(), "LstShoppingCart");
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }
}
