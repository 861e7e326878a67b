/*
 * Drives a login screen with an email tab and a phone tab, plus Google and Facebook sign-in, and
 * ends every successful path in one shared profile fetch. Typed credentials are checked locally,
 * sent through HttpApi, and on success passed to getUserInfo, which stores the session, closes the
 * activity stack and posts a login event on RxBus. Country codes are fetched once at startup to
 * preselect the SIM country, and are cached in countryCodeBeans for the searchable picker popup.
 * Intent extras set the caller source, the starting tab and prefilled credentials; onNewIntent can
 * refill the fields later. Each request shows its own progress dialog and dismisses it in both
 * callbacks.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.evnenex.dol.cache.InputValidator;
import com.evnenex.dol.cache.ActivityStack;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CountryCodeResponse;
import com.evnenex.dol.data.bean.LoginResponse;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.mvc.model.UserInfoResponse;
import com.evnenex.dol.ui.adapter.CountryCodeAdapter;
import com.evnenex.dol.ui.dialogs.CommentInputDialog;
import com.evnenex.dol.ui.dialogs.RatingPromptDialog;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.FacebookLoginHelper;
import com.evnenex.dol.util.GoogleSignInHelper;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles its own clicks: one onClick switch routes every listener registered in initView by view
 * id.
 */
public class LoginActivity extends BaseToolbarActivity implements View.OnClickListener {
    private ImageView backButton;
    private IconImageView titleView;
    private LinearLayout rootLayout;
    private EditText emailEdit;
    private TextView registerText;
    private EditText emailPasswordEdit;
    private TextView loginButton;
    private TextView passwordErrorText;
    private TextView forgotPasswordText;
    private IconImageView emailPasswordToggle;
    private TextView tipText;
    private TextView otherLoginText;
    private LinearLayout googleLoginButton, facebookLoginButton, phoneTab, emailTab;
    private LinearLayout bottomLayout;
    private EditText phoneNumberEdit;
    private EditText phonePasswordEdit;
    private IconImageView phonePasswordToggle;
    private TextView phonePasswordErrorText;
    private View emailTabIndicatorView, phoneTabIndicator;
    private TextView emailTabText;
    private TextView phoneTabText;
    private View emailTabUnderline;
    private View phoneTabUnderline;
    private TextView countryCodeText;
    private TextView accountErrorText;
    private TextView phoneErrorText;
    private TextView noticeText;

    /**
     * Tracks whether the email password is shown in plain text; starts false, so the field starts
     * masked and each toggle click flips it.
     */
    boolean isChecked;
    /**
     * Same plain-text flag for the phone password field, kept apart so each tab's toggle works on
     * its own.
     */
    boolean isChecked2;

    /**
     * accountName is read from the intent, rewritten by setLogin and the forgot-password click,
     * and later read by the 502 handler in toLogin; fromSource is sent as the first argument of
     * most analytics calls.
     */
    private String accountName, loginPassword, fromSource,loginType;
    public static final String EMAIL_ACCOUNT = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EMAIL_PWD = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Cached country-code response: filled at startup by getCountryCode2 and reused by
     * getCountryCode, so after a successful startup fetch the picker opens without a new request.
     */
    private CountryCodeResponse countryCodeBeans;
    /**
     * Reused buffer for search results in the picker; it is cleared when a picker opens and before
     * each new filter pass, so results never build up across keystrokes.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();


    private FacebookLoginHelper mFacebookLogin;
    private GoogleSignInHelper googleLoginUtils;//google
    /**
     * Must match the case 101 in onActivityResult, otherwise the Google result is never read.
     */
    private int requestCode_google = 101;//google请求码
    private CallbackManager callbackManager;
    /**
     * Read once in onCreate with default 0; getUserInfo posts an extra success event only when it
     * equals 3.
     */
    private int mtype;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity so ActivityStack.finishAll in getUserInfo can close it together
        // with the rest of the login flow.
        ActivityStack.push(this);
        setContentView(R.layout.o14quartile_moments);


        // Extras are read before initView because setRecoverData and the notice logic inside
        // initView depend on loginType, the credentials and fromSource.
        fromSource = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        loginType=getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mtype = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        accountName = getIntent().getStringExtra(EMAIL_ACCOUNT);
        loginPassword = getIntent().getStringExtra(EMAIL_PWD);

