/*
 * Lets the user pick a country's dialing code and type a phone number, then requests a
 * verification code for the two joined together and opens PhoneVerifyActivity with that account.
 * On creation the screen fetches the country list and preselects the entry whose element 2 matches
 * the device's country ISO. Tapping the code label reuses that cached list, or fetches it, and
 * shows a searchable full-screen picker. The code label's tag carries the chosen dialing code that
 * setPhoneSeanCode prepends, so no request goes out until a tag is set. A 60-second countdown,
 * started with each request, disables the send button and shows the seconds left.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.TextResponseCallback;
import com.evnenex.dol.data.bean.CountryCodeResponse;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.ui.adapter.CountryCodeAdapter;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class PhoneVerifyActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are filled by PhoneVerifyActivity2_ViewBinding, which looks each one up
     * under the same id given here.
     */
    @BindView(R.id.dDZv)
    TextView titleText;
    @BindView(R.id.dArC)
    TextView countryCodeText;
    @BindView(R.id.dinj)
    EditText phoneInput;
    @BindView(R.id.dCHc)
    ImageView backButton;
    @BindView(R.id.dDtc)
    TextView subtitleText;
    @BindView(R.id.dFNa)
    TextView sendCodeButton;
    @BindView(R.id.dFyI)
    TextView errorText;
    /**
     * Set in onCreate from the extra that startActivity stores the phone number under.
     */
    private String mSource;
    /**
     * Parsed country list from the last successful getBasicInfo2 call, null until one arrives. In
     * each item, element 2 is matched against the device ISO and shown, and element 3 is the
     * dialing code. getCountryCode skips the request whenever this already has entries.
     */
    private CountryCodeResponse countryCodeBeans;
    /**
     * Search results for the picker. The list is cleared when the picker is built and on every
     * keystroke, and the adapter points at it while a filter is active.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    /**
     * Puts phoneNumber into the intent under the key that onCreate reads back into mSource.
     */
    public static void startActivity(Context contact, String phoneNumber) {
        Intent intent = new Intent(contact, PhoneVerifyActivity2.class);
        intent.putExtra(StringResolver.toKey(StringResolver.decode(new byte[]{}, new byte[]{})), phoneNumber);
        contact.startActivity(intent);
    }

    /**
     * Routes the three tappable views to onClick and ties the send button's state to the length of
     * the phone input.
     */
    private void initView() {
        countryCodeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous error. The button turns clickable with the active
                // colour and background only at 4 or more characters: "123" leaves it grey, "1234"
                // activates it.
                errorText.setVisibility(View.INVISIBLE);
                String phone = phoneInput.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
                    sendCodeButton.setClickable(true);
                    sendCodeButton.setTextColor(ResourceUtil.getColor(R.color.aGC));
                    sendCodeButton.setBackground(ResourceUtil.getDrawable(R.drawable.c20cudgel_inhale));
                } else {
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setTextColor(ResourceUtil.getColor(R.color.afz));
                    sendCodeButton.setBackground(ResourceUtil.getDrawable(R.drawable.t25verbose_operations));
                }
            }
        });
    }

    /**
     * Restores the idle label, the same string that onTick puts before the seconds.
     */
    private void setNextTvPhone() {
        sendCodeButton.setText(StringResolver.getInstance().getString(774));
    }

    /**
     * Runs 60 s in 1 s steps. Each tick disables the button and appends the whole seconds left, so
     * 59500 ms shows "(59)". onFinish re-enables it and restores the plain label.
     */
    CountDownTimer countDownTimerPhone = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            String tv = StringResolver.getInstance().getString(774);
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText(tv + "(" + millisUntilFinished / 1000 + ")");
        }

        public void onFinish() {
            sendCodeButton.setEnabled(true);
            setNextTvPhone();
        }
    };

    /**
     * isNull is true while the trimmed input is non-empty. An empty input shows the message and
     * stops. Otherwise the error is cleared and the number goes on to the country check.
     */
    private void setPhoneSeanCode() {
        String phone = phoneInput.getText().toString().trim();
        boolean isNull = true;
        if (TextUtils.isEmpty(phone)) {
            isNull = false;
            errorText.setText(StringResolver.getInstance().getString(1052));
        } else {
            errorText.setText("");
        }
        if (!isNull) {
            return;
        }

        // The tag is set only by a picker selection or a startup ISO match; with no tag nothing is
        // sent. A tag of "12" and input " 345 " give account "12345".
        String countryCode = (String) countryCodeText.getTag();
        if (!TextUtils.isEmpty(countryCode)) {
            String account = countryCode + phone;
            getVCode(account);
        }
    }

    /**
     * Builds the country picker over datas.data with a search box. A tap on the outer view
     * dismisses it, while the empty listener on root consumes taps inside the panel so they do not
     * close it.
     */
    private void showDialog1(CountryCodeResponse datas) {
        Countrydatas.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.w17rate_hauled, null);
        PopupWindow popupWindow = new FullScreenPopup(view, null).getPopup();

        RecyclerView recyclerView = view.findViewById(R.id.dfiv);
        EditText et = view.findViewById(R.id.daPj);
        View root = view.findViewById(R.id.dASv);
        IconImageView iconImageView = view.findViewById(R.id.dimj);
        iconImageView.setMyImageDrawable(289);
        et.setHint(StringResolver.getInstance().getString(1065));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CountryCodeAdapter popupWindowListViewAdapter = new CountryCodeAdapter(this);
        popupWindowListViewAdapter.setDatas(datas.data);

        popupWindowListViewAdapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> items) {
                // Shows element 2 and the dialing code together and stores the dialing code as the
                // tag that setPhoneSeanCode prepends, then closes the picker.
                String phoneId = items.get(2);
                String Source = items.get(3);
                countryCodeText.setText(phoneId + " " + Source);
                countryCodeText.setTag(items.get(3));
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(popupWindowListViewAdapter);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Case-insensitive prefix match, tried against element 1, then element 2, then the
                // dialing code. The else-if chain adds an item at most once. For the code branch
                // the filter must be shorter than the code: filter "4" against code "+44" compares
                // substring(1, 2) = "4" and matches.
                Countrydatas.clear();
                String filterStr = editable.toString().trim();
                if (!TextUtils.isEmpty(filterStr)) {
                    List<List<String>> countryCo = datas.data;
                    for (List<String> item : countryCo) {
                        String name = item.get(1);
                        String id = item.get(2);
                        String source = item.get(3);
                        int filterLen = filterStr.length();
                        if (filterLen <= name.length() && name.substring(0, filterLen).toLowerCase().equals(filterStr.toLowerCase())) {
                            Countrydatas.add(item);
                        } else if (filterLen <= id.length() && id.substring(0, filterLen).toLowerCase().equals(filterStr.toLowerCase())) {
                            Countrydatas.add(item);
                        } else if (filterLen < (source.length())) {
                            // the dialing code is compared without its leading character
                            filterLen = filterStr.length() + 1;
                            if (source.substring(1, filterLen).toLowerCase().equals(filterStr.toLowerCase())) {
                                Countrydatas.add(item);
                            }
                        }
                    }
                    // The adapter now shows Countrydatas itself, which the next keystroke clears
                    // and refills. An empty filter restores the full datas.data.
                    popupWindowListViewAdapter.setDatas(Countrydatas);
                    popupWindowListViewAdapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    popupWindowListViewAdapter.setDatas(datas.data);
                    popupWindowListViewAdapter.notifyDataSetChanged();
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Shows progress, starts the countdown before the request so the button stays locked for the
     * full minute whatever the outcome, and posts the account with 1. Every callback dismisses the
     * progress dialog first. Success clears the error, shows a toast and moves on to
     * PhoneVerifyActivity with the same account. Failure toasts the response. A text response is
     * shown in errorText in colour aCI and made visible.
     */
    public void getVCode(String account) {
        showProgressDialog(0);
        if (countDownTimerPhone != null) {
            countDownTimerPhone.start();
        }
        HttpApi.postStrIntQuery4(account, 1, new TextResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog();
                errorText.setText("");
                ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                PhoneVerifyActivity.startActivity(PhoneVerifyActivity2.this, account);
            }

            @Override
            public void onFailed(int code, String response) {
                dismissProgressDialog();
                ToastUtil.show(response);
            }

            @Override
            public void onTextResponse(int request, String response, String value) {
                dismissProgressDialog();
                errorText.setText(response);
                errorText.setTextColor(ResourceUtil.getColor(R.color.aCI));
                errorText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The cached list is reused only when it has at least one entry; otherwise it is fetched,
     * cached and then shown.
     */
    private void getCountryCode() {
        if (countryCodeBeans != null && countryCodeBeans.data != null
                && countryCodeBeans.data.size() > 0) {
            showDialog1(countryCodeBeans);
            return;
        }
        HttpApi.getBasicInfo2(new ResponseCallback() {

            @Override
            public void onSuccess(int code, String response) {
                countryCodeBeans = JsonParser.fromJson(response, CountryCodeResponse.class);
                showDialog1(countryCodeBeans);
            }

            @Override
            public void onFailed(int code, String response) {
                ToastUtil.show(response);
            }
        });
    }

    /**
     * Preselects the country by comparing element 2 with the device ISO, ignoring case. The loop
     * does not stop at a match, so the last matching item sets the label and tag. With no match
     * the label and tag stay unchanged.
     */
    private void getCountryCode2() {
        HttpApi.getBasicInfo2(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                countryCodeBeans = JsonParser.fromJson(response, CountryCodeResponse.class);
                String countryNameOnTelephony = ScreenUtil.getCountryIso(ResourceUtil.getContext());
                if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                    List<List<String>> countryCo = countryCodeBeans.data;
                    for (List<String> item : countryCo) {

                        if (item.get(2).toLowerCase().equals(countryNameOnTelephony.toLowerCase())) {
                            countryCodeText.setText(item.get(2) + " " + item.get(3));
                            countryCodeText.setTag(item.get(3));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String response) {
                ToastUtil.show(response);
            }
        });
    }


    /**
     * The back image finishes the screen, the code label opens the picker, and the send button
     * validates and requests a code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.dArC:
                getCountryCode();
                break;
            case R.id.dFNa:
                setPhoneSeanCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u25response_retry;
    }

    /**
     * Reads the extra, wires the listeners, then starts the asynchronous country fetch that fills
     * the code label.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getStringExtra(StringResolver.toKey(StringResolver.decode(new byte[]{}, new byte[]{})));
        initView();

        getCountryCode2();
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Fills the texts from StringResolver ids. The error line starts as a visible prompt in colour
     * aDZ, and the first edit hides it.
     */
    @Override
    protected void setViewText() {
        titleText.setText(StringResolver.getInstance().getString(793));
        sendCodeButton.setText(StringResolver.getInstance().getString(774));
        subtitleText.setText(StringResolver.getInstance().getString(1134));
        errorText.setTextColor(ResourceUtil.getColor(R.color.aDZ));
        errorText.setText(StringResolver.getInstance().getString(1137));
    }
}
