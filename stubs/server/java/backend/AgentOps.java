package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Agent (B2B) operations: the API token, the white-label configuration, agent sign-in, forgot
 * password and registration, and reports.
 */
final class AgentOps {

    private AgentOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        pages.put("/api/authentication/gettoken", AgentOps::token);
        operations.put("getwhitelabelconfigsetting", AgentOps::whiteLabelConfig);
        operations.put("autosigninqragent", AgentOps::autoSignIn);
        operations.put("agentforgotpassword", AgentOps::forgotPassword);
        operations.put("agentregister", AgentOps::register);
        operations.put("getcustomerreport", AgentOps::customerReport);
    }

    /**
     * POST .../Authentication/GetToken: checks an API account (UserName, Password) and opens a
     * session for the site's own agent with a new guest user id, not yet signed in. The app flags
     * (update, disabled, analytics) come with it. Wrong credentials give no token and AgentId 0.
     */
    private static Backend.Reply token(String path, String query, Request request) {
        JsonObject body = request.body();
        JsonObject reply = Agents.data().getAsJsonObject("app").deepCopy();
        for (JsonElement account : Agents.data().getAsJsonArray("apiAccounts")) {
            JsonObject known = account.getAsJsonObject();
            if (known.get("UserName").getAsString().equals(Request.str(body, "UserName"))
                    && known.get("Password").getAsString().equals(Request.str(body, "Password"))) {
                JsonObject site = Agents.byAffiliateCode(null);
                JsonObject session = new JsonObject();
                session.addProperty("ApiUser", known.get("UserName").getAsString());
                session.add("AgentId", site.get("AgentId"));
                session.add("MapCategoryId", site.get("MapCategoryId"));
                session.addProperty("GuestUserId", Agents.newGuestUserId());
                reply.addProperty("Token", Store.openSession(session));
                reply.addProperty("AgentId", Integer.parseInt(site.get("AgentId").getAsString()));
                return Backend.Reply.of(reply);
            }
        }
        reply.addProperty("Token", "");
        reply.addProperty("AgentId", 0);
        return Backend.Reply.of(reply);
    }

    /** The white-label details of the token's site; an unknown token gives Status 1. */
    private static Object whiteLabelConfig(Request request) {
        JsonObject session = Agents.session(request);
        if (session == null) {
            return Backend.status(1, "Invalid token");
        }
        return CoreOps.whiteLabel(session);
    }

    /**
     * Signs in the agent of the affiliate code (AgentId) with a new session; an unknown code is
     * refused, and so is a typed UserName and Password that are not that agent's.
     */
    private static Object autoSignIn(Request request) {
        JsonObject agent = Agents.byAffiliateCode(Request.str(request.payload(), "AgentId"));
        if (agent == null) {
            return Backend.status(1, "This agent is not registered");
        }
        String userName = Request.str(request.payload(), "UserName");
        if (userName != null && !userName.isEmpty() && !(userName.equals(agent.get("UserName").getAsString())
                && agent.get("Password").getAsString().equals(Request.str(request.payload(), "Password")))) {
            return Backend.status(1, "Invalid user name or password");
        }
        return Agents.signIn(agent);
    }

    /** An agent id (AgentCode) and email (EmailId): a reset message when they are an agent's, else not registered. */
    private static JsonObject forgotPassword(Request request) {
        String code = Request.str(request.payload(), "AgentCode");
        String email = Request.str(request.payload(), "EmailId");
        for (JsonElement element : Agents.data().getAsJsonArray("agents")) {
            JsonObject agent = element.getAsJsonObject();
            if (agent.get("AgentCode").getAsString().equalsIgnoreCase(code) && agent.get("Email").getAsString().equalsIgnoreCase(email)) {
                return Backend.status(0, "A link to reset your password has been sent to " + agent.get("Email").getAsString());
            }
        }
        return Backend.status(1, "This agent id and email are not registered");
    }

    /** Keeps a new agent's registration (state "registrations"); one with an empty field is refused. */
    private static JsonObject register(Request request) {
        JsonObject registration = request.payload();
        for (String field : new String[]{"AgencyName", "ContactName", "EmailId", "PrimaryMobileNo"}) {
            String value = Request.str(registration, field);
            if (value == null || value.trim().isEmpty()) {
                return Backend.status(1, "Please fill in the agency name, contact name, email and mobile");
            }
        }
        Store.state("registrations", JsonArray::new).add(registration);
        return Backend.status(0, "Thank you, we will contact " + Request.str(registration, "EmailId") + " about the registration");
    }

    /**
     * The customer report of the agent that the app asks for (AgentDetail): one row per service
     * that agent booked, filtered by booking reference, service type ("All", "Activities",
     * "Hotel", "Holidays") and booking date (FromDate..ToDate, dd-MMM-yyyy). No session gives an
     * empty report.
     */
    private static Object customerReport(Request request) {
        JsonArray rows = new JsonArray();
        if (Agents.session(request) == null) {
            return rows;
        }
        JsonObject filter = request.payload();
        String agentId = Request.str(filter, "AgentDetail");
        String reference = Request.str(filter, "BookingRefNo");
        String serviceType = Request.str(filter, "ServiceType");
        Date from = reportDate(Request.str(filter, "FromDate"));
        Date to = reportDate(Request.str(filter, "ToDate"));
        for (Map.Entry<String, JsonArray> booking : Bookings.all().entrySet()) {
            if (reference != null && !reference.isEmpty() && !booking.getKey().equalsIgnoreCase(reference.trim())) {
                continue;
            }
            for (JsonElement element : booking.getValue()) {
                JsonObject voucher = element.getAsJsonObject();
                Date booked = bookingDate(Request.str(voucher, "BookingDate"));
                boolean inDates = from == null && to == null
                        || booked != null && (from == null || !booked.before(from)) && (to == null || !booked.after(to));
                if (!inDates || !String.valueOf(agentId).equals(Request.str(voucher, "AgentId"))) {
                    continue;
                }
                JsonArray services = voucher.getAsJsonArray("TourBookingList");
                for (int i = 0; services != null && i < services.size(); i++) {
                    JsonObject service = services.get(i).getAsJsonObject();
                    if (serviceType != null && !serviceType.equalsIgnoreCase("All")
                            && !serviceType.equalsIgnoreCase(serviceTypeOf(Request.str(service, "ServiceName")))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("ReferenceNo", booking.getKey());
                    row.add("PassengerName", voucher.get("PassengerName"));
                    row.add("ProductName", service.get("ProductName"));
                    row.add("TravelDate", service.get("TravelDate"));
                    row.add("BookingStatus", service.get("BookingStatus"));
                    row.add("TotalAmount", service.get("TotalAmount"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The report's service type of a booked service ("City Tour" is an activity). */
    private static String serviceTypeOf(String serviceName) {
        return "City Tour".equalsIgnoreCase(serviceName) ? "Activities" : serviceName;
    }

    /** A report filter date (dd-MMM-yyyy), or null when empty or unreadable. */
    private static Date reportDate(String text) {
        try {
            return text == null || text.isEmpty() ? null : new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day of a booking date (yyyy-MM-dd..., the server's date form), or null. */
    private static Date bookingDate(String text) {
        try {
            return text == null || text.length() < 10 ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }
}
