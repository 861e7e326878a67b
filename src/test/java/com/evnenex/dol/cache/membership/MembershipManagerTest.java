/*
 * Checks the premium rules and the trial bookkeeping of the shared MembershipManager singleton.
 * The first test switches the purchased, privileged, subscribed and member-active flags with the
 * user signed out and signed in, and asserts isPremium after each change. The second test checks
 * that a one-day trial clears the saved trial offer while a two-day trial keeps it.
 */
package com.evnenex.dol.cache.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnenex.dol.base.App;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The premium and plan rules the VIP screens and the ad managers rest on. */
@RunWith(RobolectricTestRunner.class)
public class MembershipManagerTest {

    @Test
    public void aPurchaseCountsOnlyForASignedInUserAMembershipAlways() {
        MembershipManager membership = MembershipManager.getInstance();
        UserManager.logout(true);
        assertFalse(membership.isPremium());
        // The purchased and privileged flags alone do not make a signed-out user premium.
        membership.setPurchased(true);
        membership.setPrivileged(true);
        assertFalse(membership.isPremium());

        UserInfo user = new UserInfo();
        user.uid = "u1";
        UserManager.saveUser(null, user);
        // Saving a user with a uid, with no flag changed, is enough to turn the same two flags
        // into premium.
        assertTrue(membership.isPremium());

        membership.setPurchased(false);
        membership.setPrivileged(false);
        assertFalse(membership.isPremium());
        // With purchased and privileged cleared, subscribed alone grants premium to the signed-in
        // user.
        membership.setSubscribed(true);
        assertTrue(membership.isPremium());
        membership.setSubscribed(false);
        UserManager.logout(true);
        // Member-active grants premium even after logout, unlike purchased and privileged.
        membership.setMemberActive(true);
        assertTrue(membership.isPremium());
        membership.setMemberActive(false);
        assertFalse(membership.isPremium());
    }

    @Test
    public void aOneDayTrialClearsTheSavedTrialOffer() {
        MembershipManager membership = MembershipManager.getInstance();
        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DATA, "offer");
        membership.setTrialDays(2);
        assertEquals("offer", PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DATA, ""));
        membership.setTrialDays(1);
        assertEquals("", PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DATA, ""));
    }
}
