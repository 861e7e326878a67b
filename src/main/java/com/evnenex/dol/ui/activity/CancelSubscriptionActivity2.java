/*
 * Shows a cancellation survey with eight reason options and an optional comment, then sends the
 * user down one of several routes to cancel a subscription. Clicking an option stores its position
 * in cancelPos and marks its icon. Positions 4 to 7 also open a follow-up popup, and position 8
 * reveals the comment box; checkBtnSelect keeps the submit button in step with that state.
 * Submitting, or confirming in the popup, runs cancelSub, which checks membership and login and
 * then opens a link, shows a ChoiceDialog or hands off to GuideController. Every cancelSub branch
 * that closes the screen first sends the chosen position, plus the comment for position 8, through
 * reportServerFB.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.billingclient.api.Purchase;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.ui.dialogs.ChoiceDialog;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

import java.util.List;

public class CancelSubscriptionActivity2 extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.dGMX)
    ImageView backButton;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dCoA)
    IconImageView reasonOption1;
    @BindView(R.id.ddTT)
    IconImageView reasonOption2;
    @BindView(R.id.ddup)
    IconImageView reasonOption3;
    @BindView(R.id.dIDi)
    LinearLayout commentLayout;
    @BindView(R.id.dHpU)
    TextView subtitleText;
    @BindView(R.id.dGdu)
    EditText commentEdit;
    @BindView(R.id.dCnX)
    TextView submitButton;
    @BindView(R.id.dHuU)
    TextView wordCountText;
    @BindView(R.id.dbVX)
    ScrollView scrollContainer;
    @BindView(R.id.ddtx)
    IconImageView reasonOption4;
    @BindView(R.id.ddTG)
    IconImageView reasonOption5;
    @BindView(R.id.ddSl)
    IconImageView reasonOption6;
    @BindView(R.id.ddth)
    IconImageView reasonOption7;
    @BindView(R.id.ddsY)
    IconImageView reasonOption8;
    /**
     * Launch source read from the intent in onCreate; it is 1 when the caller passed no extra.
     */
    private int mSource;
    /**
     * Position of the chosen reason, kept as a string. It is "0" until an option is clicked, then
     * "1" to "8". checkBtnSelect and reportServerFB both read it, and only "8" makes the comment
     * required and causes it to be sent.
     */
    private String cancelPos = "0";
    @BindView(R.id.dDcy)
    TextView optionLabel3;
    @BindView(R.id.dDCt)
    TextView optionLabel1;
    @BindView(R.id.dDBw)
    TextView optionLabel4;
    @BindView(R.id.dDAd)
    TextView optionLabel2;
    @BindView(R.id.dDcd)
    TextView optionLabel6;
    @BindView(R.id.dDCV)
    TextView optionLabel5;
    @BindView(R.id.dDby)
    TextView optionLabel7;
    @BindView(R.id.dDAF)
    TextView noteText;

    /**
     * Puts source under the same decoded key that onCreate reads, so the two decode calls must
     * stay identical or the value is lost and the default applies.
     */
    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, CancelSubscriptionActivity2.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m3view_storage;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the intent carries no int under that key.
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 1);

        initView();
    }

    private void initView() {
        // Sets the counter and the disabled submit styling directly. The button stays off until
        // checkBtnSelect runs from an option click or a comment edit.
        wordCountText.setText("0/300");

        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.y14placement_bottom);
        submitButton.setTextColor(getResources().getColor(R.color.akb));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSub();
            }
        });

        // All eight options are handled by this activity's onClick, which tells them apart by view
        // id.
        reasonOption1.setOnClickListener(this);
        reasonOption2.setOnClickListener(this);
        reasonOption3.setOnClickListener(this);
        reasonOption4.setOnClickListener(this);
        reasonOption5.setOnClickListener(this);
        reasonOption6.setOnClickListener(this);
        reasonOption7.setOnClickListener(this);
        reasonOption8.setOnClickListener(this);

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Shows the raw length, spaces included: "ab c" gives 4/300. checkBtnSelect trims
                // before it tests for an empty comment, so the count and the emptiness test can
                // differ.
                wordCountText.setText(content.length() + "/300");
                checkBtnSelect();
            }
        });

        // Watches layout changes to tell when the soft keyboard opens, so the comment box can be
        // scrolled into view above it.
        commentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                commentEdit.getWindowVisibleDisplayFrame(r);
                int screenHeight = commentEdit.getRootView().getHeight();

