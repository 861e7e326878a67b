/*
 * Collects a comment in a centred dialog and posts it to the server. Typing changes the submit
 * button's look. Submitting trims and checks the text, shows a progress dialog and calls
 * HttpApi.postPairQuery4. Every callback closes the progress dialog, then either shows an error,
 * opens CommentActivity with the text and closes, or shows a toast. The error label under the
 * field is shared by the local checks, the server's 501 reply and the text watcher, which clears
 * the label as soon as text appears.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.TextResponseCallback;
import com.evnenex.dol.cache.InputValidator;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CommentResponse;
import com.evnenex.dol.mvc.activity.CommentActivity;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class CommentInputDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView submitButton;
    private EditText commentInput;
    private ImageView closeButton;
    private TextView errorView;

    public CommentInputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        initDialog();
    }

    /**
     * The isShowing check also covers a progress dialog whose show was skipped because the context
     * was not a live Activity.
     */
    private void dismissProgress(ProgressDialog progressDialog) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void bindViews(View parentView) {
        submitButton = (TextView) parentView.findViewById(R.id.dFPB);
        commentInput = (EditText) parentView.findViewById(R.id.dHsF);
        closeButton = (ImageView) parentView.findViewById(R.id.dilm);
        errorView = (TextView) parentView.findViewById(R.id.dFjk);

        submitButton.setText(StringResolver.getInstance().getString(774));
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Only afterTextChanged acts. Empty text restores the idle background and label, and any
        // text clears the error and switches to the active background.
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tmp = s.toString();
                if (TextUtils.isEmpty(tmp)) {
                    submitButton.setBackgroundResource(R.drawable.g4label_newest);
                    submitButton.setText(StringResolver.getInstance().getString(774));
                } else {
                    errorView.setText("");
                    submitButton.setBackgroundResource(R.drawable.v17changed_devilry);
                }
            }
        });
    }

    private void initDialog() {
        // The dialog is not cancelable, so only the close icon or a successful post dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.q15wishes_comments, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        bindViews(dialogView);
    }

    private void submitComment() {
        // Validation runs on the trimmed text, so input made only of spaces counts as empty and is
        // never sent.
        final String commentText = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            errorView.setText(StringResolver.getInstance().getString(521));
            return;
        }
        if (!InputValidator.isValid(commentText)) {
            // Clearing the field fires the watcher's empty branch, which resets the button but
            // leaves alone the error text set on the next line.
            commentInput.setText("");
            errorView.setText(StringResolver.getInstance().getString(536));
            return;
        }

        // A fresh progress dialog is made for each submit, and each callback closes its own
        // instance through the captured final variable.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessageString(StringResolver.getInstance().getString(344));
        progressDialog.show();
        HttpApi.postPairQuery4(commentText, "1", new TextResponseCallback() {
            @Override
            public void onTextResponse(int status, String errorCode, String errorMsg) {
                dismissProgress(progressDialog);

                // Only status 501 gets a message; any other status just closes the progress
                // dialog.
                if (501 == status) {
                    errorView.setText(StringResolver.getInstance().getString(946));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgress(progressDialog);
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissProgress(progressDialog);

                // A null parse result, or any status other than 200, ends in a toast and leaves
                // the dialog open for another try.
                CommentResponse commentResponse = JsonParser.fromJson(data, CommentResponse.class);
                if (null != commentResponse && 200 == commentResponse.status) {
                    CommentActivity.startActivity(context, commentText);

                    dismiss();
                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Non-empty text is placed in the field with the cursor at its end; empty or null text leaves
     * the field as it is and sets a hint instead.
     */
    public void setAccount(String text) {
        if (null == commentInput) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            commentInput.setText(text);
            commentInput.setSelection(text.length());
        } else {
            commentInput.setHint(StringResolver.getInstance().getString(596));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dilm:
                // The keyboard is hidden before dismissal so it does not stay up over the screen
                // beneath.
                ResourceUtil.hideSoftInput(context, commentInput);

                dismiss();
                break;

            case R.id.dFPB:
                submitComment();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division comes first: a 1080 px screen gives 1080/4 = 270, times 3 = 810 px
        // wide.
        lp.width = 3 * (ScreenUtil.getScreenWidth(context) / 4);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
