/*
 * Lets a user add a member by typing one identifier, checks it, sends it to the server and shows
 * the reply according to its status code. addMember accepts an email, a "+"-prefixed number or a
 * long plain number. While checking, it updates the error text and the field's underline through
 * setEmailCursor and setEmailErrorCursor, and only a value that passes reaches
 * HttpApi.postFidQuery. Both request callbacks go to showAddMessage, which fills an empty message
 * from a per-code string and then picks a dialog, a toast or a share action. showInputTips focuses
 * the field and raises the keyboard when the screen opens and again after some dialogs; the help
 * icon opens a popup guide.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.InputValidator;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.SimpleResponse;
import com.evnenex.dol.ui.dialogs.MessageDialog;
import com.evnenex.dol.ui.popwindow.DropDownPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.PrefKeys;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;

import java.math.BigDecimal;

public class AddMemberActivity extends BaseActivity {


    @BindView(R.id.digA)
    TextView tipText;
    @BindView(R.id.dFCE)
    TextView errorText;
    @BindView(R.id.dHLr)
    IconImageView helpIcon;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dGli)
    EditText inputField;
    @BindView(R.id.dcmR)
    TextView noteText;

    /**
     * Launches the screen without expecting a result and with no extras, so it always opens with
     * an empty field.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AddMemberActivity.class));
    }

    /**
     * Same launch, but the caller receives onActivityResult under the given requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddMemberActivity.class), requestCode);
    }

    /**
     * Checks the trimmed input in passes: iCheck starts true and each failed check clears it,
     * after which the fallback number formats can set it back to true. The request goes out only
     * when iCheck ends true.
     */
    private void addMember() {
        String addText = inputField.getText().toString().trim();
        boolean iCheck = true;

        // Empty input only turns the underline to the error drawable here; the error text itself
        // is set by the email check that follows.
        if (TextUtils.isEmpty(addText)) {
            setEmailErrorCursor();
            iCheck = false;
        }

        if (InputValidator.isValidEmail(addText)) {
            errorText.setVisibility(View.GONE);
            errorText.setText("");
            setEmailCursor();
        } else {
            setEmailErrorCursor();
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(StringResolver.getInstance().getString(971));
            iCheck = false;
        }

        // Not an email: accept a "+"-prefixed phone number or a long numeric id instead
        if (!iCheck) {
            // Splitting on a literal '+' keeps a leading empty piece, so "+123456789" gives ["",
            // "123456789"]. Exactly two pieces with an empty first one means a single '+' at the
            // very start, while "+1+2" gives three pieces and fails.
            String[] split = addText.trim().split("\\+");
            // The length includes the '+': "+12345678" has 9 characters and passes, so accepted
            // lengths run from 9 to 16 characters.
            if (split.length == 2 && TextUtils.isEmpty(split[0]) && isNumeric(split[1]) && addText.length() > 8 && addText.length() < 17) {
                iCheck = true;
                errorText.setVisibility(View.GONE);
                errorText.setText("");
                setEmailCursor();
            } else if (isNumeric(addText) && addText.length() >= 15 && addText.length() <= 17) {
                iCheck = true;
                errorText.setVisibility(View.GONE);
                errorText.setText("");
                setEmailCursor();
            } else {
                setEmailErrorCursor();
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(StringResolver.getInstance().getString(971));
            }
        }

        // Any rejected input stops here with the error already shown, so no request is sent.
        if (!iCheck) {
            return;
        }

        ResourceUtil.hideKeyboard(this, inputField);

        showProgressDialog(0);
        // Reads and trims the field again instead of reusing addText; nothing between the checks
        // and this call changes the field, so both give the same value.
        HttpApi.postFidQuery(inputField.getText().toString().trim(), new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog();
                showAddMessage(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg) {
                dismissProgressDialog();
                SimpleResponse response = JsonParser.fromJson(msg, SimpleResponse.class);
                if (response != null) {
                    showAddMessage(200, response.getMsg());
                }
            }
        });

    }

    private void initView() {
        showInputTips(inputField);
    }

    /**
     * Any text BigDecimal can parse counts as numeric, so "12.5", "-7" and "1E3" all pass. Null or
     * unparseable text makes the constructor throw, which is caught and turned into false.
     */
    public static boolean isNumeric(String str) {
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * One handler serves the close, help and submit views; the binding class routes all three here
     * and the switch tells them apart by id.
     */
    @OnClick({R.id.dGMX, R.id.dHLr, R.id.dfqA})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dGMX:
                finish();
                break;
            case R.id.dHLr:
                showNoticeDialog();
                break;
            case R.id.dfqA:
                addMember();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i17observer_flags;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening the screen resets this preference flag to false before the view is prepared.
        PreferenceUtils.putBooleanPref(this, PrefKeys.PrefKeyAddMember, false);
        initView();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        helpIcon.setMyImageDrawable(197);

        titleText.setText(StringResolver.getInstance().getString(839));
        inputField.setHint(StringResolver.getInstance().getString(824));
        tipText.setText(StringResolver.getInstance().getString(859));
        noteText.setText(StringResolver.getInstance().getString(1122));
    }

    private void setEmailCursor() {
        Resources res = getResources();
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this step the bounds would be empty.
        Drawable drawable = res.getDrawable(R.drawable.t24network_exempt);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only the bottom slot is filled, so the drawable serves as the field's underline, and the
        // other three slots are cleared.
        inputField.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Same steps as setEmailCursor, but with the error drawable; the bounds must still be set
     * before the drawable is attached.
     */
    private void setEmailErrorCursor() {
        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.drawable.x0mine_moments);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        inputField.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Picks the text and the form of feedback for a status code. Failures pass the server's code
     * and message, while a parsed success always arrives as 200.
     */
    private void showAddMessage(int code, String msg) {
        // Text from the server wins when present. Only an empty msg is replaced by the code's
        // default string, and codes outside this list keep the empty text.
        if (TextUtils.isEmpty(msg)) {
            switch (code) {
                case 200:
                    msg = StringResolver.getInstance().getString(836);
                    break;
                case 300:
                    msg = StringResolver.getInstance().getString(825);
                    break;
                case 301:
                    msg = StringResolver.getInstance().getString(857);
                    break;
                case 302:
                    msg = StringResolver.getInstance().getString(818);
                    break;
                case 304:
                    // The 304 default puts the trimmed input into a format string, so the message
                    // names the value the user entered.
                    msg = String.format(StringResolver.getInstance().getString(966), inputField.getText().toString().trim());
                    break;

                default:
                    break;
            }
        }
        String content = msg;

        switch (code) {
            case 300:
            case 302:
                // 300 and 302 open a dialog with an empty second-button label. Confirming
                // refocuses the field and raises the keyboard again so the user can retry.
                MessageDialog messageDialog = new MessageDialog(AddMemberActivity.this, code, content, "",
                        new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onConfirm() {
                                showInputTips(inputField);
                            }
                        });
                messageDialog.show();
                break;
            case 301:
                // 301 clears the field before the toast, so the next submit starts from an empty
                // field.
                inputField.setText("");
                ToastUtil.showToast(content);
                break;

            case 200:
            case 304:
                // 200 and 304 open a dialog with an extra button label, and its confirm action
                // hands a text to ShareHelper.
                MessageDialog dialog = new MessageDialog(AddMemberActivity.this, code, content,
                        StringResolver.getInstance().getString(1167), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onConfirm() {
                        ShareHelper.shareSongText(AddMemberActivity.this,
                                StringResolver.decode(new byte[]{}, new byte[]{}), "", 14, "");
                    }
                });
                dialog.show();

                break;


            // Any other code, including ones from onFailed, only shows a toast with the text as it
            // stands.
            default:
                ToastUtil.showToast(content);
                break;
        }

    }

    /**
     * Focuses the field, then asks the input method to show the keyboard 500 ms later. The Handler
     * is created on the calling UI thread, so the runnable runs there; a show request made at once
     * can be ignored while the window has not yet taken focus.
     */
    private void showInputTips(EditText inputField) {
        inputField.requestFocus();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputField, 0);
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Builds the help popup anchored to helpIcon, fills five text views and colours fixed words in
     * the aFd colour through SpanUtil. The close view inside the popup dismisses it.
     */
    private void showNoticeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.m10added_minimum, null);
        PopupWindow popupWindow = new DropDownPopup(0, view, helpIcon).getPopup();

        TextView textView = view.findViewById(R.id.deGV);
        textView.setText(StringResolver.getInstance().getString(1090));

        textView = view.findViewById(R.id.deHc);

        textView.setText(SpanUtil.highlight(getResources().getColor(R.color.aFd),
                StringResolver.getInstance().getString(1091), "Add"));

        textView = view.findViewById(R.id.dehW);
        textView.setText(StringResolver.getInstance().getString(1092));

        textView = view.findViewById(R.id.degf);
        textView.setText(SpanUtil.highlight(getResources().getColor(R.color.aFd),
                StringResolver.getInstance().getString(1085), "LOG IN"));

        textView = view.findViewById(R.id.deFM);
        String target1 = "Email";
        String target2 = "Google";
        // highlightAll colours every listed target in one pass, here both words in the same text.
        CharSequence spannableText = SpanUtil.highlightAll(getResources().getColor(R.color.aFd),
                StringResolver.getInstance().getString(1074),
                new String[]{target1, target2});
        textView.setText(spannableText);

        view.findViewById(R.id.degX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public static final int ADD_SUCCESS_CODE = 1011;
}
