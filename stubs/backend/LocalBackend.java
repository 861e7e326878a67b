// Stand-in for the app's backend server (it can't be had): a local HTTP server that answers every request with the JSON of /backend-data.json and logs each request.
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
import java.util.Set;

/**
 * The app hides its request paths and parameter names, so this server can't tell requests apart: it answers
 * them all with the same envelope ({@code status} 200, {@code msg}, {@code data}) read from one file, whose
 * data is shaped so that every parser finds its part. Each request is logged as "METHOD path params".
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
        byte[] out = fail ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readData() {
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
