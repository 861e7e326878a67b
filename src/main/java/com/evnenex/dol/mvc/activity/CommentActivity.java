/*
 * onCreate reads the email extra, finds the inputs and the error text, and wires the back and
 * submit buttons. Submitting checks both fields locally, then sends one request with email, code
 * and new password. The progress dialog stays up until any of the three callbacks returns.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.ActivityStack;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.TextResponseCallback;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

/**
 * Resets a forgotten password: the code the forgot-password dialog had sent to the email, and the new password.
 */
public class CommentActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Intent key written by startActivity and read in onCreate; the two must match, or email reads
     * as null.
     */
    private static final String EXTRA_EMAIL = "email";

    private EditText codeInput;
    private EditText passwordInput;
    private TextView errorView;
    private String email;

    public static void startActivity(Context context, String email) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed onto ActivityStack, the same stack whose finishMatchingActivities call ends a
        // successful reset.
        ActivityStack.push(this);
        setContentView(R.layout.activity_reset_password);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        ImageView backButton = findViewById(R.id.dCHc);
        codeInput = findViewById(R.id.dagz);
        passwordInput = findViewById(R.id.deAx);
        errorView = findViewById(R.id.dfkN);
        backButton.setOnClickListener(this);
        findViewById(R.id.dFdy).setOnClickListener(this);
    }

    /**
     * Runs from BaseToolbarActivity.onPostCreate, after onCreate has set email and found the
     * views. email fills the placeholder of string 835 through String.format.
     */
    @Override
    protected void setViewText() {
        ((TextView) findViewById(R.id.dDQN)).setText(StringResolver.getInstance().getString(840));
        ((TextView) findViewById(R.id.dDqI)).setText(String.format(StringResolver.getInstance().getString(835), email));
        ((TextView) findViewById(R.id.dFdy)).setText(StringResolver.getInstance().getString(837));
        codeInput.setHint(StringResolver.getInstance().getString(860));
        passwordInput.setHint(StringResolver.getInstance().getString(676));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.dFdy:
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * The code is checked first, so with both fields empty only message 850 shows. Both values are
     * trimmed, so spaces alone count as empty.
     */
    private void reset() {
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            errorView.setText(StringResolver.getInstance().getString(850));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            errorView.setText(StringResolver.getInstance().getString(524));
            return;
        }
        showProgressDialog();
        HttpApi.postStrTripleQuery2(email, code, password, new TextResponseCallback() {
            @Override
            public void onTextResponse(int status, String message, String result) {
                dismissProgressDialog();
                // Status 504 shows the local string 841; any other text reply shows the server's
                // message as it is.
                errorView.setText(status == 504 ? StringResolver.getInstance().getString(841) : message);
            }

            @Override
            public void onSuccess(int status, String result) {
                dismissProgressDialog();
                // No finish() here: closing is left to ActivityStack, which this screen joined in
                // onCreate.
                ActivityStack.finishMatchingActivities();
            }

            @Override
            public void onFailed(int status, String message) {
                dismissProgressDialog();
                // Only status -2 is reported to the user; other failures just close the dialog.
                if (status == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }
        });
    }
}
