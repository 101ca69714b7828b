/*
 * Stand-in for the vendor clouds (the app's HTTP API and the camera SDK's API server): a plain
 * HTTP server on this machine that answers each call with the reply the run or the test gave it,
 * and records the calls it received.
 */
package com.mivaro.smartlife.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    /** A reply: status, content type and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A call the server received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Received(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** Keyed "METHOD /path" or "/path" (any method). */
    private final Map<String, Reply> replies = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Answers METHOD path (method "*" for any) with the given status and JSON or text body. */
    public StandInServer reply(String method, String path, int status, String body) {
        String trimmed = body.trim();
        String type = trimmed.startsWith("{") || trimmed.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        replies.put(key(method, path), new Reply(status, type, body));
        return this;
    }

    /** Answers METHOD path with the given status and the bytes of a file. */
    public StandInServer reply(String method, String path, int status, byte[] body) {
        replies.put(key(method, path), new Reply(status, "application/octet-stream", body));
        return this;
    }

    /**
     * Loads replies from a JSON file: {"POST /path": {"status": 200, "body": {...}}, "/other": {...}};
     * a value without "status" and "body" is itself the body of a 200 reply.
     */
    public StandInServer load(Path file) throws IOException {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String route = keys.next();
                Object value = json.get(route);
                int status = 200;
                Object body = value;
                if (value instanceof JSONObject && ((JSONObject) value).has("body")) {
                    status = ((JSONObject) value).optInt("status", 200);
                    body = ((JSONObject) value).get("body");
                }
                int space = route.indexOf(' ');
                String method = space > 0 ? route.substring(0, space) : "*";
                reply(method, route.substring(space + 1).trim(), status, body.toString());
            }
        } catch (JSONException e) {
            throw new IOException("bad replies file " + file + ": " + e.getMessage(), e);
        }
        return this;
    }

    /** Starts on localhost at port (0: any free port) and returns the base URL, e.g. http://127.0.0.1:8765. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        received.add(new Received(method, path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), readBody(exchange.getRequestBody())));
        Reply reply = replies.get(key(method, path));
        if (reply == null) {
            reply = replies.get(key("*", path));
        }
        if (reply == null) {
            reply = new Reply(404, "application/json; charset=utf-8",
                    JSONObject.quote("no reply set for " + method + " " + path));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path;
    }
}
