package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The server's data and state. The data are plain JSON files in stubs/server/data, read afresh on
 * every reset; the state (sessions, carts, bookings, ...) lives in memory until the next reset.
 */
public final class Store {

    private static final Path DATA = Paths.get(System.getProperty("user.dir"), "stubs", "server", "data");
    private static final Map<String, JsonElement> files = new HashMap<>();
    private static final Map<String, Object> state = new HashMap<>();
    private static final Map<String, JsonObject> sessions = new HashMap<>();

    private Store() {
    }

    static synchronized void reset() {
        files.clear();
        state.clear();
        sessions.clear();
    }

    /** The content of data/NAME.json (a private copy, which the operations may change). */
    public static synchronized JsonElement data(String name) {
        return files.computeIfAbsent(name, key -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(key + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + key, e);
            }
        });
    }

    /** A piece of state kept until the next reset, made by the supplier on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T state(String key, Supplier<T> initial) {
        return (T) state.computeIfAbsent(key, k -> initial.get());
    }

    /** Opens a session for the given agent or customer record and returns its token. */
    public static synchronized String openSession(JsonObject who) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, who);
        return token;
    }

    /** The record of the session that the token names, or null. */
    public static synchronized JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }
}
