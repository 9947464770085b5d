package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.POST;

/**
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on loopback
 * that answers the paths the app's API interfaces carry (taken from their annotations, as written)
 * with ApiResult JSON computed from its in-memory {@link Store}. Start it by hand with
 * {@code java -cp <classes> backend.Backend [port]} (README), or from a test with {@link #start(int)}.
 */
public class Backend {

    /** What one request brings: the caller's user id (header "uid") and the body sent. */
    public static class Request {
        public final String uid;
        public final byte[] raw;
        public final JsonObject body;

        Request(String uid, byte[] raw, JsonObject body) {
            this.uid = uid;
            this.raw = raw;
            this.body = body;
        }

        public String text(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int number(String name, int otherwise) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
        }
    }

    /** Answers one path: returns the reply's data, or throws {@link Failure} for an error reply. */
    public interface Route {
        Object answer(Request request);
    }

    /** A web page under a path prefix (a page the app opens in its web view): its HTML. */
    public interface Page {
        String html(String path);
    }

    /** An error reply: code and message. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int NOT_SIGNED_IN = 401;
    public static final int NOT_FOUND = 404;
    public static final int BAD_REQUEST = 400;

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public Backend() {
        ProfileRoutes.register(this);
        MainRoutes.register(this);
        NearbyRoutes.register(this);
        LoginRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        PayRoutes.register(this);
        MatchRoutes.register(this);
    }

    /** Answers the path that the API method {@code name} of {@code api} carries. */
    public void on(Class<?> api, String name, Route route) {
        for (Method method : api.getMethods()) {
            if (method.getName().equals(name)) {
                routes.put(method.getAnnotation(POST.class).value(), route);
                return;
            }
        }
        throw new IllegalArgumentException(api.getName() + " has no method " + name);
    }

    /** Serves the pages whose paths start with prefix. */
    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::handle);
        for (Map.Entry<String, Page> page : backend.pages.entrySet()) {
            backend.server.createContext(page.getKey(), exchange -> backend.servePage(exchange, page.getValue()));
        }
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void servePage(HttpExchange exchange, Page page) throws IOException {
        String html;
        int status = 200;
        try {
            synchronized (store) {
                html = page.html(exchange.getRequestURI().getRawPath());
            }
        } catch (Failure failure) {
            html = failure.getMessage();
            status = 404;
        }
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/files/")) {
            // an uploaded file, as it was sent
            byte[] file;
            synchronized (store) {
                file = store.files.get(path.substring("/files/".length()));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                if (file != null) stream.write(file);
            }
            return;
        }
        Map<String, Object> reply = new HashMap<>();
        Route route = routes.get(exchange.getRequestURI().getRawPath());
        if (route == null) {
            reply.put("code", NOT_FOUND);
            reply.put("msg", "no such path");
        } else {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = raw.length > 0 && type != null && type.startsWith("application/json")
                    ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : null;
            try {
                Object data;
                synchronized (store) {
                    data = route.answer(new Request(exchange.getRequestHeaders().getFirst("uid"), raw, body));
                }
                reply.put("code", 0);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (Failure failure) {
                reply.put("code", failure.code);
                reply.put("msg", failure.getMessage());
            }
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + backend.url());
    }
}