        // The helper is fetched before any click can reach the Google case, which also fetches it
        // again before starting sign-in.
        googleLoginUtils = GoogleSignInHelper.getInstance(this);
        initView();
        initFacebookLogin();
        // Starts the country-code fetch early so the code label may already be filled from the SIM
        // country before the user opens the phone tab.
        getCountryCode2();

        // A loginType of "1" or "2" overrides the email-tab default set in initView and opens the
        // keyboard on that tab's first field; any other value keeps the email tab without focusing
        // a field.
        if(TextUtils.equals(loginType,"1")){
            emailTab.setSelected(true);
            phoneTab.setSelected(false);
            selectEditType(1);
            showKeyboard(emailEdit);
        }else if(TextUtils.equals(loginType,"2")){
            emailTab.setSelected(false);
            phoneTab.setSelected(true);
            selectEditType(2);
            showKeyboard(phoneNumberEdit);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so one visit can report more than once.
        EventReporter.reportTextPair(fromSource, "2");
    }

    @Override
    protected void setViewText() {
        titleView.setMyImageDrawable(7);
    }

    /**
     * Binds views, sets texts and listeners, selects the email tab by default, then wires the
     * watchers and refills the fields; initUi must come before setRecoverData so the refilled text
     * passes through checkFillStatus.
     */
    private void initView() {
        titleView = findViewById(R.id.dexI);
        facebookLoginButton = findViewById(R.id.dHaD);
        noticeText = findViewById(R.id.dHQH);
        tipText = findViewById(R.id.dCos);
        rootLayout = findViewById(R.id.daJv);
        bottomLayout = findViewById(R.id.dGaA);
        backButton = findViewById(R.id.dCHc);
        emailEdit = findViewById(R.id.dHsF);
        accountErrorText = findViewById(R.id.dFCE);
        emailPasswordToggle = findViewById(R.id.dhpP);
        otherLoginText = findViewById(R.id.dDFo);
        googleLoginButton = findViewById(R.id.dciV);
        emailPasswordEdit = findViewById(R.id.deAx);
        passwordErrorText = findViewById(R.id.dekn);
        forgotPasswordText = findViewById(R.id.deun);
        registerText = findViewById(R.id.dCqj);
        loginButton = findViewById(R.id.dDIL);
        phoneTab = findViewById(R.id.dCHy);
        emailTab = findViewById(R.id.daHG);
        emailTabIndicatorView = findViewById(R.id.dgtX);
        phoneTabIndicator = findViewById(R.id.dhIO);
        emailTabText = findViewById(R.id.dARg);
        phoneTabText = findViewById(R.id.dcwJ);
        emailTabUnderline = findViewById(R.id.dGUA);
        phoneTabUnderline = findViewById(R.id.dbPS);
        countryCodeText = findViewById(R.id.dArC);
        phoneNumberEdit = findViewById(R.id.dinj);
        phoneErrorText = findViewById(R.id.dFyI);
        phonePasswordEdit = findViewById(R.id.dhAm);
        phonePasswordToggle = findViewById(R.id.dAkf);
        phonePasswordErrorText = findViewById(R.id.dAsI);
        phonePasswordToggle.setMyImageDrawable(212);
        emailPasswordToggle.setMyImageDrawable(212);
        TextView noticetextview = findViewById(R.id.dhwc);
        TextView noticetextview1 = findViewById(R.id.dGtD);
        noticetextview.setVisibility(View.GONE);
        noticetextview1.setVisibility(View.GONE);

        emailTabText.setText(StringResolver.getInstance().getString(596));
        phoneTabText.setText(StringResolver.getInstance().getString(1051));

        backButton.setOnClickListener(this);
        emailPasswordToggle.setOnClickListener(this);
        phonePasswordToggle.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        googleLoginButton.setOnClickListener(this);
        facebookLoginButton.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        otherLoginText.setOnClickListener(this);

        // Email tab is the default; selection state is what onClick and checkFillStatus later read
        // to choose between phone and email paths.
        emailTab.setSelected(true);
        phoneTab.setSelected(false);
        emailTabIndicatorView.setVisibility(View.VISIBLE);
        phoneTabIndicator.setVisibility(View.GONE);
        otherLoginText.setText(StringResolver.getInstance().getString(324));
        // setFlags replaces every paint flag with the underline flag instead of adding to the
        // current set.
        otherLoginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        loginButton.setText(StringResolver.getInstance().getString(421));
        forgotPasswordText.setText(StringResolver.getInstance().getString(438));
        registerText.setText(StringResolver.getInstance().getString(438));
        TextView noticetextview2 = findViewById(R.id.dDtc);
        noticetextview2.setText(StringResolver.getInstance().getString(421));

        emailEdit.setHint(StringResolver.getInstance().getString(596));
        emailPasswordEdit.setHint(StringResolver.getInstance().getString(676));
        phoneNumberEdit.setHint(StringResolver.getInstance().getString(793));
        phonePasswordEdit.setHint(StringResolver.getInstance().getString(676));

        initUi();
        setRecoverData();
        // Sources "8" and "9" show the shared notice, "28" shows the tip and hides the notice, and
        // other sources change neither view.
        if (TextUtils.equals(fromSource, "8") || TextUtils.equals(fromSource, "9")) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(StringResolver.getInstance().getString(875));
        } else if (TextUtils.equals(fromSource, "28")) {
            tipText.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.GONE);
            tipText.setText(StringResolver.getInstance().getString(1305));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the login type and the credentials are read again; fromSource, mtype and the
        // selected tab keep the values from onCreate, so refilled text goes into whichever fields
        // loginType names.
        loginType=intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        accountName = intent.getStringExtra(EMAIL_ACCOUNT);
        loginPassword = intent.getStringExtra(EMAIL_PWD);
        setRecoverData();
    }

    private void initFacebookLogin() {
        // The same CallbackManager is handed to the helper and to onActivityResult, which is how
        // Facebook results reach the callbacks below.
        callbackManager=CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLoginHelper(this,callbackManager);
        mFacebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onLoginError(FacebookException error) {
                // Each callback closes the base-class progress dialog opened by the Facebook click
                // before giving feedback.
                EventReporter.reportTriple("2","2",error.getMessage());
                dismissProgressDialog();
                ToastUtil.show(error.getMessage());
            }

            @Override
            public void onGraphError(JSONObject object, GraphResponse response) {
                EventReporter.reportTriple("2","2",response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onGraphSuccess(JSONObject object, GraphResponse response) {
                //分析(成功，失败)
                EventReporter.reportTriple("2","1","");
                dismissProgressDialog();
                // Reads three fields from the Graph result with optString, which yields an empty
                // string rather than throwing when a key is absent.
                String id = object.optString(StringResolver.decode(new byte[]{}, new byte[]{}));
                String displayName = object.optString(StringResolver.decode(new byte[]{}, new byte[]{}));
                String email = object.optString(StringResolver.decode(new byte[]{}, new byte[]{}));
                String avatar = StringResolver.decode(new byte[]{}, new byte[]{});
                // The photo address is built by placing the account id between two resolved
                // strings; then toLogin sends the Facebook fields to the server.
                String photo_url = avatar + id + StringResolver.decode(new byte[]{}, new byte[]{});
                toLogin(id, displayName, photo_url, email);

            }
        });
    }

    /**
     * Empties all four error labels, both tabs at once; called before each validation pass and
     * after a successful login response.
     */
    private void correctUiState(){
        accountErrorText.setText("");
        passwordErrorText.setText("");
        phoneErrorText.setText("");
        phonePasswordErrorText.setText("");
    }

    /**
     * 检测邮箱登录和手机登录都没有填写内容的判断
     */
    private void checkFillStatus() {
        String accountName, password;
        // Uses both input fields of the selected tab; which field goes into which local variable
        // does not matter, since the check only needs both to be non-blank after trim.
        if (emailTab.isSelected()) {  //邮箱
            accountName = emailPasswordEdit.getText().toString().trim();
            password = emailEdit.getText().toString().trim();
        } else {
            accountName = phonePasswordEdit.getText().toString().trim();
            password = phoneNumberEdit.getText().toString().trim();
        }
        // Both non-empty selects one background and text color pair for the login button; any
        // blank field selects the other pair. This is styling only, the button stays clickable
        // either way.
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.c20cudgel_inhale));
            loginButton.setTextColor(ResourceUtil.getColor(R.color.aGC));
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.t25verbose_operations));
            loginButton.setTextColor(ResourceUtil.getColor(R.color.afz));
        }

    }

    private void getCountryCode() {
        // Cache hit only when the list has entries; a null or empty list triggers a fresh request,
        // whose result replaces the cache.
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showDialog1(countryCodeBeans);
        } else {
            // On success the parsed result is cached and shown; on failure a toast shows the
            // server message and no picker opens.
            HttpApi.getBasicInfo2(new ResponseCallback() {
                @Override
                public void onSuccess(int code, String model) {
                    countryCodeBeans = JsonParser.fromJson(model, CountryCodeResponse.class);
                    showDialog1(countryCodeBeans);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    ToastUtil.show(errorMsg);
                }
            });
        }
    }


    private void getCountryCode2() {
        HttpApi.getBasicInfo2(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String model) {
                countryCodeBeans = JsonParser.fromJson(model, CountryCodeResponse.class);
                // The SIM country ISO is compared case-insensitively against element 2 of each
                // country row.
                String simsCountry = ScreenUtil.getSimCountryIso(ResourceUtil.getContext());
                if(countryCodeBeans!=null&&countryCodeBeans.data!=null&&countryCodeBeans.data.size()>0){
                    // No break after a match, so if several rows share the ISO code the last one
                    // wins; the label shows element 2 and element 3, and the tag keeps element 3
                    // for setLoginPhone.
                    for(List<String> list:countryCodeBeans.data){
                        String isocode=list.get(2);
                        if(isocode.toLowerCase().equals(simsCountry.toLowerCase())){
                            countryCodeText.setText(list.get(2)+" "+list.get(3));
                            countryCodeText.setTag(list.get(3));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void showDialog1(CountryCodeResponse countryCodeResponse) {
        // Clears results left over from an earlier picker before a new adapter is built for this
        // one.
        Countrydatas.clear();
        View contentView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.w17rate_hauled, null);
        FullScreenPopup popupWindow =new FullScreenPopup(contentView,null);
        PopupWindow popup = popupWindow.getPopup();
        RecyclerView recyclerview = contentView.findViewById(R.id.dfiv);
        View bottomView = contentView.findViewById(R.id.dASv);
        EditText editsearch = contentView.findViewById(R.id.daPj);
        IconImageView closekey = contentView.findViewById(R.id.dimj);
        closekey.setMyImageDrawable(289);
        editsearch.setHint(StringResolver.getInstance().getString(1065));
        LinearLayoutManager manager = new LinearLayoutManager(LoginActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this);
        // The adapter starts with the full list; the search watcher swaps in filtered lists as the
        // user types.
        countryCodeAdapter.setDatas(countryCodeResponse.data);
        countryCodeAdapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> bean) {
                // Picking a row updates the label and the tag in the same way as the SIM match in
                // getCountryCode2, then closes the popup.
                countryCodeText.setText(bean.get(2) + " " + bean.get(3));
                countryCodeText.setTag(bean.get(3));
                popup.dismiss();
            }
        });
        recyclerview.setAdapter(countryCodeAdapter);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the full list on each edit, never the previous result, so deleting
                // characters widens the matches again.
                Countrydatas.clear();
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    for (List<String> data : countryCodeResponse.data) {
                        String engname = data.get(1);
                        String isoname = data.get(2);
                        String codename = data.get(3);
                        // A row matches when the query is a case-insensitive prefix of its element
                        // 1, of its element 2, or of element 3 with its first character skipped;
                        // continue stops a row from being added twice.
                        int subindex = text.length();
                        // The strict less-than means a query as long as the field or longer does
                        // not match on that field; for example a 4-letter query never matches a
                        // 4-letter element 1.
                        if (subindex < engname.length()) {
                            String engnamesubstring = engname.substring(0, subindex);
                            if (engnamesubstring.toLowerCase().equals(text.toLowerCase())) {
                                Countrydatas.add(data);
                                continue;
                            }
                        }
                        if (subindex < isoname.length()) {
                            String isonamesubstring = isoname.substring(0, subindex);
                            if (isonamesubstring.toLowerCase().equals(text.toLowerCase())) {
                                Countrydatas.add(data);
                                continue;
                            }
                        }
                        // Worked example: element 3 of "x44" and query "4" give subindex 1,
                        // substring(1, 2) is "4", so the row matches; a query of "44" would need
                        // length 3 < 3 and is skipped.
                        if (subindex < codename.length()) {
                            // 区号的首字符跳过后再比较
                            String codenamesubstring = codename.substring(1, subindex + 1);
                            if (codenamesubstring.toLowerCase().equals(text.toLowerCase())) {
                                Countrydatas.add(data);
                            }
                        }
                    }
                    // The adapter gets the shared Countrydatas list, which the next keystroke
                    // clears and refills before notifying again.
                    countryCodeAdapter.setDatas(Countrydatas);
                    countryCodeAdapter.notifyDataSetChanged();

                } else {
                    // Empty or whitespace-only query restores the full list.
                    Countrydatas.clear();
                    countryCodeAdapter.setDatas(countryCodeResponse.data);
                    countryCodeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Tapping the full-screen content outside the panel closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // The empty listener makes the panel clickable, so taps inside it stop there and do not
        // reach the dismissing listener on contentView.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    private void initUi() {
        // All four fields recheck the button style after each edit, so typing in the hidden tab
        // also triggers a check, which reads only the selected tab.
        emailEdit.addTextChangedListener(new TextWatcher() {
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
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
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

        emailPasswordEdit.addTextChangedListener(new TextWatcher() {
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

        phonePasswordEdit.addTextChangedListener(new TextWatcher() {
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

        // Infers keyboard state from layout: the bottom area is hidden while the keyboard is up,
        // so it never sits above the input fields.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static final int footHeight = 200;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootLayout.getRootView().getHeight();
                // Gap between root height and the bottom of the visible frame; for example root
                // 2000 and bottom 1200 give 800, above the 200 px threshold, so the keyboard
                // counts as shown and the bottom layout is hidden.
                int heightDifference = screenHeight - (rect.bottom);
                if (heightDifference <= footHeight) { // 键盘收起
                    bottomLayout.setVisibility(View.VISIBLE);
                } else { // 键盘弹出
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 按登录类型回填账号和密码
     */
    private void setRecoverData() {
        // Empty values are skipped, so existing text stays; the cursor goes to the end of each
        // filled field. A loginType other than "1" or "2" fills nothing.
        if(TextUtils.equals(loginType,"1")){
            if (!TextUtils.isEmpty(accountName)) {
                emailEdit.setText(accountName);
                emailEdit.setSelection(accountName.length());
            }
            if (!TextUtils.isEmpty(loginPassword)) {
                emailPasswordEdit.setText(loginPassword);
                emailPasswordEdit.setSelection(loginPassword.length());
            }
        }else if(TextUtils.equals(loginType,"2")){
            if (!TextUtils.isEmpty(accountName)) {
                phoneNumberEdit.setText(accountName);
                phoneNumberEdit.setSelection(accountName.length());
            }
            if (!TextUtils.isEmpty(loginPassword)) {
                phonePasswordEdit.setText(loginPassword);
                phonePasswordEdit.setSelection(loginPassword.length());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dCHc: //回退
                finish();
                break;

            case R.id.dhpP: //邮箱密码是否显示
                // Flips the flag, then switches between plain and masked text; resetting the
                // selection keeps the cursor at the end, since changing the transformation can
                // move it.
                isChecked = !isChecked;
                emailPasswordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
                        .getInstance() : PasswordTransformationMethod.getInstance());
                emailPasswordEdit.setSelection(emailPasswordEdit.length());
                if (isChecked) {
                    emailPasswordToggle.setMyImageDrawable(86);
                } else {
                    emailPasswordToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.dAkf: //手机密码是否显示
                isChecked2 = !isChecked2;
                phonePasswordEdit.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod
                        .getInstance() : PasswordTransformationMethod.getInstance());
                phonePasswordEdit.setSelection(phonePasswordEdit.length());
                if (isChecked2) {
                    phonePasswordToggle.setMyImageDrawable(86);
                } else {
                    phonePasswordToggle.setMyImageDrawable(212);
                }
                break;

            // Tab clicks change selection and styling only; typed text stays in both tabs, and the
            // login click later reads phoneTab.isSelected() to pick the path.
            case R.id.daHG: //邮箱登录
                emailTab.setSelected(true);
                phoneTab.setSelected(false);
                selectEditType(1);
                break;

            case R.id.dCHy: //手机登录
                emailTab.setSelected(false);
                phoneTab.setSelected(true);
                selectEditType(2);
                break;

            case R.id.dArC: //手机验证区域
                // Opens the picker from the cache or after a request.
                getCountryCode();
                break;

            case R.id.dCqj://注册页面
                EventReporter.reportMixedCountEvent(fromSource, 10, "2", "", "");
                PhoneVerifyActivity2.startActivity(context,fromSource);
                break;
            case R.id.deun: //忘记密码
                EventReporter.reportMixedCountEvent(fromSource, 6, "2", "", "");
                // Overwrites accountName with the current email field so the dialog opens
                // prefilled with what the user typed.
                accountName = emailEdit.getText().toString().trim();
                CommentInputDialog mCommentInputDialog = new CommentInputDialog(context);
                mCommentInputDialog.setAccount(accountName);
                mCommentInputDialog.show();
                break;
            case R.id.dDIL: //登录
                // Any state without the phone tab selected goes to the email path.
                if (phoneTab.isSelected()) { //手机登录
                    setLoginPhone();
                } else {
                    setLogin();  //邮箱登录
                }
                break;
            case R.id.dDFo://其他登录
                Intent intent = new Intent(context, SignInActivity.class);
                intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), fromSource);
                context.startActivity(intent);
                EventReporter.reportMixedCountEvent(fromSource, 5, "2", "", "");
                break;
            case R.id.dciV: //谷歌登录
                // Opens the base-class progress dialog; it is closed in onActivityResult, whether
                // or not an account came back.
                showProgressDialog();
                // When a Google account is already signed in, it is signed out first; both
                // branches then get a fresh helper instance and launch sign-in with request code
                // 101.
                if (googleLoginUtils.isSignedIn()) {//已经登录
                    googleLoginUtils.signOut();
                    googleLoginUtils = GoogleSignInHelper.getInstance(this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                } else {
                    googleLoginUtils = GoogleSignInHelper.getInstance(this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                }
                EventReporter.reportMixedCountEvent(fromSource, 7, "2", "", "");
                break;
            case R.id.dHaD://facebook登录
                showProgressDialog();
                // The dialog opened just above closes in the Facebook callbacks; if the helper
                // were null nothing would close it.
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportMixedCountEvent(fromSource, 8, "2", "", "");
                break;
        }
    }


    /**
     * 切换输入框
     */
    private void selectEditType(int type) {
        // 1 selects the email look; any other value selects the phone look. Views only, tab
        // selection is set by the callers.
        if (type == 1) {
            emailTabIndicatorView.setVisibility(View.VISIBLE);
            phoneTabIndicator.setVisibility(View.GONE);
            emailTabText.setTextColor(ResourceUtil.getColor(R.color.aGC));
            emailTabUnderline.setBackgroundColor(ResourceUtil.getColor(R.color.aGC));
            phoneTabText.setTextColor(ResourceUtil.getColor(R.color.afz));
            phoneTabUnderline.setBackgroundColor(ResourceUtil.getColor(R.color.aIn));
        } else {
            emailTabIndicatorView.setVisibility(View.GONE);
            phoneTabIndicator.setVisibility(View.VISIBLE);
            emailTabText.setTextColor(ResourceUtil.getColor(R.color.afz));
            emailTabUnderline.setBackgroundColor(ResourceUtil.getColor(R.color.aIn));
            phoneTabText.setTextColor(ResourceUtil.getColor(R.color.aGC));
            phoneTabUnderline.setBackgroundColor(ResourceUtil.getColor(R.color.aGC));
        }
    }

    /**
     * The four cursor helpers put a drawable under a field, using its minimum size as bounds so it
     * draws at that size.
     */
    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.m14title_increased);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emailEdit.setCompoundDrawables(null, null, null, drawable);
    }

    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.x0mine_moments);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emailEdit.setCompoundDrawables(null, null, null, drawable);
    }

    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.m14title_increased);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emailPasswordEdit.setCompoundDrawables(null, null, null, drawable);
    }

    private void setPWDErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.x0mine_moments);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emailPasswordEdit.setCompoundDrawables(null, null, null, drawable);
    }


    /**
     * 邮箱登录
     */
    private void setLogin() {
        // Each failed check lowers check from 3 and shows its own message; all checks run, so
        // every error appears at once. For example an empty account and empty password leave 3 - 1
        // - 1 = 1, and the method returns without a request.
        correctUiState();
        int check = 3; //初始值(正确)
        accountName = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            accountErrorText.setText(StringResolver.getInstance().getString(521));
            accountErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            check -= 1;
            EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidEmail(accountName)) {
            accountErrorText.setText("");
        } else {
            accountErrorText.setText(StringResolver.getInstance().getString(536));
            accountErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
            check -= 1;
        }

        String password = emailPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordErrorText.setText(StringResolver.getInstance().getString(524));
            passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            check -= 1;
            EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        if (check != 3) {
            return;
        }
        // Reached only when both checks pass; the two-string overload of toLogin is the email
        // request.
        toLogin(accountName, password);
    }


    /**
     * 手机登录
     */
    private void setLoginPhone() {
        correctUiState();
        // Same counting as setLogin with two checks; both labels may show together.
        int checkphone = 2;
        // The country code comes from the label tag, set by the SIM match or a picker choice; if
        // it is still empty the method returns after validation with no request and no message.
        String countrycodestr = (String) countryCodeText.getTag();
        String phonenumber = phoneNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phonenumber)) {
            phoneErrorText.setText(StringResolver.getInstance().getString(1052));
            phoneErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            checkphone -= 1;
            EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
        } else {
            phoneErrorText.setText("");
        }
        String phonepassword = phonePasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phonepassword)) {
            phonePasswordErrorText.setText(StringResolver.getInstance().getString(524));
            phonePasswordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
            checkphone -= 1;
            EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        if (checkphone != 2) {
            return;
        }
        if (TextUtils.isEmpty(countrycodestr)) {
            return;
        }
        // The code and the number are joined without a separator, so the code plus "12345" is sent
        // as one string.
        toLoginPhone(countrycodestr + phonenumber, phonepassword);
    }


    /**
     * 邮箱登录的请求网络
     */
    private void toLogin(final String account, String password) {
        // Each request owns its dialog instance, and both callbacks dismiss it, so a failure
        // cannot leave it on screen.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();
        HttpApi.postMixedFiveQuery(2, account, password, 0, "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String model) {
                dismissProgressDialog(progressDialog);
                correctUiState();
                LoginResponse response = JsonParser.fromJson(model, LoginResponse.class);
                // A response without data is a failure even on the success callback: a toast is
                // shown and no profile is fetched.
                if (response.data != null) {
                    //分析(成功，失败)
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "1", "success");
                    getUserInfo(response, "2");
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissProgressDialog(progressDialog);
                // 502 shows a prompt dialog with the submitted email and sets no field error; 503
                // marks the password field; -2 shows a toast; any other code is reported with the
                // server message and shows nothing to the user.
                if (errorCode == 502) {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
                    accountErrorText.setText("");
                    RatingPromptDialog dialog = new RatingPromptDialog(context, fromSource);
                    dialog.setEmail(accountName);
                    dialog.show();
                } else if (errorCode == 503) {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
                    passwordErrorText.setText(StringResolver.getInstance().getString(684));
                    passwordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
                } else if (errorCode == -2) {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                } else {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", errorMsg);//其它情况 取返回的描述信息
                }
            }
        });
    }

    /**
     * 手机号登录的请求网络
     */
    private void toLoginPhone(String phonestr, String password) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();
        // Follows the same pattern as the email request but uses the phone endpoint and has no 502
        // case, so a 502 falls to the generic branch.
        HttpApi.postMixedFiveQuery2(2, phonestr, password, 0, "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String model) {
                dismissProgressDialog(progressDialog);
                correctUiState();
                LoginResponse response = JsonParser.fromJson(model, LoginResponse.class);
                if (response.data != null) {
                    //分析(成功，失败)
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "1", StringResolver.decode(new byte[]{}, new byte[]{}));
                    getUserInfo(response, "2");
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissProgressDialog(progressDialog);
                // Only 503 and -2 give feedback to the user; other codes are only reported to
                // analytics.
                if (errorCode == 503) {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
                    phonePasswordErrorText.setText(StringResolver.getInstance().getString(684));
                    phonePasswordErrorText.setTextColor(App.getAppContext().getResources().getColor(R.color.aCI));
                } else if (errorCode == -2) {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", StringResolver.decode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                } else {
                    EventReporter.reportMixedCountEvent(fromSource, 2, "2", "2", errorMsg);//其它情况 取返回的描述信息
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(LoginResponse response, String logType) {
        // Second stage of every login: uses the uid from the login response to load the profile
        // before anything is saved.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();

        String uid = response.data.uid;
        String plID = response.data.fav_plid;
        HttpApi.postIdQuery(uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String model) {
                dismissProgressDialog(progressDialog);
                UserInfoResponse infoResponse = JsonParser.fromJson(model, UserInfoResponse.class);
                UserInfo userInfo = infoResponse.data;
                if (null != userInfo) {
                    userInfo.logtype = logType;
                    // The session is saved only when the profile parses with data; the logType set
                    // just above is stored with it, "2" for password logins and "1" for Google and
                    // Facebook.
                    UserManager.saveLoginInfo(response, userInfo);
                    // msync "0" or "1" sets the sync flag; any other value, including null, leaves
                    // the stored setting as it was.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserManager.disableSync();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserManager.enableSync();
                    }
                    // Closes the stacked activities before posting, so listeners of LOGIN_SUCCESS
                    // react after the login screens are gone.
                    ActivityStack.finishAll();
                    RxBus.getInstance().post(ConfigKeys.LOGIN_SUCCESS);
                    // mtype 3 gets both the general event and the extra event.
                    if(mtype==3){
                        RxBus.getInstance().post(ConfigKeys.LOGIN_SUCCESS_TYPE_3);
                    }
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissProgressDialog(progressDialog);
                // Only -2 gets a toast; other failures close the dialog silently, and no login
                // data is saved.
                if (errorCode == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }
        });
    }


    /**
     * 谷歌登录的请求网络
     */
    private void toLogin(GoogleSignInAccount account) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();
        // Google's email fills both the second and third arguments, and the photo URL is joined to
        // an empty string, so a null URL is sent as the text "null".
        HttpApi.postNineFieldQuery(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), "" + account.getPhotoUrl(), account.getDisplayName(), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String model) {
                dismissProgressDialog(progressDialog);
                LoginResponse response = JsonParser.fromJson(model, LoginResponse.class);
                if (response.data != null) {
                    // Social logins pass "1" as the logType, unlike the "2" of password logins.
                    getUserInfo(response, "1");
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissProgressDialog(progressDialog);
                if (errorCode == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }
        });
    }

    /**
     * Facebook登录的网络请求
     */
    private void toLogin(String id, String displayName, String photuUrl, String email) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();

        // The Facebook call sends an empty third argument and 2 in the slot where the Google call
        // sends 1.
        HttpApi.postNineFieldQuery(2, email, "", "", 2, id, photuUrl, displayName, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String model) {
                dismissProgressDialog(progressDialog);
                LoginResponse response = JsonParser.fromJson(model, LoginResponse.class);
                if (response.data != null) {
                    getUserInfo(response, "1");
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissProgressDialog(progressDialog);
                if (errorCode == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results are forwarded first and without filtering, since the CallbackManager
        // decides which request codes it handles.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 101://  GoogleSignInApi
                // resultCode is not checked; a cancelled sign-in gives a null account, which only
                // closes the progress dialog.
                GoogleSignInAccount account = googleLoginUtils.getAccountFromIntent(data);
                if (account != null) {
                    // The catch covers exceptions thrown synchronously by toLogin or the report
                    // call; a failure inside the network callbacks is not caught here.
                    try {
                        //登录成功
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
                break;
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(final View view) {
        // Focus is requested at once, and the keyboard is asked for 300 ms later, so the view can
        // finish attaching; a null InputMethodManager is skipped.
        view.requestFocus();
        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // thread with a looper, such as the main thread used in onCreate.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
            }
        }, 300); // 设置300毫秒的时长
    }
}
