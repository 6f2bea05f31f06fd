package backend;

import java.util.Map;

/** Cart operations: the cart list, offers, cancellation policy, deletes and the latest-rate check. */
final class CartOps {

    private CartOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
    }
}
