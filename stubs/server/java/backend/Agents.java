package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The agents of data/agents.json and their sessions: sign-in opens a session whose token names the
 * agent and the guest user id that owns its cart.
 */
public final class Agents {

    private Agents() {
    }

    static JsonObject data() {
        return Store.data("agents").getAsJsonObject();
    }

    /** The agent of an affiliate code; "" or null gives the default agent; unknown gives null. */
    public static JsonObject byAffiliateCode(String code) {
        if (code == null || code.isEmpty()) {
            code = data().get("defaultAffiliateCode").getAsString();
        }
        for (JsonElement agent : data().getAsJsonArray("agents")) {
            if (agent.getAsJsonObject().get("AffiliateCode").getAsString().equals(code)) {
                return agent.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject byId(String agentId) {
        for (JsonElement agent : data().getAsJsonArray("agents")) {
            if (agent.getAsJsonObject().get("AgentId").getAsString().equals(agentId)) {
                return agent.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session of the request's token (agent record plus GuestUserId), or null. */
    public static JsonObject session(Request request) {
        return Store.session(request.token());
    }

    /** The agent id of the request's session, or null without one. */
    public static String agentId(Request request) {
        JsonObject session = session(request);
        return session == null || !session.has("AgentId") ? null : session.get("AgentId").getAsString();
    }

    /** A new guest user id: the owner of a new, empty cart. */
    static String newGuestUserId() {
        int[] next = Store.state("nextGuestUserId", () -> new int[]{data().get("firstGuestUserId").getAsInt()});
        return String.valueOf(next[0]++);
    }

    /** Opens a session for the agent and returns the login object that the app reads (Status 0). */
    static JsonObject signIn(JsonObject agent) {
        String guestUserId = newGuestUserId();
        JsonObject session = agent.deepCopy();
        session.remove("Password");
        session.addProperty("GuestUserId", guestUserId);
        String token = Store.openSession(session);
        JsonObject login = session.deepCopy();
        login.remove("AffiliateCode");
        login.remove("CreditLimit");
        login.remove("Email");
        login.addProperty("Status", 0);
        login.addProperty("Message", "Login successful");
        login.addProperty("Token", token);
        return login;
    }
}
