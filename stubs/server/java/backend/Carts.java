package backend;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

/**
 * The carts, one per guest user id (the cart owner that sign-in hands out). A line is a JSON
 * object in the shape that GetShoppingCartList returns ("AllServiceType"),
 * with a unique int UserCartId.
 */
public final class Carts {

    private Carts() {
    }

    /** The lines of the owner's cart (mutable; empty for a new owner). */
    public static JsonArray lines(String guestUserId) {
        Map<String, JsonArray> carts = Store.state("carts", HashMap::new);
        return carts.computeIfAbsent(guestUserId, owner -> new JsonArray());
    }

    /** A new line id, unique across all carts. */
    public static int newUserCartId() {
        int[] next = Store.state("nextUserCartId", () -> new int[]{5001});
        return next[0]++;
    }
}
