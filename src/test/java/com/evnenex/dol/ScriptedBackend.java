package com.evnenex.dol;

import android.os.Looper;

import com.evnenex.dol.base.App;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.StringResolver;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a server on the app's base address that answers each request with the next queued body
 * (the last one again once the queue is empty) and keeps each request's decoded query and body.
 */
public class ScriptedBackend {

    private final HttpServer server;
    private final Deque<String> bodies = new ArrayDeque<>();
    private String last = "{\"status\":200,\"msg\":\"ok\",\"data\":{}}";
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ScriptedBackend(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(in);
            }
            String params = in.toString("UTF-8");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                params = params.isEmpty() ? query : query + "&" + params;
            }
            try {
                params = URLDecoder.decode(params, "UTF-8");
            } catch (IllegalArgumentException multipart) {
                // kept as sent
            }
            requests.add(params);
            String answer;
            synchronized (bodies) {
                if (!bodies.isEmpty()) {
                    last = bodies.poll();
                }
                answer = last;
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    public static ScriptedBackend start() throws Exception {
        backend.LocalBackend.stop();
        String base = App.getAppContext().getString(R.string.api_base_url);
        return new ScriptedBackend(URI.create(base).getPort());
    }

    /** Queues the answers, in the order the requests will come. */
    public void answer(String... json) {
        synchronized (bodies) {
            Collections.addAll(bodies, json);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** True when a request carried every one of the values. */
    public boolean received(String... values) {
        synchronized (requests) {
            for (String request : requests) {
                boolean all = true;
                for (String value : values) {
                    all &= request.contains(value);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds: the answers come back through it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the answers to the requests asked so far (at least asked of them) come back through the main looper, and
     * fails if one of them was taken as an answer that could not be read.
     */
    public void assertAnswersRead(int asked) {
        waitFor(() -> requests.size() >= asked);
        StartRig.run(1000);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dol")) {
            if (item.msg.contains("json fail")) {
                throw new AssertionError(item.msg);
            }
        }
    }

    /**
     * Turns ButterKnife's click guard back on: a click turns it off until a main-looper post, which a test that
     * ended before the looper ran has dropped.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Stores the language strings the screens show, as SplashActivity would. */
    public static void languageStrings(Map<Integer, String> strings) throws Exception {
        JSONObject data = new JSONObject();
        for (Map.Entry<Integer, String> e : strings.entrySet()) {
            data.put(String.valueOf(e.getKey()), e.getValue());
        }
        String name = App.getAppContext().getPackageName();
        File file = new File(PathUtils.getRootPath() + File.separator + name + File.separator
                + name + AppHelper.getLanguageCode() + ".txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject().put("status", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8));
        }
        StringResolver.getInstance().reset();
    }
}
