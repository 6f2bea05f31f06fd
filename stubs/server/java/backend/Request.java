package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * A request body. Keys are matched without regard to case (the app spells the operation key
 * APIName, apiname or ApiName); numbers may come as strings and absent keys are normal.
 */
public final class Request {

    private final JsonObject body;

    private Request(JsonObject body) {
        this.body = body;
    }

    static Request of(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return new Request(element.isJsonObject() ? element.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            return new Request(new JsonObject());
        }
    }

    public JsonObject body() {
        return body;
    }

    public String apiName() {
        return str(body, "apiname");
    }

    public String token() {
        return str(body, "token");
    }

    /** The payload object; empty when the request has none. */
    public JsonObject payload() {
        JsonElement payload = get(body, "payload");
        return payload != null && payload.isJsonObject() ? payload.getAsJsonObject() : new JsonObject();
    }

    public static JsonElement get(JsonObject object, String key) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key) && !entry.getValue().isJsonNull()) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The value as text (numbers and booleans too), or null when absent. */
    public static String str(JsonObject object, String key) {
        JsonElement value = get(object, key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** The value as a whole number, or the fallback when absent, empty or not a number. */
    public static int integer(JsonObject object, String key, int fallback) {
        String text = str(object, key);
        try {
            return text == null ? fallback : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double number(JsonObject object, String key, double fallback) {
        String text = str(object, key);
        try {
            return text == null ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean bool(JsonObject object, String key) {
        String text = str(object, key);
        return text != null && (text.equalsIgnoreCase("true") || text.equals("1"));
    }
}
