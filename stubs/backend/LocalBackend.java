// Stand-in for the app's backend server (it can't be had): a local HTTP server that answers every request with the JSON of /backend-data.json (search suggestions with the matching keys of its list) and logs each request.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app hides its request paths and parameter names, so this server can't tell requests apart: it answers
 * them all with the same envelope ({@code status} 200, {@code msg}, {@code data}) read from one file, whose
 * data is shaped so that every parser finds its part. The search-suggestion service's requests (path sg/, the typed
 * text in the plain command parameter) get its answer instead: the data's suggestion_keys that contain the text.
 * Each request is logged as "METHOD path params".
 */
public class LocalBackend {

    /** The value of every remote switch in the data file: the app turns a switch on only on this exact value. */
    public static final String SWITCH_ON = "15712*174";

    private static LocalBackend running;

    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final Set<Integer> failing = new HashSet<>();
    private volatile String body;

    private LocalBackend(int port) throws IOException {
        body = readData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts the server on the port of baseUrl (e.g. http://127.0.0.1:8089/), or returns the running one. */
    public static synchronized LocalBackend start(String baseUrl) throws IOException {
        if (running == null) {
            running = new LocalBackend(URI.create(baseUrl).getPort());
        }
        return running;
    }

    /** Stops the running server, if any: requests then fail to connect. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Gives every remote switch in the data this value: {@link #SWITCH_ON} turns them on, anything else off. */
    public void setSwitchValue(String value) {
        body = readData().replace(SWITCH_ON, value);
    }

    /** Answers the request with this number (1 for the first one received) with HTTP 500. */
    public synchronized void failRequest(int number) {
        failing.add(number);
    }

    /** The requests received so far, as "METHOD path params". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String params = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params = params.isEmpty() ? query : query + "&" + params;
        }
        try {
            params = URLDecoder.decode(params, "UTF-8");
        } catch (IllegalArgumentException notEncoded) {
            // a multipart or raw body is logged as it came
        }
        boolean fail;
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + params);
            fail = failing.contains(requests.size());
        }
        String answer = exchange.getRequestURI().getPath().endsWith("/sg/") ? suggest(query) : body;
        byte[] out = fail ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The suggestion service's answer: the keys that contain the typed text, ignoring case, at most nresults. */
    private String suggest(String query) {
        String typed = "";
        int max = Integer.MAX_VALUE;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] param = pair.split("=", 2);
            String value = param.length > 1 ? URLDecoder.decode(param[1], StandardCharsets.UTF_8) : "";
            if (param[0].equals("command")) {
                typed = value.toLowerCase(Locale.ROOT);
            } else if (param[0].equals("nresults")) {
                max = Integer.parseInt(value);
            }
        }
        Matcher list = Pattern.compile("\"suggestion_keys\":\\s*\\[([^\\]]*)\\]").matcher(body);
        StringBuilder results = new StringBuilder();
        for (Matcher key = Pattern.compile("\"[^\"]*\"").matcher(list.find() ? list.group(1) : ""); key.find() && max > 0; ) {
            if (key.group().toLowerCase(Locale.ROOT).contains(typed)) {
                results.append(results.length() == 0 ? "" : ",").append("{\"key\":").append(key.group()).append("}");
                max--;
            }
        }
        return "{\"gossip\":{\"results\":[" + results + "]}}";
    }

    /** The data file's text: the body every request but the suggestions gets. */
    public static String readData() {
        try (InputStream in = LocalBackend.class.getResourceAsStream("/backend-data.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend-data.json is not on the class path", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
