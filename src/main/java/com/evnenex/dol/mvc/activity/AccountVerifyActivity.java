/*
 * An activity that takes the verification code for an email sign-up and finishes the login flow.
 * The email and password come from the launching intent, and a new intent replaces them.
 * Submitting a non-empty code posts it with those credentials. On success the activity fetches and
 * saves the user's info, then offers a dialog to change the user name. A changed name is uploaded
 * and the info fetched again before ActivityStack.finishMatchingActivities closes the flow. The
 * source string is attached to every event report along the way.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.cache.ActivityStack;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.TextResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.ApiResultBean;
import com.evnenex.dol.data.bean.LoginResponse;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.data.event.UserUpdateEvent;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.mvc.model.UserInfoResponse;
import com.evnenex.dol.ui.dialogs.AccountPromptDialog;
import com.evnenex.dol.ui.dialogs.InputDialog;
import com.evnenex.dol.ui.dialogs.ProgressDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import retrofit2.Call;
import retrofit2.Response;

public class AccountVerifyActivity extends BaseToolbarActivity implements View.OnClickListener {


    /**
     * Public keys for the email and password extras, read in both onCreate and onNewIntent, so
     * callers can build the launching intent with them.
     */
    public static final String EMAIL_ACCOUNT = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EMAIL_PASSWARD = StringResolver.decode(new byte[]{},
            new byte[]{});
    private TextView accountTipView;
    /**
     * Int extra read in onCreate, defaulting to 0. When the name dialog ends the flow, only the
     * value 3 adds a post of LOGIN_FINISHED_TYPE_3.
     */
    private int type;
    private TextView titleView;
    private TextView tipView;
    private EditText inputField;
    private ImageView clearButton;
    private IconImageView iconImage;
    private TextView errorView;
    private TextView submitButton;


    /**
     * Passed to EventReporter in onResume and in every result report, and to AccountPromptDialog.
     * It is null when the extra is absent.
     */
    private String source;// 用于埋点
    private ImageView backButton;
    private TextView headerView;
    /**
     * Set from the intent in onCreate and overwritten in onNewIntent. Both values are sent as they
     * are with the code, with no null check here.
     */
    private String email;
    private String password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with ActivityStack, whose finishMatchingActivities is called
        // when the flow ends.
        ActivityStack.push(this);
        setContentView(R.layout.n14longest_expand);
        source = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        // getIntExtra falls back to 0 when the caller sets no such extra.
        type = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        Intent intent = getIntent();
        email = intent.getStringExtra(EMAIL_ACCOUNT);
        password = intent.getStringExtra(EMAIL_PASSWARD);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        email = intent.getStringExtra(EMAIL_ACCOUNT);
        password = intent.getStringExtra(EMAIL_PASSWARD);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts one event under the source name on every resume, so coming back from another
        // screen counts again.
        EventReporter.reportNamedCount(source, 1);
    }

    /**
     * Must run after setContentView, because findViewById resolves against that layout. Labels
     * come from StringResolver indices, and the tip formats the email into string 835.
     */
    private void initView() {
        backButton = findViewById(R.id.dCHc);
        headerView = findViewById(R.id.dDtc);
        titleView = findViewById(R.id.dDQN);
        tipView = findViewById(R.id.dDqI);

        inputField = findViewById(R.id.dagz);
        clearButton = findViewById(R.id.dfKD);
        iconImage = findViewById(R.id.dFvB);
        errorView = findViewById(R.id.dfkN);
        submitButton = findViewById(R.id.dFdy);
        accountTipView = findViewById(R.id.dDzS);


        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        accountTipView.setOnClickListener(this);


        titleView.setText(StringResolver.getInstance().getString(840));
        tipView.setText(String.format(StringResolver.getInstance().getString(835), email));
        inputField.setHint(StringResolver.getInstance().getString(860));
        submitButton.setText(StringResolver.getInstance().getString(837));
        headerView.setText(StringResolver.getInstance().getString(337));

        initUi();
        setShowAccountTipUI();
    }


    private void initUi() {
        // Shows the clear button only while the input holds text. GONE also frees the button's
        // layout space. The watcher also fires on the programmatic setText("") calls in onClick
        // and after code 504.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Back finishes the activity and submit validates the code. Clearing empties the input,
        // which makes the watcher hide the clear button.
        switch (view.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.dFdy:
                setVerifyAndSignUp();
                break;
            case R.id.dfKD:
                inputField.setText("");
                break;
            default:
                break;

        }
    }

    /**
     * 设置账号提示文字及其可点击部分
     */
    private void setShowAccountTipUI() {
        // The result is tip1 plus a space, followed by tip2 as a span covering its whole length,
        // from 0 to tip2.length(). Only the tip2 part reacts to taps.
        String tip1 = StringResolver.getInstance().getString(627);
        String tip2 = StringResolver.getInstance().getString(361);
        accountTipView.setText(tip1 + " ");

        SpannableString sp = new SpannableString(tip2);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reports a type 2 result with an empty message, then opens the login screen with
                // "0".
                EventReporter.reportResult(2, source, "", 1);
                ActivityLauncher.startLogin(context, "0");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The super call applies ClickableSpan's default link styling, including the
                // underline. The color is overridden after it.
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aam));
            }
        }, 0, tip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        accountTipView.append(sp);
        // Without LinkMovementMethod, a TextView does not pass taps to a ClickableSpan.
        accountTipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 校验输入的验证码，非空时提交
     */
    private void setVerifyAndSignUp() {
        // Made visible before the check, so the icon shows on every submit. An empty code swaps in
        // the error drawable, and success resets it in correctUiState.
        iconImage.setVisibility(View.VISIBLE);
        String code = inputField.getText().toString().trim();
        // The flag only turns false for an empty code, so the check amounts to an early return.
        // For example, "  " trims to "" and shows error 850, while " 1234 " submits "1234".
        boolean flag = true;
        if (TextUtils.isEmpty(code)) {
            flag = false;
            iconImage.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b12callback_password));
            errorView.setText(StringResolver.getInstance().getString(850));
            EventReporter.reportResult(1, source, StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        }
        if (!flag) {
            return;
        }

        toVerifyAndSignUp(email, password, code);
    }

    /**
     * 提交账号、密码和验证码
     */
    private void toVerifyAndSignUp(String email, String passWord, String code) {
        // Shown before the request and dismissed first thing in both onTextResponse and onSuccess.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progress.show();
        // The constants 1 and 0 are passed as they are. onSuccess continues the sign-up, while
        // onTextResponse branches on the returned code.
        HttpApi.postMixedFiveQuery(1, email, passWord, 0, code, new TextResponseCallback() {
            @Override
            public void onTextResponse(int code, String msg, String result) {
                dismissProgressDialog(progress);
                // For code 501 the activity reports the event and opens a prompt dialog with this
                // activity's email. The app name and icon link are added only when the parsed
                // result has data.
                if (code == 501) {
                    EventReporter.reportResult(1, source,
                            StringResolver.decode(new byte[]{}, new byte[]{}), 1);
                    AccountPromptDialog dialog = new AccountPromptDialog(context, source, "1");
                    dialog.setEmail(AccountVerifyActivity.this.email);
                    LoginResponse regData = JsonParser.parse(result, LoginResponse.class);
                    if (regData.data != null) {
                        dialog.setMessage(regData.data.appname, regData.data.iconlink);
                    }
                    dialog.show();

                } else if (code == 504) {
                    iconImage.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b12callback_password));
                    errorView.setText(StringResolver.getInstance().getString(841));
                    inputField.setText("");
                } else if (code == -2) {
                    EventReporter.reportResult(1, source,
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            1);
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                } else {
                    // Any other code reports the raw result string as the message.
                    EventReporter.reportResult(1, source, result, 1);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                // Reports before touching the UI, then clears any earlier error state. The uid in
                // the parsed data is needed for the next request.
                EventReporter.reportResult(1, source, StringResolver.decode(new byte[]{}, new byte[]{}), 1);

                dismissProgressDialog(progress);
                correctUiState();
                LoginResponse data = JsonParser.parse(result, LoginResponse.class);
                // Without data the user is neither fetched nor saved; only a toast appears and the
                // activity stays open.
                if (data.data != null) {
                    getUserInfo(data);
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 跟新UI到正常状态
     */
    private void correctUiState() {
        // Resets both the icon, through IconImageView's own setter, and the error text left by an
        // earlier failed attempt.
        iconImage.setMyImageDrawable(226);
        errorView.setText("");
    }

    /**
     * 获取userInfo
     */
    private void getUserInfo(final LoginResponse mt) {
        // A second progress dialog, separate from the one used for the code request.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessageString(ResourceUtil.getString(R.string.text_loading));
        progress.show();
        final String uid = mt.data.uid;
        final String fav_plid = mt.data.fav_plid;
        HttpApi.postIdQuery(uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, final String result) {
                dismissProgressDialog(progress);
                // The data field is read straight from the parsed response; a null value leads to
                // the toast branch.
                UserInfo info = JsonParser.parse(result, UserInfoResponse.class).data;
                if (info != null) {
                    // Set before saving, so the stored user carries it.
                    info.logtype = "2";
                    UserManager.saveUser(mt, info);
                    // "0" disables sync and "1" enables it. Any other value, null included, leaves
                    // sync unchanged, since TextUtils.equals accepts null.
                    if (TextUtils.equals(info.msync, "0")) {
                        UserManager.disableSync();
                    } else if (TextUtils.equals(info.msync, "1")) {
                        UserManager.enableSync();
                    }
                    // Runs after saveUser, because submit later reads gender, birth, phone and uid
                    // back from UserManager.
                    showChangeUserNameDialog(info);
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(progress);
                if (code == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }
        });
    }

    /**
     * 调整用户名
     */
    private void showChangeUserNameDialog(UserInfo info) {
        // The dialog is prefilled with the current name. Cancel, an empty confirm and an unchanged
        // confirm all end the flow without an upload.
        InputDialog dialog = new InputDialog(this);
        dialog.setInitialText(info.user_name);
        dialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onCancel() {
                ActivityStack.finishMatchingActivities();
                RxBus.getDefault().post(ConfigKeys.LOGIN_FINISHED);
                // The general LOGIN_FINISHED post always comes first; type 3 adds a second,
                // specific post.
                if (type == 3) {
                    RxBus.getDefault().post(ConfigKeys.LOGIN_FINISHED_TYPE_3);
                }
            }

            @Override
            public void onConfirm(String text) {
                // For example, with the current name "abc", confirming "abc" or "" ends the flow
                // like cancel, while "abd" goes to submit.
                if (TextUtils.isEmpty(text) || TextUtils.equals(text, info.user_name)) {
                    ActivityStack.finishMatchingActivities();
                    RxBus.getDefault().post(ConfigKeys.LOGIN_FINISHED);
                    if (type == 3) {
                        RxBus.getDefault().post(ConfigKeys.LOGIN_FINISHED_TYPE_3);
                    }
                    return;
                }
                submit(text);
            }
        });
        dialog.show();

    }

    /**
     * 上传修改信息
     */
    private void submit(final String user_name) {
        // Every field except the name comes from the user saved in getUserInfo, so only the name
        // changes. The empty string and 0 are passed as they are.
        String uid = UserManager.getUserId();
        ApiRequests.uploadFile(user_name, UserManager.getUser().user_gender,
                UserManager.getUser().user_birth, uid, "", 0, UserManager.getUser().phone, new ApiCallback<ApiResultBean>() {
                    @Override
                    public void onResponse(Call<ApiResultBean> call, Response<ApiResultBean> response) {
                        // The refetch starts only when both the body and its data are non-null;
                        // otherwise no further step runs.
                        if (response.body() != null && response.body().data != null) {
                            upUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResultBean> call, Throwable t) {
                        // A network or parse failure shows the throwable's message as a toast.
                        com.evnenex.dol.util.ToastUtil.show(AccountVerifyActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * 重新获取用户信息并保存
     */
    private void upUserInfo() {
        // The uid comes from UserManager, because the login response from getUserInfo is not kept
        // in a field.
        final String uid = UserManager.getUserId();
        HttpApi.postIdQuery(uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, final String result) {
                UserInfo info = JsonParser.parse(result, UserInfoResponse.class).data;
                if (info != null) {
                    UserInfo user = UserManager.getUser();
                    // A LoginResponse is rebuilt from the stored user's fields, so saveUser gets
                    // the same pair of arguments as at login. With no stored user, data is not set
                    // here.
                    LoginResponse mt = new LoginResponse();
                    if (user != null) {
                        LoginResponse.DataBean dataBean = new LoginResponse.DataBean();
                        dataBean.uid = uid;
                        dataBean.fid = user.fid;
                        dataBean.master = user.master;
                        dataBean.val = user.val;
                        dataBean.pid = user.pid;
                        mt.data = dataBean;
                    }
                    UserManager.saveUser(mt, info);

                    // Announces the new info, then closes the matching activities. This path posts
                    // no LOGIN_FINISHED event.
                    RxBus.getDefault().post(new UserUpdateEvent(ConfigKeys.USER_INFO_UPDATED, info));
                    ActivityStack.finishMatchingActivities();
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // Only -2 gives feedback; other failures leave the screen as it is.
                if (code == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }

            }
        });
    }
}
