/*
 * Robolectric tests for the feedback screens, each run against a fresh ScriptedBackend with clicks
 * enabled. Every screen is opened through FragmentContainerActivity, with the page value carried
 * in the intent. The form test queues one success answer, then goes from the help page to the
 * form. It checks the refusal toasts and the backend's request count, which shows that a repeat
 * submit posts nothing more. The other test checks that the help page loads a URL and that the
 * list page fills its adapter from a queued answer.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only its own queued answers and
     * recorded requests.
     */
    private ScriptedBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ScriptedBackend.start();
        ScriptedBackend.enableClicks();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup() drives the activity through create, start and resume, so its fragment's views can be
     * found as soon as this returns.
     */
    private static FragmentContainerActivity open(FeedbackPage page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, page.getValue());
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** A click well after the fast-click guard's interval. */
    private static void click(View view) {
        // Moving the main looper's clock ten minutes ahead puts this click far past any earlier
        // one, so a fast-click guard lets it through. The idle afterwards runs whatever the click
        // posted, such as a toast or a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void adviceAndEmailArePostedOnceAndEmptyFieldsAreRefused() {
        // Queued before anything opens; the request counts checked below show how many calls
        // actually reach the backend.
        backend.answer("{\"status\":200,\"data\":{\"id\":\"f1\",\"create_time\":\"1\",\"update_time\":\"1\"}}");
        // the help page's feedback button shows once the page has loaded, and opens the form
        FragmentContainerActivity help = open(FeedbackPage.FEEDBACK_FAQ);
        View button = help.findViewById(R.id.dGQh);
        // The button stays hidden until the page reports full progress. Calling the chrome
        // client's onProgressChanged with 100 plays the end of the load.
        assertEquals(View.GONE, button.getVisibility());
        WebView page = help.findViewById(R.id.dglN);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        // The click only records an intent on the help activity's shadow, so the form is opened by
        // building a second container activity from that intent.
        FragmentContainerActivity feedback = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        View submit = feedback.findViewById(R.id.dAia);
        EditText advice = feedback.findViewById(R.id.dCzJ);
        EditText email = feedback.findViewById(R.id.dDuk);

        // Empty advice is refused before the email is checked, so the order of the two toasts
        // follows the order of the checks.
        click(submit);
        assertEquals(string(R.string.please_enter_your_advice), ShadowToast.getTextOfLatestToast());
        advice.setText("Subtitles are late");
        // with the switch off, the typed advice is also sent as an unlock code: that request comes first
        waitFor(() -> backend.requests.size() == 1);
        click(submit);
        assertEquals(string(R.string.please_enter_your_email), ShadowToast.getTextOfLatestToast());

        email.setText("ann@example.com");
        click(submit);
        // The post is done when the backend holds two requests and the success toast shows.
        // received confirms that both typed values reached it.
        waitFor(() -> backend.requests.size() == 2
                && string(R.string.submit_feedback).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.received("Subtitles are late", "ann@example.com"));

        // With toasts reset, the toast seen next can only come from the next click. With the count
        // still at two, a repeat submit shows success without posting again.
        ShadowToast.reset();
        click(submit);
        assertEquals(string(R.string.submit_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.requests.size());
    }

    @Test
    public void theFaqPageAndTheFeedbackListOpen() {
        FragmentContainerActivity faq = open(FeedbackPage.FEEDBACK_FAQ);
        WebView web = faq.findViewById(R.id.dglN);
        // Only that some URL was loaded is checked, not which one.
        assertNotNull(shadowOf(web).getLastLoadedUrl());

        // One item in this answer must give the list adapter exactly one row.
        backend.answer("{\"status\":200,\"data\":[{\"feedbackId\":\"f1\",\"content\":\"Subtitles are late\",\"update_time\":\"2\"}]}");
        FragmentContainerActivity list = open(FeedbackPage.FEEDBACK_LIST);
        RecyclerView feedbacks = list.findViewById(R.id.dgrm);
        waitFor(() -> feedbacks.getAdapter().getItemCount() == 1);
    }
}
