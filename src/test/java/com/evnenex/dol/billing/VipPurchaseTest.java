/*
 * Drives the VIP purchase path under Robolectric. The first test opens VideoSearchActivity from
 * the intent its startActivity helper queued and waits for a price text. It clicks two views,
 * checks that neither a purchase nor premium results, and then hands an owned week plan straight
 * to the BillingClient's purchase listener. That purchase becomes the first purchase, grants
 * premium and keeps banners out. The second test runs a ScriptedBackend and shows that its answer
 * to the same delivered purchase decides the outcome: one answer fills the saved user's pid and
 * fid and sets subscribed, and the next one signs the user out.
 */
package com.evnenex.dol.billing;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VIP plans show the Play stand-in's prices; buying ends cancelled and unpaid; only a purchase the test delivers grants premium. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @Test
    public void plansShowStandInPricesAndBuyingStaysUnpaid() throws Exception {
        // Logs out first, so no user saved by an earlier test is present.
        UserManager.logout(true);
        // The guide config came back with the Google Play shelf.
        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K12, "0");
        VideoSearchActivity.startActivity(App.getAppContext(), 22);
        // startActivity only queues the intent on the shadow application; taking it here and
        // building the activity from it gives the screen with the extras it was launched with.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class, opened).setup().get();
        TextView weekPrice = activity.findViewById(R.id.dEXa);
        // waitFor turns the main looper, so the answer that fills this TextView can arrive; it
        // throws an AssertionError after 10 seconds.
        waitFor(() -> "US$4.99".contentEquals(weekPrice.getText()));

        activity.findViewById(R.id.dGXK).performClick();
        // Idles the looper, so whatever the first click posted has run before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.dizu).performClick();
        // The condition is already true, so waitFor skips its loop but still idles the main looper
        // once at the end, which flushes the work the click posted.
        waitFor(() -> true);
        assertTrue(BillingManager.getInstance().getPurchases().isEmpty());
        assertFalse(MembershipManager.getInstance().isPremium());

        // Play (played by the test) now reports the week plan bought.
        Purchase bought = deliverBought();
        waitFor(() -> true);
        assertEquals(bought, BillingManager.getInstance().getFirstPurchase());
        assertTrue(MembershipManager.getInstance().isPremium());
        LinearLayout banner = new LinearLayout(activity);
        BannerAdManager.getInstance().showBanner(banner, activity);
        // A premium user gets no banner view added to the container.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aBoughtPlanIsVerifiedWithTheBackendWhoseAnswerDecides() throws Exception {
        // ScriptedBackend.start stops the local backend and takes over the app's base address; the
        // finally block stops it, so the port is free for later tests.
        ScriptedBackend backend = ScriptedBackend.start();
        try {
            UserInfo user = new UserInfo();
            user.uid = "u1";
            // Saves a user with uid u1; the assertions below read pid and fid back from this saved
            // user.
            UserManager.saveUser(null, user);
            // The next request gets this answer; its data entry carries pid weekProductId and fid
            // f1, the values expected on the user below.
            backend.answer("{\"status\":200,\"data\":[{\"value\":1,\"pid\":\"weekProductId\",\"fid\":\"f1\"}],"
                    + "\"data2\":{\"value\":1,\"pid\":\"r1\",\"t1\":\"1\"}}");
            deliverBought();
            // Waits until the answer has been handled through the main looper; the user fields are
            // checked only after this.
            waitFor(() -> MembershipManager.getInstance().isSubscribed());
            assertEquals("weekProductId", UserManager.getUser().pid);
            assertEquals("f1", UserManager.getUser().fid);
            assertTrue(MembershipManager.getInstance().isPremium());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout banner = new LinearLayout(activity);
            BannerAdManager.getInstance().showBanner(banner, activity);
            assertEquals(0, banner.getChildCount());

            // The backend answers that the account was signed out elsewhere.
            backend.answer("{\"status\":200,\"data\":[{\"logout\":1}]}");
            deliverBought();
            // Passes only if handling this answer leaves the user signed out.
            waitFor(() -> !UserManager.isLoggedIn());
        } finally {
            backend.stop();
        }
    }

    /** Plays Play: hands the app's purchase listener an owned week plan, as a finished purchase flow would. */
    private static Purchase deliverBought() throws Exception {
        // Reflection reaches the private listener field of BillingClient and the non-public int
        // constructor of BillingResult, so the app's own onPurchasesUpdated is called with an OK
        // result.
        Field listener = BillingClient.class.getDeclaredField("purchasesUpdatedListener");
        listener.setAccessible(true);
        Constructor<BillingResult> ok = BillingResult.class.getDeclaredConstructor(int.class);
        ok.setAccessible(true);
        // Purchase parses this JSON, in which purchaseState 1 is what Play Billing reads as
        // purchased, acknowledged and auto-renewing; the empty second argument is the signature.
        Purchase bought = new Purchase("{\"productId\":\"weekProductId\",\"purchaseState\":1,\"purchaseToken\":\"t1\","
                + "\"purchaseTime\":1700000000000,\"acknowledged\":true,\"autoRenewing\":true}", "");
        // Called before the static billingClient field is read, so that field has been set up by
        // then.
        BillingManager2.getInstance();
        ((PurchasesUpdatedListener) listener.get(BillingManager2.billingClient))
                .onPurchasesUpdated(ok.newInstance(BillingClient.BillingResponseCode.OK), Collections.singletonList(bought));
        return bought;
    }
}
