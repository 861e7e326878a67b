/*
 * onCreate reads the extras and starts a 60-second resend countdown. The button bound as
 * skipButton runs verify, which sends the typed code with the account and password. A reply that
 * parses to a LoginResponse with data supplies the uid for a second request that fetches the
 * profile. Only when both replies parse is the user saved, sync set, the stack closed and
 * LOGIN_FINISHED posted. Each request shows the progress dialog, and every one of its callbacks
 * dismisses it.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.ActivityStack;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.LoginResponse;
import com.evnenex.dol.mvc.model.UserInfoResponse;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.TextResponseCallback;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

/**
 * Enter the code sent to a phone: the phone, its password and the sign-in type come from the sign-in
 * screen; the code goes with the phone's sign-up request, and the account is then loaded and saved.
 */
public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dCHc)
    ImageView closeButton;
    @BindView(R.id.dBQv)
    TextView titleText;
    @BindView(R.id.dHpU)
    TextView tipText;
    @BindView(R.id.dDjJ)
    TextView phoneHintText;
    @BindView(R.id.dGHl)
    EditText codeInput;
    @BindView(R.id.daBP)
    TextView resendButton;
    @BindView(R.id.dCVt)
    TextView errorText;
    @BindView(R.id.dfWf)
    TextView agreementLink;
    @BindView(R.id.devf)
    TextView subtitleText;
    @BindView(R.id.daLV)
    TextView skipButton;

    /**
     * Keys written by startActivity and read back in onCreate; changing one side alone loses the
     * value.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_TYPE = "type";
    /**
     * Fixed English messages, shown by toast when a reply parses without data.
     */
    private static final String MSG_NOT_VERIFIED = "The code could not be checked. Please try again.";
    private static final String MSG_NO_ACCOUNT = "Your account could not be loaded. Please try again.";

    private String account;
    private String password;
    /**
     * type comes from the intent with default 0. Only 3 changes behaviour, by adding a second bus
     * post after login.
     */
    private int type;

    public static void startActivity(Context context, String account, String password, String source, int type) {
        Intent intent = new Intent(context, PhoneVerifyActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /** The phone sign-up screen's form: the code was sent to the phone alone. */
    public static void startActivity(Context context, String account) {
        // The password is empty and type is 1. The empty password later makes resendCode send 1
        // instead of 0.
        startActivity(context, account, "", "", 1);
    }

    /**
     * Runs for 60 s with a tick each second. Each tick disables resend and shows its label plus
     * the whole seconds left, so 42300 ms left shows (42). onFinish re-enables the button with the
     * bare label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            resendButton.setEnabled(false);
            resendButton.setText(StringResolver.getInstance().getString(856) + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            resendButton.setEnabled(true);
            resendButton.setText(StringResolver.getInstance().getString(856));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so account, password and type are already set for
        // anything that call runs. The bound views are used only after it.
        Intent intent = getIntent();
        account = intent.getStringExtra(EXTRA_ACCOUNT);
        password = intent.getStringExtra(EXTRA_PASSWORD);
        type = intent.getIntExtra(EXTRA_TYPE, 0);
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        closeButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // The timer starts with the screen, so the first resend is possible only once the
        // countdown ends.
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_verify;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        titleText.setText(StringResolver.getInstance().getString(840));
        // account, read in onCreate, fills the placeholder of string 835.
        tipText.setText(String.format(StringResolver.getInstance().getString(835), account));
        codeInput.setHint(StringResolver.getInstance().getString(860));
        skipButton.setText(StringResolver.getInstance().getString(837));
        subtitleText.setText(StringResolver.getInstance().getString(337));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.daBP:
                resendCode();
                break;
            case R.id.daLV:
                verify();
                break;
            default:
                break;
        }
    }

    private void resendCode() {
        // The countdown restarts before the request, so the button stays disabled even if the
        // request fails.
        countDownTimer.start();
        // The flag is 1 when no password came with the intent (the one-argument startActivity) and
        // 0 otherwise.
        HttpApi.postStrIntQuery4(account, TextUtils.isEmpty(password) ? 1 : 0, new TextResponseCallback() {
            @Override
            public void onTextResponse(int code, String message, String response) {
                // A text reply shows the server's message under the input, success clears it, and
                // failures go to a toast instead.
                errorText.setText(message);
            }

            @Override
            public void onSuccess(int code, String response) {
                errorText.setText("");
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /** A code must be typed before it is sent. */
    private void verify() {
        String code = codeInput.getText().toString().trim();
        // The code is trimmed, so a code of only spaces counts as empty and shows string 850
        // without any request.
        if (TextUtils.isEmpty(code)) {
            errorText.setText(StringResolver.getInstance().getString(850));
            return;
        }
        showProgressDialog();
        // The 1 and 0 arguments are fixed; only account, password and the typed code vary.
        HttpApi.postMixedFiveQuery2(1, account, password, 0, code, new TextResponseCallback() {
            @Override
            public void onTextResponse(int code, String message, String result) {
                dismissProgressDialog();
                // 504 clears the typed code as well as showing 841, so the user retypes it. -2
                // goes to a toast, and any other status shows the server message.
                if (code == 504) {
                    errorText.setText(StringResolver.getInstance().getString(841));
                    codeInput.setText("");
                } else if (code == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                } else {
                    errorText.setText(message);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                // The dialog is dismissed here and shown again by getUserInfo for the second
                // request.
                dismissProgressDialog();
                errorText.setText("");
                LoginResponse response = JsonParser.fromJson(result, LoginResponse.class);
                // Both the response and its data must be present, since getUserInfo reads
                // data.uid; otherwise nothing is saved.
                if (response != null && response.data != null) {
                    getUserInfo(response);
                } else {
                    ToastUtil.show(MSG_NOT_VERIFIED);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
                ToastUtil.show(message);
            }
        });
    }

    private void getUserInfo(final LoginResponse loginResponse) {
        showProgressDialog();
        HttpApi.postIdQuery(loginResponse.data.uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                dismissProgressDialog();
                UserInfoResponse response = JsonParser.fromJson(result, UserInfoResponse.class);
                if (response != null && response.data != null) {
                    // logtype is forced to "2" before saving, whatever the server sent.
                    response.data.logtype = "2";
                    // The login reply and the profile are saved together, before the sync setting
                    // and the bus posts.
                    UserManager.saveUser(loginResponse, response.data);
                    // msync "0" disables sync and "1" enables it. Any other value, including null,
                    // leaves the current setting unchanged.
                    if (TextUtils.equals(response.data.msync, "0")) {
                        UserManager.disableSync();
                    } else if (TextUtils.equals(response.data.msync, "1")) {
                        UserManager.enableSync();
                    }
                    // Screens are closed before the posts. Type 3 adds LOGIN_FINISHED_TYPE_3 after
                    // LOGIN_FINISHED.
                    ActivityStack.finishMatchingActivities();
                    RxBus.getDefault().post(ConfigKeys.LOGIN_FINISHED);
                    if (type == 3) {
                        RxBus.getDefault().post(ConfigKeys.LOGIN_FINISHED_TYPE_3);
                    }
                } else {
                    ToastUtil.show(MSG_NO_ACCOUNT);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
                // Only -2 reaches the user. Other failures close the dialog silently, and the
                // account is not saved.
                if (code == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick runs after the screen is gone and touches its views.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
