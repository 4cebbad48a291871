package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (API stand-in, test code; the real server can't be had): the JDK's
 * HTTP server on 127.0.0.1, every path under /cyrapp/, POST form-encoded or multipart, answers in
 * the app's envelope {"code":200,"msg":"成功","data":...}. State is in memory (Store), seeded from
 * apistub/seed.json and apistub/seed-areas.json. Uploaded files come back by GET /cyrapp/files/name.
 */
public final class ApiServer {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ApiServer(HttpServer http) {
        this.http = http;
        this.store = new Store(baseUrl());
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts on the port (0 = a free one), bound to 127.0.0.1 only. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer s = new ApiServer(http);
        JsonObject merged = new JsonObject();
        readSeed(merged, "seed.json");
        readSeed(merged, "seed-areas.json");
        s.store.load(merged);
        AreasApi.register(s);
        AccountApi.register(s);
        PlatformApi.register(s);
        http.setExecutor(s.pool);
        http.createContext("/cyrapp/", s::serve);
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/cyrapp/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers the endpoint at a path relative to /cyrapp/, e.g. "tsmanage/waybill/get". */
    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** Runs another endpoint's handler with the given request (the caller holds the store lock). */
    Object call(String path, Req req) throws ApiError {
        Handler h = handlers.get(path);
        if (h == null) {
            throw new ApiError(404, "接口不存在: " + path);
        }
        return h.handle(req);
    }

    /** Runs the stand-in by hand: port from -Dapi.port (default 8089); blocks. */
    public static void main(String[] a) throws Exception {
        ApiServer s = start(Integer.parseInt(System.getProperty("api.port", "8089")));
        System.out.println("[API] " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    /** Adds a seed file's top-level keys; a key both files have gets both arrays' items or both objects' members. */
    private static void readSeed(JsonObject merged, String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            System.out.println("[API] no apistub/" + name + " on the class path");
            return;
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                JsonElement had = merged.get(e.getKey());
                if (had != null && had.isJsonArray() && e.getValue().isJsonArray()) {
                    had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (had != null && had.isJsonObject() && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
                        had.getAsJsonObject().add(m.getKey(), m.getValue());
                    }
                } else {
                    merged.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/cyrapp/".length());
            if (path.startsWith("files/")) {
                byte[] bytes = store.file(path);
                if (bytes == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), bytes);
                }
                return;
            }
            JsonObject answer = new JsonObject();
            Handler h = handlers.get(path);
            if (h == null || !"POST".equals(ex.getRequestMethod())) {
                answer.addProperty("code", 404);
                answer.addProperty("msg", "接口不存在: " + path);
                answer.add("data", JsonNull.INSTANCE);
                System.out.println("[API] " + path + " -> 404");
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            byte[] body = Store.readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, boundary(type), form, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Req req = new Req(store, form, files, ex.getRequestHeaders().getFirst("authorization"));
            try {
                Object data;
                synchronized (store) {
                    data = h.handle(req);
                }
                answer.addProperty("code", 200);
                answer.addProperty("msg", "成功");
                answer.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
            System.out.println("[API] " + path + " -> " + answer.get("code"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void parseForm(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.put(k, v);
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) {
                break;
            }
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = null;
            String filename = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    String v = line.substring("content-disposition:".length());
                    Matcher m = NAME.matcher(v);
                    if (m.find()) {
                        name = m.group(1);
                    }
                    m = FILENAME.matcher(v);
                    if (m.find()) {
                        filename = m.group(1);
                    }
                }
            }
            if (name != null) {
                if (filename != null) {
                    String key = name;
                    for (int k = 2; files.containsKey(key); k++) {
                        key = name + "#" + k;
                    }
                    files.put(key, data);
                } else {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
