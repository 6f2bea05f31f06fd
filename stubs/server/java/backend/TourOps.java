package backend;

import java.util.Map;

/** Tour operations: cities, categories, tours and combos, tour detail, favourites, the cart lines that a tour adds. */
final class TourOps {

    private TourOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
    }
}
