/*
 * Runs a sign-in screen with an email tab and a phone tab, plus Google and Facebook account login,
 * and picks its layout, title and close or skip controls from an integer mode read from the
 * launching intent. The email path validates both fields and posts the address; on a 200 status it
 * starts a resend countdown and opens AccountVerifyActivity with the account and password. The
 * phone path joins the dial code kept as the country view's tag to the number, starts its own
 * countdown and posts a code request. Either social login goes through toLogin, whose success
 * passes the login response to getUserInfo, which saves the user, applies the sync flag, finishes
 * matching activities and posts login events on RxBus. A country list fetched at creation supplies
 * a default dial code from the locale and is cached for a searchable picker popup, while
 * sourceType tags most reported events.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.ActivityStack;
import com.evnenex.dol.cache.InputValidator;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.TextResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CommentResponse;
import com.evnenex.dol.data.bean.CountryCodeResponse;
import com.evnenex.dol.data.bean.LoginResponse;
import com.evnenex.dol.mvc.model.UserInfoResponse;
import com.evnenex.dol.ui.activity.WebViewActivity;
import com.evnenex.dol.ui.adapter.CountryCodeAdapter;
import com.evnenex.dol.ui.dialogs.AccountPromptDialog;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FacebookLoginHelper;
import com.evnenex.dol.util.GoogleSignInHelper;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 邮箱登录/注册
 *
 */
