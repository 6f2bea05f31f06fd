package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Visa operations: visa countries and types, nationalities, living-in places and document uploads
 * (data/visa.json: the countries with their visa types and the nationalities they are sold to,
 * every nationality, the living-in places, and the visa passengers of visa bookings).
 */
public final class VisaOps {

    private VisaOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("getvisacountrylist", VisaOps::countries);
        operations.put("getlistofvisa", VisaOps::visaTypes);
        operations.put("getvisadocumentlist", VisaOps::documentList);
        operations.put("uploadvisadocument", VisaOps::upload);
    }

    /** The uploaded documents, in upload order: RefNo, BookingId, PassportNo, FileName, FileSize, Bytes (base64), isPassport. */
    public static List<JsonObject> documents() {
        return Store.state("visaDocuments", ArrayList::new);
    }

    private static JsonObject data() {
        return Store.data("visa").getAsJsonObject();
    }

    /** {LstVisaCountry[{CountryId, CountryName, ...}], NationalityList[{Nationality}], LstLiving[{LivingName}]}. */
    private static Object countries(Request request) {
        JsonObject reply = new JsonObject();
        reply.add("LstVisaCountry", data().getAsJsonArray("countries"));
        reply.add("NationalityList", nationalities(data().getAsJsonArray("nationalities")));
        reply.add("LstLiving", data().getAsJsonArray("living"));
        return reply;
    }

    /** The payload's CountryId: {Listofvisa[{CountryName, Description}], LstNationlity[{Nationality}]}; both empty for an unknown country. */
    private static Object visaTypes(Request request) {
        String countryId = Request.str(request.payload(), "CountryId");
        JsonObject reply = new JsonObject();
        reply.add("Listofvisa", new JsonArray());
        reply.add("LstNationlity", new JsonArray());
        for (JsonElement element : data().getAsJsonArray("countries")) {
            JsonObject country = element.getAsJsonObject();
            if (country.get("CountryId").getAsString().equals(countryId)) {
                reply.add("Listofvisa", country.getAsJsonArray("Visas"));
                reply.add("LstNationlity", nationalities(country.getAsJsonArray("Nationalities")));
            }
        }
        return reply;
    }

    private static JsonArray nationalities(JsonArray names) {
        JsonArray list = new JsonArray();
        for (JsonElement name : names) {
            JsonObject nationality = new JsonObject();
            nationality.add("Nationality", name);
            list.add(nationality);
        }
        return list;
    }

    /**
     * The visa passengers of the booking that the payload's RefNo names (none for an unknown one),
     * each with SetterVisaDocumentChildren: the files uploaded for it, {FileName, FileSize}.
     */
    private static Object documentList(Request request) {
        String refNo = Request.str(request.payload(), "RefNo");
        JsonArray reply = new JsonArray();
        for (JsonElement element : passengers(refNo)) {
            JsonObject passenger = element.getAsJsonObject().deepCopy();
            JsonArray files = new JsonArray();
            for (JsonObject document : documents()) {
                if (document.get("RefNo").getAsString().equals(refNo)
                        && samePassenger(passenger, document.get("BookingId").getAsString(), document.get("PassportNo").getAsString())) {
                    JsonObject file = new JsonObject();
                    file.add("FileName", document.get("FileName"));
                    file.add("FileSize", document.get("FileSize"));
                    files.add(file);
                }
            }
            passenger.add("SetterVisaDocumentChildren", files);
            reply.add(passenger);
        }
        return reply;
    }

    /** The visa passengers of a booking reference (data/visa.json "bookings"), none for an unknown one. */
    private static JsonArray passengers(String refNo) {
        JsonArray passengers = refNo == null ? null : data().getAsJsonObject("bookings").getAsJsonArray(refNo);
        return passengers == null ? new JsonArray() : passengers;
    }

    private static boolean samePassenger(JsonObject passenger, String bookingId, String passportNo) {
        return passenger.get("BookingId").getAsString().equals(bookingId) && passenger.get("PassportNo").getAsString().equals(passportNo);
    }

    /**
     * One file (the PayloadVisaDocuments body) for a passenger of a visa booking, found by RefNo,
     * BookingId and PassportNo: stores its name, size and bytes and answers Status 1 with what was
     * stored; an unknown passenger or bytes that are not base64 give Status 0.
     */
    private static Object upload(Request request) {
        JsonObject payload = request.payload();
        String refNo = Request.str(payload, "RefNo");
        String bookingId = Request.str(payload, "BookingId");
        String passportNo = Request.str(payload, "PassportNo");
        JsonObject reply = new JsonObject();
        JsonObject passenger = null;
        for (JsonElement element : passengers(refNo)) {
            if (samePassenger(element.getAsJsonObject(), bookingId, passportNo)) {
                passenger = element.getAsJsonObject();
            }
        }
        if (passenger == null) {
            reply.addProperty("Status", 0);
            reply.addProperty("Description", "No visa passenger with this booking and passport number");
            return reply;
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(String.valueOf(Request.str(payload, "ByteString")));
        } catch (IllegalArgumentException e) {
            reply.addProperty("Status", 0);
            reply.addProperty("Description", "The file content is not readable");
            return reply;
        }
        boolean isPassport = "true".equals(Request.str(payload, "isPassport"));
        JsonObject document = new JsonObject();
        document.addProperty("RefNo", refNo);
        document.addProperty("BookingId", bookingId);
        document.addProperty("PassportNo", passportNo);
        document.addProperty("FileName", String.valueOf(Request.str(payload, "FileName")));
        document.addProperty("FileSize", String.format(Locale.US, "%.1f KB", bytes.length / 1024.0));
        document.addProperty("Bytes", Base64.getEncoder().encodeToString(bytes));
        document.addProperty("isPassport", isPassport);
        documents().add(document);
        reply.addProperty("Status", 1);
        reply.addProperty("Description", (isPassport ? "Passport " : "Photo ") + document.get("FileName").getAsString()
                + " (" + bytes.length + " bytes) stored for booking " + bookingId
                + ", passenger " + passenger.get("PassengerName").getAsString());
        return reply;
    }
}
