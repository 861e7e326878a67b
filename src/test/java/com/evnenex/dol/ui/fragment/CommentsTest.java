/*
 * Exercises the comment features through Robolectric against a scripted local backend: reading a
 * title's comments in the player, replying from the reply popup or from a comment row, refusing
 * blank text, sending a signed-out user to the sign-in popup, and reporting and deleting. Each
 * test gives the backend its answer bodies before the action that asks for them, taps views, then
 * waits on the adapter's rows or on the count of sent requests. The backend is made afresh per
 * test, and the signed-in user and the global media router are reset afterwards, so no test
 * inherits another's state. The helpers chain: openPlayer goes through startPlayer and waits on
 * commentList; reply and openInput reach the input dialog fragment through input, and send taps
 * its send button.
 */
package com.evnenex.dol.ui.fragment;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.adapter.SearchResultAdapter8;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow2;
import com.evnenex.dol.ui.popwindow.comment.SignInPopWindow;
import com.evnenex.dol.util.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The comment list of a title opened in the player, posting a reply, the empty text, the sign-in gate,
 * reporting and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /** The player's play-link answer and the comment list in one body (each reads its own part). */
    private static final String COMMENTS = "{\"status\":200,\"data\":{\"hd\":{\"link\":\"http://127.0.0.1:9/movie.m3u8\"},"
            + "\"len\":\"2\",\"word\":[],\"listData\":["
            + "{\"id\":\"c1\",\"uid\":\"5\",\"uname\":\"ann\",\"content\":\"Lovely\"},"
            + "{\"id\":\"c2\",\"uid\":\"6\",\"uname\":\"bob\",\"content\":\"Too long\"}]}}";
    /** The same two comments, the first with two replies. */
    private static final String COMMENTS_WITH_REPLIES = COMMENTS.replace("\"content\":\"Lovely\"}",
            "\"content\":\"Lovely\",\"reply\":[{\"id\":\"r1\",\"uid\":\"6\",\"uname\":\"bob\",\"content\":\"Agreed\"},"
            + "{\"id\":\"r3\",\"uid\":\"42\",\"uname\":\"tester\",\"content\":\"Me too\"}]}");
    /**
     * One reply, the answer to a reply popup's first load, which is why the popup test waits for
     * exactly one item.
     */
    private static final String REPLIES = "{\"status\":200,\"data\":[{\"id\":\"r1\",\"uid\":\"6\",\"uname\":\"bob\",\"content\":\"Agreed\"}]}";
    /**
     * The answer to a posted reply: id r2 from uid 42, the user that signIn saves, so the tests
     * can find r2 in the list afterwards.
     */
    private static final String POSTED = "{\"status\":200,\"data\":{\"id\":\"r2\",\"uid\":\"42\",\"uname\":\"tester\",\"content\":\"good film\"}}";

    /**
     * Made in startBackend for each test and stopped in stopBackend.
     */
    private ScriptedBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        backend = ScriptedBackend.start();
    }

    @After
    public void stopBackend() {
        // Logs out so a user saved by one test does not make the next one signed in; the sign-in
        // popup test relies on starting signed out.
        UserManager.logout(true);
        backend.stop();
        // Resets the process-wide MediaRouter, so the next test's player starts from a fresh
        // global router.
        MediaRouter.resetGlobalRouter();
    }

    @Test
    public void theTitlesCommentsListInThePlayerAndAReplyIsSentAndShown() {
        // The player's own two loads are already answered and listed here, so the answers given
        // next go to the popup.
        MoviePlayerActivity activity = openPlayer();
        // Two answers in turn: REPLIES for the popup's load of c1's replies, POSTED for the reply
        // that is sent.
        backend.answer(REPLIES, POSTED);

        UserInfo user = new UserInfo();
        user.uid = "42";
        user.user_name = "tester";
        // Signed in before the popup is made, so sending posts the reply instead of opening the
        // sign-in popup.
        UserManager.saveUser(null, user);
        CommentBean first = new CommentBean();
        first.id = "c1";
        // Creating the popup for comment c1 starts the load of its replies, answered with REPLIES.
        CommentPopWindow2 replies = new CommentPopWindow2(activity, "7", "2", first, "1", "1");
        waitFor(() -> replies.adapter.getItemCount() == 1);
        // Counted after the load, so the final assertion counts only the send.
        int sent = backend.requests.size();
        EditText input = openInput(activity, replies);
        input.setText("good film");
        send(activity);
        // One item from REPLIES plus the posted r2 makes two.
        waitFor(() -> replies.adapter.getItemCount() == 2);
        assertEquals(sent + 1, backend.requests.size());
    }

    @Test
    public void aReplyToACommentWithNoRepliesYetIsShownUnderIt() throws Exception {
        MoviePlayerActivity player = openPlayer();
        // No comment in COMMENTS has a reply field, so the row starts without replies.
        RecyclerView list = commentList(player);
        UserInfo user = new UserInfo();
        user.uid = "42";
        user.user_name = "tester";
        UserManager.saveUser(null, user);
        backend.answer(POSTED);
        // Counted after the player's loads, so the wait below needs the post itself.
        int sent = backend.requests.size();

        ScriptedBackend.enableClicks();
        // A RecyclerView makes no view holders until measured and laid out; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is ann's comment c1, position 0 being the header row; R.id.deJb in that row
        // is tapped.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deJb).performClick();
        // Lets the tap's work run on the main looper, so the input fragment is committed before
        // input looks it up by its tag.
        ShadowLooper.idleMainLooper();
        ((EditText) input(player).requireView().findViewById(R.id.dHsF)).setText("good film");
        send(player);
        // Both must hold: the post was sent, and R.id.dgBh in row 1 became visible; shows lays the
        // list out again on each poll so the row is bound afresh.
        waitFor(() -> backend.requests.size() > sent && shows(list, 1, R.id.dgBh));
        // The data at index 1, read for the row tapped at position 1, must now hold the posted r2
        // as its first reply.
        assertEquals("r2", ((SearchResultAdapter8) list.getAdapter()).datas.get(1).getReply().get(0).getId());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        // A plain FragmentActivity is enough to host the popup and its input fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentPopWindow2 replies = new CommentPopWindow2(activity, "7", "2", new CommentBean(), "1", "1");
        // The popup's reply load is the only request so far.
        waitFor(() -> backend.requests.size() == 1);
        // Whitespace only, which the test expects to count as empty.
        openInput(activity, replies).setText("   ");
        send(activity);
        ShadowLooper.idleMainLooper();
        // Still only the load: nothing was posted for the blank text.
        assertEquals(1, backend.requests.size());
        // The input stays open so the user can type.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("input").isAdded());
    }

    @Test
    public void postingWhenSignedOutShowsTheSignInPopup() {
        // No user is saved in this test, and stopBackend logged out the previous one.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        CommentPopWindow2 replies = new CommentPopWindow2(player, "7", "2", new CommentBean(), "1", "1");
        openInput(player, replies).setText("good film");
        send(player);
        ShadowLooper.idleMainLooper();
        // The application's shadow records popup windows, so the latest one is the one the send
        // opened.
        PopupWindow shown = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(shown instanceof SignInPopWindow);
        assertTrue(shown.isShowing());
        // Nothing was added to the popup's list.
        assertEquals(0, replies.adapter.getItemCount());
    }

    @Test
    public void aCommentIsReportedWithAReasonAndDeletedAfterItsConfirm() throws Exception {
        // Counted once the list holds its four rows, so each step below adds to this number.
        RecyclerView list = commentList(openPlayer());
        int sent = backend.requests.size();

        // report: no reason shows the hint and sends nothing; a reason sends the report and closes the form
        menuRow(list, R.id.dhHA);
        // The report form opened by the menu row R.id.dhHA.
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.dcVc).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.dIeD).getVisibility());
        // Called before the second tap, which is the one expected to send.
        ScriptedBackend.enableClicks();
        ((RadioButton) report.findViewById(R.id.deET)).setChecked(true);
        report.findViewById(R.id.dcVc).performClick();
        // The form closes on a successful report; the wait covers the backend's answer.
        waitFor(() -> !report.isShowing());
        // Exactly one request: the tap without a reason sent none.
        assertEquals(sent + 1, backend.requests.size());

        // delete: only the confirm sends the deletion (a request like any other, its names being hidden) and drops the row
        menuRow(list, R.id.ddnK);
        // Opening the delete confirm alone removes nothing: header, two comments and end row
        // remain.
        assertEquals(4, list.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.dDtx).performClick();
        // The row goes at once on confirm, before the deletion request is counted by the wait
        // below.
        assertEquals(3, list.getAdapter().getItemCount());
        waitFor(() -> backend.requests.size() == sent + 2);
    }

    @Test
    public void withAHeaderOverTheCommentsEachCommentKeepsItsRowAndShowsItsNewReply() throws Exception {
        MoviePlayerActivity player = openPlayer();
        RecyclerView list = commentList(player);
        SearchResultAdapter8 adapter = (SearchResultAdapter8) list.getAdapter();
        // Adding a header after loading shifts every comment one place down: ann moves from 1 to
        // 2, bob from 2 to 3.
        adapter.setHeaderView(new View(player));
        list.measure(0, 0);
        // Tall enough that all rows up to position 3 are laid out.
        list.layout(0, 0, 1080, 10000);
        assertEquals("ann", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.dGQA)).getText().toString());
        assertEquals("bob", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.dGQA)).getText().toString());

        signIn();
        backend.answer(POSTED);
        // Replies to ann's row at position 2; the reply must show in that same row, not in the one
        // the header displaced.
        reply(player, list.findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> shows(list, 2, R.id.dgBh));
    }

    @Test
    public void theSecondReplyConfirmedForDeletionIsTheOneRemovedThoughTheUsersReplyArrivedMeanwhile() throws Exception {
        // Before: [r1, r3]; the posted r2 comes first, [r2, r1, r3]; R.id.dGio's menu was tapped
        // for r3, so confirming leaves [r2, r1].
        assertEquals(Arrays.asList("r2", "r1"), deleteAReplyAsTheUsersReplyArrives(R.id.dGio));
    }

    @Test
    public void theFirstReplyConfirmedForDeletionIsTheOneRemovedThoughTheUsersReplyArrivedMeanwhile() throws Exception {
        // With R.id.dGiJ, r1's menu was tapped, so from [r2, r1, r3] confirming removes r1 and
        // leaves [r2, r3].
        assertEquals(Arrays.asList("r2", "r3"), deleteAReplyAsTheUsersReplyArrives(R.id.dGiJ));
    }

    @Test
    public void aFailedCommentLoadTakesTheLoadingDialogAway() {
        // the play link is answered, the comment list is not
        startPlayer(COMMENTS, "{\"status\":500,\"msg\":\"busy\"}");
        // Waits for the loading dialog to appear first, so the dialog captured below is the one
        // that must later close.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The error answer must also close it, not only a good one.
        waitFor(() -> !loading.isShowing());
    }

    /** Opens a title in the player as a tap on it does; waits until its comments are listed. */
    private MoviePlayerActivity openPlayer() {
        return openPlayer(COMMENTS);
    }

    /**
     * Takes the body used for both the play link and the comment list, so a test can give comments
     * with replies.
     */
    private MoviePlayerActivity openPlayer(String comments) {
        MoviePlayerActivity player = startPlayer(comments);
        // the header row, the two comments and, all being loaded, the end row
        waitFor(() -> commentList(player).getAdapter().getItemCount() == 4);
        return player;
    }

    /** Opens a title in the player as a tap on it does, the backend giving these answers in turn. */
    private MoviePlayerActivity startPlayer(String... answers) {
        // Given before the activities are built, since building the player starts its requests.
        backend.answer(answers);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The launcher starts the player from home; the intent the shadow recorded is then used to
        // build it, so the player gets the same extras a real tap gives.
        ActivityLauncher.startVideoPlayer(home, "7", "Night Ferry", 1, 1, "", "", false, false);
        return Robolectric.buildActivity(MoviePlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Opens a comment with two replies, sends a reply to it and, before the answer, taps delete in the menu of one
     * of the two replies shown; confirms once the sent reply has come first in the list. Returns the replies' ids.
     */
    private List<String> deleteAReplyAsTheUsersReplyArrives(int replyMenu) throws Exception {
        // The first comment here already has replies r1 and r3.
        MoviePlayerActivity player = openPlayer(COMMENTS_WITH_REPLIES);
        RecyclerView list = commentList(player);
        signIn();
        backend.answer(POSTED);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the first comment, laid out just above.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        reply(player, row);
        row.findViewById(replyMenu).performClick();
        PopupWindow menu = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        // Tapping delete opens the confirm dialog, which is kept here but left unconfirmed until
        // the posted reply arrives.
        menu.getContentView().findViewById(R.id.ddnK).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The adapter's own reply list, so the wait sees r2 being added and the confirm acts on
        // the changed list.
        List<CommentBean> replies = ((SearchResultAdapter8) list.getAdapter()).datas.get(1).getReply();
        waitFor(() -> replies.size() == 3);
        confirm.findViewById(R.id.dDtx).performClick();
        // Read after the confirm, so the ids show which reply was removed.
        List<String> ids = new ArrayList<>();
        for (CommentBean reply : replies) {
            ids.add(reply.getId());
        }
        return ids;
    }

    /**
     * The same user, uid 42 and tester, as POSTED carries.
     */
    private static void signIn() {
        UserInfo user = new UserInfo();
        user.uid = "42";
        user.user_name = "tester";
        UserManager.saveUser(null, user);
    }

    /** Taps the comment row's reply button and sends "good film"; the answer comes with the next looper turns. */
    private static void reply(MoviePlayerActivity player, View row) throws Exception {
        ScriptedBackend.enableClicks();
        row.findViewById(R.id.deJb).performClick();
        // Commits the input fragment that the tap opens before input looks it up.
        ShadowLooper.idleMainLooper();
        ((EditText) input(player).requireView().findViewById(R.id.dHsF)).setText("good film");
        send(player);
    }

    private static RecyclerView commentList(MoviePlayerActivity player) {
        // requireView throws if the fragment in R.id.dFdq has no view yet.
        return player.getSupportFragmentManager().findFragmentById(R.id.dFdq).requireView().findViewById(R.id.dBSr);
    }

    /** Whether the row at that place, the list laid out again, shows the view. */
    private static boolean shows(RecyclerView list, int position, int id) {
        // A zero spec is MeasureSpec.UNSPECIFIED; the layout makes holders for the rows that fit
        // in 1080 by 1920, and a position outside them gives null and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the first comment's menu and taps one of its rows. */
    private static void menuRow(RecyclerView list, int row) throws Exception {
        ScriptedBackend.enableClicks();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // R.id.dFbT in the first comment's row opens its menu, which the application shadow then
        // returns as the latest popup.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dFbT).performClick();
        PopupWindow menu = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        menu.getContentView().findViewById(row).performClick();
        // Lets the chosen row's dialog or request be posted before the caller inspects it.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the reply row, which opens the input bar. */
    private static EditText openInput(FragmentActivity activity, CommentPopWindow2 replies) {
        // Calls the click handler directly with the R.id.dcvc view.
        replies.onViewClicked(replies.getContentView().findViewById(R.id.dcvc));
        ShadowLooper.idleMainLooper();
        return input(activity).requireView().findViewById(R.id.dHsF);
    }

    private static void send(FragmentActivity activity) {
        input(activity).requireView().findViewById(R.id.dFPB).performClick();
    }

    private static DialogFragment input(FragmentActivity activity) {
        // Null when no input has been opened, and then requireView in the callers throws.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input");
    }
}
