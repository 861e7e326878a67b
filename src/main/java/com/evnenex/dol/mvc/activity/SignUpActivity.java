/*
 * Drives a sign-up screen with an email tab and a phone tab, each holding an account field, a
 * password field with a show/hide toggle and a send-code button. Text watchers restyle each
 * send-code button once both fields on its tab are non-empty. Tapping the button validates the
 * fields and writes messages into the error labels; on the email tab, a successful postTokenInfo
 * call opens AccountVerifyActivity with the email, the password and the sign-up type taken from
 * the launching intent. Social sign-in runs through FacebookLoginHelper, whose callbacks are wired
 * in initView, and GoogleSignInHelper, whose result comes back in onActivityResult. A policy line
 * with two tappable spans opens web pages, and a layout listener hides the bottom bar while the
 * soft keyboard takes up space.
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
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CountryCodeResponse;
import com.evnenex.dol.ui.activity.WebViewActivity;
import com.evnenex.dol.ui.adapter.CountryCodeAdapter;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.FacebookLoginHelper;
import com.evnenex.dol.util.GoogleSignInHelper;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignUpActivity extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * Intent extra key for an email that prefills the email field; onCreate and onNewIntent both
     * read it.
     */
    public static final String EMAIL_ACCOUNT = StringResolver.resolve(new byte[]{}, new byte[]{});

    private IconImageView headerIcon;
    private TextView tipText;
    private LinearLayout facebookButton;
    private TextView policyText;
    private LinearLayout googleButton;
    private LinearLayout rootLayout;
    private LinearLayout bottomBar;
    private ImageView closeButton;
    private EditText emailInput;
    private TextView emailErrorText;
    private IconImageView passwordEmailToggle;
    private EditText emailPasswordInput;
    private TextView passwordErrorText;
    private TextView emailSendCodeButton;
    private LinearLayout phoneTab;
    private LinearLayout emailTab;
    private View emailContainer;
    private View phoneContainer;
    private TextView emailTabLabel;
    private TextView phoneTabLabel;
    private View emailTabIndicator;
    private View phoneTabIndicator;
    private TextView countryCodeSelector;
    private TextView phoneSendCodeButton;
    private EditText phoneInput;
    private TextView phoneErrorText;
    private EditText phonePasswordInput;
    private IconImageView passwordPhoneToggle;
    private TextView phonePasswordErrorText;

    private GoogleSignInHelper googleLogin;
    /**
     * Request code passed to startSignIn and matched again in onActivityResult, so both places
     * must use this same value.
     */
    private int requestCode_google = 1001;

    /**
     * Created in initFacebookLogin; onActivityResult forwards every result to it whenever it is
     * non-null.
     */
    private CallbackManager facebookCallbackManager;
    private FacebookLoginHelper facebookLogin;

    /**
     * Read from the launching intent and passed on to the verify page; the values "8" and "9" also
     * make the tip text visible.
     */
    private String signUpType;
    /**
     * Holds the email prefill from the intent, but setSendCode overwrites it with the trimmed text
     * typed in the email field.
     */
    private String recoveredEmail;

    /**
     * isChecked tracks whether the email password is shown and isChecked2 does the same for the
     * phone password; both start false, matching the masked fields and icon 212 set in initView.
     */
    boolean isChecked, isChecked2;

    /**
     * Email send-button countdown of 6000 ms with a 1000 ms tick; while it runs the button is
     * disabled and its label carries the seconds left, and onFinish re-enables it and restores the
     * plain label through setNextTv.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long l) {
            String sentCodeString = StringResolver.getInstance().getString(856);
            emailSendCodeButton.setEnabled(false);
            // Integer division truncates, so a tick with 4999 ms left shows "(4)".
            emailSendCodeButton.setText(sentCodeString + "(" + (l / 1000) + ")");
        }

        @Override
        public void onFinish() {
            emailSendCodeButton.setEnabled(true);
            setNextTv();
        }
    };

    /**
     * Phone counterpart of the email countdown, running for 60000 ms, so its label counts down
     * through roughly sixty seconds before setNextTvPhone restores it.
     */
    CountDownTimer countDownTimerPhone = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            String sentCodeString = StringResolver.getInstance().getString(856);
            phoneSendCodeButton.setEnabled(false);
            phoneSendCodeButton.setText(sentCodeString + "(" + (l / 1000) + ")");
        }

        @Override
        public void onFinish() {
            phoneSendCodeButton.setEnabled(true);
            setNextTvPhone();
        }
    };

    /**
     * Called by the watchers on both email fields; only when both trimmed texts are non-empty does
     * the button get the active drawable and colour. This is purely visual, because the button
     * stays clickable and setSendCode does the real checks. Input made only of spaces counts as
     * empty because of the trim.
     */
    private void checkFillStatus() {
        String emailPasswordString = emailPasswordInput.getText().toString().trim();
        String emailAccountString = emailInput.getText().toString().trim();
        if (!TextUtils.isEmpty(emailPasswordString) && !TextUtils.isEmpty(emailAccountString)) {
            emailSendCodeButton.setBackground(getResources().getDrawable(R.drawable.c20cudgel_inhale));
            emailSendCodeButton.setTextColor(getResources().getColor(R.color.aGC));
        } else {
            emailSendCodeButton.setBackground(getResources().getDrawable(R.drawable.t25verbose_operations));
            emailSendCodeButton.setTextColor(getResources().getColor(R.color.afz));
        }
    }

    /**
     * Same styling rule as checkFillStatus, applied to the phone number and phone password fields
     * and the phone send button.
     */
    private void checkFillStatusPhone() {
        String phonePasswordString = phonePasswordInput.getText().toString().trim();
        String phonePasswordAccount = phoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(phonePasswordString) && !TextUtils.isEmpty(phonePasswordAccount)) {
            phoneSendCodeButton.setBackground(getResources().getDrawable(R.drawable.c20cudgel_inhale));
            phoneSendCodeButton.setTextColor(getResources().getColor(R.color.aGC));
        } else {
            phoneSendCodeButton.setBackground(getResources().getDrawable(R.drawable.t25verbose_operations));
            phoneSendCodeButton.setTextColor(getResources().getColor(R.color.afz));
        }
    }

    /**
     * Clears the email error and puts the password label back to string 523 in colour aAA;
     * setSendCode shows that same text in colour aCI as an error, so only the colour tells hint
     * from error.
     */
    private void correctUiState() {
        emailErrorText.setText("");
        passwordErrorText.setText(StringResolver.getInstance().getString(523));
        passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aAA));
    }

    /**
     * Reached from the postTokenInfo success callback; it carries the sign-up type, the email and
     * the password into AccountVerifyActivity and starts it through the base class's context.
     */
    private void goSignUpVerifyPage(String email, String password) {
        Intent intent = new Intent(context, AccountVerifyActivity.class);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), signUpType);
        intent.putExtra(AccountVerifyActivity.EMAIL_ACCOUNT, email);
        intent.putExtra(AccountVerifyActivity.EMAIL_PASSWARD, password);
        context.startActivity(intent);
    }

    /**
     * Facebook path: shows a loading dialog and then finishes this activity.
     */
    private void toLogin(String userId, String userName, String userEmail) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();
        finish();
    }

    /**
     * Google path: shows the same loading dialog and finishes the activity.
     */
    private void toLogin(GoogleSignInAccount account) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();
        finish();
    }

    /**
     * Each of the three callbacks first dismisses the progress dialog opened by the Facebook
     * button in onClick. Errors are shown as toasts, and a successful graph response leads to
     * toLogin.
     */
    private void initFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookLogin = new FacebookLoginHelper(this, facebookCallbackManager);
        facebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onLoginError(FacebookException e) {
                dismissProgressDialog();
                ToastUtil.showMessage(e.getMessage());
            }

            @Override
            public void onGraphError(JSONObject jsonObject, GraphResponse response) {
                dismissProgressDialog();
                ToastUtil.showMessage(response.toString());
            }

            @Override
            public void onGraphSuccess(JSONObject jsonObject, GraphResponse response) {
                dismissProgressDialog();
                // optString returns an empty string rather than null when the key is absent, so id
                // is never null here.
                String id = jsonObject.optString("");
                String name = jsonObject.optString("name");
                // The email passed on is assembled around the id with a resolved prefix and
                // suffix, not read from the response.
                String email = StringResolver.resolve(new byte[]{}, new byte[]{}) + id + StringResolver.resolve(new byte[]{}, new byte[]{});
                toLogin(id, name, email);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with ActivityStack before the view is built.
        ActivityStack.push(this);
        setContentView(R.layout.m16logout_limited);
        // Both extras must be read before initView, because initView checks signUpType for the tip
        // text and calls setRecoverData, which uses recoveredEmail.
        signUpType = getIntent().getStringExtra(StringResolver.resolve(new byte[]{}, new byte[]{}));
        recoveredEmail = getIntent().getStringExtra(EMAIL_ACCOUNT);
        // Fetched here so the Google button and onActivityResult already have a helper to use.
        googleLogin = GoogleSignInHelper.getInstance(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no tick or onFinish writes to the buttons after the
        // activity is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (null != countDownTimerPhone) {
            countDownTimerPhone.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the email extra is read again for a redelivered intent; signUpType keeps the value
        // it got in onCreate.
        recoveredEmail = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ids that initView registered with this listener.
        switch (v.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.dhpP:
                // The flag is flipped first and then decides the mode:
                // HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it. Icon 86 marks the visible state and 212
                // the masked one.
                isChecked = !isChecked;
                emailPasswordInput
                        .setTransformationMethod(isChecked ? HideReturnsTransformationMethod
                                .getInstance() : PasswordTransformationMethod.getInstance());
                // 切换后将EditText光标置于末尾
                // Afterwards the EditText cursor is placed at the end
                emailPasswordInput.setSelection(emailPasswordInput.length());
                if (isChecked) {
                    passwordEmailToggle.setMyImageDrawable(86);
                } else {
                    passwordEmailToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.dAkf:
                // Same toggle for the phone password, driven by isChecked2 so the two tabs switch
                // independently.
                isChecked2 = !isChecked2;
                phonePasswordInput
                        .setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod
                                .getInstance() : PasswordTransformationMethod.getInstance());
                // 切换后将EditText光标置于末尾
                // Afterwards the EditText cursor is placed at the end
                phonePasswordInput.setSelection(phonePasswordInput.length());
                if (isChecked2) {
                    passwordPhoneToggle.setMyImageDrawable(86);
                } else {
                    passwordPhoneToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.dhwc:
                setSendCode();
                break;
            case R.id.dGtD:
                setPhoneSeanCode();
                break;
            case R.id.dHaD:
                // The dialog opened here is dismissed in whichever FacebookLoginHelper callback
                // fires.
                showProgressDialog();
                if (null != facebookLogin) {
                    facebookLogin.login();
                }
                break;
            case R.id.daHG:
                // Tab selection state and the container, label and indicator styling are switched
                // together; 1 selects email and 2 selects phone.
                emailTab.setSelected(true);
                phoneTab.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dCHy:
                emailTab.setSelected(false);
                phoneTab.setSelected(true);
                selectEditType(2);
                break;
            case R.id.dciV:
                // An existing Google session is signed out before a new sign-in starts. Both
                // branches then fetch the helper again and start sign-in with requestCode_google,
                // and onActivityResult dismisses this dialog once an account comes back.
                showProgressDialog();
                if (googleLogin.isSignedIn()) {
                    googleLogin.signOut();

                    googleLogin = GoogleSignInHelper.getInstance(this);
                    if (null != googleLogin) {
                        googleLogin.startSignIn(requestCode_google);
                    }
                } else {
                    googleLogin = GoogleSignInHelper.getInstance(this);
                    if (null != googleLogin) {
                        googleLogin.startSignIn(requestCode_google);
                    }
                }
                break;
        }
    }

    /**
     * Builds the text as string1, a tappable string2 that opens the terms URL, string3, a tappable
     * string4 that opens the privacy URL, and string5 only when config string 633 matches
     * matchValue ignoring case.
     */
    private void setShowPolicyServiceUI() {
        String string1 = StringResolver.getInstance().getString(694);
        String string2 = StringResolver.getInstance().getString(693);
        String string3 = StringResolver.getInstance().getString(692);
        String string4 = StringResolver.getInstance().getString(691);
        String string5 = StringResolver.getInstance().getString(690);

        String configValue = StringResolver.getInstance().getString(633);
        String matchValue = StringResolver.resolve(new byte[]{}, new byte[]{});

        // setText replaces any earlier content, so each later append adds onto a fresh line of
        // text.
        policyText.setText(string1 + " ");
        SpannableString spannableString_1 = new SpannableString(string2);
        ClickableSpan clickableSpan_1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.TERMS_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling, including the underline, and the colour
                // is then replaced with aam.
                super.updateDrawState(ds);

                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }
        };

        // The span covers the whole link text, from 0 to its length; with EXCLUSIVE_EXCLUSIVE it
        // does not grow over text inserted at its edges, such as the separator appended next.
        spannableString_1.setSpan(clickableSpan_1, 0, spannableString_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.append(spannableString_1);
        policyText.append(" " + string3 + " ");

        SpannableString spannableString_2 = new SpannableString(string4);
        ClickableSpan clickableSpan_2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.PRIVACY_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }
        };

        spannableString_2.setSpan(clickableSpan_2, 0, spannableString_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.append(spannableString_2);

        // The optional trailing sentence appears only on that case-insensitive match.
        if (matchValue.equalsIgnoreCase(configValue)) {
            policyText.append(" " + string5);
        }

        ((TextView) policyText).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setViewText() {
        headerIcon.setMyImageDrawable(7);
    }

    /**
     * Binds the views, sets the starting icons, labels, listeners and the email tab, and then runs
     * initUi, setRecoverData, setShowPolicyServiceUI and initFacebookLogin in that order.
     */
    private void initView() {
        headerIcon = findViewById(R.id.dexI);
        tipText = findViewById(R.id.dHQH);
        facebookButton = findViewById(R.id.dHaD);
        policyText = findViewById(R.id.dGTB);
        googleButton = findViewById(R.id.dciV);
        rootLayout = findViewById(R.id.daJv);
        bottomBar = findViewById(R.id.dHTV);
        closeButton = findViewById(R.id.dCHc);
        emailInput = findViewById(R.id.dHsF);
        emailErrorText = findViewById(R.id.dFCE);
        passwordEmailToggle = findViewById(R.id.dhpP);
        emailPasswordInput = findViewById(R.id.deAx);
        passwordErrorText = findViewById(R.id.dekn);
        emailSendCodeButton = findViewById(R.id.dhwc);
        phoneTab = findViewById(R.id.dCHy);
        emailTab = findViewById(R.id.daHG);
        emailContainer = findViewById(R.id.dgtX);
        phoneContainer = findViewById(R.id.dhIO);
        emailTabLabel = findViewById(R.id.dARg);
        phoneTabLabel = findViewById(R.id.dcwJ);
        emailTabIndicator = findViewById(R.id.dGUA);
        phoneTabIndicator = findViewById(R.id.dbPS);
        countryCodeSelector = findViewById(R.id.dArC);
        phoneSendCodeButton = findViewById(R.id.dGtD);
        phoneInput = findViewById(R.id.dinj);
        phoneErrorText = findViewById(R.id.dFyI);
        phonePasswordInput = findViewById(R.id.dhAm);
        passwordPhoneToggle = findViewById(R.id.dAkf);
        // Both toggles start on icon 212, the masked-password look that matches isChecked and
        // isChecked2 being false.
        passwordPhoneToggle.setMyImageDrawable(212);
        passwordEmailToggle.setMyImageDrawable(212);
        phonePasswordErrorText = findViewById(R.id.dAsI);

        emailTabLabel.setText(StringResolver.getInstance().getString(596));
        phoneTabLabel.setText(StringResolver.getInstance().getString(1051));

        closeButton.setOnClickListener(this);
        passwordEmailToggle.setOnClickListener(this);
        passwordPhoneToggle.setOnClickListener(this);
        emailSendCodeButton.setOnClickListener(this);
        phoneSendCodeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        countryCodeSelector.setOnClickListener(this);

        // The email tab starts selected with its container visible; selectEditType is not called
        // here, so tab label and indicator colours keep their layout values until a tab is tapped.
        emailTab.setSelected(true);
        phoneTab.setSelected(false);
        emailContainer.setVisibility(View.VISIBLE);
        phoneContainer.setVisibility(View.GONE);
        // Both password labels start with string 523 as a hint in their layout colour.
        passwordErrorText.setText(StringResolver.getInstance().getString(523));
        phonePasswordErrorText.setText(StringResolver.getInstance().getString(523));
        setNextTv();
        setNextTvPhone();
        ((TextView) findViewById(R.id.dDtc)).setText(StringResolver.getInstance().getString(337));
        googleButton.setOnClickListener(this);

        emailInput.setHint(StringResolver.getInstance().getString(596));
        phoneInput.setHint(StringResolver.getInstance().getString(793));
        emailPasswordInput.setHint(StringResolver.getInstance().getString(676));
        phonePasswordInput.setHint(StringResolver.getInstance().getString(676));

        initUi();
        // Runs after initUi has attached the watchers, so the setText of a prefilled email
        // triggers checkFillStatus.
        setRecoverData();
        setShowPolicyServiceUI();
        initFacebookLogin();
        // The tip is made visible only for sign-up types "8" and "9"; for other types it keeps its
        // layout visibility.
        if (TextUtils.equals(signUpType, "8") || TextUtils.equals(signUpType, "9")) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(StringResolver.getInstance().getString(875));
        }
    }

    /**
     * Any value other than 1 selects the phone tab. The active tab gets colour aGC for its label
     * and indicator, while the inactive one gets afz for its label and aIn for its indicator.
     */
    private void selectEditType(int type) {
        if (type == 1) {
            emailContainer.setVisibility(View.VISIBLE);
            phoneContainer.setVisibility(View.GONE);
            emailTabLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
            emailTabIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aGC));
            phoneTabLabel.setTextColor(ResourceUtil.getColor(R.color.afz));
            phoneTabIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aIn));
        } else {
            emailContainer.setVisibility(View.GONE);
            phoneContainer.setVisibility(View.VISIBLE);
            emailTabLabel.setTextColor(ResourceUtil.getColor(R.color.afz));
            emailTabIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aIn));
            phoneTabLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
            phoneTabIndicator.setBackgroundColor(ResourceUtil.getColor(R.color.aGC));
        }
    }

    /**
     * Attaches the four field watchers, of which only afterTextChanged does work, re-running the
     * fill check for the tab the field belongs to, plus the keyboard layout listener.
     */
    private void initUi() {
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatus();
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatusPhone();
            }
        });

        emailPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatus();
            }
        });

        phonePasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatusPhone();
            }
        });

        // Runs on every layout pass of the root view, so the bottom bar follows the keyboard as it
        // opens and closes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = rootLayout.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // Example: with a root height of 2000 and a visible bottom of 1200, the difference
                // is 800, which is above 200, so the bar is hidden; with the keyboard closed, a
                // bottom of 2000 gives 0 and the bar shows. Differences up to 200 pixels count as
                // no keyboard.
                if (heightDifference <= 200)//当大于这个值的时候 说明 键盘弹出了
                {
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks the email and the password separately so that both error labels update on one tap,
     * and sends postTokenInfo only when both are valid. The trimmed email is saved into
     * recoveredEmail before it is validated.
     */
    private void setSendCode() {
        recoveredEmail = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(recoveredEmail)) {
            emailErrorText.setText(StringResolver.getInstance().getString(521));
        } else if (!InputValidator.isValidEmail(recoveredEmail)) {
            emailErrorText.setText(StringResolver.getInstance().getString(536));
        } else {
            emailErrorText.setText("");
        }

        String password = emailPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordErrorText.setText(StringResolver.getInstance().getString(524));
            passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));

        } else if (!InputValidator.isValidPassword(password)) {
            passwordErrorText.setText(StringResolver.getInstance().getString(523));
            passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
        } else {
            passwordErrorText.setText("");
        }
        // Validity is checked again here instead of tracking flags from the branches above;
        // onFailed has an empty body.
        if (InputValidator.isValidEmail(recoveredEmail) && InputValidator.isValidPassword(password)) {
            HttpApi.postTokenInfo(recoveredEmail, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    // On success it passes the email and the password checked above to the verify
                    // page.
                    goSignUpVerifyPage(recoveredEmail, password);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    /**
     * Does nothing for a null or empty value; otherwise it fills the field and moves the cursor to
     * the end.
     */
    private void setRecoverData() {
        if (!TextUtils.isEmpty(recoveredEmail)) {
            emailInput.setText(recoveredEmail);
            emailInput.setSelection(recoveredEmail.length());
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
     * minimum size first; the drawable goes in the bottom slot of the email field.
     */
    private void setEmailCursor() {
        Drawable img = getResources().getDrawable(R.drawable.m14title_increased);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        emailInput.setCompoundDrawables(null, null, null, img);
    }

    /**
     * Same bottom drawable as setEmailCursor, placed under the email password field.
     */
    private void setPWDCursor() {
        Drawable img = getResources().getDrawable(R.drawable.m14title_increased);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        emailPasswordInput.setCompoundDrawables(null, null, null, img);
    }

    /**
     * Error variant that puts drawable x0mine_moments under the email field.
     */
    private void setEmailErrorCursor() {
        Drawable img = getResources().getDrawable(R.drawable.x0mine_moments);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        emailInput.setCompoundDrawables(null, null, null, img);
    }

    /**
     * Error variant that puts drawable x0mine_moments under the email password field.
     */
    private void setPWDErrorCursor() {
        Drawable img = getResources().getDrawable(R.drawable.x0mine_moments);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        emailPasswordInput.setCompoundDrawables(null, null, null, img);
    }

    /**
     * Sets the plain email send-button label, both at start-up and when the email countdown
     * finishes.
     */
    private void setNextTv() {
        String sentCodeString = StringResolver.getInstance().getString(856);
        emailSendCodeButton.setText(sentCodeString);
    }

    /**
     * Sets the plain phone send-button label, both at start-up and when the phone countdown
     * finishes.
     */
    private void setNextTvPhone() {
        String sentCodeString = StringResolver.getInstance().getString(856);
        phoneSendCodeButton.setText(sentCodeString);
    }

    /**
     * Holds the search matches for the country popup; it is cleared when showDialog1 starts and on
     * every change to the search text. Each row is a list of strings read at indices 1 to 3.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    /**
     * Builds a full-screen popup with a search field and a list of response.data. The shared
     * Countrydatas list receives the filtered rows, and picking a row writes the selector text and
     * tag and dismisses the popup.
     */
    private void showDialog1(CountryCodeResponse response) {
        Countrydatas.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.w17rate_hauled, null);
        FullScreenPopup fullScreenPopup = new FullScreenPopup(view, null);
        PopupWindow popupWindow = fullScreenPopup.getPopup();
        RecyclerView dialog_rv = view.findViewById(R.id.dfiv);
        EditText dialog_et = view.findViewById(R.id.daPj);
        View center_layout = view.findViewById(R.id.dASv);
        IconImageView search_bg = view.findViewById(R.id.dimj);
        search_bg.setMyImageDrawable(289);
        dialog_et.setHint(StringResolver.getInstance().getString(1065));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog_rv.setLayoutManager(layoutManager);

        CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        adapter.setDatas(response.data);
        adapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> data) {
                // The selector shows row items 2 and 3 separated by a space, and its tag keeps
                // item 3 for setPhoneSeanCode to read.
                countryCodeSelector.setText(data.get(2) + " " + data.get(3));
                countryCodeSelector.setTag(data.get(3));
                popupWindow.dismiss();
            }
        });
        dialog_rv.setAdapter(adapter);

        dialog_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //输入的内容变化的监听
            @Override
            public void afterTextChanged(Editable editable) {
                // A row matches when the query is a case-insensitive prefix of item 1 or item 2,
                // or of item 3 with its first character skipped; the query must be strictly
                // shorter than the entry. With item 3 as "+86", typing "8" compares substring(1,
                // 2) = "8" and typing "86" compares substring(1, 3) = "86", and both match.
                Countrydatas.clear();
                String str = editable.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    for (List<String> listBean : response.data) {
                        String str_name1 = listBean.get(1);
                        String str_name2 = listBean.get(2);
                        String str_contryCode = listBean.get(3);
                        int length = str.length();
                        if (length < str_name1.length()
                                && str_name1.substring(0, length).toLowerCase().equals(str.toLowerCase())) {
                            Countrydatas.add(listBean);
                            // continue stops the later checks, so a row that matches on more than
                            // one item is added only once.
                            continue;
                        }
                        if (length < str_name2.length()
                                && str_name2.substring(0, length).toLowerCase().equals(str.toLowerCase())) {
                            Countrydatas.add(listBean);
                            continue;
                        }
                        // the code is matched without its first character
                        if (length < str_contryCode.length()
                                && str_contryCode.substring(1, length + 1).toLowerCase().equals(str.toLowerCase())) {
                            Countrydatas.add(listBean);
                        }
                    }
                    adapter.setDatas(Countrydatas);
                    adapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    adapter.setDatas(response.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // A tap on the outer view dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // This empty listener consumes taps on the centre panel so that they do not reach the
        // outer view and close the popup.
        center_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The phone number is checked only for being non-empty, while the password is checked like the
     * email tab's. Both flags are computed so that both labels update on one tap, and the method
     * returns if either check fails.
     */
    private void setPhoneSeanCode() {
        String phoneAccount = phoneInput.getText().toString().trim();
        boolean phoneAccountCanGo = true;
        boolean phonePasswordCanGo = true;
        if (TextUtils.isEmpty(phoneAccount)) {
            phoneErrorText.setText(StringResolver.getInstance().getString(1052));
            phoneAccountCanGo = false;
        } else {
            phoneErrorText.setText("");
        }

        String password = phonePasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            phonePasswordErrorText.setText(StringResolver.getInstance().getString(524));
            phonePasswordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            phonePasswordCanGo = false;

        } else if (!InputValidator.isValidPassword(password)) {
            phonePasswordErrorText.setText(StringResolver.getInstance().getString(523));
            phonePasswordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            phonePasswordCanGo = false;
        } else {
            phonePasswordErrorText.setText("");
        }

        if (!phoneAccountCanGo || !phonePasswordCanGo) {
            return;
        }
        // The tag is null until a row has been picked in the country popup.
        String countryCode = (String) countryCodeSelector.getTag();
    }

    /**
     * Every result is forwarded to the Facebook callback manager first, and then the Google
     * request code is checked. Only a non-null account dismisses the dialog and proceeds to
     * toLogin, and any exception thrown there is shown as a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != facebookCallbackManager) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google) {
            GoogleSignInAccount account = googleLogin.getAccountFromIntent(data);
            if (null != account) {
                try {
                    dismissProgressDialog();
                    toLogin(account);
                } catch (Exception e) {
                    ToastUtil.showMessage(e.getMessage());
                }
            }
        }
    }
}
