/*
 * Drives ProgramAdapter inside a real RecyclerView or by binding holders directly, and checks four
 * kinds of feed row: the video row's stream fallback, the favorite heart, section cards, and touch
 * routing in a grid row. For the video row the adapter gets a dynamic-proxy ExoPlayer from player,
 * which counts prepare calls in prepared and keeps the listeners so fail can deliver errors to
 * them. Tests that lay rows out idle the main looper afterward, so posted binding and player work
 * has run before anything is asserted.
 */
package com.evnenex.dol.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnenex.dol.R;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's player row plays its first stream and falls back to the second when the first fails. */
@RunWith(RobolectricTestRunner.class)
public class ProgramAdapterTest {

    /** Player listeners added and media prepared on the row's player, which plays nothing. */
    private final List<Player.Listener> listeners = new ArrayList<>();
    /**
     * Count of prepare calls on the proxy player; each one is a stream being set up.
     */
    private int prepared;

    @Test
    public void whenBothStreamsFailTheRowShowsItsCoverAndTriesNoMore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        // A single-span vertical layout gives each feed row the full width.
        rows.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        host.setContentView(rows);
        // The constructor arguments 1, "Home" and 4 are the same in every test here.
        ProgramAdapter adapter = new ProgramAdapter(host, 1, "Home", 4);
        adapter.setExoPlayer(player());
        CommentBean row = new CommentBean();
        // data_type "11" with link1 and link2 makes this the player row; bannerData gets an empty
        // list rather than null.
        row.data_type = "11";
        row.link1 = "http://127.0.0.1:1/first.m3u8";
        row.link2 = "http://127.0.0.1:1/second.m3u8";
        row.bannerData = new ArrayList<>();
        adapter.setDatas(Collections.singletonList(row));
        rows.setAdapter(adapter);
        // Measuring with unspecified specs and laying out at 1080 by 1920 makes the RecyclerView
        // create and bind the row, which prepares link1.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prepared);
        // The rebind after notifyDataSetChanged prepares link1 again, so the count goes from 1 to
        // 2 before any error.
        adapter.notifyDataSetChanged(); // the feed is shown again: the row starts its first stream again
        rows.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prepared);

        // Count trace: 2 after the two binds, 3 once link2 is prepared after the first error, and
        // still 3 after the second error, when the row gives up and shows dExp.
        fail(); // the first stream fails: the second is tried
        assertEquals(3, prepared);
        fail(); // the second fails too
        assertEquals(3, prepared);
        View cover = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dExp);
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    @Test
    public void theHeartSavesATitleAndASecondTapRemovesIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfo user = new UserInfo();
        user.uid = "42";
        // Saves a user with uid 42 before the taps; the finally block logs out and clears
        // MovieFavorite rows so later tests start without this favorite or user.
        UserManager.saveUser(null, user);
        ProgramAdapter adapter = new ProgramAdapter(host, 1, "Home", 4);
        CommentBean row = new CommentBean();
        row.type = 100;
        row.id = "m1";
        row.title = "Harbour Lights";
        adapter.setDatas(Collections.singletonList(row));
        // viewType 100 matches row.type, so the card is inflated and bound without a RecyclerView.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(host), 100);
        adapter.onBindViewHolder(card, 0);
        ImageView heart = card.itemView.findViewById(R.id.dDsb);
        try {
            heart.performClick();
            assertTrue(MovieManager.getInstance().existsFavorite("m1"));
            // The drawable level moves to 651 on save and to 649 on removal, so the icon is
            // checked as well as MovieManager's store.
            assertEquals(651, heart.getDrawable().getLevel());
            heart.performClick();
            assertFalse(MovieManager.getInstance().existsFavorite("m1"));
            assertEquals(649, heart.getDrawable().getLevel());
        } finally {
            UserManager.logout(true);
            DatabaseHolder.getInstance().deleteAll(MovieFavorite.class);
        }
    }

    @Test
    public void aSectionCardWithAGifOrALogoShowsNoPlayIconOrDarkOverlay() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        host.setContentView(rows);
        ProgramAdapter adapter = new ProgramAdapter(host, 1, "Home", 4);
        // two section rows: one whose card is a gif, one whose card is a logo only
        adapter.setDatas(List.of(sectionRow("{\"title\":\"Harbour Lights\",\"gif\":\"http://127.0.0.1:1/a.gif\"}"),
                sectionRow("{\"title\":\"Night Ferry\",\"logo\":\"http://127.0.0.1:1/b.png\"}")));
        rows.setAdapter(adapter);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Each section row holds its own dfiv RecyclerView whose child 0 is its one card; dHnQ and
        // dbaq must be GONE for the gif card and the logo card alike.
        for (int i = 0; i < 2; i++) {
            View card = ((RecyclerView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.dfiv)).getChildAt(0);
            assertEquals(View.GONE, card.findViewById(R.id.dHnQ).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.dbaq).getVisibility());
        }
    }

    @Test
    public void aTapOnTheSecondTitleOfAGridRowDoesNotOpenTheFirst() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        host.setContentView(rows);
        ProgramAdapter adapter = new ProgramAdapter(host, 1, "Home", 4);
        // a section shown as rows of three (MovieGridAdapter): three lists, each opening its own list screen
        CommentBean row = new CommentBean();
        // display_type "2" with three featureData entries, each open_type "1", is the grid case;
        // each entry's id is what the started intent carries as list_id.
        row.display_type = "2";
        row.featureData = new ArrayList<>();
        for (String id : List.of("c1", "c2", "c3")) {
            row.featureData.add(JsonParser.parse("{\"id\":\"" + id + "\",\"title\":\"List " + id + "\",\"open_type\":\"1\"}",
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean.class));
        }
        adapter.setDatas(Collections.singletonList(row));
        rows.setAdapter(adapter);
        // Idling runs the pending main-looper work, after which the row's holder and its inner
        // grid are found below.
        shadowOf(Looper.getMainLooper()).idle();
        View grid = ((RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dfiv)).getChildAt(0);
        // A dispatched touch is routed by screen position through the whole view tree, so a view
        // that catches touches meant for another shows up here, which performClick on each view
        // would skip.
        touch(host, grid.findViewById(R.id.dIEu)); // the second list's title
        assertNull(shadowOf(host).getNextStartedActivity());
        touch(host, grid.findViewById(R.id.dDtc)); // the first list's title
        assertEquals("c1", shadowOf(host).getNextStartedActivity().getStringExtra("list_id"));
    }

    /** A real touch, down and up, at the middle of the view as it lies on the screen. */
    private static void touch(FragmentActivity host, View view) {
        // Dispatches through the activity so the event goes down the view tree by coordinates, as
        // a finger's would; the up event comes 50 ms after down, short enough to count as a tap
        // rather than a long press.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Centre of the view on screen: a view at (0, 300) that is 200 by 60 gives x = 100 and y =
        // 330.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        host.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Clicks are delivered after the up event, so the looper is idled before the caller checks
        // for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CommentBean sectionRow(String card) {
        CommentBean row = new CommentBean();
        row.data_type = "22";
        // data_type "22" marks a section row; the card's JSON becomes its only banner entry, held
        // in a mutable list.
        row.bannerData = new ArrayList<>(List.of(JsonParser.parse(card, MovieListResponse.DataBeanX.DataBean.class)));
        return row;
    }

    private void fail() {
        // Iterates over a copy so a listener that removes itself, or one the adapter adds while
        // handling the error, cannot break the loop with a ConcurrentModificationException.
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(new PlaybackException("source error", null, 2001));
        }
        // The adapter's reaction, such as preparing the next link, may be posted, so the looper is
        // idled before counts are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ExoPlayer player() {
        // Implements only ExoPlayer: listener calls and prepare are recorded, and every other
        // method returns a value chosen by its return type.
        return (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class<?>[]{ExoPlayer.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "addListener":
                            listeners.add((Player.Listener) args[0]);
                            return null;
                        case "removeListener":
                            listeners.remove(args[0]);
                            return null;
                        case "prepare":
                            prepared++;
                            return null;
                        case "hashCode":
                            // hashCode and equals are answered by identity here because calling
                            // them on the proxy would loop back into this handler without end.
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            // A primitive return needs a non-null boxed value or the proxied call
                            // throws on unboxing: boolean gives false, so isPlaying is false, int
                            // and long give 0, float gives 0, and object returns are null.
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) {
                                return false;
                            }
                            if (type == int.class) {
                                return 0;
                            }
                            if (type == long.class) {
                                return 0L;
                            }
                            return type == float.class ? (Object) 0f : null;
                    }
                });
    }
}
