/*
 * Stand-in for the app's web site (the server behind ApiClient's site root), which can't be had
 * here. A JDK HttpServer on 127.0.0.1 serves the API scripts under /mobile_demo/mobile-new/ from an
 * in-memory store loaded from stubs/seed.json, and the site's files under /upload/ from
 * stubs/upload/. What the real site would send by SMS or mail is printed to the console.
 * Run alone: java -cp ... site.StubSite [port]
 */
package site;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubSite {

    /** One API script: takes the query and form fields, returns an object sent as JSON, or a String sent as text. */
    public interface Script {
        Object run(Map<String, String> params);
    }

    static final Gson GSON = new Gson();
    static final Path DIR = Paths.get(System.getProperty("tca.stubs", "stubs"));

    public final Store store;
    final Map<String, Script> scripts = new HashMap<>();
    /** Files uploaded through the scripts, by path under the site root. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    HttpServer server;

    public StubSite() throws IOException {
        try (Reader in = Files.newBufferedReader(DIR.resolve("seed.json"))) {
            store = GSON.fromJson(in, Store.class);
        }
        Accounts.register(this);
        Courses.register(this);
        Home.register(this);
        Tests.register(this);
        Payments.register(this);
        History.register(this);
        Materials.register(this);
        Videos.register(this);
        Ebooks.register(this);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the site root, ending in "/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobile_demo/mobile-new/", this::api);
        server.createContext("/upload/", this::file);
        server.createContext("/download_invoice_mobile.php", this::api);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Script script = scripts.get(path.substring(path.lastIndexOf('/') + 1));
        if (script == null) {
            send(ex, 404, "text/plain", "no such script".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            // Each part becomes a field; a file part's bytes are kept as ISO-8859-1 text, with its name under "<field>_filename".
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int start = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(start < 0 ? "" : part.substring(0, start));
                if (!name.find()) continue;
                params.put(name.group(1), part.substring(start + 4, part.length() - 2));
                if (name.group(3) != null) params.put(name.group(1) + "_filename", name.group(3));
            }
        }
        Object reply;
        synchronized (store) {
            reply = script.run(params);
        }
        if (reply == null) {
            send(ex, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean text = reply instanceof String;
        send(ex, 200, text ? (((String) reply).startsWith("<html>") ? "text/html" : "text/plain") : "application/json",
                (text ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8));
    }

    void file(HttpExchange ex) throws IOException {
        byte[] uploaded = uploads.get(ex.getRequestURI().getPath().substring(1));
        if (uploaded != null) {
            send(ex, 200, "application/octet-stream", uploaded);
            return;
        }
        Path file = DIR.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(DIR.resolve("upload")) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    /** A JSON object reply from alternating keys and values. */
    static Map<String, Object> reply(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String root = new StubSite().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub site at " + root);
    }
}
