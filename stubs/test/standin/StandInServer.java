package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the tracking server (not the real service): a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app's Retrofit interfaces declare, from in-memory data seeded from
 * standin/data.json, and keeps what the app sends so that later reads show it. Each area of the
 * API registers its routes from its own class.
 */
public final class StandInServer {

    /** One request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Map<String, String> headers;
        Matcher match;

        Request(String method, String path, Map<String, String> query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** A group of the route's pattern. */
        public String param(int group) {
            return match.group(group);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** An answer: a status, a content type and the bytes of the body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer at once, for example when the token is wrong. */
    public static final class Refusal extends RuntimeException {
        final Reply reply;

        public Refusal(Reply reply) {
            this.reply = reply;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    /** The data the server holds; handlers read and change it under the server's lock. */
    public final JsonObject data;
    /** Every request received, in order. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    /** Issued tokens and the login each belongs to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Tokens that have timed out: a request with one gets the token-timeout error (code 39). */
    public final Set<String> expired = ConcurrentHashMap.newKeySet();

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // each area of the API registers its routes here
        LoginRoutes.register(this);
        ZoneRoutes.register(this);
        NotificationRoutes.register(this);
        UnitRoutes.register(this);
        TrackRoutes.register(this);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), handler));
    }

    /** The requests received so far whose path matches the pattern. */
    public List<Request> receivedOn(String method, String pathPattern) {
        List<Request> found = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.method.equals(method) && r.path.matches(pathPattern)) found.add(r);
            }
        }
        return found;
    }

    /** The login that the request's "Authorization: Bearer <token>" header belongs to; refuses others. */
    public String user(Request request) {
        String header = request.headers.get("authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        if (expired.contains(token)) throw new Refusal(error(401, 39, "Token expired"));
        String login = tokens.get(token);
        if (login == null) throw new Refusal(error(401, 401, "Unauthorized"));
        return login;
    }

    public static Reply json(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The server's error body: {"error": code, "data_error": message}. */
    public static Reply error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", code);
        body.addProperty("data_error", message);
        return json(status, body);
    }

    /** The validation error body: {"error": true, "errors": {field: [message]}}. */
    public static Reply fieldError(String field, String message) {
        return json(200, JsonParser.parseString(
                "{\"error\":true,\"errors\":{\"" + field + "\":[" + GSON.toJson(message) + "]}}"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            received.add(request);
            reply = dispatch(request);
        } catch (Refusal refusal) {
            reply = refusal.reply;
        } catch (Exception e) {
            reply = error(500, 13, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                request.match = m;
                synchronized (this) {
                    return route.handler.handle(request);
                }
            }
        }
        return error(404, 1, "No such endpoint: " + request.method + " " + request.path);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query,
                new String(body, StandardCharsets.UTF_8), headers);
    }
}
