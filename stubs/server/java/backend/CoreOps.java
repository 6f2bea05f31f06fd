package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Core operations: the live-chat page. */
final class CoreOps {

    static final String HOST = "https://webapi.backend.example";

    private CoreOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("getqrtriplivechat", CoreOps::liveChat);
        pages.put("/livechat/", CoreOps::liveChatPage);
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
}
