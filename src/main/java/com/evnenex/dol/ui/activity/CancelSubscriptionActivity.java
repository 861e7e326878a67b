/*
 * Collects a free-text reason from the user and sends it, with the signed-in user's email, through
 * HttpApi.postPurchaseDetail. It then closes with RESULT_OK. Callers open it through startActivity
 * with request code FEEDBACK_CODE, so their onActivityResult can match that code. initView keeps
 * the confirm button disabled and inactive-styled until the reason field is non-empty, and brings
 * up the soft keyboard shortly after opening. A tap on confirm runs cancelSub, and the two other
 * clickable ids just close the screen.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.util.StringResolver;

public class CancelSubscriptionActivity extends BaseActivity {
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dDuc)
    TextView messageText;
    @BindView(R.id.dCzJ)
    EditText reasonInput;
    @BindView(R.id.dCnX)
    TextView confirmButton;

    /**
     * Request code that startActivity passes to startActivityForResult, so the launching activity
     * can match the result to this screen.
     */
    public static int FEEDBACK_CODE = 151;

    /**
     * The button is disabled first so a second tap cannot post the reason twice. The request
     * carries 18, two empty strings, a 0, the typed reason and the current user's email. Both
     * callbacks are empty, and setResult and finish run right after the post is queued, so the
     * caller gets RESULT_OK whatever the server answers.
     */
    private void cancelSub(){
        confirmButton.setEnabled(false);
        HttpApi.postPurchaseDetail(18, "", 0, "",reasonInput.getText().toString(), UserManager.getCurrentUser().email, new ResponseCallback() {
            @Override
            public void onFailed(int what, String result) {
            }

            @Override
            public void onSuccess(int what, String result) {
            }
        });
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initView() {
        confirmButton.setEnabled(false);
        // This check runs on every edit. Any non-empty text enables the button with the active
        // background and colour; for example, typing "a" gives length 1. Clearing back to length 0
        // disables it again and restores the inactive style set above.
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.d4tempers_date);
                    confirmButton.setTextColor(getResources().getColor(R.color.aAW));
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(R.drawable.x12size_generous);
                    confirmButton.setTextColor(getResources().getColor(R.color.aAA));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus is taken at once, but the keyboard is requested 500 ms later on the main thread,
        // so the field is laid out and focused when the input method is asked to show it.
        reasonInput.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(reasonInput, 0);
            }
        },500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c11queue_localhost;
    }

    @Override
    protected void setViewText() {
        titleText.setText(StringResolver.getInstance().getString(891));
        messageText.setText(StringResolver.getInstance().getString(893));
        confirmButton.setText(StringResolver.getInstance().getString(774));
    }

    @Override
    protected String pageName() {
        return null;
    }

    public static void startActivity(Activity activity,int from) {
        Intent intent = new Intent(activity, CancelSubscriptionActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}),from);
        activity.startActivityForResult(intent, FEEDBACK_CODE);
    }

    /**
     * dGMX and dfcY both close without setting a result; only dCnX sends the reason.
     */
    @OnClick({R.id.dGMX, R.id.dCnX, R.id.dfcY})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dGMX:
            case R.id.dfcY:
                finish();
                break;
            case R.id.dCnX:
                cancelSub();
                break;
        }
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
