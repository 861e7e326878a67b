/*
 * Checks how the ad managers act when no ad can load. With the user logged out and membership off,
 * the interstitial, rewarded and MREC managers are set up on a plain activity and the main looper
 * is drained. Each then reports nothing ready, and the MREC callback's onShowFailed fires.
 * Membership is then switched on, and a fresh container must stay empty after a banner and an MREC
 * request. Membership is switched off again at the end.
 */
package com.evnenex.dol.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No ad is ever ready, so the screens go on without one; a premium user gets no ad at all. */
@RunWith(RobolectricTestRunner.class)
public class AdGatingTest {

    @Test
    public void noAdIsReadySoTheNoAdPathRunsAndPremiumGetsNone() {
        UserManager.logout(true);
        MembershipManager.getInstance().setMemberActive(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager2.getInstance().destroyAd();
        InterstitialAdManager2.getInstance().initAd(activity);
        RewardedAdManager.getInstance().ensureLoaded(activity);
        // A one-element array lets the anonymous callback set a flag that the test reads
        // afterwards, since an inner class may only capture effectively final locals.
        boolean[] failed = {false};
        LinearLayout mrecBox = new LinearLayout(activity);
        BannerAdManager.getInstance().showMrecWithCallback(mrecBox, new BannerAdManager.ShowCallback() {
            @Override
            public void onShowFailed() {
                failed[0] = true;
            }
        }, activity);
        // Runs the work the managers posted, so their callbacks have fired before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAdManager2.getInstance().isAdReady());
        assertFalse(InterstitialAdManager2.getInstance().tryShow(activity, null));
        assertFalse(RewardedAdManager.getInstance().isRewardReady(activity));
        assertTrue(failed[0]);
        assertEquals(1, mrecBox.getChildCount());

        MembershipManager.getInstance().setMemberActive(true);
        LinearLayout bannerBox = new LinearLayout(activity);
        BannerAdManager.getInstance().showBanner(bannerBox, activity);
        // This callback overrides nothing, so a failure reported through it is not recorded; the
        // only check is that the container gets no child.
        BannerAdManager.getInstance().showMrecWithCallback(bannerBox, new BannerAdManager.ShowCallback() {
        }, activity);
        assertEquals(0, bannerBox.getChildCount());
        MembershipManager.getInstance().setMemberActive(false);
    }
}
