package backend;

import java.util.Map;

/** Checkout operations: terms and conditions. */
final class CheckoutOps {

    private CheckoutOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
        operations.put("gettermsandcondition", request -> Store.data("terms"));
    }
}
