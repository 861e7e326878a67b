/*
 * Drives the sign-in, sign-up, account-verify and terms screens in Robolectric against a
 * ScriptedBackend. Each test queues the JSON answers the screens are expected to request, performs
 * clicks on the real views, then blocks with waitFor until a login, a started activity or a dialog
 * shows up. The backend's request list is the count of network calls made. setUp signs any user
 * out and starts a fresh backend, and tearDown stops it, so no session or queued answer carries
 * over between tests.
 */
package com.evnenex.dol.mvc.activity;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.ui.activity.WebViewActivity;
import com.evnenex.dol.ui.dialogs.AccountPromptDialog;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.fragment.MineFragment;
import com.evnenex.dol.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Canned response bodies: a country list with one row, a successful sign-in reply, and the
     * profile reply read back after signing in.
     */
    private static final String COUNTRIES = "{\"status\":200,\"data\":[[\"1\",\"United Kingdom\",\"GB\",\"+44\"]]}";
    private static final String SIGNED_IN = "{\"status\":200,\"data\":{\"uid\":\"u7\",\"fav_plid\":\"p7\"}}";
    private static final String ANN = "{\"status\":200,\"data\":{\"uid\":\"u7\",\"user_name\":\"Ann\",\"email\":\"ann@example.com\"}}";

    private ScriptedBackend backend;

    @Before
    public void setUp() throws Exception {
        UserManager.logout(true);
        backend = ScriptedBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailSignInSavesTheUserAndTheMeTabShowsIt() {
        // Three answers for three expected calls: country list on open, the sign-in itself, then
        // the profile fetch.
        backend.answer(COUNTRIES, SIGNED_IN, ANN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.dHsF)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.deAx)).setText("secret1");
        login.findViewById(R.id.dDIL).performClick();

        // The sign-in finishes off the main thread, so the test waits for the logged-in state
        // instead of asserting right after the click.
        waitFor(UserManager::isLoggedIn);
        assertEquals(3, backend.requests.size());
        assertEquals("Ann", UserManager.getUser().user_name);
        assertTrue(login.isFinishing());

        // A bare AppCompatActivity hosts MineFragment; commitNow attaches it synchronously so its
        // view exists for the name check, which shows the saved user reaches the Me tab.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment me = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        assertEquals("Ann", ((TextView) me.getView().findViewById(R.id.dgUN)).getText().toString());
    }

    @Test
    public void aValidSignUpFromTheMeTabAsksForTheCodeThenOpensTheVerifyPage() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment me = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.dDIL).performClick();
        // The intent that MineFragment started is used to build the sign-up screen, so the test
        // follows the real navigation.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) signUp.findViewById(R.id.dHsF)).setText("ann@example.com");
        ((EditText) signUp.findViewById(R.id.deAx)).setText("secret1");
        // Requests made while the screens opened are dropped, so the count of one covers only the
        // sign-up click.
        backend.requests.clear();
        signUp.findViewById(R.id.dhwc).performClick();

        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(1, backend.requests.size());
        assertEquals(AccountVerifyActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmailAlreadySignedUpOffersSignInAndItsThirdButtonClosesTheOffer() {
        // A status 501 reply marks the email as already registered; the verify screen must answer
        // it with an AccountPromptDialog.
        backend.answer("{\"status\":501,\"msg\":\"registered\",\"data\":{\"appname\":\"Dol\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountVerifyActivity.class)
                .putExtra(AccountVerifyActivity.EMAIL_ACCOUNT, "ann@example.com");
        AccountVerifyActivity verify = Robolectric.buildActivity(AccountVerifyActivity.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.dagz)).setText("4321");
        verify.findViewById(R.id.dFdy).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AccountPromptDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Clicking that button must dismiss the prompt without any further scripted answer.
        offer.findViewById(R.id.dBhF).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void phoneSignInWithACountryCodeShowsTheErrorAnswersMessage() throws Exception {
        // Registers the localized text that the error view is expected to show for the failed
        // sign-in.
        ScriptedBackend.languageStrings(Collections.singletonMap(684, "Wrong password"));
        backend.answer(COUNTRIES, "{\"status\":503,\"msg\":\"wrong password\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.dCHy).performClick();
        TextView country = login.findViewById(R.id.dArC);
        // The dial code travels in the country view's tag, so setting the tag stands in for
        // picking a country.
        country.setTag("+44");
        ((EditText) login.findViewById(R.id.dinj)).setText("7700900123");
        ((EditText) login.findViewById(R.id.dhAm)).setText("secret1");
        login.findViewById(R.id.dDIL).performClick();

        TextView error = login.findViewById(R.id.dAsI);
        waitFor(() -> error.getText().length() > 0);
        // Two calls: country list, then the rejected sign-in; the user must remain signed out.
        assertEquals(2, backend.requests.size());
        assertEquals("Wrong password", error.getText().toString());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void phoneSignInWithNoCountryCodeSendsNothing() {
        // With no tag on the country view, the sign-in click must stop before any progress dialog,
        // and only the country-list answer is queued.
        backend.answer(COUNTRIES);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.dCHy).performClick();
        ((EditText) login.findViewById(R.id.dinj)).setText("7700900123");
        ((EditText) login.findViewById(R.id.dhAm)).setText("secret1");
        login.findViewById(R.id.dDIL).performClick();

        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void theSignInButtonLightsUpOnlyWhenBothFieldsAreFilled() {
        backend.answer(COUNTRIES);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = login.findViewById(R.id.dDIL);
        // Colours for the enabled and disabled button text, compared against the button's current
        // text colour.
        int on = ResourceUtil.getColor(R.color.aGC);
        int off = ResourceUtil.getColor(R.color.afz);

        ((EditText) login.findViewById(R.id.dHsF)).setText("ann@example.com");
        // One filled field keeps it off, both turn it on, and clearing the email turns it off
        // again.
        assertEquals(off, button.getCurrentTextColor());
        ((EditText) login.findViewById(R.id.deAx)).setText("secret1");
        assertEquals(on, button.getCurrentTextColor());
        ((EditText) login.findViewById(R.id.dHsF)).setText("");
        assertEquals(off, button.getCurrentTextColor());
    }

    @Test
    public void theSignInPagesTermsLinkLoadsTheTermsAddress() throws Exception {
        ScriptedBackend.languageStrings(Map.of(693, "Terms", 691, "Privacy"));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView policy = signIn.findViewById(R.id.dGTB);
        Spanned text = (Spanned) policy.getText();
        // Clicks the first clickable span in the policy text, which must be the terms link for the
        // assertion to hold.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(policy);

        Intent started = shadowOf(signIn).getNextStartedActivity();
        // The started intent is run through WebViewActivity so the check is on the address
        // actually loaded, which must equal the terms_url resource.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.dgtQ);
        assertEquals(signIn.getString(R.string.terms_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void googleAndFacebookSignInEndCancelled() {
        backend.answer(COUNTRIES);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.dHaD).performClick();
        // Idling the main looper lets posted callbacks run before the logged-out state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLoggedIn());

        login.findViewById(R.id.dciV).performClick();
        // Feeds a cancelled result straight into the activity in place of the external sign-in
        // flow.
        shadowOf(login).callOnActivityResult(101, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLoggedIn());
        // At most the country-list call is allowed; a cancelled flow must send no sign-in request.
        assertTrue(backend.requests.size() <= 1);
    }

    @Test
    public void aCancelledGoogleSignInTakesTheSpinnerDown() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.dciV).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // The sign-in and login screens deliver their results under different request codes; a
        // cancel on each must dismiss the spinner opened by the click.
        shadowOf(signIn).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        assertFalse(spinner.isShowing());

        backend.answer(COUNTRIES);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.dciV).performClick();
        Dialog loginSpinner = ShadowDialog.getLatestDialog();
        assertTrue(loginSpinner.isShowing());
        shadowOf(login).callOnActivityResult(101, Activity.RESULT_CANCELED, new Intent());
        assertFalse(loginSpinner.isShowing());
    }

    @Test
    public void googleSignInAfterTheScreenIsRecreatedStartsFromTheNewScreen() {
        backend.answer(COUNTRIES);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // recreate replaces the activity, after which controller.get() returns the new instance.
        controller.recreate();
        List<Context> starters = new ArrayList<>();
        // Records every Context that starts an activity; returning null lets each start proceed
        // without being intercepted.
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
                starters.add(who);
                return null;
            }
        };
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.addMonitor(monitor);
        controller.get().findViewById(R.id.dciV).performClick();
        instrumentation.removeMonitor(monitor);

        // Exactly one start, made by the recreated activity, shows the click is not handled by the
        // destroyed instance.
        assertEquals(Collections.singletonList(controller.get()), starters);
    }
}
