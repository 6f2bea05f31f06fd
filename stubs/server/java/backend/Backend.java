package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replacement of the app's server, run inside the test JVM: HTTPS on 443 and HTTP on 80 of
 * this machine, where the JVM's hosts file points the app's hosts (stubs/server/hosts). A POST
 * whose JSON body names an operation (APIName, apiname, ...) goes to that operation whatever the
 * path; the token and forgot-password calls, the currency rate GET and the pages are routed by
 * path. Each operation computes its reply from the request and the state in {@link Store}.
 */
public final class Backend {

    /** An operation of the common API: the request in, the reply body out (null: 404). */
    public interface Operation {
        Object handle(Request request);
    }

    /** A page or file served by path: the exchange's path and query in, the reply out. */
    public interface Page {
        Reply handle(String path, String query, Request request);
    }

    private static final Map<String, Operation> OPERATIONS = new HashMap<>();
    private static final Map<String, Page> PAGES = new HashMap<>();
    private static HttpsServer https;
    private static HttpServer http;
    private static volatile boolean refusing;
    private static volatile boolean chunked;

    static {
        CoreOps.register(OPERATIONS, PAGES);
        AccountOps.register(OPERATIONS, PAGES);
        AgentOps.register(OPERATIONS, PAGES);
        TourOps.register(OPERATIONS, PAGES);
        CartOps.register(OPERATIONS, PAGES);
        CheckoutOps.register(OPERATIONS, PAGES);
        BookingOps.register(OPERATIONS, PAGES);
        VisaOps.register(OPERATIONS, PAGES);
    }

    private Backend() {
    }

    /** Starts the server once per JVM and gives it fresh data. */
    public static synchronized void start() {
        refusing = false;
        chunked = false;
        Store.reset();
        if (https != null) {
            return;
        }
        try {
            String address = address();
            https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", Backend::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            http = HttpServer.create(new InetSocketAddress(address, 80), 50);
            http.createContext("/", Backend::serve);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        } catch (Exception e) {
            throw new IllegalStateException("replacement server cannot start", e);
        }
    }

    /** The address that the JVM's hosts file (jdk.net.hosts.file) gives the app's server host. */
    private static String address() throws IOException {
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("jdk.net.hosts.file")))) {
            String[] words = line.trim().split("\\s+");
            if (!line.startsWith("#") && java.util.Arrays.asList(words).contains("webapi.backend.example")) {
                return words[0];
            }
        }
        throw new IllegalStateException("the hosts file does not name webapi.backend.example");
    }

    /** While true every request fails as if the server were down (the client gets no reply). */
    public static void setRefusing(boolean refuse) {
        refusing = refuse;
    }

    /** While true the replies carry no content length (chunked transfer). */
    public static void setChunked(boolean chunk) {
        chunked = chunk;
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            if (refusing) {
                exchange.close();
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Request request = Request.of(new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            Reply reply = route(path, exchange.getRequestURI().getRawQuery(), request);
            byte[] bytes = reply.body;
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : chunked ? 0 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static Reply route(String path, String query, Request request) {
        String apiName = request.apiName();
        if (apiName != null) {
            Operation operation = OPERATIONS.get(apiName.toLowerCase(Locale.ROOT));
            if (operation == null) {
                return Reply.notFound();
            }
            synchronized (Store.class) {
                return Reply.of(operation.handle(request));
            }
        }
        for (Map.Entry<String, Page> page : PAGES.entrySet()) {
            if (path.toLowerCase(Locale.ROOT).startsWith(page.getKey())) {
                synchronized (Store.class) {
                    return page.getValue().handle(path, query, request);
                }
            }
        }
        return Reply.notFound();
    }

    /** The reply of most operations: their Status and Message. */
    static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        return reply;
    }

    /** A reply: status, content type and bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** A JSON element, or any other object as its text (a String is sent as it is). */
        static Reply of(Object result) {
            if (result == null) {
                return notFound();
            }
            String text = result instanceof JsonElement ? result.toString() : String.valueOf(result);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply file(String contentType, byte[] bytes) {
            return new Reply(200, contentType, bytes);
        }

        static Reply notFound() {
            return new Reply(404, "text/plain", new byte[0]);
        }
    }
}
