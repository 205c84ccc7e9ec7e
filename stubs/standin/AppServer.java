// Stand-in for the app's servers (backend.example baseApi.html and api/Account, mobile.example app_api, storage.example upload and media): a plain HTTPS server on loopback answering from seed.json and its own memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API on https://127.0.0.1:PORT. Paths are the app's paths with the host dropped:
 * /baseApi.html (api=... or cmd=...), /app_api (cmd=...), /api/Account/..., /api/CosMgr/...,
 * /sns/oauth2/access_token (WeChat's sign-in exchange) and /media/... for the files the data names. An unknown request gets HTTP 404.
 */
public final class AppServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private AppData data;
    private AccountApi accountApi;
    private StudyApi studyApi;
    private TeachApi teachApi;

    /**
     * One request as the stand-in received it: its API or cmd name and its parameters.
     */
    public static final class Call {
        public final String method;
        public final String name;
        public final Map<String, String> params;
        /** The raw query of the request's URL, null when it has none. */
        public final String query;

        Call(String method, String name, Map<String, String> params, String query) {
            this.method = method;
            this.name = name;
            this.params = params;
            this.query = query;
        }

        @Override
        public String toString() {
            return method + " " + name + " " + params;
        }
    }

    AppServer() throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reset();
        server.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext()));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-app-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        // The dispatcher thread takes the daemon state of the thread that starts the server, so
        // a running stand-in does not keep the JVM alive.
        Thread starter = new Thread(server::start, "standin-app-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Every request received so far, oldest first.
     */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /**
     * Drops all writes and the call log, back to the seed.
     */
    public synchronized void reset() {
        data = new AppData(AppData.loadSeed(baseUrl()), baseUrl());
        accountApi = new AccountApi(data);
        studyApi = new StudyApi(data);
        teachApi = new TeachApi(data);
        calls.clear();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = Req.read(exchange);
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), req);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply route(String method, String path, Req req) {
        if (path.startsWith("/media/")) {
            return Media.get(data, path);
        }
        String name = null;
        if ("/baseApi.html".equals(path)) {
            name = req.has("api") ? req.s("api") : req.has("cmd") ? req.s("cmd") : null;
        } else if ("/app_api".equals(path) || "/app_api/".equals(path)) {
            name = req.has("cmd") ? req.s("cmd") : null;
        } else if (path.startsWith("/api/")) {
            name = path.substring("/api/".length());
        } else if (path.startsWith("/sns/")) {
            name = path.substring(1);
        }
        calls.add(new Call(method, name == null ? path : name, req.params, req.query));
        Reply reply = null;
        if (name != null) {
            reply = accountApi.handle(name, req);
            if (reply == null) {
                reply = studyApi.handle(name, req);
            }
            if (reply == null) {
                reply = teachApi.handle(name, req);
            }
        }
        if (reply == null) {
            JsonObject body = new JsonObject();
            body.addProperty("code", "404");
            body.addProperty("message", "未知请求: " + (name == null ? path : name));
            body.add("data", JsonNull.INSTANCE);
            return new Reply(404, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return reply;
    }

    /**
     * A response: status, content type and bytes. ok/fail build the app's {code, message, data}.
     */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply ok(JsonElement data) {
            return ok(data, "成功");
        }

        static Reply ok(JsonElement data, String message) {
            return json("200", message, data);
        }

        static Reply fail(String message) {
            return json("400", message, JsonNull.INSTANCE);
        }

        private static Reply json(String code, String message, JsonElement data) {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("message", message);
            body.add("data", data == null ? JsonNull.INSTANCE : data);
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A request's parameters: the query, a form body, multipart fields and files, or a JSON body.
     */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json;
        String path;
        String query;

        static Req read(HttpExchange exchange) throws IOException {
            Req req = new Req();
            req.path = exchange.getRequestURI().getPath();
            req.query = exchange.getRequestURI().getRawQuery();
            if (req.query != null) {
                req.parseForm(req.query);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length == 0) {
                return req;
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type != null && type.startsWith("multipart/")) {
                req.parseMultipart(body, type);
            } else if (text.startsWith("{")) {
                // The app sends some JSON bodies labelled as a form.
                req.json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : req.json.entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        req.params.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            } else {
                req.parseForm(text);
            }
            return req;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String s(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private void parseForm(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private void parseMultipart(byte[] body, String type) {
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return;
            }
            // Everything after "boundary=" is taken as the boundary, so a Content-Type with
            // another parameter after it (as in boundary=abc; charset=utf-8) gives a delimiter
            // that never matches and no fields. A parser following the multipart standard stops
            // the boundary at the next parameter.
            String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                if (headersStart > body.length) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, content);
                        params.put(name, fileName);
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next;
            }
        }

        private static String headerValue(String headers, String key) {
            String marker = " " + key + "=\"";
            int at = headers.indexOf(marker);
            if (at < 0) {
                marker = ";" + key + "=\"";
                at = headers.indexOf(marker);
            }
            if (at < 0) {
                return null;
            }
            int end = headers.indexOf('"', at + marker.length());
            return end < 0 ? null : headers.substring(at + marker.length(), end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return text;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
