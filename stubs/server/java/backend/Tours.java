package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The tour catalogue of data/tours.json and its rules, for every operation that prices, checks or
 * books a tour: look-ups, the option rows as the app reads them, the price of an option (the same
 * arithmetic as the app's AdapterTourOptions), its availability and the cart line of a booked
 * option (the GetShoppingCartList "AllServiceType" row).
 */
public final class Tours {

    public static final int SHARING = 1;
    public static final int PRIVATE = 2;
    public static final int WITHOUT_TRANSFER = 3;

    private static final String[] RATE_NUMBERS = {"AdultSellingPrice", "AdultServicePrice", "ChildSellingPrice", "ChildServicePrice",
            "OptionDiscount", "OptionChildDiscount", "TransferDiscount", "TransferChildDiscount", "FromPax", "ToPax", "TransferMinPax",
            "MinimumPrice", "MinimumPriceDiscount", "TransferPax"};

    private Tours() {
    }

    static JsonObject catalogue() {
        return Store.data("tours").getAsJsonObject();
    }

    public static String cdnPath() {
        return catalogue().get("CdnPath").getAsString();
    }

    public static JsonObject tour(String cityTourId) {
        return byId(catalogue().getAsJsonArray("tours"), "CityTourID", cityTourId);
    }

    public static JsonObject combo(String comboId) {
        return byId(catalogue().getAsJsonArray("combos"), "ComboId", comboId);
    }

    public static JsonObject city(String cityId) {
        return byId(catalogue().getAsJsonArray("cities"), "CityId", cityId);
    }

    public static JsonObject option(JsonObject tour, int tourTimeOptionId) {
        return byId(tour.getAsJsonArray("Options"), "TourTimeOptionId", String.valueOf(tourTimeOptionId));
    }

    /** The tours of a city, in catalogue order. */
    public static List<JsonObject> toursOfCity(String cityId) {
        List<JsonObject> tours = new ArrayList<>();
        for (JsonElement tour : catalogue().getAsJsonArray("tours")) {
            if (tour.getAsJsonObject().get("CityId").getAsString().equals(cityId)) {
                tours.add(tour.getAsJsonObject());
            }
        }
        return tours;
    }

    public static String transferName(int transferId) {
        JsonElement name = catalogue().getAsJsonObject("transfers").get(String.valueOf(transferId));
        return name == null ? "" : name.getAsString();
    }

    /** The transfer id of a transfer name (the cart sends names back), or 0. */
    public static int transferId(String transferName) {
        for (int id = SHARING; id <= WITHOUT_TRANSFER; id++) {
            if (transferName(id).equalsIgnoreCase(transferName)) {
                return id;
            }
        }
        return 0;
    }

    /**
     * The rate rows of an option for one transfer type, complete as the app reads them (SetterRate):
     * every number is text, absent ones "0". Private rows are the pax bands in catalogue order.
     */
    public static JsonArray rates(JsonObject tour, JsonObject option, int transferId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : option.getAsJsonArray("Rates")) {
            JsonObject rate = element.getAsJsonObject();
            if (rate.get("TransferId").getAsInt() != transferId) {
                continue;
            }
            JsonObject row = rate.deepCopy();
            for (String key : RATE_NUMBERS) {
                if (!row.has(key)) {
                    row.addProperty(key, "0");
                }
            }
            row.addProperty("TransferName", transferName(transferId));
            defaultText(row, "IsDiscount", "0");
            defaultText(row, "AllowTodaysBooking", "0");
            defaultText(row, "TourOptionDescription", option.get("TourOptionName").getAsString());
            row.addProperty("TourOptionDepartureTime", tour.get("TourOptionDepartureTime").getAsString());
            row.addProperty("SupplierName", tour.get("SupplierName").getAsString());
            row.addProperty("XMLSupplier", false);
            row.addProperty("SupplierTourOptionId", "0");
            row.addProperty("TourTimeOptionId", option.get("TourTimeOptionId").getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** An option as the app reads it (TourRateOption): its rules, time-slot kind and rate rows. */
    public static JsonObject rateOption(JsonObject tour, JsonObject option) {
        JsonObject rateOption = new JsonObject();
        rateOption.addProperty("CityTourID", tour.get("CityTourID").getAsString());
        rateOption.addProperty("TourTimeOptionId", option.get("TourTimeOptionId").getAsInt());
        rateOption.addProperty("TourOptionName", option.get("TourOptionName").getAsString());
        rateOption.addProperty("StartTime", option.get("StartTime").getAsString());
        rateOption.addProperty("CutOff", option.get("CutOff").getAsString());
        rateOption.addProperty("TourTimeZone", timeZone());
        rateOption.addProperty("DisableChild", text(option, "DisableChild", "false"));
        rateOption.addProperty("DisableInfant", text(option, "DisableInfant", "false"));
        JsonObject timeSlot = new JsonObject();
        timeSlot.addProperty("Multipletimeslot", option.has("TimeSlots"));
        timeSlot.addProperty("ResourceId", "0");
        timeSlot.addProperty("SupplierName", tour.get("SupplierName").getAsString());
        timeSlot.addProperty("SupplierTourOptionId", "0");
        timeSlot.addProperty("XMLSupplier", "false");
        rateOption.add("TimeSlot", timeSlot);
        rateOption.add("SharingRate", rates(tour, option, SHARING));
        rateOption.add("PrivateRate", rates(tour, option, PRIVATE));
        rateOption.add("WithoutTransfer", rates(tour, option, WITHOUT_TRANSFER));
        return rateOption;
    }

    /** The GMT offset of the catalogue's tours, as the app appends it to "GMT". */
    public static String timeZone() {
        return "+4";
    }

    /**
     * The "From" price of a tour: the lowest selling plus service price less option and transfer
     * discount over its rows (the tour detail's figure), with the undiscounted price of that row.
     */
    public static double[] fromPrice(JsonObject tour) {
        double[] from = null;
        for (JsonElement option : tour.getAsJsonArray("Options")) {
            for (int transferId = SHARING; transferId <= WITHOUT_TRANSFER; transferId++) {
                for (JsonElement row : rates(tour, option.getAsJsonObject(), transferId)) {
                    JsonObject rate = row.getAsJsonObject();
                    double full = number(rate, "AdultSellingPrice") + number(rate, "AdultServicePrice");
                    double discounted = full - number(rate, "OptionDiscount") - number(rate, "TransferDiscount");
                    if (from == null || discounted < from[0]) {
                        from = new double[]{discounted, full};
                    }
                }
            }
        }
        return from == null ? new double[]{0, 0} : from;
    }

    /** A combo's "From" price: its tours' "From" prices less the combo discount. */
    public static double comboFromPrice(JsonObject combo) {
        double sum = 0;
        for (JsonElement id : combo.getAsJsonArray("Tours")) {
            sum += fromPrice(tour(id.getAsString()))[0];
        }
        return round2(sum * (1 - combo.get("Discount").getAsDouble() / 100));
    }

    /**
     * The AED price of an option before markup, as AdapterTourOptions works it out (null without
     * rates). comboDiscount is the combo's percentage when the tour is
     * booked as part of a combo (0 with a combo without discount), or -1 for a single tour.
     */
    public static Double price(JsonObject tour, JsonObject option, int transferId, int adults, int children, double comboDiscount) {
        JsonArray rates = rates(tour, option, transferId);
        if (rates.size() == 0) {
            return null;
        }
        boolean combo = comboDiscount >= 0;
        if (transferId == PRIVATE) {
            return privatePrice(rates, adults, children, combo, comboDiscount);
        }
        JsonObject rate = rates.get(0).getAsJsonObject();
        double adultAmount;
        double childAmount;
        if (transferId == SHARING) {
            adultAmount = number(rate, "AdultSellingPrice") + number(rate, "AdultServicePrice");
            childAmount = number(rate, "ChildSellingPrice") + number(rate, "ChildServicePrice");
        } else {
            adultAmount = number(rate, "AdultServicePrice");
            childAmount = number(rate, "ChildServicePrice");
        }
        double totalAdult = adultAmount * adults;
        double totalChild = childAmount * children;
        if (combo) {
            if (comboDiscount > 0) {
                totalAdult -= comboDiscount * totalAdult / 100;
                totalChild -= comboDiscount * totalChild / 100;
            }
        } else if (transferId == SHARING && isDiscount(rate)) {
            totalAdult = (adultAmount - number(rate, "TransferDiscount") - number(rate, "OptionDiscount")) * adults;
            totalChild = (childAmount - number(rate, "TransferChildDiscount") - number(rate, "OptionChildDiscount")) * children;
        } else if (transferId == WITHOUT_TRANSFER && rate.get("IsDiscount").getAsString().equals("1") && number(rate, "OptionDiscount") > 0) {
            totalAdult = (adultAmount - number(rate, "OptionDiscount")) * adults;
            totalChild = (childAmount - number(rate, "OptionChildDiscount")) * children;
        }
        return totalAdult + totalChild;
    }

    /**
     * Private transfers: the selling price is per vehicle of the pax band that holds the party,
     * shared per person with a minimum; a party larger than every band travels in groups of the
     * largest band and pays the average.
     */
    private static double privatePrice(JsonArray bands, int adults, int children, boolean combo, double comboDiscount) {
        int pax = adults + children;
        int maxPax = 0;
        JsonObject band = null;
        for (JsonElement element : bands) {
            JsonObject rate = element.getAsJsonObject();
            if (maxPax < toPax(rate)) {
                maxPax = toPax(rate);
            }
            if ((int) number(rate, "FromPax") <= pax && toPax(rate) >= pax) {
                band = rate;
                break;
            }
        }
        double adultUnit;
        double childUnit;
        double adultDiscounted = 0;
        double childDiscounted = 0;
        JsonObject selected;
        if (band == null) {
            int groups = pax >= maxPax ? (int) Math.ceil((double) pax / maxPax) : 1;
            double adultSum = 0;
            double childSum = 0;
            double adultDiscountSum = 0;
            double childDiscountSum = 0;
            int left = pax;
            for (int group = 0; group < groups; group++) {
                double size = left >= maxPax ? maxPax : left;
                left -= left >= maxPax ? maxPax : 0;
                JsonObject rate = bands.get(0).getAsJsonObject();
                for (JsonElement element : bands) {
                    if (number(element.getAsJsonObject(), "FromPax") <= size && toPax(element.getAsJsonObject()) >= size) {
                        rate = element.getAsJsonObject();
                        break;
                    }
                }
                double selling = number(rate, "AdultSellingPrice");
                double minimum = number(rate, "MinimumPrice");
                double transferDiscount = number(rate, "TransferDiscount");
                double perPerson = Math.max(selling / size, minimum);
                double adult = ((perPerson * size - transferDiscount) / size + number(rate, "AdultServicePrice")) * size;
                double child = ((perPerson * size - transferDiscount) / size + number(rate, "ChildServicePrice")) * size;
                adultSum += adult;
                childSum += child;
                if (combo) {
                    if (comboDiscount > 0) {
                        adultDiscountSum += adult - comboDiscount * adult / 100;
                        childDiscountSum += child - comboDiscount * child / 100;
                    }
                } else if (isDiscount(rate)) {
                    boolean minimumApplied = selling / size < minimum;
                    double discounted = ((perPerson * size - transferDiscount) / size);
                    adultDiscountSum += (discounted + number(rate, "AdultServicePrice") - number(rate, "OptionDiscount")) * size;
                    String childOptionDiscount = bands.size() == 1 && minimumApplied ? "OptionChildDiscount" : "OptionDiscount";
                    childDiscountSum += (discounted + number(rate, "ChildServicePrice") - number(rate, childOptionDiscount)) * size;
                } else {
                    adultDiscountSum += adult;
                    childDiscountSum += child;
                }
            }
            selected = bands.get(0).getAsJsonObject();
            adultUnit = adultSum / pax;
            childUnit = childSum / pax;
            adultDiscounted = adultDiscountSum / pax * adults;
            childDiscounted = childDiscountSum / pax * children;
        } else {
            selected = band;
            double selling = number(band, "AdultSellingPrice");
            double minimum = number(band, "MinimumPrice");
            adultUnit = Math.max(selling / pax, minimum) + number(band, "AdultServicePrice");
            childUnit = Math.max(selling / pax, minimum) + number(band, "ChildServicePrice");
            if (combo) {
                if (comboDiscount > 0) {
                    adultDiscounted = (adultUnit - comboDiscount * adultUnit / 100) * adults;
                    childDiscounted = (childUnit - comboDiscount * childUnit / 100) * children;
                }
            } else if (isDiscount(band)) {
                double adult = (selling - number(band, "TransferDiscount")) / pax;
                double child = (selling - number(band, "TransferChildDiscount")) / pax;
                double minimumDiscount = number(band, "MinimumPriceDiscount") == 0 ? minimum : number(band, "MinimumPriceDiscount");
                if (adult < minimum) {
                    adult = minimum - minimumDiscount;
                    child = minimum - minimumDiscount;
                }
                adultDiscounted = (adult + number(band, "AdultServicePrice") - number(band, "OptionDiscount")) * adults;
                childDiscounted = (child + number(band, "ChildServicePrice") - number(band, "OptionChildDiscount")) * children;
            }
        }
        boolean discounted = combo ? comboDiscount > 0 : isDiscount(selected);
        return discounted ? adultDiscounted + childDiscounted : adultUnit * adults + childUnit * children;
    }

    /**
     * Whether the option can still be booked for the date: always when today's booking is allowed,
     * else only while the tour's local time is before its start less the cut-off hours.
     */
    public static boolean available(JsonObject tour, JsonObject option, int transferId, LocalDate travelDate) {
        JsonArray rates = rates(tour, option, transferId);
        if (rates.size() > 0 && rates.get(0).getAsJsonObject().get("AllowTodaysBooking").getAsString().equals("1")) {
            return true;
        }
        LocalDateTime start = LocalDateTime.of(travelDate, LocalTime.parse(option.get("StartTime").getAsString()));
        LocalDateTime now = LocalDateTime.now(TimeZone.getTimeZone("GMT" + timeZone()).toZoneId());
        return now.isBefore(start) && now.isBefore(start.minusHours(Integer.parseInt(option.get("CutOff").getAsString())));
    }

    /** A markup percentage added to an AED amount, to 2 decimals as the app's Markup does. */
    public static double withMarkup(double amount, double percentage) {
        return round2(amount + amount / 100 * percentage);
    }

    public static double round2(double amount) {
        return new java.math.BigDecimal(Double.toString(amount)).setScale(2, java.math.RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * The owner of the cart a request works on: the guest user id of the request's session, else
     * the GuestUserId that the payload (or the given item) names.
     */
    public static String cartOwner(Request request, JsonObject item) {
        JsonObject session = Agents.session(request);
        if (session != null && session.has("GuestUserId")) {
            return session.get("GuestUserId").getAsString();
        }
        String owner = item == null ? null : Request.str(item, "GuestUserId");
        return owner != null ? owner : Request.str(request.payload(), "GuestUserId");
    }

    /**
     * The travel date of a cart item or line: "yyyy/MM/dd/HH/mm" as the app sends it, or the
     * line's "yyyy-MM-dd'T'HH:mm:ss".
     */
    public static LocalDate travelDate(String text) {
        return LocalDate.parse(text.substring(0, 10).replace('/', '-'));
    }

    /** The TourStatus of a line now. */
    public static String status(JsonObject line) {
        JsonObject tour = tour(line.get("ServiceId").getAsString());
        JsonObject option = tour == null ? null : option(tour, line.get("TourOptionId").getAsInt());
        if (option == null) {
            return "Not Available";
        }
        int transferId = transferId(line.get("ProductType").getAsString());
        return available(tour, option, transferId, travelDate(line.get("CheckInDate").getAsString())) ? "Available" : "Not Available";
    }

    /**
     * A cart line (GetShoppingCartList "AllServiceType" row) for a booked option, with the option and
     * transfer names joined from the catalogue. serviceTotal is the AED amount charged (markup
     * included), which is also the agent's and sub-agent's buying price of the line.
     */
    public static JsonObject cartLine(int userCartId, JsonObject tour, JsonObject option, int transferId, LocalDate travelDate,
                                      int adults, int children, String infants, JsonObject combo, boolean firstOfCombo,
                                      double serviceTotal, String eventId, String slotTime) {
        JsonObject line = new JsonObject();
        line.addProperty("UserCartId", userCartId);
        line.addProperty("ServiceType", "City Tour");
        line.addProperty("LogicalFlag", combo == null || firstOfCombo ? 1 : 2);
        line.addProperty("ComboId", combo == null ? 0 : combo.get("ComboId").getAsInt());
        line.addProperty("ComboName", combo == null ? "" : combo.get("ComboName").getAsString());
        line.addProperty("PackageId", 0);
        line.addProperty("PackageName", "");
        line.addProperty("ServiceId", tour.get("CityTourID").getAsString());
        line.addProperty("ServiceName", tour.get("TourName").getAsString());
        line.addProperty("TourOption", option.get("TourOptionName").getAsString());
        line.addProperty("TourOptionId", option.get("TourTimeOptionId").getAsInt());
        line.addProperty("ProductType", transferName(transferId));
        line.addProperty("ServiceTotal", serviceTotal);
        line.addProperty("AgentBuyingPrice", serviceTotal);
        line.addProperty("SubAgentBuyingPrice", serviceTotal);
        line.addProperty("TourStatus", available(tour, option, transferId, travelDate) ? "Available" : "Not Available");
        line.addProperty("CheckInDate", travelDate + "T00:00:00");
        line.addProperty("StartTime", slotTime != null ? slotTime : option.get("StartTime").getAsString());
        line.addProperty("TourStartTime", tour.get("TourOptionDepartureTime").getAsString());
        line.addProperty("Multipletimeslot", option.has("TimeSlots"));
        line.addProperty("BarcodeType", tour.get("BarcodeType").getAsString());
        line.addProperty("XMLHotelId", eventId);
        line.addProperty("NoOfAdults", adults);
        line.addProperty("NoOfChild", children);
        line.addProperty("Infant", infants);
        line.addProperty("CityId", tour.get("CityId").getAsString());
        line.addProperty("CountryId", city(tour.get("CityId").getAsString()).get("CountryId").getAsString());
        line.addProperty("Discount", combo == null ? "0" : combo.get("Discount").getAsString());
        line.addProperty("BookingStatus", "0");
        return line;
    }

    static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null ? 0 : Double.parseDouble(value.getAsString());
    }

    private static int toPax(JsonObject rate) {
        int toPax = (int) number(rate, "ToPax");
        return toPax == 0 ? (int) number(rate, "TransferMinPax") : toPax;
    }

    private static boolean isDiscount(JsonObject rate) {
        return rate.get("IsDiscount").getAsString().equals("1") || number(rate, "TransferDiscount") > 0 || number(rate, "OptionDiscount") > 0;
    }

    private static String text(JsonObject object, String key, String fallback) {
        return object.has(key) ? object.get(key).getAsString() : fallback;
    }

    private static void defaultText(JsonObject object, String key, String fallback) {
        if (!object.has(key)) {
            object.addProperty(key, fallback);
        }
    }

    private static JsonObject byId(JsonArray array, String key, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().toLowerCase(Locale.ROOT).equals(id.trim().toLowerCase(Locale.ROOT))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
