/*
 * Drives a settings screen that shows either a logged-in profile area, with a button whose dialog
 * logs the user out, or a login prompt, and routes taps on setting rows to cache clearing, login,
 * profile, about, feedback and an external VIEW link. Views are filled in by
 * SettingsFragment_ViewBinding, whose click listeners all call onSettingClick, and onViewCreated
 * caches the host activity that some branches use. onResume and the logout dialog both call
 * setLoginStateUI, which reads UserManager and MembershipManager to decide what is visible. Pages
 * open through FragmentContainerActivity with a value from ProfileMenu or FeedbackPage, and taps
 * are reported to EventReporter with numeric codes.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.event.UpdateEvent;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.ProfileMenu;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.dialogs.ConfirmDialog;
import com.evnenex.dol.ui.dialogs.OptionDialog;
import com.evnenex.dol.ui.popwindow.BottomGridPopup;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.CacheManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.AvatarImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.ddbl)
    RelativeLayout userInfoLayout;
    @BindView(R.id.dhiD)
    View hiddenView;
    @BindView(R.id.dFdf)
    TextView userNameText;
    @BindView(R.id.dacH)
    RelativeLayout profileLayout;
    @BindView(R.id.dDIL)
    TextView rateText;
    @BindView(R.id.daKC)
    LinearLayout loginPromptLayout;
    @BindView(R.id.dinW)
    TextView descriptionText;
    @BindView(R.id.dCWb)
    AvatarImageView avatarView;
    @BindView(R.id.dBXO)
    TextView cacheText;
    @BindView(R.id.dBPR)
    TextView loginButton;
    @BindView(R.id.dAnD)
    TextView feedbackText;

    Dialog dialog;
    private boolean isOnResume;
    /**
     * Host activity cached in onViewCreated; null until then, and read by the grid popup and
     * profile branches of onSettingClick.
     */
    private FragmentActivity context;

    @Override
    protected int getLayoutId() {
        // Every @BindView id in this class must exist in this layout, because the binding's
        // required-view lookups throw when one is absent.
        return (R.layout.o1paused_payload);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The container activity picks its page from the BUNDLE_KEY_PAGE extra; getActivity() must be
     * non-null, so this works only while the fragment is attached.
     */
    private void gotoDetail(ProfileMenu item) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, item.getValue());
        getActivity().startActivity(intent);
    }

    /**
     * Same launch as gotoDetail, but the page value comes from FeedbackPage instead of
     * ProfileMenu.
     */
    private void gotoDetailNew(FeedbackPage item) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, item.getValue());
        getActivity().startActivity(intent);
    }

    private void gotoGP() {
        String pkg = this.getContext().getPackageName();
        // The URI is a decoded prefix followed by this app's package name; if no installed app
        // handles the VIEW action, startActivity throws ActivityNotFoundException.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringResolver.decode(new byte[]{}, new byte[]{}) + pkg)));
    }


    private void initView(View view) {
        // These three are looked up again from the root view; hiddenView is not, so the binding
        // must already have set it or the last line throws NullPointerException.
        this.loginPromptLayout = view.findViewById(R.id.daKC);
        this.rateText = view.findViewById(R.id.dDIL);
        this.loginButton = view.findViewById(R.id.dBPR);
        this.hiddenView.setVisibility(View.GONE);
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Stored before initView so that clicks arriving afterwards find a non-null context.
        this.context = getActivity();
        this.initView(rootView);
    }

    // Review mode is active while the full feature switch is off
    private boolean isExamine(){
        return !MembershipManager.getInstance().isReviewed();
    }

    /**
     * These twelve ids match the twelve listeners set up in the binding; an id with no case in the
     * switch returns without doing anything.
     */
    @OnClick({R.id.dAHC, R.id.dhmU, R.id.dBPR, R.id.dDIL, R.id.dGuo, R.id.dacH, R.id.dbyN, R.id.dDgU, R.id.dEDZ, R.id.dDon, R.id.dAup, R.id.dAyg})
    public void onSettingClick(View view) {
        switch (view.getId()) {
            case R.id.dAup:
                // Both arguments are decoded strings, the second followed by the package name; the
                // popup object is not kept in any field.
                new BottomGridPopup(getActivity(), StringResolver.decode(new byte[]{}, new byte[]{}), StringResolver.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
                break;

            case R.id.dBPR:
                // Code 7 is reported before the dialog opens, so it counts taps rather than
                // completed logouts.
                EventReporter.reportSettingClick("7");
                OptionDialog optionDialog = new OptionDialog(getActivity());
                optionDialog.setListener(new OptionDialog.OnChoiceListener() {
                    @Override
                    public void onChoice(int what, Object data) {
                        // onChoice ignores what and data, so any choice made in the dialog marks
                        // the user logged out and then redraws the login state.
                        UserManager.setLoggedOut(true);
                        setLoginStateUI();
                    }
                });
                optionDialog.show();
                break;

            case R.id.dhmU:
            // Both clear-cache ids share this branch; code 19 is reported right after the dialog
            // is opened, whether or not the user confirms.
            case R.id.dAHC:
                showClearCacheDialog();
                EventReporter.reportSettingClick("19");
                break;
            case R.id.dDIL:
                EventReporter.reportSettingClick("10");
                // Tapping rateText opens the login page, passing source value 2.
                ActivityLauncher.openLoginPage(getActivity(), "2");
                break;
            case R.id.dacH:
                Intent i = new Intent(getActivity(), FragmentContainerActivity.class);
                // The profile page opens for logged-in and logged-out users alike, and both
                // branches below report the same code 20.
                i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.PROFILE.getValue());
                context.startActivity(i);
                if (!UserManager.isLoggedIn()) {
                    EventReporter.reportSettingClick("20");
                    break;
                }else{
                    EventReporter.reportSettingClick("20");
                }

                break;
            case R.id.dGuo:
                // gotoGP runs before the report, so if startActivity throws, code 2 is never sent.
                this.gotoGP();
                EventReporter.reportSettingClick("2");
                break;
            case R.id.dbyN:
                EventReporter.reportSettingClick("4");
                this.gotoDetail(ProfileMenu.ABOUT);
                break;

            case R.id.dDon:
                EventReporter.reportSettingClick("6");
                // While review is not reported the ProfileMenu feedback page opens; once it is,
                // the FeedbackPage FAQ entry opens instead.
                if(isExamine()){
                    this.gotoDetail(ProfileMenu.FEEDBACK);
                }else{
                    this.gotoDetailNew(FeedbackPage.FEEDBACK_FAQ);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        // Refreshing on every resume makes the screen reflect a login or logout done on another
        // page, such as the one opened for rateText.
        setLoginStateUI();
    }

    private void showClearCacheDialog() {
        // A new dialog is built on each call; confirming clears the cache and then shows a success
        // toast, while cancelling does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                CacheManager.clearCache();
                ToastUtil.show(getContext(), ResourceUtil.getString(R.string.setting_delete_success));
            }

            @Override
            public void onCancel() {

            }
        });
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    public void setLoginStateUI() {
        // Returns early when the fragment is detached, or before binding or after unbind when the
        // views are null, since the steps below dereference bound views.
        if (!isAdded()) {
            return;
        }
        if(this.loginPromptLayout==null||loginButton==null){return;}

        userInfoLayout.setVisibility(View.VISIBLE);
        // Logged in: the avatar loads into avatarView with a drawable placeholder, the prompt
        // hides, and loginButton, the profile row and the user name appear; otherwise the prompt
        // shows and the other two hide.
        if (UserManager.isLoggedIn()) {
            UserInfo userInfo = UserManager.getUserInfo();
            ImageLoader.loadImage(mActivity, this.avatarView, userInfo.user_face, R.drawable.f12sportive_animated);
            this.loginPromptLayout.setVisibility(View.GONE);
            this.loginButton.setVisibility(View.VISIBLE);
            this.profileLayout.setVisibility(View.VISIBLE);
            userNameText.setText(userInfo.user_name);
        } else {
            this.loginPromptLayout.setVisibility(View.VISIBLE);
            this.loginButton.setVisibility(View.GONE);
            this.profileLayout.setVisibility(View.GONE);
        }
        // This replaces the VISIBLE set above, so userInfoLayout ends hidden on every path that
        // passes the guards.
        userInfoLayout.setVisibility(View.GONE);
        // While review is not reported the login prompt is hidden even for a logged-out user,
        // taking precedence over the branch above.
        if(!MembershipManager.getInstance().isReviewed())
            this.loginPromptLayout.setVisibility(View.GONE);

    }

    @Override
    protected void setViewText() {
        // Labels come from StringResolver by numeric key; all five views must already be bound or
        // this throws NullPointerException.
        cacheText.setText(StringResolver.getInstance().getText(609));
        loginButton.setText(StringResolver.getInstance().getText(333));
        feedbackText.setText(StringResolver.getInstance().getText(492));
        rateText.setText(StringResolver.getInstance().getText(231));
        descriptionText.setText(StringResolver.getInstance().getText(274));
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus items are delivered on the main thread; the handler compares each item with a
        // decoded string and with UpdateEvent but acts on neither, and the returned Subscription
        // must be unsubscribed to stop delivery.
        Subscription subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {

                } else if (o instanceof UpdateEvent) {
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
        return subscription;
    }
}
