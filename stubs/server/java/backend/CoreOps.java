package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Core operations: the QR start, the home offers and their coupons, the offices, the feedback and
 * enquiry forms, the live-chat page.
 */
final class CoreOps {

    static final String HOST = "https://webapi.backend.example";

    private CoreOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("commonlogin", CoreOps::commonLogin);
        operations.put("getqrtriplivechat", CoreOps::liveChat);
        operations.put("getalloffersbysite", CoreOps::offers);
        operations.put("gettourid", CoreOps::tourOfCoupon);
        operations.put("getcontactus", request -> Store.data("offices"));
        pages.put("/livechat/", CoreOps::liveChatPage);
        pages.put("/api/common/savefeedback", (path, query, request) -> received("feedback", request));
        pages.put("/api/common/saveenquiry", (path, query, request) -> received("enquiries", request));
    }

    /**
     * The QR app's start: checks the app's QR credentials, finds the agent of the affiliate code
     * (DcrAgentId) and answers with the token, the white-label site details and the agent's login,
     * with a new guest user id (an empty cart). Wrong credentials give AgentId 0; an unknown code
     * gives AgentDetails with Status 1.
     */
    private static Object commonLogin(Request request) {
        JsonObject payload = request.payload();
        JsonObject qr = Agents.data().getAsJsonObject("qrAgent");
        JsonObject app = Agents.data().getAsJsonObject("app");
        JsonObject reply = new JsonObject();
        JsonObject tokenGenerate = app.deepCopy();
        boolean credentials = qr.get("UserName").getAsString().equals(Request.str(payload, "UserName"))
                && qr.get("Password").getAsString().equals(Request.str(payload, "Password"));
        JsonObject agent = Agents.byAffiliateCode(Request.str(payload, "DcrAgentId"));
        if (!credentials) {
            tokenGenerate.addProperty("Token", "");
            tokenGenerate.addProperty("AgentId", 0);
            reply.add("TokenGenerate", tokenGenerate);
            return reply;
        }
        if (agent == null) {
            tokenGenerate.addProperty("Token", Store.openSession(qr.deepCopy()));
            tokenGenerate.addProperty("AgentId", qr.get("AgentId").getAsInt());
            reply.add("TokenGenerate", tokenGenerate);
            reply.add("AgentDetails", Backend.status(1, "This affiliate code is not registered"));
            return reply;
        }
        JsonObject login = Agents.signIn(agent);
        tokenGenerate.addProperty("Token", login.get("Token").getAsString());
        tokenGenerate.addProperty("AgentId", Integer.parseInt(agent.get("AgentId").getAsString()));
        tokenGenerate.addProperty("WhiteLableUrl", HOST);
        reply.add("TokenGenerate", tokenGenerate);
        reply.add("WhitelabelDetails", whiteLabel(login));
        reply.add("AgentDetails", login);
        return reply;
    }

    /** The site's white-label details for a signed-in agent. */
    static JsonObject whiteLabel(JsonObject login) {
        JsonObject details = Store.data("whitelabel").getAsJsonObject().deepCopy();
        JsonObject home = details.getAsJsonArray("Home").get(0).getAsJsonObject();
        home.addProperty("AgentId", Integer.parseInt(login.get("AgentId").getAsString()));
        home.addProperty("GuestUserId", login.get("GuestUserId").getAsString());
        details.addProperty("RateCategoryId", login.get("MapCategoryId").getAsInt());
        return details;
    }

    /** The chat page of the site that the payload names (LiveChat), or no URL for an unknown site. */
    private static Object liveChat(Request request) {
        String site = Request.str(request.payload(), "LiveChat");
        JsonObject reply = new JsonObject();
        if (site != null && Store.data("livechat").getAsJsonObject().has(site)) {
            reply.addProperty("LiveChat", HOST + "/livechat/" + site);
        }
        return reply;
    }

    private static Backend.Reply liveChatPage(String path, String query, Request request) {
        String site = path.substring(path.lastIndexOf('/') + 1);
        JsonObject chat = Store.data("livechat").getAsJsonObject().getAsJsonObject(site);
        if (chat == null) {
            return Backend.Reply.notFound();
        }
        return Backend.Reply.html("<html><head><title>" + chat.get("title").getAsString() + "</title></head><body><p>"
                + chat.get("greeting").getAsString() + "</p><form><input name=\"message\"><button>Send</button></form></body></html>");
    }

    /** The offers of the page that the payload names (Page), with the CDN path of their images. */
    private static Object offers(Request request) {
        String page = Request.str(request.payload(), "Page");
        JsonArray offers = new JsonArray();
        for (JsonElement offer : Store.data("offers").getAsJsonObject().getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("Page").getAsString().equalsIgnoreCase(page)) {
                offers.add(offer);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CdnPath", HOST + "/cdn/");
        reply.add("HotelOfferPromoClasslst", offers);
        return reply;
    }

    /** The tour that an offer's coupon code (Couponcode) leads to; 0 for a code of no tour. */
    private static Object tourOfCoupon(Request request) {
        String code = Request.str(request.payload(), "Couponcode");
        int tourId = 0;
        for (JsonElement offer : Store.data("offers").getAsJsonObject().getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("BookingCode").getAsString().equals(code)) {
                tourId = offer.getAsJsonObject().get("TourId").getAsInt();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("TourId", tourId);
        return reply;
    }

    /** Keeps a posted form (feedback, enquiry) in the state under the given key. */
    private static Backend.Reply received(String key, Request request) {
        Store.state(key, JsonArray::new).add(request.body());
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 0);
        return Backend.Reply.of(reply);
    }
}
