package backend;

import java.util.Map;

/** Visa operations: visa countries and types, nationalities, living-in places and document uploads. */
final class VisaOps {

    private VisaOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
    }
}
