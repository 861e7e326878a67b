/*
 * Collects feedback text and an email address, checks them, and posts them to one of two server
 * endpoints depending on the feedback type read from the host activity's intent. A successful
 * reply is parsed and stored locally through FeedbackDb. The fragment then either closes its
 * activity or, after a delay, shows a dialog that opens group links from RemoteConfig. While
 * SwitchPrefs reports the switch off, each edit of the advice box is checked as an unlock code
 * that relaunches the activity. An RxBus subscription also relaunches and clears the activity
 * stack when the switch turns on.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.common.config.remote.RemoteConfig;
import com.evnenex.dol.common.net.ApiService;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.FeedbackSubmitResponse;
import com.evnenex.dol.storage.SwitchPrefs;
import com.evnenex.dol.storage.db.FeedbackDb;
import com.evnenex.dol.ui.dialogs.OptionsDialog;
import com.evnenex.dol.util.Action;
import com.evnenex.dol.util.ActivityStack;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ResourceUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FeedbackFragment extends BaseFragment {
    /**
     * Prefix placed in front of subtitle feedback text before it is sent.
     */
    public static final String subtitleTips = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra keys read in onViewCreated from the hosting activity's intent; callers must put
     * their values under these same keys when starting that activity.
     */
    public static final String FB_TYPE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String FB_TEXT = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String FB_MID = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String FB_SUBTITLE_SOURCE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String FB_SUBTITLE_CC_LANG = StringResolver.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.dDuk)
    EditText emailInput;
    @BindView(R.id.dCzJ)
    EditText adviceInput;
    /**
     * Overwritten in onViewCreated with the FB_MID extra, which is null when that extra is absent;
     * it is passed unchanged to both submit endpoints.
     */
    private String mid = "";
    private String subtitleCCLang = "";
    /**
     * subtitleSource and subtitleCCLang are filled only when feedbackType is 5 and are sent only
     * through submitSubtitleFeedback.
     */
    private int subtitleSource;
    /**
     * Read from FB_TYPE with a default of 0; the value 5 selects the subtitle path both when
     * reading extras and when submitting.
     */
    private int feedbackType;
    /**
     * Text and email of the last successful submission on the general path; submit refuses a new
     * attempt whose two values both equal these.
     */
    String lastSubmitAdvice;
    String lastSubmitEmail;

    @OnClick(R.id.dAia)
    public void submit() {
        // Checks run in this order, and each failing one returns after a toast and before any
        // network call: ClickGuard throttling, empty advice, empty email, then an exact repeat of
        // the last successful pair.
        if (ClickGuard.isFastClick()) return;
        String advice = adviceInput.getText().toString();
        String email = emailInput.getText().toString();
        if (TextUtils.isEmpty(advice)) {
            ToastUtil.show(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(getContext(), getString(R.string.please_enter_your_email));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(getContext(), getString(R.string.please_enter_your_email));
            return;
        }
        // Example: after advice "A" with email "e" succeeds, pressing submit again without edits
        // matches both fields and returns here with the success toast; changing either field lets
        // the request through.
        if (TextUtils.equals(advice, lastSubmitAdvice) && TextUtils.equals(email, lastSubmitEmail)) {
            ToastUtil.show(ResourceUtil.getString(R.string.submit_feedback));
            return;
        }
        // The keyboard is hidden before the request, so it is already gone when the callback
        // closes the activity or shows the dialog.
        ResourceUtil.hideKeyboard(getActivity(), emailInput);
        if (feedbackType == 5) {
            // The prefix is added only if the text does not already contain it, so resubmitting
            // text that already carries it does not stack a second copy.
            if (!advice.contains(subtitleTips)) {
                advice = subtitleTips + advice;
            }
            // advice is reassigned above, so it is not effectively final and cannot be read inside
            // the anonymous callback; this copy can.
            String finalAdvice = advice;
            ApiService.submitSubtitleFeedback(feedbackType, mid, subtitleSource, subtitleCCLang, advice, email, new ResponseCallback() {
                @Override
                public void onFailed(int code, String message) {
                }

                @Override
                public void onSuccess(int code, String body) {
                    // The stored content is the prefixed text that was sent, not the raw input.
                    insertFeedbackDb(body, finalAdvice);
                    ToastUtil.show(StringResolver.getInstance().getText(508));
                    handleDialog();
                }
            });
        } else {
            // Effectively final copy for the callback, because advice is assigned in the other
            // branch.
            String content = advice;
            ApiService.submitFeedback(feedbackType, mid, email, advice, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    insertFeedbackDb(body, content);

                    // Reads the input box again when the reply arrives, so the remembered advice
                    // is whatever the box holds at that moment.
                    lastSubmitAdvice = adviceInput.getText().toString();
                    lastSubmitEmail = email;
                    ToastUtil.show(ResourceUtil.getString(R.string.submit_feedback));
                    handleDialog();
                }

                @Override
                public void onFailed(int code, String message) {
                    ToastUtil.show(ResourceUtil.getString(R.string.submit_feedback_failed));
                }
            });
        }
    }

    /**
     * Stores a FeedbackBean only when the reply parses, reports status 200 and carries non-null
     * data; any other reply is dropped without a message. The saved row pairs the server's id and
     * timestamps with the text that was sent.
     */
    private void insertFeedbackDb(String body, String content) {
        FeedbackSubmitResponse bean = JsonParser.fromJson(body, FeedbackSubmitResponse.class);
        if (bean != null && bean.status == 200) {
            if (bean.data == null) return;
            FeedbackBean feedBackBean = new FeedbackBean();
            feedBackBean.feedbackId = bean.data.id;
            feedBackBean.create_time = bean.data.create_time;
            feedBackBean.update_time = bean.data.update_time;
            feedBackBean.content = content;
            FeedbackDb.getDao().insert(feedBackBean);
        }
    }

    /**
     * Closes the activity at once when the switch is off or RemoteConfig holds fewer than four
     * group links. The two dialog buttons read link indexes 0 to 3, so four links cover every
     * index they can choose. Otherwise the dialog appears one second later.
     */
    private void handleDialog() {
        if (isExamine() || RemoteConfig.getInstance().groupLinks == null || RemoteConfig.getInstance().groupLinks.size() < 4) {
            getActivity().finish();
        } else {
            // The delayed task can run after the fragment has lost its activity, which is why
            // showJoinGroupDialog returns early when getActivity is null.
            TaskRunner.postDelayed(() -> {
                showJoinGroupDialog();
            }, 1000);
        }
    }

    /**
     * True while the SwitchPrefs switch is off.
     */
    private boolean isExamine() {
        return !SwitchPrefs.isSwitchOn();
    }

    /**
     * 显示加群的弹框
     */
    private void showJoinGroupDialog() {
        // Accept opens the Telegram link and decline the WhatsApp link, both leaving the activity
        // open; close finishes the activity. Touches outside the dialog do not dismiss it.
        if (getActivity() == null) return;
        OptionsDialog dialog = new OptionsDialog(getActivity(), new OptionsDialog.ActionListener() {
            @Override
            public void onAccept() {

                jumpTelegram(mActivity);
            }

            @Override
            public void onDecline() {
                jumpWhatsapp(mActivity);
            }

            @Override
            public void onClose() {
                getActivity().finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 跳转Telegram
     */
    public static void jumpTelegram(Activity mActivity) {
        // Picks link 0 in the primary region and link 1 elsewhere, then opens it with an
        // ACTION_VIEW intent. Example: four links outside the primary region open index 1. It does
        // nothing when the activity is null or finishing, when the list is too short, or when the
        // chosen entry is empty.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (RemoteConfig.getInstance().isPrimaryRegion()) {
            if (RemoteConfig.getInstance().groupLinks != null && RemoteConfig.getInstance().groupLinks.size() > 0 && !TextUtils.isEmpty(RemoteConfig.getInstance().groupLinks.get(0))) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.getInstance().groupLinks.get(0))));
            }
        } else {
            if (RemoteConfig.getInstance().groupLinks != null && RemoteConfig.getInstance().groupLinks.size() > 1 && !TextUtils.isEmpty(RemoteConfig.getInstance().groupLinks.get(1))) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.getInstance().groupLinks.get(1))));
            }
        }
    }

    /**
     * 跳转whatsapp
     */
    public static void jumpWhatsapp(Activity mActivity) {
        // Same pattern with index 2 in the primary region and index 3 elsewhere. A list of three
        // links outside the primary region opens nothing, since its size must exceed 3.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (RemoteConfig.getInstance().isPrimaryRegion()) {
            if (RemoteConfig.getInstance().groupLinks != null && RemoteConfig.getInstance().groupLinks.size() > 2 && !TextUtils.isEmpty(RemoteConfig.getInstance().groupLinks.get(2))) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.getInstance().groupLinks.get(2))));
            }
        } else {
            if (RemoteConfig.getInstance().groupLinks != null && RemoteConfig.getInstance().groupLinks.size() > 3 && !TextUtils.isEmpty(RemoteConfig.getInstance().groupLinks.get(3))) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.getInstance().groupLinks.get(3))));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y2font_requires;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come from the hosting activity's launch intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String text = intent.getStringExtra(FB_TEXT);
            feedbackType = intent.getIntExtra(FB_TYPE, 0);

            mid = intent.getStringExtra(FB_MID);

            // Only non-empty text is prefilled into the advice box.
            if (!TextUtils.isEmpty(text)) {
                adviceInput.setText(text);
            }
            if (feedbackType == 5) {
                subtitleSource = intent.getIntExtra(FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intent.getStringExtra(FB_SUBTITLE_CC_LANG);
            }
        }
        // The watcher is attached after the prefill above, so prefilled text does not trigger the
        // unlock check; only later edits do.
        initView();
    }

    private void initView() {
        adviceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the switch is off, the whole box content is checked after every edit. On a
                // match, the activity is relaunched with the current intent's extras and data, and
                // this activity is finished.
                if (!SwitchPrefs.isSwitchOn()) {
                    if (RemoteConfig.getInstance().checkUnlockCode(s.toString(), getActivity(), 2)) {
                        if (getActivity() != null) {
                            if (getActivity() != null) {
                                ActivityLauncher.launchFromCode(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                                getActivity().finish();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected Subscription subscribeEvents() {
        // Handles events on the main thread and ignores everything except the SYNC_SWITCH_ACTION
        // string. If the switch is on when that event arrives, it relaunches with the same extras
        // and data, finishes every activity in ActivityStack, and then finishes this one.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof String) {
                    String action = (String) o;
                    if (TextUtils.equals(action, Action.SYNC_SWITCH_ACTION)) {
                        if (SwitchPrefs.isSwitchOn()) {
                            if (getActivity() != null) {
                                if (getActivity() != null) {
                                    ActivityLauncher.relaunchAfterSwitch(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                                    ActivityStack.finishAll();
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}
