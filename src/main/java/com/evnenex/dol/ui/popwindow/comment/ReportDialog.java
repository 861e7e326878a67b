/*
 * The report dialog's flow runs in three steps. onCreate inflates and binds the views, keeps the
 * seven radio buttons mutually exclusive by hand, and counts typed characters. onViewClicked
 * handles cancel and submit; submit posts type, level, targetId, the reason number and the extra
 * text through HttpApi. show then sizes the window. While a post is in flight the submit view is
 * disabled, and only a failed post enables it again.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.widget.CommentEditorView;
import com.evnenex.dol.util.ScreenUtil;

/**
 * Report form for a comment ("1") or a reply ("2"): one of seven reasons plus an optional text.
 * Submit without a reason shows the hint and sends nothing; a sent report closes the form.
 */
public class ReportDialog extends Dialog {
    @BindView(R.id.diMj)
    CommentEditorView commentEditor;
    @BindView(R.id.deET)
    RadioButton reasonRadio1;
    @BindView(R.id.defT)
    RadioButton reasonRadio2;
    @BindView(R.id.deEx)
    RadioButton reasonRadio3;
    @BindView(R.id.deem)
    RadioButton reasonRadio4;
    @BindView(R.id.deeb)
    RadioButton reasonRadio5;
    @BindView(R.id.deEp)
    RadioButton reasonRadio6;
    @BindView(R.id.deEa)
    RadioButton reasonRadio7;
    @BindView(R.id.dbss)
    EditText contentInput;
    @BindView(R.id.dcVc)
    TextView submitView;
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.dIeD)
    TextView hintText;
    @BindView(R.id.dIEb)
    TextView countText;
    @BindView(R.id.dbVX)
    ScrollView scrollView;

    /**
     * type, level and targetId are passed to the report request unchanged.
     */
    private final Context context;
    private final String type;
    private final String level;
    private final String targetId;
    /**
     * The reasons are held in display order; index i is sent as reason i + 1.
     */
    private RadioButton[] reasons;

    public ReportDialog(Context context, String type, String level, String targetId) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.type = type;
        this.level = level;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null, false);
        setContentView(view);
        // Binding must follow setContentView and come before the reasons array, which reads the
        // bound fields.
        ButterKnife.bind(this, view);
        reasons = new RadioButton[]{reasonRadio1, reasonRadio2, reasonRadio3, reasonRadio4,
                reasonRadio5, reasonRadio6, reasonRadio7};
        // The reasons are not in one RadioGroup, so checking one clears the others here.
        CompoundButton.OnCheckedChangeListener single = (button, checked) -> {
            if (checked) {
                // Any pick hides the missing-reason hint that an earlier submit may have shown.
                hintText.setVisibility(View.GONE);
                for (RadioButton reason : reasons) {
                    // Unchecking the other buttons fires this listener again with checked false,
                    // which does nothing, so the calls do not loop.
                    if (reason != button) {
                        reason.setChecked(false);
                    }
                }
            }
        };
        for (RadioButton reason : reasons) {
            reason.setOnCheckedChangeListener(single);
        }
        hintText.setVisibility(View.GONE);
        countText.setText("0");
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length including spaces, while the text that is sent
                // is trimmed.
                countText.setText(String.valueOf(s.length()));
                // Posted so the scroll runs after layout has grown for the new text, keeping the
                // bottom of the form in view.
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }
        });
    }

    /**
     * Number of the checked reason, 1 to 7, or 0 when none is checked.
     */
    int getReason() {
        // The first checked button found wins; for example, if the third button is checked, the
        // result is 3.
        for (int i = 0; i < reasons.length; i++) {
            if (reasons[i].isChecked()) {
                return i + 1;
            }
        }
        return 0;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dilm:
                dismiss();
                break;
            case R.id.dcVc:
                int reason = getReason();
                if (reason == 0) {
                    hintText.setVisibility(View.VISIBLE);
                    return;
                }
                String content = contentInput.getText().toString().trim();
                // Disabled before the request so repeated taps cannot send a second report; only
                // onFailed enables it again.
                submitView.setEnabled(false);
                HttpApi.postFiveFieldZeroFlag(type, level, targetId, String.valueOf(reason),
                        TextUtils.isEmpty(content) ? "" : content, new ResponseCallback() {
                            @Override
                            public void onSuccess(int code, String response) {
                                dismiss();
                            }

                            @Override
                            public void onFailed(int code, String response) {
                                submitView.setEnabled(true);
                            }
                        });
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Divides before multiplying, so a 1080 px screen gives 216 * 4 = 864, and a 1082 px
        // screen also gives 864.
        lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
