package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Account operations: About Us, currencies and their rates. */
final class AccountOps {

    private AccountOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("getaboutus", request -> Store.data("aboutus"));
        pages.put("/api/common/getcurrency", AccountOps::currencyRate);
    }

    /** GET ...GetCurrency?CurrencyId=CODE: [{"AmtToExch": AED per unit}], or [] for an unknown code. */
    private static Backend.Reply currencyRate(String path, String query, Request request) {
        String code = query == null ? "" : query.replaceFirst("(?i)^.*CurrencyId=([^&]*).*$", "$1");
        JsonArray reply = new JsonArray();
        for (JsonElement currency : Store.data("currencies").getAsJsonArray()) {
            JsonObject row = currency.getAsJsonObject();
            if (row.get("CurrencyShortname").getAsString().equalsIgnoreCase(code)) {
                JsonObject rate = new JsonObject();
                rate.addProperty("CurrencyId", code);
                rate.add("AmtToExch", row.get("AmtToExch"));
                reply.add(rate);
            }
        }
        return Backend.Reply.of(reply);
    }
}