public class SignInActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Intent extra key for an email to prefill; it is read in onCreate and read again in
     * onNewIntent.
     */
    public static final String EMAIL_ACCOUNT = StringResolver.decodeString(new byte[]{}, new byte[]{});

    private IconImageView titleIcon;
    private TextView titleText;
    private IconImageView skipIcon;
    private ImageView closeIcon;
    private TextView skipText;
    private LinearLayout emailTabButton;
    private TextView accountTipText;

    private TextView policyText;

    private LinearLayout googleLoginButton;
    private EditText emailField;
    private TextView emailErrorText;
    private IconImageView emailPwdToggle;
    private IconImageView phonePwdToggle;
    private View phoneIndicator;
    private TextView countryCodeText;
    private EditText phoneField;

    private EditText passwordField;
    private EditText phonePwdField;
    private TextView passwordErrorText;
    private TextView codeErrorText;
    private TextView phonePwdErrorText;
    private LinearLayout emailTabLayout;
    private LinearLayout phoneTab;
    private TextView emailTabLabel;
    private TextView phoneTabLabel;
    private View emailPanel;
    private View phoneLoginPanel;
    private TextView emailSendButton;// 邮箱登录：出现邮箱验证码
    private TextView phoneSendButton;// 手机登录：出现手机验证码

    /**
     * Google sign-in helper; onClick fetches it again before each sign-in attempt, and
     * onActivityResult asks it for the account in the result intent.
     */
    private GoogleSignInHelper googleLogin;
    private FacebookLoginHelper facebookLogin;// facebook账号验证
    /**
     * Facebook SDK callback manager created in initFacebookLogin; onActivityResult forwards every
     * result to it so the SDK can complete its login flow.
     */
    private CallbackManager callbackManager;
    /**
     * Request code passed to startSignIn and compared in onActivityResult to pick out the Google
     * result from any other result.
     */
    private int requestCode_google = 1001;
    /**
     * Source tag from the launching intent; it is attached to analytics events and forwarded to
     * LoginActivity and AccountVerifyActivity, and the values "8" and "9" make the skip text
     * appear.
     */
    private String sourceType;
    /**
     * Screen mode from the intent, 0 when absent. 3 selects the other layout and also posts the
     * sign-up event after login. 1 and 2 set their own titles. Any other value hides the title and
     * skip icon and shows the close icon.
     */
    private int mtype;
    /**
     * Email shown in the email field; it comes from the intent and is overwritten with the trimmed
     * input each time the email send button is pressed.
     */
    private String emailAccount;

    /**
     * Resend countdown for the email button: 6000 ms in total, ticking every 1000 ms, and started
     * only after the server accepts the email request. Each tick disables the button and appends
     * whole seconds, and integer division truncates, so 4999 ms left shows as (4). onFinish
     * enables the button and restores the plain label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String text = StringResolver.getInstance().getString(856);
            emailSendButton.setEnabled(false);
            emailSendButton.setText(text + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            emailSendButton.setEnabled(true);
            setNextTv();
        }
    };

    /**
     * Same countdown for the phone button, but over 60000 ms. getVCode starts it before the
     * request is sent, so the button stays disabled for the whole minute whether the request
     * succeeds or not.
     */
    CountDownTimer countDownTimerPhone = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String text = StringResolver.getInstance().getString(856);
            phoneSendButton.setEnabled(false);
            phoneSendButton.setText(text + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            phoneSendButton.setEnabled(true);
            setNextTvPhone();
        }
    };
    private LinearLayout rootLayout;
    private LinearLayout bottomBar;
    /**
     * Plain-text flags for the email and phone password fields. false means masked, which matches
     * the initial icon 212.
     */
    boolean isChecked, isChecked2;
    /**
     * Country list from the server, cached so the picker can open without a second request. Index
     * 1 of a row is matched as a name, index 2 is compared with the locale's country code and
     * shown before the dial code, and index 3 is the dial code kept as the tag.
     */
    private CountryCodeResponse countryData;
    /**
     * Search results for the picker; cleared when the popup is built and rebuilt on every change
     * to the search text.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityStack; after a successful login, getUserInfo asks it
        // to finish the matching activities.
        ActivityStack.push(this);
        mtype = getIntent().getIntExtra(StringResolver.decodeString(new byte[]{}, new byte[]{}), 0);

        // Mode 3 inflates its own layout. initView looks up the same ids whichever layout was
        // chosen and dereferences most of them, so both layouts need those ids.
        if (mtype == 3) {

            setContentView(R.layout.w2palettes_smartly);

        } else {

            setContentView(R.layout.m16logout_limited);

        }
        // Read before initView because initView and the click handlers of the spans use
        // sourceType.
        sourceType = getIntent().getStringExtra(StringResolver.decodeString(new byte[]{}, new byte[]{}));
        emailAccount = getIntent().getStringExtra(EMAIL_ACCOUNT);
        googleLogin = GoogleSignInHelper.getInstance(this);
        initView();
        // Fetches the country list at once so the phone tab has a default dial code tag before the
        // user asks for a code.
        getCountryCode2();

    }


    @Override
    protected void setViewText() {
        if (mtype == 1) {
            titleText.setText(StringResolver.getInstance().getString(1461));
        } else if (mtype == 2) {
            titleText.setText(StringResolver.getInstance().getString(1507));
        } else if (mtype == 3) {
            if (TextUtils.equals(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_SKIP_FLAG, ""), "1")) {
                titleText.setText(StringResolver.getInstance().getString(2071));
            } else {
                titleText.setText(StringResolver.getInstance().getString(1557));
            }
        }
        titleIcon.setMyImageDrawable(7);
    }

    /**
     * Binds the views and routes their clicks to this activity's onClick, then opens on the email
     * tab. After that it sets texts and hints, attaches listeners, prefills the email, builds the
     * link spans and sets up Facebook login, in that order.
     */
    private void initView() {
        titleIcon = (IconImageView) findViewById(R.id.dexI);
        skipText = (TextView) findViewById(R.id.dHQH);
        emailTabButton = (LinearLayout) findViewById(R.id.dHaD);
        policyText = (TextView) findViewById(R.id.dGTB);
        googleLoginButton = (LinearLayout) findViewById(R.id.dciV);

        rootLayout = findViewById(R.id.daJv);
        bottomBar = findViewById(R.id.dHTV);
        closeIcon = findViewById(R.id.dCHc);
        emailField = findViewById(R.id.dHsF);
        emailErrorText = findViewById(R.id.dFCE);
        emailPwdToggle = (IconImageView) findViewById(R.id.dhpP);
        passwordField = findViewById(R.id.deAx);
        passwordErrorText = findViewById(R.id.dekn);
        emailSendButton = findViewById(R.id.dhwc);
        accountTipText = (TextView) findViewById(R.id.dDjL);
        phoneTab = (LinearLayout) findViewById(R.id.dCHy);
        emailTabLayout = (LinearLayout) findViewById(R.id.daHG);
        emailPanel = findViewById(R.id.dgtX);
        phoneLoginPanel = findViewById(R.id.dhIO);
        emailTabLabel = findViewById(R.id.dARg);
        phoneTabLabel = findViewById(R.id.dcwJ);
        emailIndicator = findViewById(R.id.dGUA);
        phoneIndicator = findViewById(R.id.dbPS);
        titleText = findViewById(R.id.dCos);
        skipIcon = findViewById(R.id.dilm);
        countryCodeText = findViewById(R.id.dArC);
        phoneSendButton = findViewById(R.id.dGtD);
        phoneField = findViewById(R.id.dinj);
        codeErrorText = findViewById(R.id.dFyI);
        phonePwdField = findViewById(R.id.dhAm);
        phonePwdToggle = findViewById(R.id.dAkf);
        // Icon 212 is the masked state; onClick switches to 86 while a password is shown as plain
        // text.
        phonePwdToggle.setMyImageDrawable(212);
        emailPwdToggle.setMyImageDrawable(212);
        phonePwdErrorText = findViewById(R.id.dAsI);

        emailTabLabel.setText(StringResolver.getInstance().getString(596));
        phoneTabLabel.setText(StringResolver.getInstance().getString(1051));

        closeIcon.setOnClickListener(this);
        skipIcon.setOnClickListener(this);
        emailPwdToggle.setOnClickListener(this);
        phonePwdToggle.setOnClickListener(this);
        emailSendButton.setOnClickListener(this);
        phoneSendButton.setOnClickListener(this);

        emailTabButton.setOnClickListener(this);
        emailTabLayout.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);

        // Starts on the email tab. The selected states and panel visibility match what the email
        // tab click sets, but the label and indicator colours stay as the layout defines them
        // until a tab is tapped.
        emailTabLayout.setSelected(true);
        phoneTab.setSelected(false);
        skipIcon.setSelected( false);
        emailPanel.setVisibility(View.VISIBLE);
        phoneLoginPanel.setVisibility(View.GONE);

        // The password rule text 523 stays in the error view until validation replaces it;
        // correctUiState puts it back.
        passwordErrorText.setText(StringResolver.getInstance().getString(523));
        phonePwdErrorText.setText(StringResolver.getInstance().getString(523));

        // Sets the idle send button labels, which each countdown also restores when it finishes.
        setNextTv();
        setNextTvPhone();
        TextView orTxt = (TextView) findViewById(R.id.dDtc);
        orTxt.setText(StringResolver.getInstance().getString(337));
        googleLoginButton.setOnClickListener(this);
        emailField.setHint(StringResolver.getInstance().getString(596));
        phoneField.setHint(StringResolver.getInstance().getString(793));
        passwordField.setHint(StringResolver.getInstance().getString(676));
        phonePwdField.setHint(StringResolver.getInstance().getString(676));

        // initUi needs the bound views, because it changes their visibility and attaches the text
        // watchers and the layout listener.
        initUi();

        setRecoverData();
        setShowAccountTipUI();
        setShowPolicyServiceUI();
        initFacebookLogin();

        // Runs after initUi, which hides the skip text in modes 1 to 3, so sources "8" and "9"
        // show it in every mode.
        if (TextUtils.equals(sourceType, "8") || TextUtils.equals(sourceType, "9")){
            skipText.setVisibility(View.VISIBLE);
            skipText.setText(StringResolver.getInstance().getString(875));
        }
    }

    /**
     * Sets the visibility of the title, skip icon, close icon and skip text by mode, then attaches
     * the fill-status watchers and the keyboard listener.
     */
    private void initUi() {
        if (mtype == 1 || mtype == 2) {
            titleText.setVisibility(View.VISIBLE);
            skipIcon.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.GONE);
            skipText.setVisibility(View.GONE);
        } else if (mtype == 3) {
            titleText.setVisibility(View.VISIBLE);

            // With the skip flag "1" the skip icon is hidden. The close icon is also hidden in
            // this mode and onBackPressed ignores back, so the screen offers none of these ways
            // out.
            if (TextUtils.equals(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_SKIP_FLAG, ""), "1")) {
                skipIcon.setVisibility(View.GONE);
            } else {
                skipIcon.setVisibility(View.VISIBLE);
            }
            closeIcon.setVisibility(View.GONE);
            skipText.setVisibility(View.GONE);


        } else {
            titleText.setVisibility(View.GONE);
            skipIcon.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the space of the skip text in the layout.
            skipText.setVisibility(View.INVISIBLE);

        }

        // The email and email-password watchers both call checkFillStatus after every edit, so the
        // button style always reflects both fields together.
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();

            }
        });
        // The phone number and phone-password watchers do the same through checkFillStatusPhone.
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatusPhone();

            }
        });
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();

            }
        });
        phonePwdField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatusPhone();

            }
        });
        // Treats a gap of more than 200 px between the root view's height and the bottom of the
        // visible frame as an open keyboard and hides bottomBar. For example, a 2000 px root with
        // the frame ending at 1200 gives 800 and hides it, while a frame ending at 1950 gives 50
        // and shows it. The check runs on every layout pass.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight <= 200) {
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * Underline for the email tab, coloured together with the email tab label in selectEditType.
     */
    private View emailIndicator;

    /**
     * 选择登录方式
     * type 1:邮箱登录  2:手机登录
     */
    private void selectEditType(int type) {
        // Type 1 shows the email panel and colours the email label and indicator aGC. Any other
        // value shows the phone panel with the colours swapped: the phone side gets aGC, and the
        // other label and indicator get afz and aIn.
        if (type == 1) {
            emailPanel.setVisibility(View.VISIBLE);
            phoneLoginPanel.setVisibility(View.GONE);
            emailTabLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
            emailIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aGC));
            phoneTabLabel.setTextColor(ResourceUtil.getColor(R.color.afz));
            phoneIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aIn));

        } else {
            emailPanel.setVisibility(View.GONE);
            phoneLoginPanel.setVisibility(View.VISIBLE);
            emailTabLabel.setTextColor(ResourceUtil.getColor(R.color.afz));
            emailIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aIn));
            phoneTabLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
            phoneIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aGC));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The country code view opens the picker and uses the cached list when it has rows.
            case R.id.dArC:
                getCountryCode();
                break;
            case R.id.dCHc:
                finish();
                break;
            // The skip icon reports event 13 before it closes the screen.
            case R.id.dilm:
                EventReporter.reportMixedCountEvent(sourceType, 13, "1", "", "");
                finish();
                break;
            // The progress dialog shown here is dismissed by the Facebook callback when it reports
            // an error or a graph result.
            case R.id.dHaD:
                showProgressDialog();
                if (facebookLogin != null) {
                    facebookLogin.login();
                }
                EventReporter.reportMixedCountEvent(sourceType, 8, "1", "", "");
                break;
            // Toggles the email password mask. setSelection puts the cursor back at the end after
            // the transformation is swapped.
            case R.id.dhpP:
                isChecked = !isChecked;
                passwordField.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordField.setSelection(passwordField.length());
                if (isChecked) {
                    emailPwdToggle.setMyImageDrawable(86);
                } else {
                    emailPwdToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.dAkf:
                isChecked2 = !isChecked2;
                phonePwdField.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                phonePwdField.setSelection(phonePwdField.length());
                if (isChecked2) {
                    phonePwdToggle.setMyImageDrawable(86);
                } else {
                    phonePwdToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.dhwc:
                setSendCode();
                break;

            // The two tab cases keep selected state and panels in step. selectEditType alone does
            // not change the selected state.
            case R.id.daHG:
                emailTabLayout.setSelected(true);
                phoneTab.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dCHy:
                emailTabLayout.setSelected(false);
                phoneTab.setSelected(true);
                selectEditType(2);
                break;
            case R.id.dGtD:
                setPhoneSeanCode();
                break;
            // A Google session that is already signed in is signed out first so the account choice
            // runs again. Both branches then fetch the helper again and start sign-in with request
            // code 1001, and the result arrives in onActivityResult.
            case R.id.dciV:
                showProgressDialog();
                if (googleLogin.isSignedIn()) {
                    googleLogin.signOut();
                    googleLogin = GoogleSignInHelper.getInstance(this);
                    if (googleLogin != null) {
                        googleLogin.startSignIn(requestCode_google);
                    }
                } else {
                    googleLogin = GoogleSignInHelper.getInstance(this);
                    if (googleLogin != null) {
                        googleLogin.startSignIn(requestCode_google);
                    }
                }
                EventReporter.reportMixedCountEvent(sourceType, 7, "1", "", "");
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        emailAccount = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerPhone != null) {
            countDownTimerPhone.cancel();
        }
    }

    /**
     * Sets the normal underline drawable below the email field. The error variant and the PWD pair
     * below do the same for the error state and for the email password field.
     */
    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.m14title_increased);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        emailField.setCompoundDrawables(null, null, null, drawable);

    }

    /**
     * Error variant for the email field, using drawable x0mine_moments.
     */
    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.x0mine_moments);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        emailField.setCompoundDrawables(null, null, null, drawable);

    }


    /**
     * Normal underline below the email password field.
     */
    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.m14title_increased);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        passwordField.setCompoundDrawables(null, null, null, drawable);

    }

    /**
     * Error underline below the email password field.
     */
    private void setPWDErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.x0mine_moments);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        passwordField.setCompoundDrawables(null, null, null, drawable);

    }

    /**
     * Idle label of the email button; the countdown uses the same string as the prefix of its
     * seconds.
     */
    private void setNextTv() {
        emailSendButton.setText(StringResolver.getInstance().getString(856));
    }

    private void setNextTvPhone() {
        phoneSendButton.setText(StringResolver.getInstance().getString(856));
    }

    /**
     * Builds the tip as string 627 followed by a clickable string 361. Tapping it reports event 5
     * and opens LoginActivity with the source and mode. LinkMovementMethod is what lets the span
     * receive taps.
     */
    private void setShowAccountTipUI() {
        String item1 = StringResolver.getInstance().getString(627);
        String item2 = StringResolver.getInstance().getString(361);
        accountTipText.setText(item1 + " ");
        SpannableString item2Span = new SpannableString(item2);
        item2Span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }

            @Override
            public void onClick(@NonNull View view) {
                EventReporter.reportMixedCountEvent(sourceType,5,"1","","");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(StringResolver.decodeString(new byte[]{}, new byte[]{}), sourceType);
                intent.putExtra(StringResolver.decodeString(new byte[]{}, new byte[]{}), mtype);
                context.startActivity(intent);
            }
        }, 0, item2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountTipText.append(item2Span);
        accountTipText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Facebook variant of toLogin. It shows its own loading dialog, posts the email, the id and
     * the built image URL with 2 as the fifth argument (the Google path passes 1), and sends a
     * response that has data on to getUserInfo. A failure shows a toast only for code -2.
     */
    private void toLogin(String openid, String name, String imgUrl, String account) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progress.show();
        HttpApi.postNineFieldQuery(2, account, "", "", 2, openid, imgUrl, name,
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        dismissProgressDialog(progress);
                        if (code == -2) {
                            ToastUtil.show(StringResolver.getInstance().getString(334));
                        }
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        dismissProgressDialog(progress);
                        // A response without data shows a fixed toast and the login stops here.
                        LoginResponse res = JsonParser.fromJson(response, LoginResponse.class);
                        if (res.data != null) {
                            getUserInfo(res);
                        } else {
                            ToastUtil.show(StringResolver.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    /**
     * Assembles the legal line: string 694, a clickable 693 that opens the terms URL, 692, a
     * clickable 691 that opens the privacy URL, and 690. Each span covers its whole string and is
     * painted aam.
     */
    private void setShowPolicyServiceUI() {
        String item1 = StringResolver.getInstance().getString(694);
        String item2 = StringResolver.getInstance().getString(693);
        String item3 = StringResolver.getInstance().getString(692);
        String item4 = StringResolver.getInstance().getString(691);
        String item5 = StringResolver.getInstance().getString(690);
        policyText.setText(item1 + " ");
        SpannableString item2Span = new SpannableString(item2);
        item2Span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.TERMS_URL);
                context.startActivity(intent);
            }
        }, 0, item2Span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.append(item2Span);
        policyText.append(" " + item3 + " ");
        SpannableString item4Span = new SpannableString(item4);
        item4Span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.PRIVACY_URL);
                context.startActivity(intent);
            }
        }, 0, item4Span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.append(item4Span);
        // Appends the last part only when string 633 is empty, ignoring case.
        if ("".equalsIgnoreCase(StringResolver.getInstance().getString(633))) {
            policyText.append(" " + item5);
        }

        policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Prefills the email and puts the cursor after it. A null or empty value leaves the field
     * unchanged.
     */
    private void setRecoverData() {
        if (!TextUtils.isEmpty(emailAccount)) {
            emailField.setText(emailAccount);
            emailField.setSelection(emailAccount.length());
        }
    }

    /**
     * 使用Google账号登录
     *
     * @param account Google账号
     */
    private void toLogin(GoogleSignInAccount account) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progress.show();
        HttpApi.postNineFieldQuery(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), account.getPhotoUrl() + "", account.getDisplayName(),
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        dismissProgressDialog(progress);
                        if (code == -2) {
                            ToastUtil.show(StringResolver.getInstance().getString(334));
                        }
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        dismissProgressDialog(progress);
                        LoginResponse res = JsonParser.fromJson(response, LoginResponse.class);
                        if (res.data != null) {
                            getUserInfo(res);
                        } else {
                            ToastUtil.show(StringResolver.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    /**
     * Second step after either social login. It uses the uid from the login response to fetch the
     * profile, and only a profile with data completes the login. Its loading dialog follows the
     * one toLogin already dismissed.
     */
    private void getUserInfo(LoginResponse loginResponse) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progress.show();
        String uid = loginResponse.data.uid;
        String sign = loginResponse.data.fav_plid;
        HttpApi.postIdQuery(uid, new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(progress);
                if (code == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(progress);
                UserInfoResponse res = JsonParser.fromJson(response, UserInfoResponse.class);
                if (res.data != null) {
                    // logtype is set to "1" before saving, so the stored profile carries it.
                    res.data.logtype = "1";
                    UserManager.saveUserInfo(loginResponse, res.data);
                    // msync "0" disables sync and "1" enables it. Any other value leaves the
                    // current setting as it is.
                    if(TextUtils.equals(res.data.msync,"0")){
                        UserManager.disableSync();
                    }else if(TextUtils.equals(res.data.msync,"1")){
                        UserManager.enableSync();
                    }
                    // Finishes the matching activities, then sends LOGIN_SUCCESS_EVENT to RxBus
                    // subscribers. Mode 3 also sends the sign-up event.
                    ActivityStack.finishMatchingActivities();
                    RxBus.getInstance().post(ConfigKeys.LOGIN_SUCCESS_EVENT);
                    if(mtype==3){
                        RxBus.getInstance().post(ConfigKeys.SIGN_UP_SUCCESS_EVENT);
                    }
                } else {
                    ToastUtil.show(StringResolver.decodeString(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Opens AccountVerifyActivity with the source, the mode, the email and the password. It is
     * called only after the server accepts the send request.
     */
    private void goSignUpVerifyPage(String account, String password) {
        Intent intent = new Intent(context, AccountVerifyActivity.class);
        intent.putExtra(StringResolver.decodeString(new byte[]{}, new byte[]{}), sourceType);
        intent.putExtra(StringResolver.decodeString(new byte[]{}, new byte[]{}), mtype);
        intent.putExtra(AccountVerifyActivity.EMAIL_ACCOUNT, account);
        intent.putExtra(AccountVerifyActivity.EMAIL_PASSWARD, password);
        context.startActivity(intent);
    }

    /**
     * Phone code request. The countdown starts before the request. onTextResponse shows the server
     * message under the number. A 502 failure opens AccountPromptDialog with kind "2". Success
     * clears the error and opens the detail page with the account and password.
     */
    public void getVCode(String account, String password) {
        showProgressDialog(0);
        if(countDownTimerPhone!=null){
            countDownTimerPhone.start();
        }
        HttpApi.postStrIntQuery4(account, 0, new TextResponseCallback() {
            @Override
            public void onTextResponse(int code, String message, String response) {
                dismissProgressDialog();
                codeErrorText.setText(message);
                EventReporter.reportResult(4,sourceType,message,2);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog();
                EventReporter.reportResult(4,sourceType,msg,2);

                if (code == 502) {
                    AccountPromptDialog dialog = new AccountPromptDialog(context, sourceType,"2");
                    dialog.setEmail(account);
                    dialog.setPassword(password);
                    // The 502 failure body is parsed as LoginResponse, and the app name and icon
                    // are set only when its data is present.
                    LoginResponse res = JsonParser.fromJson(msg, LoginResponse.class);
                    LoginResponse.DataBean data = res.data;
                    if (data != null) {
                        dialog.setMessage(data.appname, data.iconlink);
                    }
                    dialog.show();
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                dismissProgressDialog();
                codeErrorText.setText("");
                // account here already starts with the dial code taken from the tag.
                ActivityLauncher.openDetail(SignInActivity.this, account, password, sourceType, mtype);
                ToastUtil.show(StringResolver.decodeString(new byte[]{}, new byte[]{}));
                EventReporter.reportResult(4,sourceType,StringResolver.decodeString(new byte[]{}, new byte[]{}),2);
            }
        });
    }

    /**
     * Validates the email and its password. Each failure reports event 2 with outcome "2". Both
     * checks run before the early return, so both error texts update in one press.
     */
    private void setSendCode() {
        // Stores the trimmed email in emailAccount, which the 502 branch of toSendCode reads back.
        emailAccount = emailField.getText().toString().trim();
        boolean allPass = true;
        if (TextUtils.isEmpty(emailAccount)) {
            emailErrorText.setText(StringResolver.getInstance().getString(521));
            EventReporter.reportMixedCountEvent(sourceType, 2, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
        } else if (!InputValidator.isValidEmail(emailAccount)) {
            emailErrorText.setText(StringResolver.getInstance().getString(536));
            EventReporter.reportMixedCountEvent(sourceType, 2, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
        } else {
            emailErrorText.setText("");
        }
        String accountPwd = passwordField.getText().toString().trim();
        if (TextUtils.isEmpty(accountPwd)) {
            passwordErrorText.setText(StringResolver.getInstance().getString(524));
            // Colour aCI marks the error; correctUiState restores aAA.
            passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            EventReporter.reportMixedCountEvent(sourceType, 2, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
        } else if (!InputValidator.isValidPhone(accountPwd)) {
            passwordErrorText.setText(StringResolver.getInstance().getString(523));
            passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            EventReporter.reportMixedCountEvent(sourceType, 2, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
        } else {
            passwordErrorText.setText("");
        }
        if (!allPass) {
            return;
        }
        // Reached only when both fields passed.
        toSendCode(emailAccount, accountPwd);
    }

    /**
     * Phone counterpart of setSendCode. An empty number or a rejected password stops here, and a
     * missing dial code tag stops after event 9 without any message on screen.
     */
    private void setPhoneSeanCode() {
        boolean allPass = true;
        String phone = phoneField.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            EventReporter.reportMixedCountEvent(sourceType, 9, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
            codeErrorText.setText(StringResolver.getInstance().getString(1052));
        } else {
            codeErrorText.setText("");
        }
        String accountPwd = phonePwdField.getText().toString().trim();
        if (TextUtils.isEmpty(accountPwd)) {
            phonePwdErrorText.setText(StringResolver.getInstance().getString(524));
            phonePwdErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            EventReporter.reportMixedCountEvent(sourceType, 9, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
        } else if (!InputValidator.isValidPhone(accountPwd)) {
            phonePwdErrorText.setText(StringResolver.getInstance().getString(523));
            phonePwdErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            EventReporter.reportMixedCountEvent(sourceType, 9, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            allPass = false;
        } else {
            phonePwdErrorText.setText("");
        }
        if (!allPass) {
            return;
        }
        // The tag holds only the dial code set by getCountryCode2 or by the picker. Until one of
        // them runs it is null, and the method returns here. For example, tag "+1" and number
        // "5550100" send "+15550100".
        String cCode = (String) countryCodeText.getTag();
        if (TextUtils.isEmpty(cCode)) {
            EventReporter.reportMixedCountEvent(sourceType, 9, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
            return;
        }
        getVCode(cCode + phone, accountPwd);
        // This success event is reported once getVCode has been called, before the server has
        // answered.
        EventReporter.reportMixedCountEvent(sourceType, 9, "1", "0", StringResolver.decodeString(new byte[]{}, new byte[]{}));
    }

    /**
     * Clears the email error and restores the password rule text in colour aAA after a successful
     * send.
     */
    private void correctUiState() {
        emailErrorText.setText("");
        passwordErrorText.setText(StringResolver.getInstance().getString(523));
        passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aAA));
    }

    /**
     * Email send step: it shows a loading dialog and posts the address. A 502 in onTextResponse
     * opens a kind "1" AccountPromptDialog filled with the stored email and the current password
     * field. Success needs a parsed status of 200 before it reports, starts the 6 second countdown
     * and opens the verify page.
     */
    private void toSendCode(final String account, final String password) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progress.show();
        HttpApi.postTokenInfo(account, new TextResponseCallback() {
            @Override
            public void onTextResponse(int code, String message, String response) {
                dismissProgressDialog(progress);
                if (code == 502) {
                    EventReporter.reportMixedCountEvent(sourceType, 2, "1", "2", StringResolver.decodeString(new byte[]{}, new byte[]{}));
                    AccountPromptDialog dialog = new AccountPromptDialog(context, sourceType,"1");
                    dialog.setEmail(emailAccount);
                    dialog.setPassword(passwordField.getText().toString().trim());
                    LoginResponse res = JsonParser.fromJson(response, LoginResponse.class);
                    LoginResponse.DataBean data = res.data;
                    if (data != null) {
                        dialog.setMessage(data.appname, data.iconlink);
                    }
                    dialog.show();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(progress);
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(progress);
                correctUiState();
                CommentResponse res = JsonParser.fromJson(response, CommentResponse.class);
                // A null parse or any status other than 200 shows a toast and stops, so the button
                // gets no countdown.
                if (res == null || res.status != 200) {
                    ToastUtil.show(StringResolver.decodeString(new byte[]{}, new byte[]{}));
                    return;
                }
                EventReporter.reportMixedCountEvent(sourceType, 2, "1", "1", StringResolver.decodeString(new byte[]{}, new byte[]{}));
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                goSignUpVerifyPage(account, password);
            }
        });
    }

    /**
     * Handles the Facebook results. Errors report "2" with the message and show it in a toast. A
     * graph result reports "1", reads the values used as openid, name and email from the graph
     * object, builds the image URL around openid and calls toLogin. Every path dismisses the
     * progress dialog shown in onClick.
     */
    private FacebookLoginHelper.LoginCallback facebookLoginCallback = new FacebookLoginHelper.LoginCallback() {
        @Override
        public void onLoginError(FacebookException error) {
            EventReporter.reportTriple("2", "2", error.getMessage());
            dismissProgressDialog();
            ToastUtil.show(error.getMessage());
        }

        @Override
        public void onGraphError(JSONObject object, GraphResponse response) {
            EventReporter.reportTriple("2", "2", response.toString());
            dismissProgressDialog();
            ToastUtil.show(response.toString());
        }

        @Override
        public void onGraphSuccess(JSONObject object, GraphResponse response) {
            EventReporter.reportTriple("2", "1", "");
            dismissProgressDialog();
            String openid = object.optString("");
            String name = object.optString("name");
            String email = object.optString(StringResolver.decodeString(new byte[]{}, new byte[]{}));
            String imgUrl = StringResolver.decodeString(new byte[]{}, new byte[]{}) + openid + StringResolver.decodeString(new byte[]{}, new byte[]{});
            toLogin(openid, name, imgUrl, email);
        }
    };

    /**
     * Only restyles the email send button and never enables or disables it. With both trimmed
     * fields non-empty it gets c20cudgel_inhale and colour aGC, otherwise t25verbose_operations
     * and afz. Text made only of whitespace counts as empty.
     */
    private void checkFillStatus() {

        String new_pwd = passwordField.getText().toString().trim();
        String email_txt = emailField.getText().toString().trim();

        if (TextUtils.isEmpty(new_pwd) || TextUtils.isEmpty(email_txt)) {
            emailSendButton.setBackground(getResources().getDrawable(R.drawable.t25verbose_operations));
            emailSendButton.setTextColor(getResources().getColor(R.color.afz));

        } else {
            emailSendButton.setBackground(getResources().getDrawable(R.drawable.c20cudgel_inhale));
            emailSendButton.setTextColor(getResources().getColor(R.color.aGC));
        }
    }

    /**
     * 验证手机页签
     */
    private void checkFillStatusPhone() {

        String new_pwd = phonePwdField.getText().toString().trim();
        String email_txt = phoneField.getText().toString().trim();

        if (TextUtils.isEmpty(new_pwd) || TextUtils.isEmpty(email_txt)) {
            phoneSendButton.setBackground(getResources().getDrawable(R.drawable.t25verbose_operations));
            phoneSendButton.setTextColor(getResources().getColor(R.color.afz));

        } else {
            phoneSendButton.setBackground(getResources().getDrawable(R.drawable.c20cudgel_inhale));
            phoneSendButton.setTextColor(getResources().getColor(R.color.aGC));
        }
    }


    /**
     * Has to run before any Facebook login tap; initView calls it last. callbackManager is shared
     * with onActivityResult, which forwards the results to it.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        facebookLogin = new FacebookLoginHelper(this, callbackManager);
        facebookLogin.setCallback(facebookLoginCallback);
    }

    /**
     * 获取邮箱登录google/facebook信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Facebook 登录回调处理
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        //GoogleSign 服务回调
        if (requestCode == requestCode_google) {
            final GoogleSignInAccount account = googleLogin.getAccountFromIntent(data);
            if (account != null) {
                try {
                    // Dismisses the dialog from the click before toLogin opens its own. An
                    // exception thrown while starting the login reports "1","2" and shows its
                    // message in a toast.
                    dismissProgressDialog();
                    toLogin(account);
                    EventReporter.reportTriple("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportTriple("1", "2", e.getMessage());
                    ToastUtil.show(e.getMessage());
                }
            } else {
                dismissProgressDialog();
            }
        }

    }

    @Override
    protected void onResume() {
        // Reports the screen with its source each time it returns to the foreground.
        super.onResume();
        EventReporter.reportTextPair(sourceType,"1");
    }

    @Override
    public void onBackPressed() {
        // In mode 3 with the skip flag "1", back does nothing. Every other case uses the default
        // back handling.
        if (mtype == 3) {
            if (TextUtils.equals(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_SKIP_FLAG, ""), "1")) {

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the cached list when it has at least one row; otherwise it fetches, caches and then
     * opens the picker. A failed fetch shows the server message in a toast.
     */
    private void getCountryCode() {
        if (countryData != null && countryData.data != null && countryData.data.size() > 0) {
            showDialog1(countryData);
        } else {
            HttpApi.getBasicInfo2(new ResponseCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onSuccess(int code, String message) {
                    countryData = JsonParser.fromJson(message, CountryCodeResponse.class);
                    showDialog1(countryData);
                }
            });
        }

    }

    /**
     * Runs at creation. It caches the list and compares index 2 of each row with the locale's
     * country code, ignoring case. A match sets the label to that code and the dial code and sets
     * the tag to the dial code. When several rows match, the last one wins, and with no match the
     * tag stays unset.
     */
    private void getCountryCode2() {

        HttpApi.getBasicInfo2(new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(int code, String message) {
                countryData = JsonParser.fromJson(message, CountryCodeResponse.class);
                String defaultin = ScreenUtil.getCountryCode(ResourceUtil.getCurrentLocale());
                if (countryData != null && countryData.data != null && countryData.data.size() > 0) {
                    for (List<String> datum : countryData.data) {
                        // For example, a locale code "de" matches a row whose index 2 is "DE".
                        if (datum.get(2).toLowerCase().equals(defaultin.toLowerCase())) {
                            countryCodeText.setText(datum.get(2) + " " + datum.get(3));
                            countryCodeText.setTag(datum.get(3));
                        }

                    }
                }

            }
        });

    }

    /**
     * Builds a new full-screen picker on each call, with a new adapter holding the whole list.
     * Picking a row sets the label and tag the same way getCountryCode2 does and dismisses the
     * popup.
     */
    private void showDialog1(CountryCodeResponse datas) {
        // Drops results left from an earlier search.
        Countrydatas.clear();
        View ipListPopView = LayoutInflater.from(this).inflate(R.layout.w17rate_hauled, null);
        PopupWindow mListPop = new FullScreenPopup(ipListPopView, null).getPopup();
        RecyclerView recyclerView = ipListPopView.findViewById(R.id.dfiv);
        EditText searchField = ipListPopView.findViewById(R.id.daPj);
        View contentPanel = ipListPopView.findViewById(R.id.dASv);
        IconImageView popupIcon = ipListPopView.findViewById(R.id.dimj);
        popupIcon.setMyImageDrawable(289);
        searchField.setHint(StringResolver.getInstance().getString(1065));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        adapter.setDatas(datas.data);
        adapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> data) {
                countryCodeText.setText(data.get(2) + " " + data.get(3));
                countryCodeText.setTag(data.get(3));
                mListPop.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rebuilds the results from the whole list. A row is added when the typed text,
            // ignoring case, is a prefix of index 1, else of index 2, else of index 3 after its
            // first character. continue keeps a row from being added twice. Each test runs only
            // when the typed text is shorter than that field.
            @Override
            public void afterTextChanged(Editable s) {

                Countrydatas.clear();
                String value = s.toString().trim();
                if (!TextUtils.isEmpty(value)) {

                    for (List<String> countryDatum : datas.data) {
                        String name = countryDatum.get(1);
                        String jscode = countryDatum.get(2);
                        String code = countryDatum.get(3);
                        // For example, "fra" against "France" compares 3 characters, "Fra", and
                        // matches. "33" against "+33" compares substring(1, 3), "33", and matches.
                        int valueLen = value.length();
                        if (valueLen < name.length()) {
                            String s1 = name.substring(0, valueLen);

                            if (s1.toLowerCase().equals(value.toLowerCase())) {
                                Countrydatas.add(countryDatum);
                                continue;
                            }
                        }
                        if (valueLen < jscode.length()) {
                            String s1 = jscode.substring(0, valueLen);

                            if (s1.toLowerCase().equals(value.toLowerCase())) {
                                Countrydatas.add(countryDatum);
                                continue;
                            }
                        }
                        // Requiring valueLen below the code length keeps valueLen + 1 within the
                        // string, so the substring stays in range.
                        if (valueLen < code.length()) {
                            // 区号首位为前缀符号，从第二位开始匹配
                            String s1 = code.substring(1, valueLen + 1);

                            if (s1.toLowerCase().equals(value.toLowerCase())) {
                                Countrydatas.add(countryDatum);
                                continue;
                            }
                        }
                    }
                    adapter.setDatas(Countrydatas);
                    adapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    adapter.setDatas(datas.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // A tap on the popup's root view, outside the content, dismisses it.
        ipListPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.dismiss();
            }
        });
        // The empty listener makes contentPanel take its own taps, so they do not reach the root
        // view and close the popup.
        contentPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
