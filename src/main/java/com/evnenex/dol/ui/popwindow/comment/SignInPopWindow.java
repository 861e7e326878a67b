/*
 * Shows a sign-in popup that offers Google, Facebook and other login routes, and turns a
 * successful provider login into a saved app session. The base constructor must bind the views
 * through createContentView before initViews runs, because initViews dereferences the bound fields
 * straight away. Google sign-in starts an activity for result with REQUEST_CODE_SIGN_IN, and the
 * owning activity must hand the result Intent to onGoogleResult. Facebook results arrive through
 * the helper callback instead. Both routes post the account to the server, then loginWithUserData
 * fetches the profile by uid, saves it, closes activities, broadcasts LOGIN_EVENT and dismisses
 * the popup. Callers must use showWithSource to display it so that source is set before any button
 * reports an event.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.ActivityStack;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.LoginResponse;
import com.evnenex.dol.mvc.activity.LoginActivity;
import com.evnenex.dol.ui.activity.WebViewActivity;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.mvc.model.UserInfoResponse;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.popwindow.BasePopWindow;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FacebookLoginHelper;
import com.evnenex.dol.util.GoogleSignInHelper;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import org.json.JSONObject;

public class SignInPopWindow extends BasePopWindow {

    @BindView(R.id.dENa)
    TextView rateText;
    @BindView(R.id.ddnK)
    TextView deleteText;
    @BindView(R.id.dhHA)
    TextView reportText;
    @BindView(R.id.dAHs)
    TextView reportFlagText;
    @BindView(R.id.daCj)
    TextView facebookText;
    @BindView(R.id.dGTB)
    TextView agreementText;
    @BindView(R.id.dDtc)
    TextView titleText;

    @BindView(R.id.daWO)
    IconImageView iconThird;
    @BindView(R.id.danS)
    IconImageView iconFourth;
    @BindView(R.id.ddyz)
    IconImageView iconSecond;
    @BindView(R.id.dBRa)
    IconImageView iconFirst;

    /**
     * Used for both the Google sign-in launch and the picker launch, so a result handler sees the
     * same code, 101, for either one.
     */
    public static int REQUEST_CODE_SIGN_IN = 101;
    /**
     * Supplied by the host and handed to FacebookLoginHelper; the Facebook SDK only reports login
     * results through a CallbackManager when the activity result is forwarded to it.
     */
    private CallbackManager callbackManager;

    /**
     * Null until showWithSource runs; passed to every click event report and put into the
     * LoginActivity extras.
     */
    private String source;

    /**
     * Inflated in createContentView and reused as the anchor for showAtLocation when no player
     * container is available.
     */
    View contentView;

    /**
     * Replaced with a fresh GoogleSignInHelper.getInstance result on each Google click;
     * onGoogleResult reads whichever instance is current.
     */
    private GoogleSignInHelper googleLoginHelper;
    private FacebookLoginHelper facebookHelper;

    /**
     * The callbackManager must be stored before initViews, since initViews passes it to the new
     * FacebookLoginHelper.
     */
    public SignInPopWindow(FragmentActivity activity, CallbackManager callbackManager) {
        super(activity);

        this.callbackManager = callbackManager;
        initViews();
    }

    /**
     * Fills the bound views with icons and texts looked up by numeric keys, and wires the provider
     * helpers. It also builds the agreement line as prefix, clickable terms link, joining text,
     * clickable privacy link and an optional trailing notice.
     */
    private void initViews() {
        iconThird.setMyImageDrawable(199);
        iconFourth.setMyImageDrawable(306);
        iconSecond.setMyImageDrawable(326);
        iconFirst .setMyImageDrawable(179);

        titleText.setText(StringResolver.getInstance().getString(1312));

        rateText.setText(StringResolver.getInstance().getString(1235));
        deleteText.setText(StringResolver.getInstance().getString(878));
        reportText.setText(StringResolver.getInstance().getString(1225));
        reportFlagText.setText(StringResolver.getInstance().getString(1245));
        facebookText.setText(StringResolver.getInstance().getString(1231));

        googleLoginHelper = GoogleSignInHelper.getInstance(activity);
        facebookHelper = new FacebookLoginHelper(activity, callbackManager);
        // Facebook login is started from onViewClick; these callbacks are the only route from the
        // Facebook flow into loginThirdParty.
        facebookHelper.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onLoginError(FacebookException e) {
                EventReporter.reportTriple("", "", e.getMessage());
                // Login and graph errors are reported and shown as a toast, and the popup stays
                // open so the user can retry.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onGraphError(JSONObject object, GraphResponse response) {
                EventReporter.reportTriple("", "", response.toString());
                ToastUtil.show(response.toString());
            }

            @Override
            public void onGraphSuccess(JSONObject object, GraphResponse response) {
                // 获取登录信息
                EventReporter.reportTriple("", "", "");
                // JSONObject.optString returns an empty string for a missing key, so an incomplete
                // graph response still reaches loginThirdParty with empty fields instead of
                // throwing.
                String thirdId = object.optString(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                String displayName = object.optString(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                String email = object.optString(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                // The avatar URL is built as a resolved prefix, then the provider user id, then a
                // resolved suffix.
                String photoUrl = StringResolver.decrypt(new byte[]{}, new byte[]{})
                        + thirdId + StringResolver.decrypt(new byte[]{}, new byte[]{});
                loginThirdParty(thirdId, displayName, photoUrl, email);
            }
        });

        String spanStrPrefix = StringResolver.getInstance().getString(694);
        String spanStrCenter = StringResolver.getInstance().getString(692);
        String spanStrInterval = StringResolver.getInstance().getString(693);
        String spanStrSuffix = StringResolver.getInstance().getString(691);
        String spanStrForbidden = StringResolver.getInstance().getString(690);

       // setText replaces any previous content, so the appends below always build the agreement
       // line from scratch.
       agreementText.setText(spanStrPrefix + " ");

        SpannableString spanServer = new SpannableString(spanStrInterval);
        // The span covers the whole link text, from 0 to its length, so any tap on it opens the
        // terms page in WebViewActivity.
        spanServer.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.TERMS_URL);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling first; only the colour is then overridden
                // with R.color.aam, so the underline is kept.
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }
        }, 0, spanServer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(spanServer);

        agreementText.append(" " + spanStrCenter +  " ");

        SpannableString spanPrivacy = new SpannableString(spanStrSuffix);
        // Same pattern as the terms span, but it opens PRIVACY_URL.
        spanPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.PRIVACY_URL);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }
        }, 0, spanPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(spanPrivacy);

        if( "".equalsIgnoreCase(StringResolver.getInstance().getString(633)) ) {
            agreementText.append(" " + spanStrForbidden);
        }

        // Without LinkMovementMethod a TextView does not pass taps to ClickableSpans, so neither
        // link would respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends the Google account to the server with account type 1, passing the email in both the
     * second and third argument slots. On a reply with data it continues to loginWithUserData. Its
     * progress dialog is dismissed in both callbacks.
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        dialog.show();
        // String concatenation turns a null photo Uri into the text "null", so the server receives
        // "null" when the account has no photo.
        HttpApi.postNineFieldQuery(2, account.getEmail(),
                account.getEmail(), "", 1, account.getId(),
                account.getPhotoUrl()+"", account.getDisplayName(),
                new ResponseCallback() {
                    @Override
                    public void onFailed(int errorCode, String responseInfo) {
                        dismissLoading(dialog);
                        // Only error code -2 shows a message; any other failure just closes the
                        // dialog and leaves the popup open.
                        if (errorCode == -2) {
                            ToastUtil.show(StringResolver.getInstance().getString(334));
                        }
                    }

                    @Override
                    public void onSuccess(int errorCode, String responseInfo) {
                        dismissLoading(dialog);
                        LoginResponse userResponse = JsonParser.fromJson(responseInfo, LoginResponse.class);
                        // A reply without data counts as a failed login even though onSuccess was
                        // called; only replies with data move on to the profile fetch.
                        if (userResponse.data != null) {
                            loginWithUserData(userResponse, "");
                        } else {
                            ToastUtil.show(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    /**
     * Facebook counterpart of loginWithGoogle: the same request, but with type 2, the email only
     * in the second slot, and the provider id, avatar and nickname from onGraphSuccess.
     */
    private void loginThirdParty(String thirdPlatformId,
                                 String nickName,
                                 String avatarUrl,
                                 String userEmail) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        dialog.show();
        HttpApi.postNineFieldQuery(2, userEmail, "", "", 2,
                thirdPlatformId, avatarUrl, nickName,
                new ResponseCallback() {
                    @Override
                    public void onFailed(int errorCode, String responseInfo) {
                        dismissLoading(dialog);
                        if (errorCode == -2) {
                            ToastUtil.show(StringResolver.getInstance().getString(334));
                        }
                    }


                    @Override
                    public void onSuccess(int errorCode, String responseInfo) {
                        dismissLoading(dialog);
                        LoginResponse userResponse = JsonParser.fromJson(responseInfo, LoginResponse.class);
                        if (userResponse.data != null) {
                            loginWithUserData(userResponse, "");
                        } else {
                            ToastUtil.show(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    /**
     * Second stage of every login. It looks up the full profile by the uid from the first response
     * and stores both responses together through UserManager. logtype is copied onto the UserInfo
     * before it is saved.
     */
    private void loginWithUserData(LoginResponse userResponse, String logtype) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        dialog.show();
        String uid = userResponse.data.uid;
        String likeList = userResponse.data.fav_plid;
        // A second progress dialog is shown here, because the first one was already dismissed
        // before this method was called.
        HttpApi.postIdQuery(uid, new ResponseCallback() {
            @Override
            public void onFailed(int errorCode, String responseInfo) {
                dismissLoading(dialog);
                if (errorCode == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int errorCode, String responseInfo) {
                dismissLoading(dialog);
                UserInfoResponse response = JsonParser.fromJson(responseInfo, UserInfoResponse.class);
                UserInfo userInfo = response.data;
                // A missing profile stops the login before anything is saved, so no partial
                // session is stored.
                if (userInfo == null) {
                    ToastUtil.show(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                userInfo.logtype = logtype;
                UserManager.saveUser(userResponse, userInfo);
                // The msync value from the profile decides whether local data is uploaded or
                // remote data is downloaded after saving.
                if (TextUtils.equals(userInfo.msync, "")) {
                    UserManager.uploadLocalData();
                } else if (TextUtils.equals(userInfo.msync, "")) {
                    UserManager.downloadRemoteData();
                }
                // Activities are finished and LOGIN_EVENT is posted only after saveUser, so
                // subscribers that react to the event can read the new user.
                ActivityStack.finishMatchingActivities();

                RxBus.getInstance().post(ConfigKeys.LOGIN_EVENT);
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.r4consent_flags, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.l24token_from, null, false);
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.dENa, R.id.ddnK, R.id.dhHA, R.id.dAHs,  R.id.daCj, R.id.dilm})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.dilm:
                dismiss();
                break;

            case R.id.dENa:
                EventReporter.reportMixedCountEvent(source, 8, "", "", "");
                if (facebookHelper != null) {
                    facebookHelper.login();
                }
                break;

            case R.id.ddnK: // Google
                EventReporter.reportMixedCountEvent(source, 7, "", "", "");
                // An existing Google session is signed out first. Both branches then fetch the
                // helper again and start sign-in, so the user always goes through a new sign-in
                // whose result must reach onGoogleResult.
                if (googleLoginHelper.isSignedIn()) {
                    googleLoginHelper.signOut();
                    googleLoginHelper = GoogleSignInHelper.getInstance(activity);
                    if (googleLoginHelper != null) {
                        googleLoginHelper.startSignIn(REQUEST_CODE_SIGN_IN);
                    }
                } else {
                    googleLoginHelper = GoogleSignInHelper.getInstance(activity);
                    if (googleLoginHelper != null) {
                        googleLoginHelper.startSignIn(REQUEST_CODE_SIGN_IN);
                    }
                }
                break;

            case R.id.dhHA:
                EventReporter.reportMixedCountEvent(source, 11, "", "", "");
                Intent reportIntent = new Intent(activity, LoginActivity.class);
                // Both LoginActivity launches pass source plus a second extra; the two cases
                // differ only in their reported event number.
                reportIntent.putExtra(StringResolver.decrypt(new byte[]{}, new byte[]{}), source);
                reportIntent.putExtra(StringResolver.decrypt(new byte[]{}, new byte[]{}), "");
                activity.startActivity(reportIntent);
                break;
            case R.id.dAHs:
                EventReporter.reportMixedCountEvent(source, 12, "", "", "");
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtra(StringResolver.decrypt(new byte[]{}, new byte[]{}), source);
                loginIntent.putExtra(StringResolver.decrypt(new byte[]{}, new byte[]{}), "");
                activity.startActivity(loginIntent);
                break;

            case R.id.daCj:
                // Launched for result with the same request code used for Google sign-in.
                ActivityLauncher.startPickerForResult(activity, source, REQUEST_CODE_SIGN_IN);
                break;

        }
    }

    @Override
    protected int getWindowHeight() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowWidth() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer division happens before the multiply: a 1920-pixel screen gives 1920/5=384,
            // times 2 = 768, and 1918 gives 383*2=766.
            return ((ScreenUtil.getScreenWidth(activity)) / 5) * 2;
        }
        return ScreenUtil.getScreenWidth(activity);
    }

    @Override
    protected boolean isPortrait() {
        // Returns false for any orientation other than portrait, including landscape and
        // undefined.
        return (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Does nothing for a null dialog or one already hidden, so every callback can call it without
     * checking first.
     */
    protected void dismissLoading(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Must be given the sign-in result Intent. A null account, such as from a cancelled sign-in,
     * ends here silently. The catch only covers exceptions thrown while starting the request, not
     * failures reported later through its callbacks.
     */
    public void onGoogleResult(Intent data) {
        GoogleSignInAccount account = googleLoginHelper.getAccountFromIntent(data);
        if (account != null) {
            try {
                loginWithGoogle(account);
                EventReporter.reportTriple("", "", "");
            } catch (Exception e) {
                EventReporter.reportTriple("", "", e.getMessage());
                ToastUtil.show(e.getMessage());
            }
        }
    }

    public void showWithSource(String source) {
        // A finishing or missing activity gets no popup and no event report, and source stays
        // unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.source = source;
        EventReporter.reportTextPair(source, "");
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With the landscape width of 2/5 of the screen, an x offset of 3/5 places the panel
            // against the right edge: on a 1920-pixel screen, 1152 + 768 = 1920.
            int paddingX = (ScreenUtil.getScreenWidth(activity) / 5) * 3;
            showAtLocation(contentView, Gravity.BOTTOM, paddingX, 0);
        } else {
            // Player activities anchor the popup to their ll_container view; every other activity
            // anchors it to the popup's own contentView.
            if (activity instanceof MoviePlayerActivity) {
                showAtLocation(((MoviePlayerActivity) activity).ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (activity instanceof VideoPlayerActivity) {
                showAtLocation(((VideoPlayerActivity) activity).ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public interface SignInListener {
        void onConfirm();
        void onCancel();
    }
}
