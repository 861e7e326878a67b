/*
 * Runs one long scenario against a scripted backend: the app starts through StartRig with a start
 * answer edited to ask for the partner-app guide, IptvBannerAdapter is then bound with a promo
 * section, and LoginActivity finally gets a 502 answer. Each stage finds its dialog through
 * ShadowDialog.getLatestDialog, checks that it consumes the back key where shown, and reads the
 * intent its button starts. The stages share one backend and the MainActivity from startApp, and
 * the backend is stopped in finally even when an assert fails.
 */
package com.evnenex.dol.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.mvc.activity.LoginActivity;
import com.evnenex.dol.mvc.activity.SignInActivity;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.adapter.IptvBannerAdapter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The partner-app, promo-image and account prompts open where the backend's data asks for them, and their buttons act. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PromoPromptsTest {

    @Test
    public void promptsOpenOnTheBackendsWordAndTheirButtonsAct() throws Exception {
        // The start's guide answer asks for the partner app, once (status 2).
        JSONObject answer = new JSONObject(LocalBackend.readData());
        // Starts from the bundled start answer and changes only gd_nstll and d2, so the rest of
        // startup sees its usual data.
        answer.getJSONObject("data").put("gd_nstll", new JSONObject().put("status", 2).put("k1", "")
                .put("title", "Try our new app").put("t3", "Faster and lighter").put("update", "Get it")
                .put("l3", "https://example.com/new").put("a1", "partner.pkg"))
                .put("d2", new JSONObject().put("status", 0));
        ScriptedBackend backend = ScriptedBackend.start();
        try {
            backend.answer(answer.toString());
            MainActivity main = StartRig.startApp();
            // Startup handles the answer asynchronously, so runUntil polls, up to its 10000 limit,
            // until the guide is the latest dialog.
            assertTrue(StartRig.runUntil(() -> ShadowDialog.getLatestDialog() instanceof StatusDialog, 10000));
            StatusDialog guide = (StatusDialog) ShadowDialog.getLatestDialog();
            assertTrue(guide.isShowing());
            assertEquals("Try our new app", ((TextView) guide.findViewById(R.id.ditd)).getText().toString());
            assertEquals("Get it", ((TextView) guide.findViewById(R.id.dayj)).getText().toString());
            assertEquals(View.VISIBLE, guide.findViewById(R.id.dgLW).getVisibility());
            // Showing the guide stores "1" under KEY_GUIDE_SHOWN_GD, the mark of it having been
            // shown.
            assertEquals("1", PreferenceUtils.getStringPref(main, EncodedStringConstants.KEY_GUIDE_SHOWN_GD, ""));
            // A true result means the back key is consumed, so back alone does not close the
            // guide.
            assertTrue(guide.onKey(guide, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
            // Drops intents started during startup so the next one read is the button's.
            shadowOf(main).clearNextStartedActivities();
            guide.findViewById(R.id.dayj).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().startsWith("https://example.com/new"));
            assertFalse(guide.isShowing());

            // A live TV banner whose section says s3 = "1" shows the promo image; a tap opens the partner link.
            CommentBean section = JsonParser.fromJson("{\"s3\":\"1\",\"s3img\":\"https://example.com/p.png\","
                    + "\"link1\":\"https://example.com/partner\",\"app_name\":\"partner.app\"}", CommentBean.class);
            MovieListResponse.DataBeanX.DataBean channel = JsonParser.fromJson("{\"id\":\"c1\",\"title\":\"News\"}",
                    MovieListResponse.DataBeanX.DataBean.class);
            IptvBannerAdapter banners = new IptvBannerAdapter(main);
            // The section's s3 "1" is what makes a tap on the channel's row open PromoImageDialog.
            banners.setDatas(Collections.singletonList(channel), section);
            // viewType 0 and a detached FrameLayout are enough to inflate and bind one banner
            // without a RecyclerView.
            RecyclerView.ViewHolder holder = banners.onCreateViewHolder(new FrameLayout(main), 0);
            banners.onBindViewHolder(holder, 0);
            holder.itemView.performClick();
            Dialog promo = ShadowDialog.getLatestDialog();
            assertTrue(promo instanceof PromoImageDialog);
            assertTrue(((PromoImageDialog) promo).onKey(promo, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
            ScriptedBackend.enableClicks();
            promo.findViewById(R.id.dfus).performClick();
            // dfus starts a view intent on the section's link1 and closes the promo.
            Intent partner = shadowOf(main).getNextStartedActivity();
            assertTrue(partner.getDataString().startsWith("https://example.com/partner"));
            assertFalse(promo.isShowing());

            // Signing in to an unknown account (answer 502) offers to sign up with that email.
            backend.answer("{\"status\":502,\"msg\":\"no account\"}");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.dHsF)).setText("ann@example.com");
            ((EditText) login.findViewById(R.id.deAx)).setText("secret1");
            login.findViewById(R.id.dDIL).performClick();
            // The offer appears only once the request's answer arrives, so it is polled for like
            // the guide.
            assertTrue(StartRig.runUntil(() -> ShadowDialog.getLatestDialog() instanceof RatingPromptDialog, 10000));
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            // dFPB starts SignInActivity with the text typed into dHsF under EMAIL_ACCOUNT, then
            // closes the offer.
            offer.findViewById(R.id.dFPB).performClick();
            Intent signUp = shadowOf(login).getNextStartedActivity();
            assertEquals(SignInActivity.class.getName(), signUp.getComponent().getClassName());
            assertEquals("ann@example.com", signUp.getStringExtra(SignInActivity.EMAIL_ACCOUNT));
            assertFalse(offer.isShowing());
        } finally {
            // Stopping in finally keeps a failed assert from leaving the backend running into
            // later tests.
            backend.stop();
        }
    }
}