// r.bottom is the position above soft keypad or device button.
// if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;
                // The 200 pixel margin skips small gaps such as navigation bars. For example, root
                // height 2000 with r.bottom 1200 gives 800, which scrolls; r.bottom 1900 gives
                // 100, which does not.
                if (keypadHeight > 200) {
                    // Posting delays the scroll until the ScrollView has finished laying out for
                    // the new visible height, so the scroll reaches the true bottom.
                    scrollContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滚动到 ScrollView 最底部
                            scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onClick(View v) {
        // Clearing every icon and hiding the comment box first means only the clicked option ends
        // up marked. The box comes back only when position 8 is clicked.
        resetUI();
        commentLayout.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.dCoA:
                reasonOption1.setMyImageDrawable(46);
                cancelPos = "1";
                break;
            case R.id.ddTT:
                reasonOption2.setMyImageDrawable(46);
                cancelPos = "2";
                break;
            case R.id.ddup:
                reasonOption3.setMyImageDrawable(46);
                cancelPos = "3";
                break;
            case R.id.ddtx:
                reasonOption4.setMyImageDrawable(46);
                cancelPos = "4";

                // Options 4 to 7 each open the follow-up popup, whose two lines of text are chosen
                // by the position passed in.
                showDialog1(4);

                break;
            case R.id.ddTG:
                reasonOption5.setMyImageDrawable(46);
                cancelPos = "5";
                showDialog1(5);
                break;
            case R.id.ddSl:
                reasonOption6.setMyImageDrawable(46);
                cancelPos = "6";
                showDialog1(6);
                break;
            case R.id.ddth:
                reasonOption7.setMyImageDrawable(46);
                cancelPos = "7";
                showDialog1(7);
                break;
            case R.id.ddsY:
                reasonOption8.setMyImageDrawable(46);
                cancelPos = "8";
                commentLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after cancelPos changes, so moving to or from position 8 updates the button at
        // once.
        checkBtnSelect();
    }

    /**
     * Submit is disabled only when position 8 is chosen and the trimmed comment is empty. For
     * example, position 8 with "   " stays disabled, while position 3 with no text is enabled.
     */
    private void checkBtnSelect() {
        if (TextUtils.equals(cancelPos, "8") && TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.y14placement_bottom);
            submitButton.setTextColor(getResources().getColor(R.color.akb));
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.b12cudgel_decompress);
            submitButton.setTextColor(getResources().getColor(R.color.aGC));
        }
    }

    /**
     * Gives every option icon the value 360, as opposed to the 46 that onClick gives the chosen
     * one.
     */
    private void resetUI() {
        reasonOption1.setMyImageDrawable(360);
        reasonOption2.setMyImageDrawable(360);
        reasonOption3.setMyImageDrawable(360);
        reasonOption4.setMyImageDrawable(360);
        reasonOption5.setMyImageDrawable(360);
        reasonOption6.setMyImageDrawable(360);
        reasonOption7.setMyImageDrawable(360);
        reasonOption8.setMyImageDrawable(360);
    }


    /**
     * Builds a full-screen popup from its own layout. Tapping the outer container dismisses it;
     * the first button dismisses it and runs cancelSub, and the second dismisses it and closes the
     * activity. Positions other than 4 to 7 leave textOne and textTwo as the layout sets them.
     */
    private void showDialog1(int cancel_pos) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.z9trousseau_fancy, null);
        PopupWindow popupWindow = new FullScreenPopup(contentView, null).getPopup();
        RelativeLayout content = contentView.findViewById(R.id.dEnR);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tvCancelSubscription = contentView.findViewById(R.id.dDVC);
        TextView tvUnsubscribe = contentView.findViewById(R.id.dDrp);

        TextView textOne = contentView.findViewById(R.id.didb);
        TextView textTwo = contentView.findViewById(R.id.dhZq);

        tvCancelSubscription.setText(StringResolver.getInstance().getString(1053));
        tvUnsubscribe.setText(StringResolver.getInstance().getString(1086));

        if (cancel_pos == 4) {
            textOne.setText(StringResolver.getInstance().getString(1039));
            textTwo.setText(StringResolver.getInstance().getString(1030));
        } else if (cancel_pos == 5) {
            textOne.setText(StringResolver.getInstance().getString(1042));
            textTwo.setText(StringResolver.getInstance().getString(1028));
        } else if (cancel_pos == 6) {
            textOne.setText(StringResolver.getInstance().getString(1062));
            textTwo.setText(StringResolver.getInstance().getString(1029));
        } else if (cancel_pos == 7) {
            textOne.setText(StringResolver.getInstance().getString(1078));
            textTwo.setText(StringResolver.getInstance().getString(1056));
        }
        tvCancelSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cancelSub();
            }
        });
        tvUnsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                CancelSubscriptionActivity2.this.finish();
            }
        });
    }

    /**
     * Sends the position and feedback without waiting for a reply. The comment is sent only for
     * position 8, and any other position sends an empty string. Both callbacks ignore the outcome,
     * so a failed upload never blocks the screen from closing.
     */
    private void reportServerFB() {
        String fb = commentEdit.getText().toString();
        if (!TextUtils.equals(cancelPos, "8")) fb = "";
        HttpApi.postPurchaseDetail(18, cancelPos, 0, "", fb, UserManager.getUserInfo().email, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String msg) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    /**
     * The order of checks matters. In mode two, a logged-out user is sent to login, and a
     * non-premium user or one whose sub is "0" gets a toast. Every user must then be premium.
     * After that, the purchase list from BillingManager picks the route.
     */
    private void cancelSub() {
        if (MembershipManager.getInstance().isModeTwo()) {
            if (!UserManager.isLogin()) {
                ActivityLauncher.openLoginPage(CancelSubscriptionActivity2.this, "9");
                return;
            }

            if (!MembershipManager.getInstance().isPremium() || TextUtils.equals(UserManager.getUserInfo().sub, "0")) {
                ToastUtil.showToast(this, ResourceUtil.getString(R.string.Not_subscribed));
                return;
            }
        }
        if (!MembershipManager.getInstance().isPremium()) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.Not_subscribed));
            return;
        }
        List<Purchase> sub_list = BillingManager.getInstance().getPurchases();
        // Route one applies when a billing purchase exists and the user is logged in with a
        // subscription on record: the link opens, the feedback is sent and the screen closes at
        // once.
        if (sub_list.size() > 0 && UserManager.isLogin() && UserManager.hasSubscription()) {

            ScreenUtil.openUrl(CancelSubscriptionActivity2.this, StringResolver.decode(new byte[]{}, new byte[]{}));
            reportServerFB();

            finish();
        } else {
            // Route two needs a logged-in user whose bb flag is false, app_os "1" and at least one
            // purchase. It compares the first purchase's first product with the user's pid in a
            // ChoiceDialog, and the last boolean is true when sub is "1".
            if (UserManager.isLogin() && !UserManager.getUserInfo().bb && TextUtils.equals(UserManager.getUserInfo().app_os, "1") && sub_list.size() > 0) {
                Purchase purchase = sub_list.get(0);
                // Both product ids go through getGoogleSubName, so an id that matches nothing
                // reaches the dialog as an empty string.
                String googleSub = getGoogleSubName(purchase.l().get(0));
                String googleSub2 = getGoogleSubName(UserManager.getUserInfo().pid);
                new ChoiceDialog(this, googleSub, purchase.n(), googleSub2, TextUtils.equals(UserManager.getUserInfo().sub, "1")
                        , new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSecond() {
                        reportServerFB();

                        ScreenUtil.openUrl(CancelSubscriptionActivity2.this, StringResolver.decode(new byte[]{}, new byte[]{}));
                        CancelSubscriptionActivity2.this.finish();
                    }

                    @Override
                    public void onFirst() {
                        reportServerFB();

                        ScreenUtil.openUrl(CancelSubscriptionActivity2.this, StringResolver.decode(new byte[]{}, new byte[]{}));
                        CancelSubscriptionActivity2.this.finish();
                    }
                }).show();
            } else {
                // In the fallback route the guide flow decides. Only its result callback reports
                // and closes the screen; cancelling it keeps this screen open.
                GuideController.getInstance().showGuide(CancelSubscriptionActivity2.this, "", new GuideResultCallback() {
                    @Override
                    public void onResult(Object o) {

                        reportServerFB();
                        finish();
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });
            }
        }
    }

    /**
     * Maps a product id to a display name with case-insensitive substring tests. The first test
     * picks one of two groups of three candidates, and the first match within that group wins. An
     * empty id, or one that matches nothing, returns an empty string.
     */
    private String getGoogleSubName(String product_id) {
        String googleSub = "";
        if (!TextUtils.isEmpty(product_id)) {
            if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    googleSub = StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    googleSub = StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    googleSub = StringResolver.decode(new byte[]{}, new byte[]{});
                }
            } else {
                if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    googleSub = StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    googleSub = StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (product_id.toLowerCase().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    googleSub = StringResolver.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return googleSub;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started for a result from here that returns RESULT_OK closes this screen;
        // any other result leaves it open.
        if (resultCode == Activity.RESULT_OK) finish();
    }

    @Override
    protected void setViewText() {
        // Clears the option icons before filling every label from StringResolver by numeric key.
        // The labels are set in no particular order, so the key paired with each field is what
        // decides its text.
        resetUI();
        titleText.setText(StringResolver.getInstance().getString(1035));
        subtitleText.setText(StringResolver.getInstance().getString(1055));
        optionLabel3.setText(StringResolver.getInstance().getString(1038));
        optionLabel1.setText(StringResolver.getInstance().getString(1037));
        optionLabel5.setText(StringResolver.getInstance().getString(1036));
        optionLabel7.setText(StringResolver.getInstance().getString(1081));
        optionLabel4.setText(StringResolver.getInstance().getString(1042));
        optionLabel2.setText(StringResolver.getInstance().getString(1041));
        optionLabel6.setText(StringResolver.getInstance().getString(1040));
        noteText.setText(StringResolver.getInstance().getString(1046));
        submitButton.setText(StringResolver.getInstance().getString(774));
    }
}
