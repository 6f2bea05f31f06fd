package backend;

import java.util.Map;

/** Booking operations: booking details, documents (PDF and zip files), vouchers and cancellations. */
final class BookingOps {

    private BookingOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
    }
}
