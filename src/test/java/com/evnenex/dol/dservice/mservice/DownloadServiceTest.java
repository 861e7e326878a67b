/*
 * Exercises the download service, DownloadManager2 and the download tasks against an in-process
 * HTTP server on a free loopback port. The server starts once per class. It answers the API path
 * /317/ with a link, serves a two-segment playlist and its segments, and serves a 200,000-byte
 * file with Range support, recording each request line. Static volatile switches let a test slow
 * the server down, cut one ranged transfer half way, or leave out the link. Before each test the
 * app's static singletons are cleared, the API base is pointed at the server, and the test
 * subscribes to EventBus to record download-item messages, whose order the assertions check.
 */
package com.evnenex.dol.dservice.mservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import com.evnenex.dol.api.ApiClient;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.util.DownloadHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The download service queue over a local HTTP server, and the queue rules of DownloadManager2. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Filled with bytes 0 to 255 repeating in startServer, so a resume at the wrong offset shows
     * up as a content mismatch.
     */
    private static final byte[] FILE = new byte[200_000];
    private static ServerSocket server;
    private static String base;
    /**
     * Each entry is the method and path, plus the Range value when one was sent, for example "GET
     * /media/file.mp4 bytes=100000-"; the tests read it to prove which ranges were asked for.
     */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The link that /317/ returns; null makes the answer leave out its data field.
     */
    private static volatile String apiLink;
    /**
     * When set, the next ranged file transfer stops at offset 100,000 and clears the flag, so the
     * retry can complete.
     */
    private static volatile boolean truncateOnce;
    /**
     * Delay after each segment reply and after each 10,000-byte chunk of the file.
     */
    private static volatile int slowMs;
    /**
     * A per-instance list, so each test starts empty; it is synchronized because indexOf scans it
     * while events may still be added.
     */
    private final List<Message> events = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startServer() throws Exception {
        for (int i = 0; i < FILE.length; i++) FILE[i] = (byte) i;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + server.getLocalPort() + "/";
        // Accepts connections until the socket closes and serves each on its own thread, so a slow
        // transfer does not hold up API or playlist requests.
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (java.io.IOException closed) {
                    // close() in stopServer makes accept throw, which ends this thread.
                    return;
                }
            }
        });
        // A daemon thread, so it cannot keep the JVM alive if stopServer never runs.
        accept.setDaemon(true);
        accept.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void setUp() throws Exception {
        // app singletons outlive a test in Robolectric's sandbox: drop those holding the last test's context
        for (Class<?> c : new Class<?>[]{DatabaseHolder.class, MovieManager.class, DownloadManager3.class, DownloadHelper.class, ApiClient.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                // Only static, non-final object fields are reset: final ones cannot be set, and
                // primitives cannot hold null.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        requests.clear();
        // By default the API hands back this server's playlist; a test can change it after setUp.
        apiLink = base + "media/movie.m3u8";
        truncateOnce = false;
        slowMs = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the API client's base address is a stored setting; point it at this machine
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), EncodedStringConstants.KEY_STORED_KEY, base);
        // requests are signed with the events tag as key, which the app's earlier events fill
        MembershipManager.tag = "start";
        // Registered for each test and unregistered in tearDown, so the instance of a finished
        // test receives no more events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Message message) {
        // Keeps only messages whose arg1 is 1002 and that carry a DownloadItem.
        if (message.arg1 == 1002 && message.obj instanceof DownloadItem) {
            DownloadItem item = (DownloadItem) message.obj;
            // Keeps what, the item's status as arg1 and its movieId as obj as they were at this
            // event, so a later change to the shared item does not alter the record; a failure
            // therefore reads back as arg1 500.
            Message copy = Message.obtain(null, message.what, item.status, 0, item.movieId);
            events.add(copy);
        }
    }

    // the API answers the CDN link (apiLink; no data when null); /media/ serves a playlist, its segments and a plain file.
    // A plain socket server: the app's URL probe sends a header with an empty name, which HttpServer refuses.
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            // The request line, such as "GET /media/seg0.ts HTTP/1.1", splits into method, path
            // and version.
            String[] request = readLine(in).split(" ");
            String range = null;
            int length = 0;
            // The headers end at the first empty line; readLine drops the CR, so a bare CRLF gives
            // an empty string.
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                // A line with no colon gets an empty name, and indexOf returning -1 makes its
                // value the whole line.
                String name = line.contains(":") ? line.substring(0, line.indexOf(':')).trim() : "";
                String value = line.substring(line.indexOf(':') + 1).trim();
                if (name.equalsIgnoreCase("Range")) range = value;
                if (name.equalsIgnoreCase("Content-Length")) length = Integer.parseInt(value);
            }
            // Reads and discards the declared body, so the stream is empty before the reply is
            // written.
            for (int i = 0; i < length; i++) in.read();
            String path = request[1];
            requests.add(request[0] + " " + path + (range == null ? "" : " " + range));
            OutputStream out = s.getOutputStream();
            if (path.equals("/317/")) {
                // Without a link the JSON is only {"status":200,"msg":"ok"}.
                String data = apiLink == null ? "" : ",\"data\":{\"cflink\":\"" + apiLink + "\"}";
                reply(out, 200, "", ("{\"status\":200,\"msg\":\"ok\"" + data + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/media/movie.m3u8")) {
                reply(out, 200, "", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nseg0.ts\n#EXTINF:4,\nseg1.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/seg")) {
                sleep(slowMs);
                // Each segment body names its own path, so a test can tell which segment ended up
                // in which file.
                reply(out, 200, "", (path + " segment data").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/media/file.mp4")) {
                // Takes the first number of the Range value, so "bytes=120000-" gives 120000; with
                // no Range the transfer starts at 0.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
                if (from >= FILE.length) {
                    reply(out, 416, "Content-Range: bytes */" + FILE.length + "\r\n", "range error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // From 120000 this gives "bytes 120000-199999/200000" with Content-Length 80000
                // and status 206; a request from 0 gets a plain 200 without a Content-Range
                // header.
                String head = from == 0 ? "" : "Content-Range: bytes " + from + "-" + (FILE.length - 1) + "/" + FILE.length + "\r\n";
                out.write(("HTTP/1.1 " + (from == 0 ? "200 OK" : "206 Partial Content") + "\r\nContent-Length: " + (FILE.length - from)
                        + "\r\n" + head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // Sent in 10,000-byte chunks, each flushed and followed by the slowMs pause, so
                // progress and pauses can fall in the middle of a transfer.
                for (int i = from; i < FILE.length; i += 10_000) {
                    // Only a ranged request is cut, and only once; a transfer from 0 stops after
                    // bytes 0 to 99,999, short of its Content-Length.
                    if (truncateOnce && range != null && i >= 100_000) {
                        truncateOnce = false;
                        return; // the connection drops half way
                    }
                    out.write(FILE, i, Math.min(10_000, FILE.length - i));
                    out.flush();
                    sleep(slowMs);
                }
            } else {
                reply(out, 404, "", new byte[0]);
            }
        } catch (java.io.IOException ignored) {
            // the client went away
        }
    }

    private static void reply(OutputStream out, int code, String headers, byte[] body) throws java.io.IOException {
        // Each reply declares its length and closes the connection, so the client reads exactly
        // the body and each socket serves one request.
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json\r\nContent-Length: "
                + body.length + "\r\n" + headers + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        // Reads up to LF or the end of the stream and drops CR; at the end of the stream it
        // returns an empty string, which also ends the header loop.
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    @Test
    public void queuesTwoDownloadsOneAtATimeAndFinishesThem() throws Exception {
        slowMs = 1500; // slow segments, so the once-a-second progress reaches the listeners
        Context context = RuntimeEnvironment.getApplication();
        // Only created here; the start intents that downloadMovie queues are delivered afterwards
        // by deliverStartedIntents.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        for (String id : new String[]{"m1", "m2"}) {
            DownMovieBean record = new DownMovieBean();
            record.setMovie_id(id);
            record.setTitle("Title " + id);
            // Inserted first; finished() and record() read this row back by movie_id.
            DatabaseHolder.getInstance().insert(record);
            DownloadHelper.getInstance(context).downloadMovie(context, "Title " + id, id, "mp4", base + "media/movie.m3u8");
        }
        deliverStartedIntents(service);

        // Both records must reach downStatus 8 within waitFor's 20 seconds.
        waitFor(() -> finished("m1") && finished("m2"));

        // The order comes from event positions: m2's first what-6 event must follow m1's first
        // what-5 event, with a what-16 event for m1 before it.
        int firstDone = indexOf(5, "m1");
        int secondStart = indexOf(6, "m2");
        assertTrue("m2 waits until m1 is finished", secondStart > firstDone && firstDone >= 0);
        assertTrue("progress is reported while m1 runs", indexOf(16, "m1") >= 0 && indexOf(16, "m1") < firstDone);
        for (String id : new String[]{"m1", "m2"}) {
            DownMovieBean record = record(id);
            assertEquals(8, record.downStatus);
            assertEquals(6, record.type);
            File playlist = new File(record.getAddress());
            assertTrue(playlist.getPath().startsWith(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()));
            // The saved playlist names its segments as its own file name plus ".1.ts", and that
            // segment file holds the body of seg1.
            assertTrue(new String(Files.readAllBytes(playlist.toPath())).contains(playlist.getName() + ".1.ts"));
            assertEquals("/media/seg1.ts segment data", new String(Files.readAllBytes(new File(playlist.getPath() + ".1.ts").toPath())));
        }
        // The service must have put up a foreground notification at some point.
        assertTrue(shadowOf(service.get()).getLastForegroundNotification() != null);
    }

    @Test
    public void aFailingAddressEndsAsFailed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The API now points at a path this server answers with 404.
        apiLink = base + "media/missing.m3u8";
        DownMovieBean record = new DownMovieBean();
        record.setMovie_id("bad1");
        DatabaseHolder.getInstance().insert(record);
        DownloadHelper.getInstance(context).downloadMovie(context, "Broken", "bad1", "mp4", base + "media/movie.m3u8");
        deliverStartedIntents(service);

        waitFor(() -> indexOf(8, "bad1") >= 0);
        assertEquals(500, events.get(indexOf(8, "bad1")).arg1);
        // Proves that the download followed the link from the API answer and not the address
        // passed to downloadMovie.
        assertTrue(requests.contains("GET /media/missing.m3u8"));
        // No download stays active after the failure.
        assertFalse(DownloadManager2.hasActive());
    }

    @Test
    public void aLinkAnswerWithoutDataEndsAsFailedAndFreesTheSlot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The /317/ answer now carries no data, so no link reaches the download.
        apiLink = null;
        DownMovieBean record = new DownMovieBean();
        record.setMovie_id("nodata1");
        DatabaseHolder.getInstance().insert(record);
        DownloadHelper.getInstance(context).downloadMovie(context, "No data", "nodata1", "mp4", base + "media/movie.m3u8");
        deliverStartedIntents(service);

        waitFor(() -> indexOf(8, "nodata1") >= 0);
        assertEquals(500, events.get(indexOf(8, "nodata1")).arg1);
        // The slot is released, so another download could start.
        assertFalse(DownloadManager2.hasActive());
    }

    @Test
    public void fetchesAPlainFileAndRetriesAfterADroppedConnection() throws Exception {
        truncateOnce = true;
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.mp4");
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        // Runs without the service: the task enqueues itself and reports only through the
        // listener's onError codes.
        new FileDownloadTask("p1", base + "media/file.mp4", out.getPath(), listener(results)).prepareAndEnqueue();

        waitFor(() -> results.contains("p1:0"));
        assertTrue(Files.readAllBytes(out.toPath()).length == FILE.length);
        assertTrue(java.util.Arrays.equals(FILE, Files.readAllBytes(out.toPath())));
        assertTrue("the retry resumes where the dropped transfer stopped",
                requests.stream().anyMatch(r -> r.startsWith("GET /media/file.mp4 bytes=") && !r.endsWith("bytes=0-")));
    }

    @Test
    public void aRangeErrorOnAnAlreadyCompleteFileIsAFailureAndLeavesTheFileAsItWas() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "complete.mp4");
        // The file already holds all 200,000 bytes, so a request resuming from its length would
        // get 416.
        Files.write(out.toPath(), FILE);
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        new FileDownloadTask("c1", base + "media/file.mp4", out.getPath(), listener(results)).prepareAndEnqueue();

        waitFor(() -> !results.isEmpty());
        // The first result must be code 4, and the file must stay byte-identical.
        assertEquals("c1:4", results.get(0));
        assertTrue(java.util.Arrays.equals(FILE, Files.readAllBytes(out.toPath())));
    }

    @Test
    public void onlyOneDownloadRunsAndPauseFreesTheSlotThenResumeCompletes() throws Exception {
        // At 100 ms for each of the 20 chunks, the file takes about 2 seconds, which leaves time
        // to pause in mid-transfer.
        slowMs = 100;
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paused.mp4");
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        new FileDownloadTask("f1", base + "media/file.mp4", out.getPath(), listener(results)).prepareAndEnqueue();
        waitFor(() -> DownloadManager2.isActive("f1") && out.length() > 0);

        // A second item with movieId f2; while f1 holds the slot, the manager refuses it.
        DownloadItem other = new DownloadItem("other", base + "media/movie.m3u8", out.getParent());
        other.movieId = "f2";
        assertFalse(DownloadManager2.canStart("f2"));
        assertFalse(DownloadManager2.startDownload(other, listener(results)));

        DownloadManager2.pause("f1");
        // Waits for code 1 from f1 and for its slot to be released.
        waitFor(() -> results.contains("f1:1") && !DownloadManager2.isActive("f1"));
        long partial = out.length();
        assertTrue(partial > 0 && partial < FILE.length);
        assertTrue(DownloadManager2.canStart("f2"));

        // Full speed for the resume, which must ask from exactly the partial length: if 60,000
        // bytes were written, the request is bytes=60000-.
        slowMs = 0;
        new FileDownloadTask("f1", base + "media/file.mp4", out.getPath(), listener(results)).prepareAndEnqueue();
        waitFor(() -> results.contains("f1:0"));
        assertTrue(java.util.Arrays.equals(FILE, Files.readAllBytes(out.toPath())));
        assertTrue(requests.contains("GET /media/file.mp4 bytes=" + partial + "-"));
    }

    @Test
    public void deletingARunningPlaylistDownloadStopsItAndFreesTheSlot() throws Exception {
        // 1.5 seconds per segment keeps the task inside seg0 while the slot checks run.
        slowMs = 1500;
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "del");
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        M3u8DownloadTask task = new M3u8DownloadTask("d1", base + "media/movie.m3u8", new File(dir, "d1").getPath(), listener(results));
        // Started directly rather than enqueued, yet it still takes the active slot, as the next
        // assertion shows.
        task.start();
        waitFor(() -> requests.contains("GET /media/seg0.ts"));
        assertTrue(DownloadManager2.isActive("d1"));
        assertFalse(DownloadManager2.canStart("d2"));

        // Releases the slot at once, before the running segment request returns.
        DownloadManager2.pause("d1");
        assertFalse(DownloadManager2.isActive("d1"));
        assertTrue(DownloadManager2.canStart("d2"));
        // Waits two segment delays (3 seconds) so the stopped work can finish or report, then
        // idles the looper to deliver anything it posted.
        Thread.sleep(2 * slowMs);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a deleted download reports neither success nor failure", results.contains("d1:0") || results.contains("d1:4"));
        // The download's target path no longer exists afterwards.
        assertFalse(new File(dir, "d1").exists());
    }

    /**
     * Records each onError as "taskId:code", for example "f1:1"; progress calls are ignored.
     */
    private FileDownloadTask.DownloadListener listener(List<String> results) {
        return new FileDownloadTask.DownloadListener() {
            @Override
            public void onProgress(String taskId, long totalBytes, long doneBytes, long chunkBytes) {
            }

            @Override
            public void onError(String taskId, int errorCode, String message) {
                results.add(taskId + ":" + errorCode);
            }
        };
    }

    /**
     * Delivers each service intent the app asked to start, in order, to the one controller with
     * start ids 1, 2 and so on; getNextStartedService removes each intent, so the loop ends.
     */
    private void deliverStartedIntents(ServiceController<DownloadService> service) {
        Intent intent;
        int id = 1;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, id++);
        }
    }

    private boolean finished(String id) {
        DownMovieBean record = record(id);
        return record != null && record.downStatus == 8;
    }

    private DownMovieBean record(String id) {
        // whereIn with a single id acts as an equality match; the result is null when no row
        // exists.
        List<DownMovieBean> list = DatabaseHolder.getInstance().query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", id));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns the position of the first recorded event with that what and movie id, or -1,
     * scanning under the list's lock.
     */
    private int indexOf(int what, String id) {
        synchronized (events) {
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).what == what && id.equals(events.get(i).obj)) return i;
            }
        }
        return -1;
    }

    /**
     * Polls roughly every 20 ms of real time for up to 20 seconds, then throws AssertionError.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // the main looper's clock moves on with the wait, so its delayed ticks (the once-a-second progress) run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * An interrupt only ends the pause early; the server thread carries on serving.
     */
    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

}
